package com.bravenex.presenter.api;

import io.reactivex.Observable;

import com.bravenex.base.base.http.resp.Response;
import com.bravenex.bean.PowerBean;
import com.bravenex.bean.StoreInfoBean;
import com.bravenex.bean.SysHeaderBean;
import com.bravenex.bean.SysItemNfrBean;
import com.bravenex.bean.SysItemUserListBean;
import com.bravenex.bean.SysItemUserPowerListBean;
import com.bravenex.bean.SysLoginBean;
import com.bravenex.bean.SysPowerEndBean;
import com.bravenex.bean.SysRecordListBean;
import com.bravenex.presenter.service.CameraApiService;
import com.bravenex.presenter.service.SystemApiService;

import kotlin.Metadata;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u00bc\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J%\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u0007\u0010\bJ%\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\u00050\u00042\b\b\u0001\u0010\n\u001a\u00020\tH'\u00a2\u0006\u0004\b\f\u0010\rJ%\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00100\u00050\u00042\b\b\u0001\u0010\u000f\u001a\u00020\u000eH'\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u001b\u0010\u0014\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00130\u00050\u0004H'\u00a2\u0006\u0004\b\u0014\u0010\u0015J%\u0010\u0018\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u00042\b\b\u0001\u0010\u0017\u001a\u00020\u0016H'\u00a2\u0006\u0004\b\u0018\u0010\u0019J%\u0010\u001d\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\b\b\u0001\u0010\u001b\u001a\u00020\u001aH'\u00a2\u0006\u0004\b\u001d\u0010\u001eJ%\u0010!\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\b\b\u0001\u0010 \u001a\u00020\u001fH'\u00a2\u0006\u0004\b!\u0010\"J/\u0010'\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020&0\u00050\u00042\b\b\u0001\u0010$\u001a\u00020#2\b\b\u0001\u0010%\u001a\u00020#H'\u00a2\u0006\u0004\b'\u0010(J%\u0010+\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\b\b\u0001\u0010*\u001a\u00020)H'\u00a2\u0006\u0004\b+\u0010,J/\u0010/\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\b\b\u0001\u0010-\u001a\u00020)2\b\b\u0001\u0010.\u001a\u00020#H'\u00a2\u0006\u0004\b/\u00100J9\u00102\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002010\u00050\u00042\b\b\u0001\u0010.\u001a\u00020#2\b\b\u0001\u0010$\u001a\u00020#2\b\b\u0001\u0010%\u001a\u00020#H'\u00a2\u0006\u0004\b2\u00103J+\u00107\u001a\u001e\u0012\u001a\u0012\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020504j\b\u0012\u0004\u0012\u000205`60\u00050\u0004H'\u00a2\u0006\u0004\b7\u0010\u0015J?\u0010:\u001a\u001e\u0012\u001a\u0012\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020904j\b\u0012\u0004\u0012\u000209`60\u00050\u00042\b\b\u0001\u00108\u001a\u00020#2\b\b\u0001\u0010.\u001a\u00020#H'\u00a2\u0006\u0004\b:\u0010(J/\u0010=\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\b\b\u0001\u0010<\u001a\u00020;2\b\b\u0001\u0010.\u001a\u00020#H'\u00a2\u0006\u0004\b=\u0010>J5\u0010@\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\u0018\b\u0001\u0010?\u001a\u0012\u0012\u0004\u0012\u00020#04j\b\u0012\u0004\u0012\u00020#`6H'\u00a2\u0006\u0004\b@\u0010AJ%\u0010D\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020C0\u00050\u00042\b\b\u0001\u0010B\u001a\u00020#H'\u00a2\u0006\u0004\bD\u0010EJ/\u0010F\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002010\u00050\u00042\b\b\u0001\u0010$\u001a\u00020#2\b\b\u0001\u0010%\u001a\u00020#H'\u00a2\u0006\u0004\bF\u0010(J?\u0010I\u001a\u001e\u0012\u001a\u0012\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020H04j\b\u0012\u0004\u0012\u00020H`60\u00050\u00042\b\b\u0001\u0010G\u001a\u00020#2\b\b\u0001\u0010B\u001a\u00020#H'\u00a2\u0006\u0004\bI\u0010(J%\u0010L\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001c0\u00050\u00042\b\b\u0001\u0010K\u001a\u00020JH'\u00a2\u0006\u0004\bL\u0010MJ\u001b\u0010O\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020N0\u00050\u0004H'\u00a2\u0006\u0004\bO\u0010\u0015\u00a8\u0006P", d2 = {"Lcom/bravenex/presenter/api/SystemApi;",
        "", "Lcom/bravenex/presenter/service/SystemApiService$QrcodeScanBody;", "qrcode", "Lb/a/b0;",
        "Lcom/bravenex/base/base/http/resp/Response;", "Lcom/bravenex/bean/SysPowerEndBean;", "qrcodeScan",
        "(Lcom/bravenex/presenter/service/SystemApiService$QrcodeScanBody;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/SystemApiService$RecordListBean;", "recordList",
        "Lcom/bravenex/bean/SysRecordListBean;", "getRecordList",
        "(Lcom/bravenex/presenter/service/SystemApiService$RecordListBean;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/SystemApiService$UserLoginBody;", "userLoginBody",
        "Lcom/bravenex/bean/SysLoginBean;", "userLogin",
        "(Lcom/bravenex/presenter/service/SystemApiService$UserLoginBody;)Lb/a/b0;", "Lcom/bravenex/bean/SysHeaderBean;",
        "getUserData", "()Lb/a/b0;", "Lcom/bravenex/presenter/service/SystemApiService$EntityScanBody;",
        "entityScanBody", "entityScan", "(Lcom/bravenex/presenter/service/SystemApiService$EntityScanBody;)Lb/a/b0;",
        "Lf/h0;", "file", "", "changeHeader", "(Lf/h0;)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/CameraApiService$EditPassBody;", "signInBody", "editPass",
        "(Lcom/bravenex/presenter/service/CameraApiService$EditPassBody;)Lb/a/b0;", "", "pageNo", "pageRows",
        "Lcom/bravenex/bean/SysItemUserListBean;", "getItemUserList", "(II)Lb/a/b0;",
        "Lcom/bravenex/presenter/service/SystemApiService$AddUserBean;", "addUserBean", "addUser",
        "(Lcom/bravenex/presenter/service/SystemApiService$AddUserBean;)Lb/a/b0;", "name", "id", "editUser",
        "(Lcom/bravenex/presenter/service/SystemApiService$AddUserBean;I)Lb/a/b0;",
        "Lcom/bravenex/bean/SysItemUserPowerListBean;", "getUserPower", "(III)Lb/a/b0;", "Ljava/util/ArrayList;",
        "Lcom/bravenex/bean/SysItemNfrBean;", "Lkotlin/collections/ArrayList;", "getNFRList", "nfrId",
        "Lcom/bravenex/bean/SysItemUserPowerListBean$SysItemUserPowerBean;", "getNFRPower",
        "Lcom/bravenex/presenter/service/SystemApiService$PowerAddBean;", "powerAddBean", "updateSelectPower",
        "(Lcom/bravenex/presenter/service/SystemApiService$PowerAddBean;I)Lb/a/b0;", "checkList", "delPowerList",
        "(Ljava/util/ArrayList;)Lb/a/b0;", "rightsId", "Lcom/bravenex/bean/PowerBean;", "getRightInfo", "(I)Lb/a/b0;",
        "hasPower", "digitalId", "Lcom/bravenex/bean/SysItemUserListBean$SysItemUserBean;", "getPowerHasUser", "Lf/c0;",
        "request", "setStoreInfo", "(Lf/c0;)Lb/a/b0;", "Lcom/bravenex/bean/StoreInfoBean;", "getStoreInfo",
        "module-base_release"}, k = 1, mv = {1, 5, 1})
