/*
 * Pairs the entity screen's view and presenter. The presenter reads articles from the server and
 * writes them back. The view receives lists, one article's detail, the rights list, publishers and
 * an update result whose message may be null.
 */
package com.bravenex.presenter.contract

import com.bravenex.base.base.android.BaseView
import com.bravenex.bean.ArticleConfigBean
import com.bravenex.bean.EntityBean
import com.bravenex.bean.EntityListBean
import com.bravenex.bean.PublisherListBean
import com.bravenex.bean.SysNfrAndPowerBean
import java.io.File

/**
 * 描述：实物（entity）MVP 约定.
 */
interface EntityContract {
    interface View : BaseView<Presenter> {
        fun upDateResult(success: Boolean, type: Int, msg: String?)
        fun showEntityList(data: EntityListBean)
        fun showDataList(data: EntityListBean)
        fun showEntityDetail(data: EntityBean)
        fun setNfrAndPowerList(data: ArrayList<SysNfrAndPowerBean>)
        fun showPublisher(data: PublisherListBean)
    }

    interface Presenter {
        fun start()
        fun destroy()
        fun clearData()
        fun setPageSize(page: Int)
        /**
         * Both images may be null. Only createEntity takes the nullable mEntityBean.
         */
        fun createEntity(name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save: Boolean, specification: ArrayList<String>, articleConfigVOList: ArrayList<ArticleConfigBean>, mEntityBean: EntityBean?)
        fun editEntity(id: Int, name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save: Boolean, specification: ArrayList<String>, articleConfigVOList: ArrayList<ArticleConfigBean>)
        fun getCasualList()
        /**
         * Overloaded: this form takes a state and an id, and the other form takes a group code and
         * a code.
         */
        fun getDataList(mState: Int, id: Int)
        fun getEntityDetail(id: Int)
        fun getNfrAndPower()
        fun getDataList(mGroupCode: String, mCode: String)
        /**
         * Overloaded with and without nfrId, matching the two forms of
         * EntityApiService.getPowerEntity.
         */
        fun getPowerEntityList(mId: Int, nfrId: Int)
        fun getPowerEntityList(mId: Int)
        fun getPublisherList()
        fun getStoreProduct(mId: Int)
        fun getSysEntityList()
    }
}
