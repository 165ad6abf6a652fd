package com.bravenex.presenter.api;

import io.reactivex.Observable;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u00c4\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J%\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u0007\u0010\bJ9\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\u00050\u00042\b\b\u0001\u0010\n\u001a\u00020\t2\b\b\u0001\u0010\u000b\u001a\u00020\t2\b\b\u0001\u0010\f\u001a\u00020\tH'\u00a2\u0006\u0004\b\u000e\u0010\u000fJ%\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00110\u00050\u00042\b\b\u0001\u0010\u0010\u001a\u00020\tH'\u00a2\u0006\u0004\b\u0012\u0010\u0013J%\u0010\u0017\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00160\u00050\u00042\b\b\u0001\u0010\u0015\u001a\u00020\u0014H'\u00a2\u0006\u0004\b\u0017\u0010\u0018J%\u0010\u001c\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u0010\u001a\u001a\u00020\u0019H'\u00a2\u0006\u0004\b\u001c\u0010\u001dJ\u001b\u0010\u001f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001e0\u00050\u0004H'\u00a2\u0006\u0004\b\u001f\u0010 J\u001b\u0010\"\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020!0\u00050\u0004H'\u00a2\u0006\u0004\b\"\u0010 J%\u0010#\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u0010\u001a\u001a\u00020\u0019H'\u00a2\u0006\u0004\b#\u0010\u001dJ%\u0010&\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u0010%\u001a\u00020$H'\u00a2\u0006\u0004\b&\u0010'J%\u0010*\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u0010)\u001a\u00020(H'\u00a2\u0006\u0004\b*\u0010+J%\u0010-\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u0010\u001a\u001a\u00020,H'\u00a2\u0006\u0004\b-\u0010.J%\u00101\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u00100\u001a\u00020/H'\u00a2\u0006\u0004\b1\u00102J\u001b\u00104\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002030\u00050\u0004H'\u00a2\u0006\u0004\b4\u0010 J\u001b\u00105\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u0004H'\u00a2\u0006\u0004\b5\u0010 J%\u00107\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002060\u00050\u00042\b\b\u0001\u0010\f\u001a\u00020\u001bH'\u00a2\u0006\u0004\b7\u00108J%\u0010<\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020;0\u00050\u00042\b\b\u0001\u0010:\u001a\u000209H'\u00a2\u0006\u0004\b<\u0010=J%\u0010?\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020>0\u00050\u00042\b\b\u0001\u0010:\u001a\u000209H'\u00a2\u0006\u0004\b?\u0010=J/\u0010A\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020@0\u00050\u00042\b\b\u0001\u0010\n\u001a\u00020\t2\b\b\u0001\u0010\u000b\u001a\u00020\tH'\u00a2\u0006\u0004\bA\u0010BJ/\u0010D\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020C0\u00050\u00042\b\b\u0001\u0010\n\u001a\u00020\t2\b\b\u0001\u0010\u000b\u001a\u00020\tH'\u00a2\u0006\u0004\bD\u0010BJ\u001b\u0010F\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020E0\u00050\u0004H'\u00a2\u0006\u0004\bF\u0010 J%\u0010G\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u00050\u00042\b\b\u0001\u0010\u0010\u001a\u00020\tH'\u00a2\u0006\u0004\bG\u0010\u0013J\u001b\u0010I\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020H0\u00050\u0004H'\u00a2\u0006\u0004\bI\u0010 \u00a8\u0006J", d2 = {"Lcom/bravenex/presenter/api/CameraApi;",
        "", "Lcom/bravenex/presenter/service/SystemApiService$UserLoginBody;", "userLoginBody", "Lb/a/b0;",
        "Lcom/bravenex/base/base/http/resp/Response;", "Lcom/bravenex/bean/SysLoginBean;", "userLogin",
        "(Lcom/bravenex/presenter/service/SystemApiService$UserLoginBody;)Lb/a/b0;", "", "pageNo", "pageRows", "type",
        "Lcom/bravenex/bean/MessageListBean;", "getMessageList", "(III)Lb/a/b0;", "id", "", "setMsgState", "(I)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/CameraApiService$LoginBody;", "loginBody", "Lcom/bravenex/bean/LoginBean;",
        "passLogin", "(Lcom/bravenex/presenter/service/CameraApiService$LoginBody;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/CameraApiService$SignInBody;", "signInBody", "", "signIn",
        "(Lcom/bravenex/presenter/service/CameraApiService$SignInBody;)Lb/a/b0;", "Lcom/bravenex/bean/UserBean;",
        "getUserData", "()Lb/a/b0;", "Lcom/bravenex/bean/PicInformBean;", "getInform", "forgetPass", "Lf/h0;",
        "createEntityBody", "picUpDate", "(Lf/h0;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/CameraApiService$PublicKeyBody;", "publicKeyBody", "getPublicKey",
        "(Lcom/bravenex/presenter/service/CameraApiService$PublicKeyBody;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/CameraApiService$EditPassBody;", "editPass",
        "(Lcom/bravenex/presenter/service/CameraApiService$EditPassBody;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/CameraApiService$DelListBody;", "delListBody", "delNFRList",
        "(Lcom/bravenex/presenter/service/CameraApiService$DelListBody;)Lb/a/b0;", "Lcom/bravenex/bean/PicAllUpBean;",
        "otherAllUp", "otherClearAll", "Lcom/bravenex/bean/PicPriceBean;", "getPriceList",
        "(Ljava/lang/String;)Lb/a/b0;", "Lcom/bravenex/presenter/service/CameraApiService$AddOrderBody;", "addOrderBody",
        "Lcom/bravenex/bean/WxPayBean;", "addOrder",
        "(Lcom/bravenex/presenter/service/CameraApiService$AddOrderBody;)Lb/a/b0;", "Lcom/bravenex/bean/AliPayBean;",
        "aliAddOrder", "Lcom/bravenex/bean/PicBuyHistoryListBean;", "getBuyHistoryList", "(II)Lb/a/b0;",
        "Lcom/bravenex/bean/PicUseHistoryListBean;", "getUseHistoryList", "Lcom/bravenex/bean/ShareTitleBean;",
        "getShareTitle", "getShareCode", "Lcom/bravenex/bean/PicEntrepotNumBean;", "getEntrepotNum",
        "module-base_release"}, k = 1, mv = {1, 5, 1})
