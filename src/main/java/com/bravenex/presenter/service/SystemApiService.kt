/*
 * Holds the shared SystemApi client and the request body classes for its endpoints behind one
 * lazily built instance.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.presenter.api.SystemApi

/**
 * 描述：商户端接口. No present job calls a SystemApi endpoint (the avatar upload goes through
 * PersonalApiService), so this class holds the request bodies SystemApi names and the api.
 */
class SystemApiService private constructor() : BaseApiService() {
    /**
     * This field is public, unlike the api fields of the other services. Callers therefore reach
     * SystemApi methods directly, without convert unwrapping the envelope.
     */
    val api: SystemApi = ComponentsClient.create(SystemApi::class.java)

    class UserLoginBody(val account: String, val password: String)

    class QrcodeScanBody(val qrcode: String)

    class EntityScanBody(val qrcode: String)

    class RecordListBean(val page: Int, val limit: Int)

    /**
     * account and password may be null; name may not.
     */
    class AddUserBean(val account: String?, val name: String, val password: String?)

    class PowerAddBean(val ids: ArrayList<Int>)

    companion object {
        private val instance: SystemApiService by lazy { SystemApiService() }

        fun getInstance(context: Context): SystemApiService = instance
    }
}
