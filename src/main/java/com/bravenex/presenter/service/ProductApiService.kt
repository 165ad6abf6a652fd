/*
 * Fetches collectible, series and rights-usage lists through ProductApi for the shared instance.
 * Each call unwraps the response envelope with convert, so subscribers get the list bean or an
 * error. Every method forwards its arguments unchanged, and in the same order, to the matching
 * ProductApi method.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.bean.PowerRecordListBean
import com.bravenex.bean.ProductListBean
import com.bravenex.bean.SeriesListBean
import com.bravenex.presenter.api.ProductApi
import io.reactivex.Observable

/**
 * 描述：藏品、系列与权益使用记录接口. Every list takes rows before the page number.
 */
class ProductApiService private constructor() : BaseApiService() {
    private val api: ProductApi = ComponentsClient.create(ProductApi::class.java)

    fun getClassificationDetail(digitalId: Int, classificationNum: Int): Observable<ProductListBean> =
        api.getClassificationDetail(digitalId, classificationNum).flatMap { convert(it) }

    /**
     * pageRows and pageNo are both Int, so swapping them at a call site still compiles and only
     * shows up as a wrong page. The keyword is passed through as given.
     */
    fun getClassification(pageRows: Int, pageNo: Int, keyword: String): Observable<ProductListBean> =
        api.getClassification(pageRows, pageNo, keyword).flatMap { convert(it) }

    fun getProductList(pageRows: Int, pageNo: Int): Observable<ProductListBean> =
        api.getProductList(pageRows, pageNo).flatMap { convert(it) }

    fun getNeedList(pageRows: Int, pageNo: Int, flag: Boolean): Observable<ProductListBean> =
        api.getNeedList(pageRows, pageNo, flag).flatMap { convert(it) }

    fun getSeriesList(pageRows: Int, pageNo: Int): Observable<SeriesListBean> =
        api.getSeriesList(pageRows, pageNo).flatMap { convert(it) }

    /**
     * The series id comes first, then the usual rows-then-page pair.
     */
    fun getSeriesNfrList(seriesId: Int, pageRows: Int, pageNo: Int): Observable<ProductListBean> =
        api.getSeriesNfrList(seriesId, pageRows, pageNo).flatMap { convert(it) }

    fun getUserAddList(pageRows: Int, pageNo: Int): Observable<ProductListBean> =
        api.getUserAddList(pageRows, pageNo).flatMap { convert(it) }

    fun getUserDataList(pageRows: Int, pageNo: Int): Observable<ProductListBean> =
        api.getUserDataList(pageRows, pageNo).flatMap { convert(it) }

    /**
     * The name and date strings go ahead of the paging pair and are neither checked nor formatted
     * here.
     */
    fun getPowerRecordAllList(name: String, date: String, pageRows: Int, pageNo: Int): Observable<PowerRecordListBean> =
        api.getPowerRecordAllList(name, date, pageRows, pageNo).flatMap { convert(it) }

    /**
     * Lists records for one hash and rights id. Unlike getPowerRecordAllList, it takes no name or
     * date.
     */
    fun getPowerRecordList(hash: String, rightsId: Int, pageRows: Int, pageNo: Int): Observable<PowerRecordListBean> =
        api.getPowerRecordList(hash, rightsId, pageRows, pageNo).flatMap { convert(it) }

    companion object {
        private val instance: ProductApiService by lazy { ProductApiService() }

        fun getInstance(context: Context): ProductApiService = instance
    }
}
