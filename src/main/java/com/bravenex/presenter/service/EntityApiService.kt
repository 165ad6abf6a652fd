/*
 * Builds article requests and unwraps their replies for the entity screens. Create and edit share
 * entityBody, which turns the form values into one multipart form. List calls pass their paging
 * values straight through to EntityApi. Every call ends in convert from BaseApiService, and the
 * class is a lazily built singleton.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.base.biz.utils.ConvertUtils
import com.bravenex.bean.ArticleConfigBean
import com.bravenex.bean.EntityBean
import com.bravenex.bean.EntityListBean
import com.bravenex.bean.PublisherListBean
import com.bravenex.bean.SysNfrAndPowerBean
import com.bravenex.presenter.api.EntityApi
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 描述：实物（article）接口. Lists take the page number before the rows.
 */
class EntityApiService private constructor() : BaseApiService() {
    /**
     * Created once per instance, and the singleton means once per process.
     */
    private val api: EntityApi = ComponentsClient.create(EntityApi::class.java)

    fun createEntity(name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save: Boolean, specification: ArrayList<String>, articleConfigVOList: ArrayList<ArticleConfigBean>): Observable<String> =
        api.createEntity(entityBody(name, start, end, count, img, infoImg, save, specification, articleConfigVOList)).flatMap { convert(it) }

    /** 编辑：图片为 null 时保留原图 */
    fun editEntity(id: Int, name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save: Boolean, specification: ArrayList<String>, articleConfigVOList: ArrayList<ArticleConfigBean>): Observable<String> =
        api.editEntity(id, entityBody(name, start, end, count, img, infoImg, save, specification, articleConfigVOList)).flatMap { convert(it) }

    fun getCasualList(pageNo: Int, pageRows: Int): Observable<EntityListBean> =
        api.getCasualList(pageNo, pageRows).flatMap { convert(it) }

    /**
     * state and id are always sent, each as its own query value.
     */
    fun getDataList(state: Int, pageNo: Int, pageRows: Int, id: Int): Observable<EntityListBean> =
        api.getDataList(state, pageNo, pageRows, id).flatMap { convert(it) }

    fun getEntityInfo(id: Int): Observable<EntityBean> = api.getEntityInfo(id).flatMap { convert(it) }

    fun getSysNfrAndPower(): Observable<ArrayList<SysNfrAndPowerBean>> = api.getSysNfrAndPower().flatMap { convert(it) }

    /**
     * digitalId is passed as a non-null boxed value, so it is always in the query.
     */
    fun getPowerEntity(rightsId: Int, digitalId: Int): Observable<EntityListBean> = api.getPowerEntity(rightsId, digitalId).flatMap { convert(it) }

    /**
     * Passes null for digitalId, which Retrofit leaves out of the query.
     */
    fun getPowerEntity(rightsId: Int): Observable<EntityListBean> = api.getPowerEntity(rightsId, null).flatMap { convert(it) }

    fun getPublisherList(pageNo: Int, pageRows: Int): Observable<PublisherListBean> =
        api.getPublisherList(pageNo, pageRows).flatMap { convert(it) }

    fun getStoreProduct(storeId: Int, pageNo: Int, pageRows: Int): Observable<EntityListBean> =
        api.getStoreProduct(storeId, pageNo, pageRows).flatMap { convert(it) }

    fun getSysEntityList(pageNo: Int, pageRows: Int): Observable<EntityListBean> =
        api.getSysEntityList(pageNo, pageRows).flatMap { convert(it) }

    private fun entityBody(name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save: Boolean, specification: ArrayList<String>, articleConfigVOList: ArrayList<ArticleConfigBean>): MultipartBody {
        // Text parts come first. count, start and end are sent as the strings given, without
        // parsing.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("name", name)
            .addFormDataPart("start", start)
            .addFormDataPart("end", end)
            .addFormDataPart("count", count)
            .addFormDataPart("save", save.toString())
            .addFormDataPart("specification", ConvertUtils.toJson(specification))
            .addFormDataPart("articleConfigVOList", ConvertUtils.toJson(articleConfigVOList))
        img?.let { builder.addFormDataPart("img", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }
        infoImg?.let { builder.addFormDataPart("infoImg", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }
        return builder.build()
    }

    companion object {
        private val instance: EntityApiService by lazy { EntityApiService() }

        /**
         * context is ignored, and the same instance always comes back.
         */
        fun getInstance(context: Context): EntityApiService = instance
    }
}