public abstract interface SystemApi
{
  @POST("scan/qr/article")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<SysPowerEndBean>> entityScan(@Body @NotNull SystemApiService.EntityScanBody entityScanBody);
  
  @POST("scan/qr")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<SysPowerEndBean>> qrcodeScan(@Body @NotNull SystemApiService.QrcodeScanBody qrcode);
  
  @Multipart
  @POST("user/upload/header")
  @NotNull
  public abstract Observable<Response<String>> changeHeader(@Part("file") @NotNull okhttp3.RequestBody file);
  
  @POST("rights/consumption/record")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<SysRecordListBean>> getRecordList(@Body @NotNull SystemApiService.RecordListBean recordList);
  
  @GET("user/header")
  @NotNull
  public abstract Observable<Response<SysHeaderBean>> getUserData();
  
  @POST("user/update/password")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<String>> editPass(@Body @NotNull CameraApiService.EditPassBody editPassBody);
  
  @GET("rights/query/{id}")
  @NotNull
  public abstract Observable<Response<PowerBean>> getRightInfo(@Path("id") int rightsId);
  
  @GET("sub/merchant/page")
  @NotNull
  public abstract Observable<Response<SysItemUserListBean>> getItemUserList(@Query("page") int pageNo, @Query("limit") int pageRows);
  
