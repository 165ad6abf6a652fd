/*
 * Checks how RespHandler turns server and network failures into RespException subclasses, and
 * which error codes also post a LoginOutMessage on EventBus. A MockWebServer answers a Service
 * that unwraps responses with convert. Every failure and every logout event is appended to seen in
 * arrival order.
 */
package com.bravenex.base.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravenex.base.base.http.api.BaseApiService;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.base.http.resp.Response;
import com.bravenex.base.biz.base.BizApplication;
import com.bravenex.presenter.EventBusMessage;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizApplication.class)
public class RespHandlerTest {
    static { System.setProperty("bravenex.server", "http://127.0.0.1:18090/"); }

    interface Api { @GET("r") Observable<Response<String>> get(); }

    static class Service extends BaseApiService {
        Observable<String> get() { return ComponentsClient.Companion.create(Api.class).get().flatMap(this::convert); }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Binds to the port of BASE_API_URL so that requests made through ComponentsClient reach
        // this server.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port());
        // Registered so that onLoginOut records logouts alongside the failures.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws IOException {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onLoginOut(EventBusMessage.LoginOutMessage m) { seen.add("loginOut"); }

    private void call() {
        new Service().get().subscribe(new RespHandler<String>() {
            @Override public void onFailure(RespException e) {
                seen.add(e.getClass().getSimpleName() + ":" + e.getErrorCode() + ":" + e.getMessage());
            }
        });
    }

    @Test
    public void onErrorMapsEachFailureAndLogsOutOnSessionCodes() throws IOException {
        // 5008, 5009 and 5010 are expected to post a logout before onFailure; 5011 is expected to
        // fail without one.
        for (int code : new int[] {5008, 5009, 5010, 5011}) {
            server.enqueue(new MockResponse().setBody("{\"errorCode\":" + code + ",\"result\":\"FAIL\",\"description\":\"d\"}"));
        }
        server.enqueue(new MockResponse().setResponseCode(502));
        // A 200 whose body is a JSON array rather than an envelope is expected to fail as
        // UnknownRespException with code 409. Only the prefix is checked.
        server.enqueue(new MockResponse().setBody("[]"));
        for (int i = 0; i < 6; i++) call();
        // With the server down, the seventh call is expected to fail as NetworkRespException with
        // code -1.
        server.shutdown();
        call();
        // The four codes give seven entries (three logouts plus four failures) and the 502 gives
        // an eighth. Index 8 is therefore the array body, and the rest is the single network
        // failure.
        assertEquals(List.of("loginOut", "UnknownRespException:5008:d", "loginOut", "UnknownRespException:5009:d",
                "loginOut", "UnknownRespException:5010:d", "UnknownRespException:5011:d",
                "HttpRespException:502:网络请求错误，请稍后重试"), seen.subList(0, 8));
        assertTrue(seen.get(8), seen.get(8).startsWith("UnknownRespException:409:"));
        assertEquals(List.of("NetworkRespException:-1:连接错误，请检查您的网络稍后重试。"), seen.subList(9, seen.size()));
    }
}
