/*
 * Keeps the latest VideoResult and plays it in videoView once both exist. setVideoResult plays at
 * once if the view is up; otherwise initData plays it after the view is created.
 */
package com.bravenex.cameraRight.camera

import android.os.Bundle
import android.view.View
import com.bravenex.base.biz.base.BizFragment
import com.bravenex.cameraRight.R
import com.otaliastudios.cameraview.VideoResult
import kotlinx.android.synthetic.main.fragment_video.*

/**
 * 录像预览：在 fl_container 中循环播放刚录好的视频.
 */
class VideoFragment : BizFragment() {

    private var videoResult: VideoResult? = null

    override val layoutId: Int
        get() = R.layout.fragment_video

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        // Set on every prepare, so each new path handed over by play loops as well.
        videoView.setOnPreparedListener { it.isLooping = true }
    }

    override fun initEvent() {
    }

    override fun initData() {
        videoResult?.let { play(it) }
    }

    /** 播放录像；视图尚未创建时在 initData 中播放 */
    fun setVideoResult(result: VideoResult) {
        videoResult = result
        if (view != null) play(result)
    }

    private fun play(result: VideoResult) {
        videoView.setVideoPath(result.file.absolutePath)
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        // Null-checked so that a pause without a view does not throw.
        videoView?.pause()
    }
}
