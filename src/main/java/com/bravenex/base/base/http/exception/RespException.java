/*
 * An unchecked exception that pairs a message with an integer code; both are fixed at
 * construction, and the code is read back through getErrorCode.
 */
package com.bravenex.base.base.http.exception;

/**
 * 描述：接口请求异常. Carries the server (or HTTP / network) error code with the message.
 * Extends RuntimeException, not IOException, so RespHandler does not take it for a network error.
 */
public class RespException extends RuntimeException {
  private final int errorCode;

  /**
   * 接口请求异常.
   *
   * @param msg 错误信息
   * @param errorCode 错误码
   */
  public RespException(String msg, int errorCode) {
    super(msg);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
