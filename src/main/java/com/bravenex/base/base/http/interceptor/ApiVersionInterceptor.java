/*
 * OkHttp interceptor that stamps each request with the app version name and a fixed phoneType of
 * "0". When a non-empty "auth" value is stored in SPUtils preferences, it also adds that value as
 * the "auth" header, then forwards the rebuilt request.
 */
package com.bravenex.base.base.http.interceptor;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.biz.base.BizApplication;
import com.bravenex.base.biz.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

/** 描述：添加请求头. */
public final class ApiVersionInterceptor implements Interceptor {
  /**
   * Evaluated once, when the interceptor is constructed, from BizApplication's context; later
   * version changes are not picked up.
   */
  private final String versionName = AppUtils.getAppVersionName(BizApplication.Companion.getContext());
  @NotNull
  private String token = "";

  /**
   * 添加请求头.
   *
   * @param chain 拦截器链.
   * @return 响应
   */
  @NotNull
  @Override
  public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request.Builder builder = chain.request().newBuilder();
    builder.addHeader("versionName",this.versionName)
            .addHeader("phoneType","0");
    // Preferences are re-read on every request, so a token saved or cleared at runtime applies to
    // the next call. An empty or missing value adds no header.
    String auth = SPUtils.getInstance().getString("auth");
    if(!(auth == null || auth.length() == 0)){
      this.token = SPUtils.getInstance().getString("auth");
      builder.addHeader("auth",this.token);
    }
    return chain.proceed(builder.build());
  }
}
