/*
 * A getter-only envelope for an API reply, filled reflectively by the parser; a missing key leaves
 * errorCode at 0 and the other fields null.
 */
package com.bravenex.base.base.http.resp;

/**
 * 描述：接口返回数据格式. Success is errorCode 0 or result "SUCCESS" (see BaseApiService.convert).
 *
 * @param <T> data的类型
 */
public class Response<T> {
  private int errorCode;
  private String result;
  private T data;
  private String description;

  public int getErrorCode() {
    return errorCode;
  }

  public String getResult() {
    return result;
  }

  public T getData() {
    return data;
  }

  public String getDescription() {
    return description;
  }
}
