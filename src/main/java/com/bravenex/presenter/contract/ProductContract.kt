/*
 * Pairs the collection screens' view and presenter. Items arrive as a ProductListBean through
 * showDataList, and series arrive as a SeriesListBean through showSeriesList.
 */
package com.bravenex.presenter.contract

import com.bravenex.base.base.android.BaseView
import com.bravenex.bean.ProductListBean
import com.bravenex.bean.SeriesListBean

/**
 * 描述：藏品（product）MVP 约定.
 */
interface ProductContract {
    interface View : BaseView<Presenter> {
        fun showDataList(data: ProductListBean)
        fun showSeriesList(data: SeriesListBean)
    }

    interface Presenter {
        fun start()
        fun destroy()
        fun clearData()
        fun setPageSize(page: Int)
        fun getClassification(keyword: String)
        fun getDataList()
        fun getDataList(mGroupCode: String, mCode: String)
        fun getNeedList(flag: Boolean)
        fun getSeriesList()
        fun getSeriesNfrList(id: Int)
        fun getUserAddList()
        fun getUserDataList()
    }
}
