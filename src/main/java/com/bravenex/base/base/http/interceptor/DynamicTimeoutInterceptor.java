/*
 * Chooses per-request timeouts by URL. A request whose URL contains an entry of the 60-second list
 * gets 60-second connect, read and write timeouts. Otherwise, one matching the 80-second list gets
 * 80 seconds, and anything else keeps the client's defaults. Both static lists are filled once in
 * the static initializer from ComponentsClient's base API URL. The 60-second check runs first and
 * wins whenever both lists match.
 */
package com.bravenex.base.base.http.interceptor;

import com.bravenex.base.base.http.ComponentsClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 描述：动态超时拦截器. */
public final class DynamicTimeoutInterceptor implements Interceptor {
  @NotNull public static final Companion Companion = new Companion();
  /**
   * The lists are static and shared by every instance, so entries added here affect all clients
   * using this interceptor.
   */
  @NotNull private static final List<String> urlTimeout60List = new ArrayList();
  @NotNull private static final List<String> urlTimeout80List = new ArrayList();

  /**
   * 动态超时拦截器.
   *
   * @param chain 拦截器链
   * @return 动态超时返回
   */
  @NotNull
  @Override
  public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request request = chain.request();
    String url = request.url().toString();
    Iterator isList60 = urlTimeout60List.iterator();
    boolean useTimeout60 = false;
    while(true) {
      if (!isList60.hasNext()) {
        useTimeout60 = false;
        break;
      }

      String prefix = (String)isList60.next();
      // The match is a case-sensitive substring test anywhere in the full URL, not a prefix test.
      // The first matching entry ends the scan.
      if (StringsKt.contains(url, prefix, false)) {
        useTimeout60 = true;
        break;
      }
    }

    Iterator isList80 = urlTimeout80List.iterator();
    boolean useTimeout80 = false;
    while(true) {
      if (!isList80.hasNext()) {
        useTimeout80 = false;
        break;
      }

      String prefix = (String)isList80.next();
      if (StringsKt.contains(url, prefix, false)) {
        useTimeout80 = true;
        break;
      }
    }

    Response response;
    if (useTimeout60) {
      // The with*Timeout calls apply only to this chain's proceed, leaving the client's configured
      // timeouts unchanged for other requests.
      response = chain.withReadTimeout(60, TimeUnit.SECONDS).withWriteTimeout(60, TimeUnit.SECONDS).withConnectTimeout(60, TimeUnit.SECONDS).proceed(request);
    } else if (useTimeout80) {
      response = chain.withReadTimeout(80, TimeUnit.SECONDS).withWriteTimeout(80, TimeUnit.SECONDS).withConnectTimeout(80, TimeUnit.SECONDS).proceed(request);
    } else {
      response = chain.proceed(request);
    }
    return response;
  }

  /** 动态超时拦截器伴生对象. */
  static public final class Companion {
    /**
     * A private constructor means the static Companion field is the only instance.
     */
    private Companion() {
    }
  }

  static {
    // Runs on class load, so the base URL is read once at that moment. A later change to it is not
    // reflected in either list.
    ComponentsClient.Companion companion = ComponentsClient.Companion;
    urlTimeout60List.add(companion.getBASE_API_URL());
    urlTimeout80List.add(companion.getBASE_API_URL());
  }
}
