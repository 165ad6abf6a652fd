/*
 * Sends the user's avatar, nickname and complaint requests and returns each result as an
 * Observable, with convert unwrapping the server's response envelope. Avatar uploads go through
 * SystemApi, while the other calls use PersonalApi. Both clients are built once, for the shared
 * lazy instance.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.bean.ComplaintListBean
import com.bravenex.presenter.api.PersonalApi
import com.bravenex.presenter.api.SystemApi
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 描述：个人信息（头像、昵称）与投诉接口.
 */
class PersonalApiService private constructor() : BaseApiService() {
    private val api: PersonalApi = ComponentsClient.create(PersonalApi::class.java)
    private val systemApi: SystemApi = ComponentsClient.create(SystemApi::class.java)

    fun changeIcon(file: File): Observable<String> =
        systemApi.changeHeader(file.asRequestBody("image/*".toMediaTypeOrNull())).flatMap { convert(it) }

    fun changeName(name: String): Observable<String> = api.changeName(NameBody(name)).flatMap { convert(it) }

    fun getComplaintList(pageNo: Int, pageRows: Int): Observable<ComplaintListBean> =
        api.getComplaintList(pageNo, pageRows).flatMap { convert(it) }

    fun addComplaint(title: String, description: String, contacts: String, contactNumber: String): Observable<String> =
        api.addComplaint(ComplaintBody(title, description, contacts, contactNumber)).flatMap { convert(it) }

    /**
     * Wraps the nickname as the body object that changeName passes to PersonalApi.
     */
    class NameBody(val nickName: String)

    class ComplaintBody(val title: String, val description: String, val contacts: String, val contactNumber: String)

    companion object {
        private val instance: PersonalApiService by lazy { PersonalApiService() }

        fun getInstance(context: Context): PersonalApiService = instance
    }
}
