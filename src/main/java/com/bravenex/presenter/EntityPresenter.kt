/*
 * Bridges an entity screen's view and the EntityApiService endpoints: each view action starts one
 * RxJava request, and results come back to the view on the main thread. Every request runs on the
 * IO scheduler and is bound to the host activity's DESTROY event, so a result arriving after
 * destruction is dropped. The list calls share the inherited pageNo and pageRows: each successful
 * load advances pageNo, and clearData rewinds it to 1 for a fresh listing. Creating an entity
 * without both image files first downloads the missing ones in a coroutine, then sends the same
 * request as the direct path.
 */
package com.bravenex.presenter

import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.Glide
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.base.http.exception.RespException
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.bean.ArticleConfigBean
import com.bravenex.bean.EntityBean
import com.bravenex.bean.EntityListBean
import com.bravenex.bean.PublisherListBean
import com.bravenex.bean.SysNfrAndPowerBean
import com.bravenex.presenter.contract.EntityContract
import com.bravenex.presenter.service.EntityApiService
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view receives this presenter during construction, since init calls start(), so the view must
 * be able to accept setPresenter before this constructor returns.
 */
class EntityPresenter constructor(view: EntityContract.View, private val mContext:BizActivity): ListBasePresenter (),EntityContract.Presenter {
    private var mView: EntityContract.View? = view

    init {
        // Gives the inherited parameter map a fresh empty instance for each presenter.
        paramsMap = HashMap()
        start()
    }

    companion object{
        const val ENTITY_STATE = 0
        const val MY_STATE = 1
    }

    /**
     * Rewinds paging to the first page; call it before reloading a list, because every successful
     * list load below has moved pageNo forward.
     */
    override fun clearData() {
       pageNo = 1
    }
    
    /**
     * Sends directly when both files are given. Otherwise mEntityBean supplies remote paths for
     * whichever file is null. If a file is missing and mEntityBean is null, nothing is sent and
     * the view is not called back.
     */
    override fun createEntity(name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save:Boolean,specification:ArrayList<String>,articleConfigVOList:ArrayList<ArticleConfigBean>,mEntityBean: EntityBean?) {
        if (img != null && infoImg != null){
            sendCreateEntity(name, start, end,  count,  img, infoImg, save,specification,articleConfigVOList)
        }else if (mEntityBean != null){
            // Local copies start as the caller's files and are replaced only for the null ones, so
            // a supplied file is never downloaded again.
            var imgFile = img
            var infoImgFile = infoImg
            // Missing images are downloaded from the picture host before sending. A failed download
            // is reported to the view like a failed send.
            MainScope().launch(Dispatchers.Main + CoroutineExceptionHandler { _, e -> mView?.upDateResult(false,1,e.message) }) {
                // Glide's submit().get() blocks until the file is ready, which is why each
                // download switches to Dispatchers.IO; the image download finishes before the
                // info-image download starts.
                withContext(Dispatchers.IO){
                    if (img == null){
                        // The URL is picHost followed by the bean's stored img path; an exception
                        // here skips the send and reaches the handler above.
                        imgFile = Glide.with(mContext).asFile().load(ComponentsClient.picHost + mEntityBean.img).submit().get()
                    }
                }
                withContext(Dispatchers.IO){
                    if (infoImg == null){
                        infoImgFile = Glide.with(mContext).asFile().load(ComponentsClient.picHost + mEntityBean.infoImg).submit().get()
                    }
                }
                // Runs back on Dispatchers.Main after both downloads, with the downloaded files
                // standing in for the null arguments.
                sendCreateEntity(name, start, end,  count,  imgFile, infoImgFile, save,specification,articleConfigVOList)
            }
        }
    }

