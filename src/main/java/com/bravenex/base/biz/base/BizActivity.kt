/*
 * Fixes the startup order for every screen: subclasses supply a layout id and three hooks that
 * onCreate calls. Shared helpers handle toasts and a title bar's back button.
 */
package com.bravenex.base.biz.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.TitleBar
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 描述：Activity 基类.
 *
 * onCreate: setContentView(getLayoutId()) -> initView -> initEvent -> initData, so listeners are
 * attached after the views have their initial state, and data loads after both.
 */
abstract class BizActivity : RxAppCompatActivity() {

    /**
     * 当前 Activity 作为 Context.
     */
    val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The first child of the content frame is the root inflated from getLayoutId(); the safe
        // calls hand initView null if the frame or its child is absent.
        val contentView = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        initView(savedInstanceState, contentView)
        initEvent()
        initData()
    }

    /**
     * 布局 id.
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化组件.
     *
     * @param view 布局的根 View
     */
    abstract fun initView(savedInstanceState: Bundle?, view: View?)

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
        // Null and "" both return early, so callers can pass an optional message without checking
        // it first.
        if (msg.isNullOrEmpty()) return
        ToastUtils.showShort(msg as CharSequence)
    }

    /**
     * 标题栏左侧按钮：关闭当前页面.
     */
    fun setLeftBack(titleBar: TitleBar) {
        titleBar.leftView.setOnClickListener { finish() }
    }
}