  @POST("sub/merchant/add")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<String>> addUser(@Body @NotNull SystemApiService.AddUserBean addUserBean);
  
  @PUT("sub/merchant/update/name/{sub}")
  @NotNull
  public abstract Observable<Response<String>> editUser(@Body @NotNull SystemApiService.AddUserBean name, @Path("sub") int id);
  
  @GET("sub/merchant/role/nfr")
  @NotNull
  public abstract Observable<Response<ArrayList<SysItemNfrBean>>> getNFRList();
  
  @GET("sub/merchant/role/rights/{nfr}/{sub}")
  @NotNull
  public abstract Observable<Response<ArrayList<SysItemUserPowerListBean.SysItemUserPowerBean>>> getNFRPower(@Path("nfr") int nfrId, @Path("sub") int id);
  
  @GET("role/with/merchant")
  @NotNull
  public abstract Observable<Response<ArrayList<SysItemUserListBean.SysItemUserBean>>> getPowerHasUser(@Query("digitalId") int digitalId, @Query("rightsId") int rightsId);
  
  @GET("sub/merchant/role/page/{sub}")
  @NotNull
  public abstract Observable<Response<SysItemUserPowerListBean>> getUserPower(@Path("sub") int id, @Query("page") int pageNo, @Query("limit") int pageRows);
  
  @POST("sub/merchant/role/add/{sub}")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<String>> updateSelectPower(@Body @NotNull SystemApiService.PowerAddBean powerAddBean, @Path("sub") int id);
  
  @DELETE("sub/merchant/role/delete")
  @NotNull
  public abstract Observable<Response<String>> delPowerList(@Query("ids") @NotNull ArrayList<Integer> checkList);
  
  @GET("role/page")
  @NotNull
  public abstract Observable<Response<SysItemUserPowerListBean>> hasPower(@Query("page") int pageNo, @Query("limit") int pageRows);
  
  @POST("store/add")
  @NotNull
  public abstract Observable<Response<String>> setStoreInfo(@Body @NotNull MultipartBody request);
  
  @GET("store/info")
  @NotNull
  public abstract Observable<Response<StoreInfoBean>> getStoreInfo();
  
  @POST("user/login")
  @Headers({"Content-Type:application/json;charset=UTF-8"})
  @NotNull
  public abstract Observable<Response<SysLoginBean>> userLogin(@Body @NotNull SystemApiService.UserLoginBody userLoginBody);
}