public abstract interface CameraApi {
    
    @retrofit2.http.GET(value = "user/info")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.UserBean>> getUserData();
    
    @retrofit2.http.GET(value = "picture/one/chain")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.PicAllUpBean>> otherAllUp();
    
    @retrofit2.http.GET(value = "picture/remove/all")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> otherClearAll();
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "picture/remove")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> delNFRList(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.DelListBody delListBody);
    
    @retrofit2.http.GET(value = "push/findRecordPage")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.MessageListBean>> getMessageList(@retrofit2.http.Query(value = "page")
    int pageNo, @retrofit2.http.Query(value = "limit")
    int pageRows, @retrofit2.http.Query(value = "titleType")
    int type);
    
    @retrofit2.http.GET(value = "inform/page")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.PicInformBean>> getInform();
    
    @retrofit2.http.GET(value = "purchase/param/page")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.PicPriceBean>> getPriceList(@retrofit2.http.Query(value = "type")
    @NotNull
    java.lang.String type);
    
    @retrofit2.http.GET(value = "expense/calendar/page")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.PicUseHistoryListBean>> getUseHistoryList(@retrofit2.http.Query(value = "page")
    int pageNo, @retrofit2.http.Query(value = "limit")
    int pageRows);
    
    @retrofit2.http.GET(value = "recharge/record/page")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.PicBuyHistoryListBean>> getBuyHistoryList(@retrofit2.http.Query(value = "page")
    int pageNo, @retrofit2.http.Query(value = "limit")
    int pageRows);
    
    @retrofit2.http.POST(value = "picture/upChain")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> picUpDate(@retrofit2.http.Body()
    @NotNull
    okhttp3.RequestBody body);
    
    @retrofit2.http.GET(value = "picture/reserve/number")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.PicEntrepotNumBean>> getEntrepotNum();
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "user/register")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> signIn(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.SignInBody signInBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "user/forget/password")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> forgetPass(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.SignInBody signInBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "user/getPublicKey")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> getPublicKey(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.PublicKeyBody publicKeyBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.PUT(value = "user/change/password")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> editPass(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.EditPassBody editPassBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "recharge/record/add/order")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.WxPayBean>> addOrder(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.AddOrderBody addOrderBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "recharge/record/add/order")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.AliPayBean>> aliAddOrder(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.AddOrderBody addOrderBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "user/login")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.LoginBean>> passLogin(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.CameraApiService.LoginBody loginBody);
    
    @retrofit2.http.Headers(value = {"Content-Type:application/json;charset=UTF-8"})
    @retrofit2.http.POST(value = "user/login")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.SysLoginBean>> userLogin(@retrofit2.http.Body()
    @NotNull
    com.bravenex.presenter.service.SystemApiService.UserLoginBody userLoginBody);
    
    @retrofit2.http.GET(value = "push/getUserRead")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.Boolean>> setMsgState(@retrofit2.http.Query(value = "id")
    int id);
    
    @retrofit2.http.GET(value = "picture/encrypt/{id}")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<java.lang.String>> getShareCode(@retrofit2.http.Path(value = "id")
    int id);
    
    @retrofit2.http.GET(value = "sharing/activities/newest")
    @NotNull
    public abstract Observable<com.bravenex.base.base.http.resp.Response<com.bravenex.bean.ShareTitleBean>> getShareTitle();
}
