package com.bravenex.base.base.http.interceptor;

import com.blankj.utilcode.util.a1;
import com.bravenex.base.biz.base.BizApplication;
import com.bravenex.base.biz.utils.AppUtils;

import d.c3.w.k0;

import f.a0;
import f.g0;
import f.i0;

import h.e.a.d_2;

import java.io.IOException;

/** 描述：添加请求头. */
public final class ApiVersionInterceptor implements a0 {
  /**
   * Read once when the interceptor is created, then sent with every request.
   */
  private final String versionName = AppUtils.getAppVersionName(BizApplication.Companion.getContext());
  @d_2
  private String token = "";

  /**
   * 添加请求头.
   *
   * @param chain a_2.
   * @return i0
   */
  @d_2
  @Override
  public i0 intercept(@d_2 a0.a_2 chain) throws IOException {
    k0.p(chain, "chain");
    g0.a_2 builder = chain.request().n();
    builder.a("versionName",this.versionName)
            .a("phoneType","0");
    String auth = a1.i().q("auth");
    // The auth header is added only when the stored "auth" value is non-empty; otherwise no auth
    // header is sent.
    if(!(auth == null || auth.length() == 0)){
      this.token = a1.i().q("auth");
      builder.a("auth",this.token);
    }
    return chain.f(builder.b());
  }
}
