/*
 * Gives fragments the same three-hook startup as BizActivity: the layout comes from layoutId, and
 * the hooks run on the newly created view.
 */
package com.bravenex.base.biz.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils

/**
 * 描述：Fragment 基类. Must be hosted by a BizActivity.
 *
 * onAttach sets curActivity/curContext; onCreateView inflates layoutId; onViewCreated runs
 * initView -> initEvent -> initData, once the view exists (getView() and synthetic views work).
 */
abstract class BizFragment : Fragment() {

    /**
     * 宿主 Activity，onAttach 之后可用.
     */
    lateinit var curActivity: BizActivity
        /**
         * Only onAttach assigns it; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * 宿主 Context，onAttach 之后可用.
     */
    lateinit var curContext: Context
        private set

    /**
     * 布局 id.
     */
    abstract val layoutId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        curContext = context
        // requireActivity() throws if no activity is attached, and the cast throws
        // ClassCastException when the host is not a BizActivity.
        curActivity = requireActivity() as BizActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState, view)
        initEvent()
        initData()
    }

    /**
     * 初始化组件.
     *
     * @param rootView 布局的根 View
     */
    abstract fun initView(savedInstanceState: Bundle?, rootView: View?)

    /**
     * 设置监听.
     */
    abstract fun initEvent()

    /**
     * 加载数据.
     */
    abstract fun initData()

    /**
     * 短时间提示；空消息不提示.
     */
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        ToastUtils.showShort(msg as CharSequence)
    }
}
