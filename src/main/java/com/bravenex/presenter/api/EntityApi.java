/*
 * Retrofit interface for the article, publisher and store endpoints. Each call emits the server's
 * Response wrapper, which EntityApiService unwraps.
 */
package com.bravenex.presenter.api;

import io.reactivex.Observable;

import com.bravenex.base.base.http.resp.Response;
import com.bravenex.bean.EntityBean;
import com.bravenex.bean.EntityListBean;
import com.bravenex.bean.PublisherListBean;
import com.bravenex.bean.SysNfrAndPowerBean;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** 描述：实物（article）接口. */
public interface EntityApi {

    /**
     * The multipart form comes from EntityApiService.entityBody, and add and update share it.
     */
    @POST("article/add")
    @NotNull
    Observable<Response<String>> createEntity(@Body @NotNull MultipartBody body);

    /**
     * The id goes in the path, while the fields travel in the form.
     */
    @POST("article/update/{id}")
    @NotNull
    Observable<Response<String>> editEntity(@Path("id") int id, @Body @NotNull MultipartBody body);

    /**
     * Paging is sent as page and limit, the same keys ListBasePresenter uses.
     */
    @GET("article/casual/page")
    @NotNull
    Observable<Response<EntityListBean>> getCasualList(@Query("page") int pageNo, @Query("limit") int pageRows);

    /**
     * All four values go in the query string, so state and id are always included.
     */
    @GET("article/page")
    @NotNull
    Observable<Response<EntityListBean>> getDataList(@Query("state") int state, @Query("page") int pageNo, @Query("limit") int pageRows, @Query("id") int id);

    @GET("article/info/{id}")
    @NotNull
    Observable<Response<EntityBean>> getEntityInfo(@Path("id") int id);

    /**
     * Takes no parameters and returns a plain list rather than a paged bean.
     */
    @GET("article/nfr/rights")
    @NotNull
    Observable<Response<ArrayList<SysNfrAndPowerBean>>> getSysNfrAndPower();

    /** A null digitalId is left out of the query: every entity carrying the right. */
    @GET("article/rights/list")
    @NotNull
    Observable<Response<EntityListBean>> getPowerEntity(@Query("rightsId") int rightsId, @Query("digitalId") @Nullable Integer digitalId);

    @GET("publisher/page")
    @NotNull
    Observable<Response<PublisherListBean>> getPublisherList(@Query("page") int pageNo, @Query("limit") int pageRows);

    /**
     * storeId is sent as a query value alongside page and limit.
     */
    @GET("store/article/page")
    @NotNull
    Observable<Response<EntityListBean>> getStoreProduct(@Query("storeId") int storeId, @Query("page") int pageNo, @Query("limit") int pageRows);

    /**
     * Uses the same paging parameters as the casual list.
     */
    @GET("article/sys/page")
    @NotNull
    Observable<Response<EntityListBean>> getSysEntityList(@Query("page") int pageNo, @Query("limit") int pageRows);
}
