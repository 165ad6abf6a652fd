/*
 * Fades views in and out over 200 ms with ViewPropertyAnimator. A fade-out ends as GONE or
 * INVISIBLE and then restores full alpha. Each fade first cancels any running one, so rapid show
 * and hide calls on one view end in the state of the last call.
 */
@file:JvmName("ViewAnimUtils")

package com.bravenex.util

import android.view.View

/** 显示/隐藏动画时长 */
private const val FADE_DURATION = 200L

/**
 * 渐显：设为 VISIBLE，透明度 0 -> 1.
 */
fun View.appear() {
    fadeInView(this)
}

/**
 * 渐隐：透明度 1 -> 0，结束后设为 GONE.
 */
fun View.disappear() {
    fadeOutView(this, View.GONE)
}

/**
 * 渐隐：透明度 1 -> 0，结束后设为 INVISIBLE（保留占位）. A null view is ignored.
 */
fun fadeOutInvisible(view: View?) {
    if (view == null) return
    fadeOutView(view, View.INVISIBLE)
}

/**
 * 渐显：设为 VISIBLE，透明度 0 -> 1. A null view is ignored.
 */
fun fadeIn(view: View?) {
    if (view == null) return
    fadeInView(view)
}

private fun fadeInView(view: View) {
    // Stops a running fade-out, so its end action cannot hide the view again.
    view.animate().cancel()
    // A view that is already VISIBLE, for example at alpha 0.4 during a fade-out, fades up from
    // 0.4 instead of jumping to 0.
    if (view.visibility != View.VISIBLE) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }
    view.animate().alpha(1f).setDuration(FADE_DURATION).start()
}

private fun fadeOutView(view: View, hiddenVisibility: Int) {
    view.animate().cancel()
    // Already hidden (GONE or INVISIBLE): left as it is.
    if (view.visibility != View.VISIBLE) return
    view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
        view.visibility = hiddenVisibility
        // Full opacity again, so a later plain setVisibility(VISIBLE) shows the view.
        view.alpha = 1f
    }.start()
}