    /**
     * Unlike createEntity, null files are passed through to the service as they are, with no
     * download step.
     */
    override fun editEntity(id:Int,name: String, start: String, end: String, count: String, img: File?, infoImg: File?,save:Boolean,specification:ArrayList<String>,articleConfigVOList:ArrayList<ArticleConfigBean>) {
        EntityApiService
            .getInstance(mContext)
            .editEntity(id,name, start, end,  count,  img, infoImg, save,specification,articleConfigVOList)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<String>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<String>() {
                override fun onStart() {
                    // Shows a wait dialog with an empty message while the request is in flight;
                    // onFinish closes the dialog.
                    WaitDialog.show(mContext,"")
                }

                override fun onSuccess() {
                    // Create and edit both report with the same second argument, 1, and an empty
                    // message on success.
                    mView?.upDateResult(true,1,"")
                }

                override fun onFailure(e: RespException) {
                    mView?.upDateResult(false,1,e.message)
                }

                override fun onFinish() {
                    TipDialog.dismiss()
                }
            })
    }

    /**
     * Shared send step for createEntity's direct and download paths, so both paths report through
     * the same upDateResult calls.
     */
    private fun sendCreateEntity(name: String, start: String, end: String, count: String, img: File?, infoImg: File?, save: Boolean,specification:ArrayList<String>,articleConfigVOList:ArrayList<ArticleConfigBean>){
        EntityApiService
            .getInstance(mContext)
            .createEntity(name, start, end,  count,  img, infoImg, save,specification,articleConfigVOList)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<String>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<String>() {
                override fun onStart() {
                    WaitDialog.show(mContext,"")
                }

                override fun onSuccess() {
                    mView?.upDateResult(true,1,"")
                }

                override fun onFailure(e: RespException) {
                    mView?.upDateResult(false,1,e.message)
                }

                override fun onFinish() {
                    TipDialog.dismiss()
                }
            })
    }

    override fun getCasualList() {
        EntityApiService
            .getInstance(mContext)
            .getCasualList(pageNo, pageRows)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityListBean>() {
                override fun onStart() {
                    
                }

                override fun onSuccess(data: EntityListBean) {
                    // pageNo advances only on success, so after a failure the next call asks for
                    // the same page again.
                    pageNo++
                    mView!!.showEntityList(data)
                }

                // Failures are ignored here: the view gets no callback and pageNo is left
                // unchanged.
                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }
            })
    }

    override fun getDataList(mState:Int, id: Int) {
        // mState and id are forwarded to the service along with the shared paging values; this
        // overload is the only list call whose failure reaches the view.
        EntityApiService.getInstance(mContext).getDataList(mState,pageNo, pageRows,id)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityListBean>() {
                override fun onStart() {

                }

                override fun onSuccess(data: EntityListBean) {
                    pageNo++
                    mView!!.showDataList(data)
                }

                override fun onFailure(e: RespException) {
                    // Passes the server's message and error code to the view, so the view chooses
                    // how to show the error.
                    mView?.httpError(e.message,e.errorCode)
                }

                override fun onFinish() {
                }
            })

    }

    /**
     * One-shot fetch that neither sends nor changes pageNo; errors go to httpError just as in
     * getDataList.
     */
    override fun getEntityDetail(id:Int) {
        EntityApiService
            .getInstance(mContext).getEntityInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityBean>() {
                override fun onStart() {

                }

                override fun onSuccess(data: EntityBean) {
                    mView!!.showEntityDetail(data)
                }

                override fun onFailure(e: RespException) {
                    mView?.httpError(e.message,e.errorCode)
                }

                override fun onFinish() {

                }
            })
    }


    /**
     * Unpaged lookup; the result goes to setNfrAndPowerList, and failures produce no view
     * callback.
     */
    override fun getNfrAndPower() {
        EntityApiService
            .getInstance(mContext)
            .getSysNfrAndPower()
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<ArrayList<SysNfrAndPowerBean>>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<ArrayList<SysNfrAndPowerBean>>() {
                override fun onStart() {

                }

                override fun onSuccess(data: ArrayList<SysNfrAndPowerBean>) {
                    mView?.setNfrAndPowerList(data)
                }

                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }
            })
    }

    /**
     * This overload sends no request; it only saves the two codes into inherited fields for later
     * use.
     */
    override fun getDataList(mGroupCode: String, mCode: String) {

        this.mGroupCode= mGroupCode
        this.mCode= mCode
    }


    /**
     * Neither getPowerEntityList overload sends pageNo to the service, yet both advance it on
     * success, which moves the page used by the other list calls.
     */
    override fun getPowerEntityList(mId:Int, nfrId: Int) {
        EntityApiService
            .getInstance(mContext)
            .getPowerEntity(mId,nfrId)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityListBean>(){
                override fun onStart() {

                }

                override fun onSuccess(data: EntityListBean) {
                    pageNo++
                    mView!!.showDataList(data)
                }

                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }

            })
    }

    override fun getPowerEntityList(mId: Int) {
        EntityApiService
            .getInstance(mContext)
            .getPowerEntity(mId)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityListBean>(){
                override fun onStart() {

                }

                override fun onSuccess(data: EntityListBean) {
                    pageNo++
                    mView!!.showDataList(data)
                }

                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }

            })
    }

    /**
     * Paged like the entity lists, but the result goes to showPublisher.
     */
    override fun getPublisherList() {
        EntityApiService
            .getInstance(mContext).getPublisherList(pageNo, pageRows)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<PublisherListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<PublisherListBean>() {
                override fun onStart() {

                }

                override fun onSuccess(data: PublisherListBean) {
                    pageNo++
                    mView!!.showPublisher(data)
                }

                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Pages a single store's products by mId; the result goes to showEntityList, the same callback
     * getCasualList uses.
     */
    override fun getStoreProduct(mId: Int) {
        EntityApiService
            .getInstance(mContext).getStoreProduct(mId,pageNo, pageRows)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityListBean>(){
                override fun onStart() {

                }

                override fun onSuccess(data: EntityListBean) {
                    pageNo++
                    mView!!.showEntityList(data)
                }

                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }

            })
    }

    /**
     * Results go to showDataList, the same callback used by getDataList and getPowerEntityList.
     */
    override fun getSysEntityList() {
        EntityApiService
            .getInstance(mContext)
            .getSysEntityList(pageNo, pageRows)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent<EntityListBean>(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<EntityListBean>(){
                override fun onStart() {

                }

                override fun onSuccess(data: EntityListBean) {
                    pageNo++
                    mView!!.showDataList(data)
                }

                override fun onFailure(e: RespException) {

                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Accepts only page sizes from 1 to 99 inclusive: 20 becomes pageRows, while 0 or 100 is
     * ignored and the previous pageRows stays in effect.
     */
    override fun setPageSize(page: Int) {
        if (page in 1..99) {
            pageRows = page
        }
    }

    override fun start() {
        // The non-null assertion means a presenter must be built with a live view; init depends on
        // mView still holding the constructor's view.
        mView!!.setPresenter(this)
    }

    /**
     * Does nothing; each request instead ends through its bindUntilEvent(ActivityEvent.DESTROY)
     * binding.
     */
    override fun destroy() {

    }
}
