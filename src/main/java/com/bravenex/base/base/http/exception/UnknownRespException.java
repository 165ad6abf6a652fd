package com.bravenex.base.base.http.exception;

import org.jetbrains.annotations.Nullable;

/** 描述：未知异常. */
public final class UnknownRespException extends RespException {
  /**
   * 未知异常.
   *
   * @param msg  错误信息
   * @param errorCode 错误码
   */
  public UnknownRespException(@Nullable String msg, int errorCode) {
    // A null message becomes an empty string before reaching the parent.
    super(msg == null ? "" : msg, errorCode);
  }
}
