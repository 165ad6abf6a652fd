package com.bravenex.base.base.http.exception;

import org.jetbrains.annotations.Nullable;

/** 描述：http请求错误异常. */
public final class HttpRespException extends RespException {
  /**
   * http请求错误异常.
   *
   * @param httpCode http 错误码
   * @param msg 错误信息
   */
  public HttpRespException(int httpCode, @Nullable String msg) {
    // A null message becomes an empty string, and the HTTP status is passed up as the error code.
    super(
        msg == null ? "" : msg,
        httpCode
    );
  }
}
