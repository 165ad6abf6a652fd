package com.bravenex.base.base.http.api;

import android.text.TextUtils;

import b.a.b0;
import b.a.d0;

import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.base.http.exception.SuccessResp;
import com.bravenex.base.base.http.exception.UnknownRespException;
import com.bravenex.base.base.http.resp.Response;
import com.bravenex.base.biz.utils.ConvertUtils;

import d.c3.w.k0;

import f.h0;

import h.e.a.d_2;
import h.e.a.e_2;

/** 描述：请求基类. */
public class BaseApiService {
  /**
   * 接口请求返回数据格式的处理泛型方法.
   *
   * @param resp 泛型T
   * @param <T> data的类型
   * @return 返回data的Observer --> b0
   */
  @d_2
  protected final <T> b0<T> convert(@d_2 Response<T> resp) {
    // A response counts as success when the error code is 0 or the result is "SUCCESS"; either one
    // alone is enough.
    k0.p(resp, "resp");
    b0<T> observable = b0.create(
        (d0<T> subscriber) -> {
          k0.p(resp, "resp");
          k0.p(subscriber, "subscriber");
          if (resp.getErrorCode() == 0 ||
              TextUtils.equals(resp.getResult(), "SUCCESS")) {
            if (resp.getData() != null) {
              T data = resp.getData();
              k0.m(data);
              subscriber.onNext(data);
              subscriber.onComplete();
            } else {
              // A success with no data emits nothing and ends with SuccessResp, so subscribers
              // must handle it on the error path.
              subscriber.onError(new SuccessResp("resp data is null"));
            }
          } else {
            if (TextUtils.equals(resp.getResult(), "SUCCESS")) {
              subscriber.onError(new RespException(String.valueOf(resp.getDescription()),
                      resp.getErrorCode()));
            } else {
              // Other failures carry the server description and error code; a null description
              // becomes an empty message.
              subscriber.onError(new UnknownRespException(resp.getDescription(),
                      resp.getErrorCode()));
            }
          }
        });
    k0.o(observable, "create { subscriber: Obs\u2026)\n            }\n        }");
    return observable;
  }

  /**
   * 对象转json格式设置为RequestBody.
   *
   * @param param data param
   * @return RequestBody
   */
  @d_2
  protected final h0 createRequestBody(@e_2 Object param) {
    h0.a_2 companion = h0.Companion;
    // The body is always sent as JSON encoded in UTF-8.
    f.b0 mediaType = f.b0.e.d("application/json; charset=utf-8");
    String json = ConvertUtils.toJson(param);
    k0.o(json, "toJson(params)");
    return companion.d(mediaType, json);
  }
}
