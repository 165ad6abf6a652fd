/*
 * Turns a server response wrapper into an Observable that emits only its payload or fails with a
 * typed exception, and builds JSON request bodies for outgoing calls. convert chooses the outcome
 * from the error code and result string. createRequestBody serializes any object through
 * ConvertUtils into a UTF-8 JSON body.
 */
package com.bravenex.base.base.http.api;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.base.http.exception.SuccessResp;
import com.bravenex.base.base.http.exception.UnknownRespException;
import com.bravenex.base.base.http.resp.Response;
import com.bravenex.base.biz.utils.ConvertUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 描述：请求基类. */
public class BaseApiService {
  /**
   * 接口请求返回数据格式的处理泛型方法.
   *
   * @param resp 泛型T
   * @param <T> data的类型
   * @return 返回data的Observable
   */
  @NotNull
  protected final <T> Observable<T> convert(@NotNull Response<T> resp) {
    Intrinsics.checkNotNullParameter(resp, "resp");
    // Observable.create runs the check only when subscribed, and it runs again for each subscriber
    // against the same resp.
    Observable<T> observable = Observable.create(
        (ObservableEmitter<T> subscriber) -> {
          Intrinsics.checkNotNullParameter(resp, "resp");
          Intrinsics.checkNotNullParameter(subscriber, "subscriber");
          // A response counts as success if either the code is 0 or the result equals "SUCCESS".
          // For example, code 7 with result "SUCCESS" still takes this branch.
          if (resp.getErrorCode() == 0 ||
              TextUtils.equals(resp.getResult(), "SUCCESS")) {
            // RxJava 2 rejects null in onNext, so a success with no data ends in a SuccessResp
            // error instead of emitting.
            if (resp.getData() != null) {
              T data = resp.getData();
              Intrinsics.checkNotNull(data);
              subscriber.onNext(data);
              subscriber.onComplete();
            } else {
              subscriber.onError(new SuccessResp("resp data is null"));
            }
          } else {
            if (TextUtils.equals(resp.getResult(), "SUCCESS")) {
              subscriber.onError(new RespException(String.valueOf(resp.getDescription()),
                      resp.getErrorCode()));
            } else {
              // For a failure, the description and code go into UnknownRespException, whose
              // constructor turns a null description into "".
              subscriber.onError(new UnknownRespException(resp.getDescription(),
                      resp.getErrorCode()));
            }
          }
        });
    Intrinsics.checkNotNullExpressionValue(observable, "create { subscriber: Obs\u2026)\n            }\n        }");
    return observable;
  }

  /**
   * 对象转json格式设置为RequestBody.
   *
   * @param param data param
   * @return RequestBody
   */
  @NotNull
  protected final RequestBody createRequestBody(@Nullable Object param) {
    RequestBody.Companion companion = RequestBody.Companion;
    // Every body is sent as application/json with UTF-8 charset, whatever type param has.
    okhttp3.MediaType mediaType = okhttp3.MediaType.Companion.parse("application/json; charset=utf-8");
    String json = ConvertUtils.toJson(param);
    Intrinsics.checkNotNullExpressionValue(json, "toJson(params)");
    return companion.create(mediaType, json);
  }
}
