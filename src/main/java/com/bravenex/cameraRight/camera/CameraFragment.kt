/*
 * Runs a camera screen that takes pictures or records video with a CameraView, shows the result in
 * a save layer and passes saving and uploading to a HistoryContract presenter. openCamera starts
 * at 4:3, and applyCameraType closes the camera, resizes the preview, installs the presenter's
 * size selectors, reopens it and posts handler messages that adjust the layout. The shutter button
 * takes a picture or starts and stops a video, depending on shootType, which the photo/video tabs
 * set. When the "auto_pic" preference is on, results are saved or uploaded at once. Otherwise they
 * are kept in pictureResult or videoResult and shown until the upload or cancel button is pressed.
 * currentType, faceType, shootType and the first-use flags are state shared by the listeners, the
 * handler and VideoSizeSelector.
 */
package com.bravenex.cameraRight.camera

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.bravenex.base.biz.base.BizFragment
import com.bravenex.bean.TabEntity
import com.bravenex.cameraRight.PicApplication
import com.bravenex.cameraRight.R
import com.bravenex.cameraRight.album.AlbumSaver
import com.bravenex.cameraRight.camera.adapter.CameraScaleAdapter
import com.bravenex.cameraRight.history.HistoryContract
import com.bravenex.cameraRight.history.HistoryPresenter
import com.bravenex.presenter.EventBusMessage
import com.bravenex.util.LogUtils
import com.bravenex.util.appear
import com.bravenex.util.disappear
import com.bravenex.view.dialog.MessageDialogHelper
import kotlinx.android.synthetic.main.fragment_camera.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.BufferedOutputStream
import java.io.FileOutputStream

/**
 * Acts as the View of the history contract; every presenter call goes through mPresenter, so
 * setPresenter must have run before any listener fires.
 */
class CameraFragment : BizFragment(), HistoryContract.View {
    /**
     * Child fragment placed in fl_container that receives the recorded VideoResult for preview; it
     * is created in initView.
     */
    private lateinit var videoFragment: VideoFragment
    //拍照结果
    private var pictureResult: PictureResult? = null
    //视频结果
    private var videoResult: VideoResult? = null

    /**
     * Lateinit and assigned only in setPresenter.
     */
    internal lateinit var mPresenter: HistoryContract.Presenter
    //当前类型：0【4:3】，1【1:1】，2【16:9】，3【全屏】
    private var currentType = 0
    /**
     * Internal because VideoSizeSelector reads the scale icon from it.
     */
    internal lateinit var scaleAdapter: CameraScaleAdapter

    /**
     * Tab index order matches shootType and camera mode: 0 is picture, 1 is video.
     */
    private val titles = arrayOf("拍照", "视频")
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * The first switch to video installs VideoSizeSelector and the max duration; later switches
     * only reapply the full-screen type.
     */
    private var videoFirst = true
    /**
     * The first switch to the front camera installs a selector so the presenter can set up
     * front-camera sizes once.
     */
    private var firstFront = true

    override fun setPresenter(presenter: HistoryContract.Presenter?) {
        // The !! throws if a null presenter is passed.
        this.mPresenter = presenter!!
    }

    override fun hideSaveLayout() {
        saveCl.visibility = View.INVISIBLE
        // Posting false brings the main bottom bar back, undoing the true posted when the save
        // layer was shown.
        EventBus.getDefault().post(EventBusMessage.MainBottomHideMessage(false))
    }

    /**
     * Both dialog buttons hide the save layer; only the confirm button also opens UploadAct.
     */
    override fun showUploadDialog() {
        (MessageDialogHelper.Companion as MessageDialogHelper.Companion).showMessageDialogWithCancelListener(
            curActivity,
            "提示",
            "上链排队中",
            "查看进度",
            "关闭",
            {
                hideSaveLayout()
                startActivity(Intent(curActivity,UploadAct::class.java))
            },
            {
                hideSaveLayout()
            })
    }

    override val layoutId: Int
        get() = R.layout.fragment_camera

