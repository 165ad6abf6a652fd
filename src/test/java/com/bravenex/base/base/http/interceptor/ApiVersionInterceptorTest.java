/*
 * Checks the headers added to every request made through ComponentsClient. versionName and
 * phoneType are always sent; auth is sent only once a token is stored in SPUtils under auth.
 */
package com.bravenex.base.base.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.base.biz.base.BizApplication;

import io.reactivex.Observable;

import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizApplication.class)
public class ApiVersionInterceptorTest {
    static { System.setProperty("bravenex.server", "http://127.0.0.1:18090/"); }

    interface Api { @GET("ping") Observable<ResponseBody> ping(); }

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Removing the stored token keeps it out of later tests that share SPUtils storage.
        SPUtils.getInstance().remove("auth");
        server.shutdown();
    }

    @Test
    public void sendsVersionAndPhoneTypeAndAuthOnlyWhenStored() throws Exception {
        // The server is started on the port of BASE_API_URL so that the created Api's requests
        // arrive here.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port());
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        Api api = ComponentsClient.Companion.create(Api.class);
        // blockingFirst waits for the response, so takeRequest then sees the recorded request
        // without racing it.
        api.ping().blockingFirst();
        RecordedRequest first = server.takeRequest();
        assertEquals("1.0.0", first.getHeader("versionName"));
        assertEquals("0", first.getHeader("phoneType"));
        // With no stored token, the header is left out entirely rather than sent empty.
        assertNull(first.getHeader("auth"));
        SPUtils.getInstance().put("auth", "tok");
        api.ping().blockingFirst();
        assertEquals("tok", server.takeRequest().getHeader("auth"));
    }
}
