/*
 * An immutable row of the local upload table. id defaults to 0 because insert ignores it and the
 * table assigns one; a new record starts as uploading, stamped with the current time in
 * milliseconds.
 */
package com.bravenex.cameraRight.db

/**
 * 一条本地上链记录.
 *
 * @param type 0 照片，1 视频
 * @param state [STATE_UPLOADING]、[STATE_QUEUED]（服务器已收到，排队上链）或 [STATE_FAILED]
 */
data class VideoLocal(
    val id: Long = 0,
    val path: String,
    val type: Int,
    val state: Int = STATE_UPLOADING,
    val createTime: Long = System.currentTimeMillis()
) {
    companion object {
        const val TYPE_PICTURE = 0
        const val TYPE_VIDEO = 1
        const val STATE_UPLOADING = 0
        const val STATE_QUEUED = 1
        const val STATE_FAILED = 2
    }
}
