/*
 * Builds the single Retrofit instance that the app's API interfaces are created from, with every
 * URL derived from one server root. The root is read once, when the companion is first touched,
 * and given a trailing slash so relative paths can be appended to it. okHttpClient and retrofit
 * are lazy, so neither exists before the first create call, and every service created afterwards
 * shares them.
 */
package com.bravenex.base.base.http

import com.bravenex.base.base.http.interceptor.ApiVersionInterceptor
import com.bravenex.base.base.http.interceptor.DynamicTimeoutInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 描述：网络请求客户端.
 *
 * All addresses come from one setting, the system property `bravenex.server`, which points at this
 * machine when unset. The OkHttp client and Retrofit are built on first use, after the addresses
 * are set (DynamicTimeoutInterceptor reads BASE_API_URL when its class loads).
 */
class ComponentsClient private constructor() {

    companion object {
        /** 服务器地址的系统属性名 */
        private const val SERVER_PROPERTY = "bravenex.server"
        /**
         * Used when the property is unset or blank, since takeIf turns a blank value into null
         * before the elvis operator picks this.
         */
        private const val DEFAULT_SERVER = "http://127.0.0.1:8090/"

        /** 服务器根地址，总以 "/" 结尾 */
        private val SERVER: String = withTrailingSlash(
            System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_SERVER
        )

        /** 接口地址（Retrofit baseUrl），以 "/" 结尾 */
        val BASE_API_URL: String = SERVER

        /** 图片/文件地址前缀，以 "/" 结尾：调用方直接拼接相对路径，如 picHost + "upload/a.png" */
        val picHost: String = SERVER

        /** 服务及隐私保护协议 H5 页面 */
        val PIC_PRIVATE_H5: String = SERVER + "h5/privacy.html"

        /** 唯一的 OkHttp 客户端：请求头拦截器 + 动态超时拦截器 */
        private val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .addInterceptor(ApiVersionInterceptor())
                .addInterceptor(DynamicTimeoutInterceptor())
                .build()
        }

        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(BASE_API_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        /**
         * 创建接口实例（CameraApi、SystemApi 等）.
         */
        fun <T> create(service: Class<T>): T = retrofit.create(service)

        /**
         * Trims first, then adds a slash only if one is missing: "  x/v1 " becomes "x/v1/" while
         * "x/" stays unchanged, so appending a relative path never doubles or drops the slash.
         */
        private fun withTrailingSlash(url: String): String {
            val trimmed = url.trim()
            return if (trimmed.endsWith("/")) trimmed else "$trimmed/"
        }
    }
}
