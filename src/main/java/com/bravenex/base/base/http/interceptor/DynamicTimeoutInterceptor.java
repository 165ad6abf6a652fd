package com.bravenex.base.base.http.interceptor;

import com.bravenex.base.base.http.ComponentsClient;

import d.c3.w.k0;
import d.c3.w.w;
import d.l3.s;

import f.a0;
import f.g0;
import f.i0;

import h.e.a.d_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 描述：动态超时拦截器. */
public final class DynamicTimeoutInterceptor implements a0 {
  @d_2 public static final Companion Companion = new Companion(null);
  /**
   * Static and shared by all instances; filled only in the static block below.
   */
  @d_2 private static final List<String> urlTimeout60List = new ArrayList();
  @d_2 private static final List<String> urlTimeout80List = new ArrayList();

  /**
   * 动态超时拦截器.
   *
   * @param chain a_2
   * @return 动态超时返回
   */
  @d_2
  @Override
  public i0 intercept(@d_2 a0.a_2 chain) throws IOException {
    // A URL matching an entry in the 60-second list gets 60-second timeouts. Otherwise the
    // 80-second list is checked. Unmatched URLs keep the chain's own settings.
    k0.p(chain, "chain");
    g0 request = chain.request();
    String url = request.q().toString();
    Iterator isList60 = urlTimeout60List.iterator();
    boolean useTimeout60 = false;
    while(true) {
      if (!isList60.hasNext()) {
        useTimeout60 = false;
        break;
      }

      String prefix = (String)isList60.next();
      if (s.V2(url, (String)prefix, false, 2, (Object)null)) {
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
      if (s.V2(url, (String)prefix, false, 2, (Object)null)) {
        useTimeout80 = true;
        break;
      }
    }

    i0 response;
    // The 60-second list is checked first, so a URL in both lists gets 60 seconds.
    if (useTimeout60) {
      // All three chain settings receive the same value before the request proceeds.
      response = chain.e(60, TimeUnit.SECONDS).g(60, TimeUnit.SECONDS).b(60, TimeUnit.SECONDS).f(request);
    } else if (useTimeout80) {
      response = chain.e(80, TimeUnit.SECONDS).g(80, TimeUnit.SECONDS).b(80, TimeUnit.SECONDS).f(request);
    } else {
      response = chain.f(request);
    }
    return response;
  }

  /** 动态超时拦截器伴生对象. */
  static public final class Companion {
    private Companion() {
    }

    public Companion(w $constructor_marker) {
      this();
    }
  }

  static {
    // Both lists are filled once at class load from the base API URL.
    ComponentsClient.Companion companion = ComponentsClient.Companion;
    urlTimeout60List.add(companion.getBASE_API_URL());
    urlTimeout80List.add(companion.getBASE_API_URL());
  }
}
