/*
 * Wraps camera, backup-library, profile and purchase calls as Observables of plain data. Each
 * method calls a Retrofit interface built by ComponentsClient and passes the reply through
 * convert, inherited from BaseApiService, to reach the payload type. The class is a lazily built
 * singleton. It also holds the request body classes that LoginApiService reuses.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.bean.AliPayBean
import com.bravenex.bean.PicAllUpBean
import com.bravenex.bean.PicEntrepotNumBean
import com.bravenex.bean.PicListBean
import com.bravenex.bean.PicPriceBean
import com.bravenex.bean.UserBean
import com.bravenex.bean.WxPayBean
import com.bravenex.presenter.api.CameraApi
import com.bravenex.presenter.api.PersonalApi
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 描述：相机、备用库、用户资料与购买接口.
 */
class CameraApiService private constructor() : BaseApiService() {
    private val api: CameraApi = ComponentsClient.create(CameraApi::class.java)
    /**
     * getPicList is the only call here that goes through PersonalApi.
     */
    private val personalApi: PersonalApi = ComponentsClient.create(PersonalApi::class.java)

    fun getUserData(): Observable<UserBean> = api.getUserData().flatMap { convert(it) }

    fun editPass(newPassword: String, oldPassword: String): Observable<String> =
        api.editPass(EditPassBody(newPassword, oldPassword)).flatMap { convert(it) }

    /** 上链：type 0 图片，1 视频；没有上链次数时服务器把文件存入备用库 */
    fun picUpDate(file: File, type: Int): Observable<String> {
        // The file part is sent as application/octet-stream under the file's own name. type goes
        // as a text field, so a picture sends the text "0".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", type.toString())
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            .build()
        return api.picUpDate(body).flatMap { convert(it) }
    }

    /** source 1 备用库，0 已上链；type 0 图片，1 视频 */
    fun getPicList(source: Int, type: Int, pageNo: Int, pageRows: Int): Observable<PicListBean> =
        personalApi.getPicList(source, type, pageNo, pageRows).flatMap { convert(it) }

    fun getEntrepotNum(): Observable<PicEntrepotNumBean> = api.getEntrepotNum().flatMap { convert(it) }

    /**
     * The ids go out unchanged inside DelListBody, in its field named ids.
     */
    fun delNFRList(list: ArrayList<*>): Observable<String> = api.delNFRList(DelListBody(list)).flatMap { convert(it) }

    fun otherClearAll(): Observable<String> = api.otherClearAll().flatMap { convert(it) }

    fun otherAllUp(): Observable<PicAllUpBean> = api.otherAllUp().flatMap { convert(it) }

    fun getPriceList(type: String): Observable<PicPriceBean> = api.getPriceList(type).flatMap { convert(it) }

    /** 微信下单：id 为价格参数（PurchaseParamsDTO）的 id */
    fun addOrder(id: Int): Observable<WxPayBean> = api.addOrder(AddOrderBody(id, PAY_TYPE_WX)).flatMap { convert(it) }

    /** 支付宝下单 */
    fun aliAddOrder(id: Int): Observable<AliPayBean> = api.aliAddOrder(AddOrderBody(id, PAY_TYPE_ALI)).flatMap { convert(it) }

    /** 密码登录；password 为 RsaUtil 用公钥加密后的密码 */
    class LoginBody(val account: String, val password: String)

    /** 注册 / 找回密码；password 为加密后的密码 */
    class SignInBody(val account: String, val password: String)

    class PublicKeyBody(val account: String)

    class EditPassBody(val newPassword: String, val oldPassword: String)

    class DelListBody(val ids: ArrayList<*>)

    /**
     * phoneType is 0 unless a caller sets it, and both order methods leave the default.
     */
    class AddOrderBody(val id: Int, val payType: Int, val phoneType: Int = 0)

    companion object {
        /**
         * Fixed payType values that addOrder and aliAddOrder put into AddOrderBody.
         */
        const val PAY_TYPE_WX = 1
        const val PAY_TYPE_ALI = 2

        /**
         * Built on first use. Kotlin's default lazy is synchronized, so all threads share one
         * instance.
         */
        private val instance: CameraApiService by lazy { CameraApiService() }

        /**
         * context is not used, and every caller gets the same instance.
         */
        fun getInstance(context: Context): CameraApiService = instance
    }
}
