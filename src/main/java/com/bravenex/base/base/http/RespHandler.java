package com.bravenex.base.base.http;

import com.bravenex.base.base.http.exception.HttpRespException;
import com.bravenex.base.base.http.exception.NetworkRespException;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.base.http.exception.SuccessResp;
import com.bravenex.base.base.http.exception.UnknownRespException;
import com.bravenex.presenter.EventBusMessage;

import io.reactivex.observers.DisposableObserver;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0003\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\b&\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u00028\u00000\u0002B\u0007\u00a2\u0006\u0004\b\u0014\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0017\u0010\u0007\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00028\0H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\u000b\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\u000b\u0010\fJ\u000f\u0010\r\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\r\u0010\u0005J\u0017\u0010\u000e\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00028\0H\u0016\u00a2\u0006\u0004\b\u000e\u0010\bJ\u0017\u0010\u0011\u001a\u00020\u00032\u0006\u0010\u0010\u001a\u00020\u000fH\u0016\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u000f\u0010\u0013\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0005J\u000f\u0010\u000e\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u000e\u0010\u0005\u00a8\u0006\u0015",
        d2 = {"Lcom/bravenex/base/base/http/RespHandler;", "T", "Lb/a/a1/e;", "Ld/k2;", "onStart", "()V", "data", "onNext", "(Ljava/lang/Object;)V", "", "throwable", "onError", "(Ljava/lang/Throwable;)V",
        "onComplete", "onSuccess", "Lcom/bravenex/base/base/http/exception/RespException;", "e", "onFailure",
        "(Lcom/bravenex/base/base/http/exception/RespException;)V", "onFinish", "<init>", "module-base_release"}, k = 1,
        mv = {1, 5, 1})
public abstract class RespHandler<T> extends DisposableObserver<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    public void onFinish() {

    }

    public void onFailure(@NotNull RespException e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public void onSuccess() {

    }

    public void onSuccess(T data) {

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        if (throwable instanceof ConnectException || (throwable instanceof UnknownHostException) || (throwable instanceof IOException)) {
            onFailure(new NetworkRespException("连接错误，请检查您的网络稍后重试。"));
        } else if (throwable instanceof SuccessResp) {
            onSuccess();
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int httpCode = httpException.code();
            httpException.message();
            onFailure(new HttpRespException(httpCode, "网络请求错误，请稍后重试"));
        } else if (throwable instanceof RespException) {
            RespException et = (RespException) throwable;
            switch (et.getErrorCode()) {
                case 5008:
                    EventBus.getDefault().post(new EventBusMessage.LoginOutMessage());
                    break;
                case 5009:
                    EventBus.getDefault().post(new EventBusMessage.LoginOutMessage());
                    break;
                case 5010:
                    EventBus.getDefault().post(new EventBusMessage.LoginOutMessage());
                    break;
            }
            onFailure((RespException) throwable);
        } else {
            onFailure(new UnknownRespException(throwable.getMessage(), 409));
        }

        onComplete();
    }
}
