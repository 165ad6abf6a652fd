/*
 * Checks how BaseApiService.convert routes a decoded response envelope to RespHandler's callbacks,
 * and that createRequestBody writes UTF-8 JSON.
 */
package com.bravenex.base.base.http.api;

import static org.junit.Assert.assertEquals;

import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.base.http.resp.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApiServiceTest {
    private final BaseApiService service = new BaseApiService();
    private final List<String> seen = new ArrayList<>();

    private void handle(String json) {
        Response<String> resp = new Gson().fromJson(json, new TypeToken<Response<String>>() {}.getType());
        service.convert(resp).subscribe(new RespHandler<String>() {
            @Override public void onSuccess(String data) { seen.add("data:" + data); }
            @Override public void onSuccess() { seen.add("empty"); }
            @Override public void onFailure(RespException e) { seen.add("fail:" + e.getErrorCode() + ":" + e.getMessage()); }
            @Override public void onFinish() { seen.add("finish"); }
        });
    }

    @Test
    public void convertHandsEachEnvelopeToItsHandlerPath() {
        // Success is expected when errorCode is 0 or result is SUCCESS, since the second envelope
        // has code 7. An envelope without data goes to the no-argument onSuccess.
        handle("{\"errorCode\":0,\"data\":\"a\"}");
        handle("{\"errorCode\":7,\"result\":\"SUCCESS\",\"data\":\"b\"}");
        handle("{\"errorCode\":0,\"result\":\"SUCCESS\"}");
        // A FAIL envelope reaches onFailure with errorCode as the code and description as the
        // message. The message is empty when description is missing.
        handle("{\"errorCode\":5338,\"result\":\"FAIL\",\"description\":\"您没有上链次数\"}");
        handle("{\"errorCode\":12,\"result\":\"FAIL\"}");
        // onFinish is expected after every outcome, success or failure.
        assertEquals(List.of("data:a", "finish", "data:b", "finish", "empty", "finish",
                "fail:5338:您没有上链次数", "finish", "fail:12:", "finish"), seen);
    }

    @Test
    public void createRequestBodyIsUtf8Json() throws Exception {
        okhttp3.RequestBody body = service.createRequestBody(java.util.Map.of("nickName", "张三"));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        // The Chinese name must appear as raw UTF-8, not as unicode escapes.
        assertEquals("{\"nickName\":\"张三\"}", buffer.readUtf8());
    }
}
