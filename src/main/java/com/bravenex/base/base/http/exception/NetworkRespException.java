/*
 * Wraps a connection failure as a RespException whose code is always -1, whatever the message.
 */
package com.bravenex.base.base.http.exception;

/** 描述：网络连接异常. */
public final class NetworkRespException extends RespException {
  /** The fixed error code every network failure reports. */
  private static final int NETWORK_ERROR_CODE = -1;

  /**
   * 网络连接异常.
   *
   * @param msg 错误信息
   */
  public NetworkRespException(String msg) {
    super(msg, NETWORK_ERROR_CODE);
  }
}
