/*
 * Retrofit interface for digital items, series and rights-use records. Every list is paged by
 * limit and page. Each call emits a Response wrapper for the service layer to unwrap.
 */
package com.bravenex.presenter.api;

import io.reactivex.Observable;

import com.bravenex.base.base.http.resp.Response;
import com.bravenex.bean.PowerRecordListBean;
import com.bravenex.bean.ProductListBean;
import com.bravenex.bean.SeriesListBean;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** 描述：藏品（digital）、系列与权益使用记录接口. Rows come before the page number, as the callers pass them. */
public interface ProductApi {

    /**
     * keyword is declared non-null, so the query always carries it.
     */
    @GET("digital/classification/page")
    @NotNull
    Observable<Response<ProductListBean>> getClassification(@Query("limit") int pageRows, @Query("page") int pageNo, @Query("keyword") @NotNull String keyword);

    /**
     * Not paged: it sends only digitalId and classificationNum.
     */
    @GET("digital/classification/detail")
    @NotNull
    Observable<Response<ProductListBean>> getClassificationDetail(@Query("digitalId") int digitalId, @Query("classificationNum") int classificationNum);

    /**
     * The plain list, sent with only the paging values.
     */
    @GET("digital/page")
    @NotNull
    Observable<Response<ProductListBean>> getProductList(@Query("limit") int pageRows, @Query("page") int pageNo);

    /**
     * The boolean goes into the query as true or false.
     */
    @GET("digital/need/page")
    @NotNull
    Observable<Response<ProductListBean>> getNeedList(@Query("limit") int pageRows, @Query("page") int pageNo, @Query("flag") boolean flag);

    @GET("series/page")
    @NotNull
    Observable<Response<SeriesListBean>> getSeriesList(@Query("limit") int pageRows, @Query("page") int pageNo);

    /**
     * seriesId is sent first, before the paging values.
     */
    @GET("series/digital/page")
    @NotNull
    Observable<Response<ProductListBean>> getSeriesNfrList(@Query("seriesId") int seriesId, @Query("limit") int pageRows, @Query("page") int pageNo);

    @GET("digital/user/add/page")
    @NotNull
    Observable<Response<ProductListBean>> getUserAddList(@Query("limit") int pageRows, @Query("page") int pageNo);

    @GET("digital/user/page")
    @NotNull
    Observable<Response<ProductListBean>> getUserDataList(@Query("limit") int pageRows, @Query("page") int pageNo);

    /**
     * name and date are both required strings, so both are always in the query.
     */
    @GET("rights/record/page")
    @NotNull
    Observable<Response<PowerRecordListBean>> getPowerRecordAllList(@Query("name") @NotNull String name, @Query("date") @NotNull String date, @Query("limit") int pageRows, @Query("page") int pageNo);

    /**
     * Sends hash and rightsId along with the paging values.
     */
    @GET("rights/record/hash/page")
    @NotNull
    Observable<Response<PowerRecordListBean>> getPowerRecordList(@Query("hash") @NotNull String hash, @Query("rightsId") int rightsId, @Query("limit") int pageRows, @Query("page") int pageNo);
}
