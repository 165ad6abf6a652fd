/*
 * Runs the camera screen from construction onward. The init block requests permissions and calls
 * back into the view, and capture results are only stored. An upload is one Rx chain: album copy,
 * local database record, then the network request, whose outcome sets the record's state. The
 * uploading flag is set when an upload starts and cleared in onFinish or reset; canOperate reports
 * its inverse. Size lists arrive through initSizes and are read only when a selector runs, so a
 * selector made earlier still sees the newer list.
 */
package com.bravenex.cameraRight.history

import android.Manifest
import android.content.Intent
import android.os.Environment
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.base.http.exception.RespException
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.cameraRight.album.AlbumSaver
import com.bravenex.cameraRight.camera.PicVideoService
import com.bravenex.cameraRight.db.AppDatabase
import com.bravenex.cameraRight.db.VideoLocal
import com.bravenex.presenter.service.CameraApiService
import com.bravenex.view.dialog.MessageDialogHelper
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelector
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 拍照页 presenter: asks for the camera and microphone permissions and then opens the camera;
 * keeps the sizes CameraView reports (pictures per facing, videos) and picks from them per ratio;
 * makes the shot files; uploads a photo or video to picture/upChain, saving it to the album first
 * unless the settings say no ("save_local" is stored inverted: false = save).
 */
