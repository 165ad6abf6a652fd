/*
 * Checks that a request under the base URL waits longer than OkHttp's default 10-second read
 * timeout. The mock server delays its headers by 10.5 seconds, and the call must still return ok.
 */
package com.bravenex.base.base.http.interceptor;

import static org.junit.Assert.assertEquals;

import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.base.biz.base.BizApplication;

import io.reactivex.Observable;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizApplication.class)
public class DynamicTimeoutInterceptorTest {
    static { System.setProperty("bravenex.server", "http://127.0.0.1:18090/"); }

    interface Api { @GET("slow") Observable<ResponseBody> slow(); }

    @Test
    public void callsUnderTheBaseUrlOutwaitOkHttpsTenSecondReadTimeout() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port());
        try {
            // The delay is only half a second past the default, so the test shows that the timeout
            // was raised but not by how much. It also takes over ten seconds to run.
            server.enqueue(new MockResponse().setBody("ok").setHeadersDelay(10_500, TimeUnit.MILLISECONDS));
            assertEquals("ok", ComponentsClient.Companion.create(Api.class).slow().blockingFirst().string());
        } finally {
            server.shutdown();
        }
    }
}