    override fun initData() {

    }

    override fun httpError(error: String?, code: Int) {

    }

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        // The constructed presenter is not stored here; mPresenter is only assigned through
        // setPresenter.
        HistoryPresenter(this, curActivity)
        recyclerView.layoutManager = LinearLayoutManager(curActivity, RecyclerView.HORIZONTAL, false)
        scaleAdapter = CameraScaleAdapter(curActivity, object : CameraScaleAdapter.OnScaleClickListener {
            override fun onScaleClick(position: Int, id: Int) {
                recyclerView.disappear()
                scaleIv.appear()
                scaleIv.setBackgroundResource(id)
                // Uses the adapter position as the new currentType, so the adapter's items must be
                // ordered 4:3, 1:1, 16:9, full screen.
                applyCameraType(position)
            }

        })
        recyclerView.adapter = scaleAdapter
        checkStatusBar()
        for (i in titles.indices) {
            tabEntities.add(TabEntity(titles[i]))
        }

        tabView.setTabData(tabEntities)



        // The video preview fragment is added once per view creation.
        videoFragment = VideoFragment()
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.fl_container, videoFragment).commitAllowingStateLoss()


    }

    /**
     * Message 0 fixes the preview's top margin after a type change, 1 logs the chosen sizes, and 2
     * blinks the recording indicator. Returning false also lets the handler's own handleMessage
     * run.
     */
    private val handler = Handler(Handler.Callback {
        when (it.what) {
            0 -> {
                if (currentType == 1) {
                    (camera.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The 1:1 preview sits 62dp below the top, matching the margin given to
                        // saveIv in onPictureTaken.
                        topMargin = ConvertUtils.dp2px(62f)
                    }
                } else {
                    (camera.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 0
                    }
                }
                camera.requestLayout()
                LogUtils.debug("22222")
            }
            1 -> {
                LogUtils.debug("当前照片大小222，宽：" + camera.pictureSize?.width + ",高：" + camera.pictureSize?.height)
                LogUtils.debug("当前视频大小222，宽：" + camera.videoSize?.width + ",高：" + camera.videoSize?.height)
            }
            2 -> {
                if (videoStateView.visibility == View.VISIBLE) {
                    videoStateView.visibility = View.INVISIBLE
                } else {
                    videoStateView.visibility = View.VISIBLE
                }
                // Reposting to itself every 1000 ms keeps the blink going until message 2 is
                // removed.
                it.target.sendEmptyMessageDelayed(2, 1000)
            }
        }
        false
    })

    /**
     * 0 takes pictures and 1 records video; it is set from the tab position at the end of
     * onTabSelect.
     */
    private var shootType = 0
    /**
     * 0 is the back camera and 1 is the front; VideoSizeSelector reads it, so it is internal.
     */
    internal var faceType = 0

    override fun initEvent() {
        shootIv.setOnClickListener(object : com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                // Each click is gated first by the presenter and then by the login check.
                if (!mPresenter.canOperate()) return
                if (PicApplication.instance().checkLogin(curActivity, "请先登录")) {
                    YoYo.with(Techniques.Pulse).duration(200).playOn(shootIv)
                    VibrateUtils.vibrate(100)
                    if (shootType == 0) {
                        camera.takePicture()
                    } else {
                        // The same button starts recording when idle and stops it when recording.
                        if (!camera.isTakingVideo) {
                            camera.takeVideo(mPresenter.createVideoFile(PicApplication.instance().userBean!!.id))
                        } else {
                            camera.stopVideo()
                        }

                    }
                }
            }

        })
        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                saveIv.visibility = View.VISIBLE
                videoRl.visibility = View.INVISIBLE
                mPresenter.handlePictureResult(result)
                LogUtils.debug("方向：" + result.rotation)
                LogUtils.debug("face：" + result.facing)
                // With auto_pic on, the picture is saved and uploaded straight away; otherwise it
                // is kept and previewed for the user to confirm.
                if (SPUtils.getInstance().getBoolean("auto_pic")) {
                    savePicture(result)
                } else {
                    pictureResult = result
                    // Integer division runs before the multiply. For a screen width of 1080, type
                    // 0 gives 360*4=1440, type 1 gives 1080, type 2 gives 120*16=1920, and type 3
                    // takes the screen height.
                    val height = when (currentType) {
                        0 -> {
                            ScreenUtils.getScreenWidth() / 3 * 4
                        }
                        1 -> {
                            ScreenUtils.getScreenWidth()
                        }
                        2 -> {
                            ScreenUtils.getScreenWidth() / 9 * 16
                        }
                        3 -> {
                            ScreenUtils.getScreenHeight()
                        }
                        else -> {
                            0
                        }
                    }
                    (saveIv.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        if (currentType == 1) ConvertUtils.dp2px(
                            62f
                        ) else 0
                    // The front-camera mirroring rule is the same as in savePicture, so the
                    // preview matches what gets saved.
                    result.toBitmap {
                        LogUtils.debug("开始图片宽：" + it?.width + ",高:" + it?.height)
                        // 前置摄像头的照片翻转后再显示
                        if (result.facing == Facing.FRONT && !SPUtils.getInstance().getBoolean("is_glass")) {
                            val reverseBitmap = AlbumSaver.flipHorizontal(it)
                            LogUtils.debug("结束图片宽：" + reverseBitmap?.width + ",高:" + reverseBitmap?.height)
                            showSavedBitmap(height, reverseBitmap)
                        } else {
                            showSavedBitmap(height, it)
                        }
                    }

                }
            }

            override fun onVideoTaken(result: VideoResult) {
                videoRl.visibility = View.VISIBLE
                saveIv.visibility = View.INVISIBLE
                mPresenter.handleVideoResult(result)
                LogUtils.debug("方向：" + result.rotation)
                LogUtils.debug("大小：" + FileUtils.getSize(result.file))
                LogUtils.debug("宽：" + result.size.width + ",高:" + result.size.height)

                // The same auto_pic flag decides between an immediate upload and a preview
                // awaiting confirmation.
                if (SPUtils.getInstance().getBoolean("auto_pic")) {
                    mPresenter.uploadVideo(result)
                } else {

                    // Kept so uplLl can upload it later.
                    videoResult = result
                    saveCl.visibility = View.VISIBLE
                    videoFragment.setVideoResult(result)

                    LogUtils.debug("长度：" + videoRl.height)

                    //隐藏底部导航栏
                    EventBus.getDefault().post(EventBusMessage.MainBottomHideMessage(true))

                }


            }

            override fun onVideoRecordingEnd() {
                tabView.isEnabled = true
                returnIv.isEnabled = true
                // Seconds recorded are measured from the chronometer base set in
                // onVideoRecordingStart.
                val now = SystemClock.elapsedRealtime()
                LogUtils.debug("获取的时间:" + ((now - currentTime.base) / 1000))
                currentTime.stop()
                // Resetting the base makes the next display start from zero.
                currentTime.base = SystemClock.elapsedRealtime()
                topTimeLl.disappear()
                // This stops the self-reposting blink started in onVideoRecordingStart.
                handler.removeMessages(2)
            }

            override fun onVideoRecordingStart() {
                // Tabs and the camera switch are disabled while recording, so mode and facing
                // cannot change mid-recording.
                tabView.isEnabled = false
                returnIv.isEnabled = false
                topTimeLl.appear()
                currentTime.base = SystemClock.elapsedRealtime()
                currentTime.start()
                // Starts the self-reposting blink loop.
                handler.sendEmptyMessage(2)
            }

        })

        returnIv.setOnClickListener {
            if (!mPresenter.canOperate()) return@setOnClickListener
            YoYo.with(Techniques.RotateIn).duration(200).playOn(returnIv)
            // Switching to the front camera calls applyCameraType so the layout and sizes follow
            // the front camera. Switching back only changes facing and does not reapply the type.
            if (faceType == 0) {
                camera.setFacing(Facing.FRONT)
                faceType = 1
                if (firstFront) {
                    // On the first switch, the selector lets the presenter record the front
                    // camera's picture sizes before the type is applied. It returns the offered
                    // list unchanged.
                    camera.setPictureSize {
                        mPresenter.initSizes(it, 0, faceType)
                        applyCameraType(currentType)
                        it
                    }
                    firstFront = false
                } else {
                    applyCameraType(currentType)
                }
            } else {
                camera.setFacing(Facing.BACK)
                faceType = 0
            }

        }

        scaleIv.setOnClickListener {
            if (!mPresenter.canOperate()) return@setOnClickListener
            // The ratio list only opens when the ratio icon is showing; choosing an item closes it
            // again.
            if (scaleIv.visibility == View.VISIBLE) {
                scaleIv.disappear()
                recyclerView.appear()
            }
        }

        cancelLl.setOnClickListener {
            hideSaveLayout()
        }

        // Uploads whichever stored result matches the current mode; when nothing is stored the
        // click does nothing.
        uplLl.setOnClickListener {
            if (shootType == 0) {
                if (pictureResult != null) {
                    savePicture(pictureResult!!)
                }
            } else {
                if (videoResult != null) {
                    mPresenter.uploadVideo(videoResult!!)
                }
            }

        }
        tabView.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    camera.setMode(Mode.PICTURE)
                    videoTimeCl.disappear()
                    scaleIv.appear()
                } else {
                    camera.setMode(Mode.VIDEO)
                    if (videoFirst) {
                        // The selector, on the camera's first size request, sets up video sizes
                        // and switches to full screen itself.
                        camera.setVideoSize(VideoSizeSelector(this@CameraFragment))

                        videoFirst = false
                        // The value is in seconds, with 0 or missing meaning 30 s. For example, a
                        // stored 15 gives setVideoMaxDuration(15000) and shows "15s".
                        val videoTime = SPUtils.getInstance().getInt("video_max_time", 0)
                        if (videoTime == 0) {
                            camera.setVideoMaxDuration(30 * 1000)
                            maxTime.text = "30s"
                        } else {
                            camera.setVideoMaxDuration(videoTime * 1000)
                            maxTime.text = "${videoTime}s"
                        }
                    } else {
                        // Later switches to video force full screen (type 3) directly, and the
                        // ratio icon is set for the new currentType.
                        applyCameraType(3)
                        scaleIv.setBackgroundResource(scaleAdapter.getScaleIcon(currentType))
                    }


                    // In video mode the ratio controls are hidden: the icon when a picture preview
                    // is showing, otherwise the list if it is open.
                    if (saveIv.visibility == View.VISIBLE) {
                        scaleIv.disappear()
                    } else {
                        if (recyclerView.visibility == View.VISIBLE) {
                            recyclerView.disappear()
                        }
                    }
                    videoTimeCl.appear()


                }
                // Updated last, so the shutter follows the new mode only after the camera mode has
                // been set.
                shootType = position
            }

        })

    }


    /**
     * Closes the camera, stores the type, resizes the preview and installs new size selectors
     * before reopening. Message 0 then fixes the top margin, and message 1 logs the sizes a second
     * later. A type outside 0..3 is stored but leaves the height unchanged.
     */
    internal fun applyCameraType(type: Int) {
        camera.close()
        currentType = type
        checkStatusBar()
        when (currentType) {
            0 -> {
                camera.layoutParams.height = ScreenUtils.getScreenWidth() / 3 * 4
            }
            1 -> {
                camera.layoutParams.height = ScreenUtils.getScreenWidth()
            }
            2 -> {
                camera.layoutParams.height = ScreenUtils.getScreenWidth() / 9 * 16
            }
            3 -> {
                LogUtils.debug("1111111")
                camera.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // The picture selector depends on both ratio and facing; the video selector depends only
        // on ratio.
        camera.setPictureSize(mPresenter.getPictureSizeSelector(currentType, faceType))
        camera.setVideoSize(mPresenter.getVideoSizeSelector(currentType))
        camera.open()
        handler.sendEmptyMessage(0)
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun openCamera() {
        LogUtils.debug("开启相机")
        // Starts at 4:3; for a screen width of 1080 this gives 1440.
        val height = ScreenUtils.getScreenWidth() / 3 * 4
        camera.layoutParams.height = height
        // Reassigning the same params makes the view take the new height.
        camera.layoutParams = camera.layoutParams

        // When the camera first asks for picture sizes, the presenter records them for the current
        // facing. Type 0 is then applied, installing the presenter's own selector; this callback
        // returns the list unchanged.
        camera.setPictureSize {
            mPresenter.initSizes(it, 0, faceType)
            applyCameraType(0)
            it
        }
        camera.setUseDeviceOrientation(true)
        // Binding to the view lifecycle lets the camera open and close with the fragment's view.
        camera.setLifecycleOwner(viewLifecycleOwner)
    }




    /**
     * 显示保存
     */
    private fun showSavedBitmap(
        height: Int,
        result: Bitmap?
    ) {
        // The preview image height follows the ratio computed by the caller, so it lines up with
        // the camera preview.
        saveIv.layoutParams.height = height
        saveIv.requestLayout()
        Glide.with(this)
            .load(result)
            .into(saveIv)
        saveCl.visibility = View.VISIBLE
        // Hides the main bottom bar while the save layer is up; hideSaveLayout shows it again.
        EventBus.getDefault().post(EventBusMessage.MainBottomHideMessage(true))
    }

    /**
     * Front-camera shots are mirrored unless "is_glass" is set, then written as JPEG at quality
     * 100 and uploaded. Other shots are written by toFile and uploaded only when the write
     * succeeds.
     */
    private fun savePicture(result: PictureResult) {
        val file = mPresenter.createPictureFile()
        // 前置摄像头的照片翻转后再保存
        if (result.facing == Facing.FRONT && !SPUtils.getInstance().getBoolean("is_glass")) {
            result.toBitmap {
                // Flipping and compressing run on the IO dispatcher, off the main thread.
                MainScope().launch(Dispatchers.IO) {
                    val reverseByCanvas = AlbumSaver.flipHorizontal(it)
                    val fileOutputStream = FileOutputStream(file)
                    val bos = BufferedOutputStream(fileOutputStream)
                    try {
                        reverseByCanvas.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        bos.flush()
                    } finally {
                        // The stream is closed even if compress throws; the upload only runs after
                        // a normal write.
                        bos.close()
                    }
                    mPresenter.uploadPicture(file)
                    LogUtils.debug("文件地址：" + file.absolutePath)
                }
            }
        } else {
            // A null result from toFile means the write failed, and then nothing is uploaded.
            result.toFile(file) {
                if (it != null) {
                    LogUtils.debug("图片转化成功")
                    mPresenter.uploadPicture(file)
                } else {
                    LogUtils.debug("图片转化失败")
                }
            }
            LogUtils.debug("文件地址：" + file.absolutePath)
        }

    }

    /**
     * The status bar is shown only for 1:1 and hidden for all other types; the change is posted to
     * the main dispatcher.
     */
    fun checkStatusBar() {
        MainScope().launch(Dispatchers.Main) {
            if (currentType == 1) {
                BarUtils.setStatusBarVisibility(curActivity, true)
            } else {
                BarUtils.setStatusBarVisibility(curActivity, false)
            }
        }
    }

    override fun onDestroy() {
        // The view is gone by now, so the camera is destroyed only when it still exists. The
        // presenter always is, and pending handler messages, which use the view, are dropped.
        if (camera != null) {
            camera.destroy()
        }
        mPresenter.destroy()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Reapplies the status-bar rule whenever the fragment pauses or resumes.
        checkStatusBar()
    }

    override fun onResume() {
        super.onResume()
        checkStatusBar()
    }

    fun resetPresenter() {
        // Passes the reset through to the presenter; this fragment's own state is left as it is.
        mPresenter.reset()
    }

}