class HistoryPresenter(private var mView: HistoryContract.View?, private val mContext: BizActivity) :
    HistoryContract.Presenter {

    /** 照片尺寸：下标 0 后置，1 前置 */
    @Volatile
    private var pictureSizes: Array<List<Size>> = arrayOf(emptyList(), emptyList())

    /**
     * Always replaced as a whole and never changed in place, so a selector reading it on another
     * thread sees either the old list or the new one.
     */
    @Volatile
    private var videoSizes: List<Size> = emptyList()

    private var pictureResult: PictureResult? = null
    private var videoResult: VideoResult? = null

    /**
     * True from the start of upload until its handler's onFinish or a reset; canOperate returns
     * the inverse, so the view can refuse a second upload in between.
     */
    @Volatile
    private var uploading = false

    /**
     * Runs in the constructor, so creating the presenter both registers it with the view and
     * starts the permission request; openCamera is reached only when both permissions are granted.
     */
    init {
        mView?.setPresenter(this)
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    mView?.openCamera()
                }

                override fun onDenied() {
                    val helper: MessageDialogHelper.Companion = MessageDialogHelper.Companion
                    // On denial no new request is made here; the dialog's confirm action only
                    // opens the app's permission settings.
                    helper.showMessageDialog(
                        mContext, "提示", "拍摄需要相机和录音权限，请在设置中开启", "去设置", "取消"
                    ) { com.bravenex.util.PermissionUtils.openPermissionSettings(mContext) }
                }
            }).request()
    }

    override fun canOperate(): Boolean = !uploading

    /**
     * One folder per user under the movies directory, e.g. userId 42 gives video/42/<millis>.mp4.
     */
    override fun createVideoFile(userId: Int): File =
        newFile(Environment.DIRECTORY_MOVIES, "video" + File.separator + userId, ".mp4")

    override fun createPictureFile(): File = newFile(Environment.DIRECTORY_PICTURES, "picture", ".jpg")

    private fun newFile(type: String, folder: String, suffix: String): File {
        // getExternalFilesDir returns null when external storage is unavailable, so files then go
        // under the internal filesDir; the result of mkdirs is ignored because an existing folder
        // is fine.
        val dir = File(mContext.getExternalFilesDir(type) ?: mContext.filesDir, folder)
        dir.mkdirs()
        return File(dir, System.currentTimeMillis().toString() + suffix)
    }

    override fun handlePictureResult(result: PictureResult) {
        pictureResult = result
    }

    override fun handleVideoResult(result: VideoResult) {
        videoResult = result
    }

    override fun uploadPicture(file: File) {
        upload(file, VideoLocal.TYPE_PICTURE)
    }

    override fun uploadVideo(result: VideoResult) {
        upload(result.file, VideoLocal.TYPE_VIDEO)
    }

    /**
     * May be called from any thread. The album copy and the local record are made on the IO
     * thread before the request; the view hears back on the main thread.
     */
    private fun upload(file: File, type: Int) {
        // Set before the chain is even built, so canOperate turns false at once while the IO work
        // is still pending.
        uploading = true
        val dao = AppDatabase.getInstance(mContext).getVideoLocalDao()
        // Written inside the callable on the IO thread and read later in the handlers; it is still
        // 0 only if the chain failed before the insert.
        var recordId = 0L
        Observable.fromCallable {
            // SPUtils returns false for a missing key, and false here means "save", so a user who
            // never touched the setting gets an album copy.
            if (!SPUtils.getInstance().getBoolean("save_local")) {
                if (type == VideoLocal.TYPE_VIDEO) {
                    AlbumSaver.saveVideoToAlbum(mContext, file.absolutePath)
                } else {
                    AlbumSaver.saveImageByPath(mContext, file.absolutePath)
                }
            }
            // The record is inserted before the request, so a failed upload can still be marked on
            // an existing row by its returned id.
            recordId = dao.insert(VideoLocal(path = file.absolutePath, type = type))
            if (type == VideoLocal.TYPE_VIDEO) {
                // 排队中的视频上链记录由服务读取
                mContext.startService(Intent(mContext, PicVideoService::class.java))
            }
            // The same file is passed on; the upload request starts only after the album copy and
            // the record exist.
            file
        }.flatMap { CameraApiService.getInstance(mContext).picUpDate(it, type) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<String>() {
                // Both success overloads end the same way, whether or not the response carried
                // data.
                override fun onSuccess() {
                    onUploaded(dao, recordId)
                }

                override fun onSuccess(data: String) {
                    onUploaded(dao, recordId)
                }

                override fun onFailure(e: RespException) {
                    // The row stays in the table, marked failed; the view gets only the server's
                    // message and code.
                    dao.updateState(recordId, VideoLocal.STATE_FAILED)
                    mView?.httpError(e.message, e.errorCode)
                }

                // Called after either success or failure, and clears the flag that canOperate
                // reads.
                override fun onFinish() {
                    uploading = false
                }
            })
    }

    private fun onUploaded(dao: com.bravenex.cameraRight.db.VideoLocalDao, recordId: Long) {
        // A successful request marks the record as queued rather than finished, then shows the
        // queue notice and closes the confirm layer.
        dao.updateState(recordId, VideoLocal.STATE_QUEUED)
        mView?.showUploadDialog()
        mView?.hideSaveLayout()
    }

    override fun initSizes(sizes: List<Size>, mode: Int, faceType: Int) {
        if (mode == 0) {
            // A new array holding a copied list is built instead of writing into the old one, so a
            // selector already holding the previous array is not changed under it; faceType 0
            // replaces the rear slot, any other value the front slot.
            pictureSizes = if (faceType == 0) arrayOf(ArrayList(sizes), pictureSizes[1])
            else arrayOf(pictureSizes[0], ArrayList(sizes))
        } else {
            // Any mode other than 0 is treated as video.
            videoSizes = ArrayList(sizes)
        }
    }

    /**
     * pictureSizes is read when the selector runs, not when it is created; a faceType outside 0..1
     * throws at that moment.
     */
    override fun getPictureSizeSelector(type: Int, faceType: Int): SizeSelector =
        ratioSelector(type) { pictureSizes[faceType] }

    override fun getVideoSizeSelector(type: Int): SizeSelector = ratioSelector(type) { videoSizes }

    /**
     * Of the offered sizes that are also in the kept list (all offered ones if none is), those of
     * the type's ratio, biggest first; if none has that ratio, the nearest ratios first.
     */
    private fun ratioSelector(type: Int, known: () -> List<Size>): SizeSelector = SizeSelector { source ->
        val ratio = when (type) {
            // Ratios are long side over short side, so portrait and landscape sizes compare alike;
            // any other type uses screen height over width, e.g. 2340/1080 ≈ 2.17.
            0 -> 4f / 3
            1 -> 1f
            2 -> 16f / 9
            else -> ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth()
        }
        val kept = known()
        // Keeps only the offered sizes that are also in the remembered list; if none match, for
        // example before initSizes was called, every offered size is used.
        val pool = source.filter { kept.contains(it) }.ifEmpty { source }
        // max(1, …) prevents division by zero for a 0-sized entry; e.g. 1920x1080 gives 1.778 −
        // 1.778 ≈ 0 for type 2, while 1440x1080 gives |1.333 − 1.778| ≈ 0.44.
        val distance = { size: Size ->
            abs(max(size.width, size.height).toFloat() / max(1, min(size.width, size.height)) - ratio)
        }
        // Sizes within tolerance come biggest area first, e.g. for type 0, 4000x3000 before
        // 1440x1080; if none is within tolerance, the whole pool is ordered by nearest ratio,
        // ignoring area.
        pool.filter { distance(it) <= RATIO_TOLERANCE }.sortedByDescending { it.width * it.height }
            .ifEmpty { pool.sortedBy(distance) }
    }

    /**
     * Clearing uploading here makes canOperate true again even if a request is still in flight.
     */
    override fun reset() {
        pictureResult = null
        videoResult = null
        uploading = false
    }

    override fun destroy() {
        // Drops the view; later callbacks reach it only through mView?. and so do nothing.
        mView = null
    }

    companion object {
        /**
         * An absolute difference between ratios, e.g. 1.33 matches 4:3 (1.333) but 1.40 does not.
         */
        private const val RATIO_TOLERANCE = 0.05f
    }
}
