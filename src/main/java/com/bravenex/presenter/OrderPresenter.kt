/*
 * Loads pages of complaints for an OrderContract.View, using pageNo and pageRows from
 * ListBasePresenter. The view is held as nullable and cleared by destroy, so results that arrive
 * later are ignored.
 */
package com.bravenex.presenter

import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.base.http.exception.RespException
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.bean.ComplaintListBean
import com.bravenex.presenter.contract.OrderContract
import com.bravenex.presenter.service.PersonalApiService
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述：投诉列表 Presenter. Loads the user's complaints page by page; the page advances only on
 * success, so a failed page is asked for again.
 */
class OrderPresenter(view: OrderContract.View, private val mContext: BizActivity) : ListBasePresenter(), OrderContract.Presenter {
    private var mView: OrderContract.View? = view

    init {
        paramsMap = HashMap()
        // Registers itself with the view while it is being built, so the view has its presenter
        // before any load.
        start()
    }

    override fun getComplaintList() {
        PersonalApiService.getInstance(mContext)
            .getComplaintList(pageNo, pageRows)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<ComplaintListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<ComplaintListBean>() {
                override fun onSuccess(data: ComplaintListBean) {
                    // pageNo changes only here. If page 1 succeeds, pageNo becomes 2 and the next
                    // call fetches page 2. A failure leaves it at 1, so the same page is asked for
                    // again.
                    pageNo++
                    mView?.showComplaintList(data)
                }

                override fun onFailure(e: RespException) {
                    mView?.httpError(e.message, e.errorCode)
                }
            })
    }

    override fun clearData() {
        // Only the page goes back to 1; pageRows keeps its value.
        pageNo = 1
    }

    override fun setPageSize(page: Int) {
        // Sizes outside 1 to 99, such as 0 or 100, are ignored and the old size stays.
        if (page in 1..99) {
            pageRows = page
        }
    }

    override fun start() {
        mView?.setPresenter(this)
    }

    override fun destroy() {
        mView = null
    }
}
