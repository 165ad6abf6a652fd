/*
 * Pairs the camera screen's view and presenter. The view opens the camera once it is allowed to,
 * hides its confirm layer and shows a queued-upload notice. The presenter stores CameraView
 * results, creates target files, uploads them and turns the reported sizes into SizeSelectors,
 * which fall back to all offered sizes until initSizes has been fed.
 */
package com.bravenex.cameraRight.history

import com.bravenex.base.base.android.BaseView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelector
import java.io.File

/**
 * 拍照页：相机权限、尺寸选择、拍摄文件与上链.
 */
interface HistoryContract {

    interface View : BaseView<Presenter> {
        /** 隐藏拍摄结果确认层 */
        fun hideSaveLayout()

        /** 提示“上链排队中” */
        fun showUploadDialog()

        /** 权限已有：开启相机预览 */
        fun openCamera()
    }

    interface Presenter {
        /** 上链进行中为 false */
        fun canOperate(): Boolean

        /** 当前用户的录像文件 */
        fun createVideoFile(userId: Int): File

        /** 新照片文件 */
        fun createPictureFile(): File

        fun handlePictureResult(result: PictureResult)

        fun handleVideoResult(result: VideoResult)

        fun uploadPicture(file: File)

        fun uploadVideo(result: VideoResult)

        /**
         * @param mode 0 照片，1 视频
         * @param faceType 0 后置，1 前置
         */
        fun initSizes(sizes: List<Size>, mode: Int, faceType: Int)

        /** @param type 0【4:3】，1【1:1】，2【16:9】，3【全屏】 */
        fun getPictureSizeSelector(type: Int, faceType: Int): SizeSelector

        /**
         * Takes the same 0 to 3 ratio codes as getPictureSizeSelector, but video sizes are kept in
         * a single list and are not split by facing.
         */
        fun getVideoSizeSelector(type: Int): SizeSelector

        fun reset()

        fun destroy()
    }
}
