/*
 * An unchecked exception that carries only a message, with no code and no data.
 */
package com.bravenex.base.base.http.exception;

/**
 * 描述：请求成功但没有返回数据. Sent down the error path so that RespHandler calls onSuccess()
 * with no argument. Not an IOException, so it is not taken for a network error.
 */
public final class SuccessResp extends RuntimeException {
  public SuccessResp(String msg) {
    super(msg);
  }
}
