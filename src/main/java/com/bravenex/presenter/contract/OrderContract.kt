/*
 * Pairs the complaint list's view and presenter, which OrderPresenter implements.
 */
package com.bravenex.presenter.contract

import com.bravenex.base.base.android.BaseView
import com.bravenex.bean.ComplaintListBean
import com.bravenex.bean.OrderListBean

/**
 * 描述：投诉 / 订单 MVP 约定. Kotlin, so Java views reach showDataList's default body through
 * View.DefaultImpls.
 */
interface OrderContract {
    /**
     * The presenter type argument is nullable, so a view may hold no presenter.
     */
    interface View : BaseView<Presenter?> {
        fun clearData()
        fun showComplaintList(data: ComplaintListBean)

        /** 订单列表；投诉页面不显示订单，默认不做处理 */
        fun showDataList(data: OrderListBean) {}
    }

    interface Presenter {
        fun start()
        fun destroy()
        fun clearData()
        fun setPageSize(page: Int)
        fun getComplaintList()
    }
}
