/*
 * Gives one shared instance that fetches a page of messages of a given type through CameraApi and,
 * via BaseApiService.convert, turns each response envelope into its data or an error in the same
 * stream.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.bean.MessageListBean
import com.bravenex.presenter.api.CameraApi
import io.reactivex.Observable

/**
 * 描述：消息接口.
 */
class MessageApiService private constructor() : BaseApiService() {
    private val api: CameraApi = ComponentsClient.create(CameraApi::class.java)

    fun getMessageList(pageNo: Int, pageRows: Int, type: Int): Observable<MessageListBean> =
        api.getMessageList(pageNo, pageRows, type).flatMap { convert(it) }

    companion object {
        private val instance: MessageApiService by lazy { MessageApiService() }

        fun getInstance(context: Context): MessageApiService = instance
    }
}
