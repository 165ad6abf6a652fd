/*
 * Pairs the message list's view and presenter. getDataList takes a type, and the results arrive
 * through showDataList.
 */
package com.bravenex.presenter.contract

import com.bravenex.base.base.android.BaseView
import com.bravenex.bean.MessageListBean

/**
 * 描述：消息列表 MVP 约定.
 */
interface MessageContract {
    interface View : BaseView<Presenter> {
        fun showDataList(data: MessageListBean)
    }

    interface Presenter {
        fun start()
        fun destroy()
        fun clearData()
        fun setPageSize(page: Int)
        fun getDataList(type: Int)
    }
}
