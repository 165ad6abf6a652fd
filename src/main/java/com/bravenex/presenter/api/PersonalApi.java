/*
 * Retrofit interface for the nickname, account removal, complaints and the picture list.
 * CameraApiService reads the picture list from it and LoginApiService uses it for account removal.
 */
package com.bravenex.presenter.api;

import io.reactivex.Observable;

import com.bravenex.base.base.http.resp.Response;
import com.bravenex.bean.ComplaintListBean;
import com.bravenex.bean.PicListBean;
import com.bravenex.presenter.service.PersonalApiService;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 描述：个人信息、账号注销、投诉与图片列表接口. */
public interface PersonalApi {

    /**
     * The JSON header goes with a body that Retrofit's converter serializes from NameBody.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("user/update/nickname")
    @NotNull
    Observable<Response<String>> changeName(@Body @NotNull PersonalApiService.NameBody nameBody);

    /**
     * Sends no body.
     */
    @POST("user/cancel")
    @NotNull
    Observable<Response<String>> cancelUser();

    /**
     * Paged by page and limit.
     */
    @GET("complaint/page")
    @NotNull
    Observable<Response<ComplaintListBean>> getComplaintList(@Query("page") int pageNo, @Query("limit") int pageRows);

    /**
     * Uses the same JSON header as changeName, with ComplaintBody as the body.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("complaint/add")
    @NotNull
    Observable<Response<String>> addComplaint(@Body @NotNull PersonalApiService.ComplaintBody complaintBody);

    /** source 1 = backup library, 0 = on chain; type 0 = picture, 1 = video. */
    @GET("picture/page")
    @NotNull
    Observable<Response<PicListBean>> getPicList(@Query("source") int source, @Query("type") int type, @Query("page") int pageNo, @Query("limit") int pageRows);
}
