/*
 * Pairs the rights-use record list's view and presenter. getAllDataList filters by name and date,
 * getDataList filters by hash and rights id, and both results arrive through showDataList.
 */
package com.bravenex.presenter.contract

import com.bravenex.base.base.android.BaseView
import com.bravenex.bean.PowerRecordListBean

/**
 * 描述：权益使用记录 MVP 约定.
 */
interface PowerListContract {
    interface View : BaseView<Presenter> {
        fun showDataList(data: PowerRecordListBean)
    }

    interface Presenter {
        fun start()
        fun destroy()
        fun clearData()
        fun setPageSize(page: Int)
        fun getAllDataList(name: String, date: String)
        fun getDataList(hash: String, rightsId: Int)
    }
}
