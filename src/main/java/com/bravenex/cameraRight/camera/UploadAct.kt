/*
 * Reads all local upload records once when the screen opens and lists them newest first, showing
 * emptyTv when there are none. The coroutine runs on the main-thread scope while getAll moves the
 * query to IO, so the adapter and views are only touched on the main thread.
 */
package com.bravenex.cameraRight.camera

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.cameraRight.R
import com.bravenex.cameraRight.camera.adapter.UploadAdapter
import com.bravenex.cameraRight.db.AppDatabase
import kotlinx.android.synthetic.main.activity_upload.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 上链进度：本地记录的照片/视频及其上链状态.
 */
class UploadAct : BizActivity() {

    private val mainScope = MainScope()
    private val adapter = UploadAdapter()

    override fun getLayoutId(): Int = R.layout.activity_upload

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        setLeftBack(titleBar)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initEvent() {
    }

    override fun initData() {
        mainScope.launch {
            val list = AppDatabase.getInstance(this@UploadAct).getVideoLocalDao().getAll()
            adapter.setData(list)
            emptyTv.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        // Cancelling stops a read still in flight, so it cannot touch the views after the activity
        // is gone.
        mainScope.cancel()
        super.onDestroy()
    }
}
