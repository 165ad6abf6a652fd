/*
 * A started, unbound Android service that, once created, stores itself in a static companion
 * field, opens a main-thread coroutine scope and logs each local-video record read from the app
 * database. The scope has to be created in onCreate before checkDb launches on it, and it is
 * cancelled in onDestroy. The overlay-permission path checks SYSTEM_ALERT_WINDOW, runs onReady
 * when it is granted, and on denial shows a dialog on the top activity that leads to the
 * permission settings.
 */
package com.bravenex.cameraRight.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.kongzue.dialog.v3.MessageDialog
import com.bravenex.cameraRight.db.AppDatabase
import com.bravenex.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PicVideoService : Service() {

    /**
     * Lateinit and assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainScope: CoroutineScope


    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var videoService: PicVideoService
    }

    private fun checkDb() {
        // Runs on the Main dispatcher inside the service's scope, so cancelling the scope in
        // onDestroy also cancels this work.
        mainScope.launch(Dispatchers.Main) {
            val db = AppDatabase.getInstance(this@PicVideoService)
            val videoLocalDao = db.getVideoLocalDao()
            val list = videoLocalDao.getAll()
            if(list.isEmpty()) {
            }
            list.forEach {
                LogUtils.errorLong(it.toString())
            }

        }
    }


    /**
     * Returning null means clients cannot bind, so the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? = null

    /**
     * 悬浮窗权限可用后调用
     */
    private fun onReady() {

    }

    /**
     * 请求悬浮窗权限
     */
    private fun requestOverlayPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            onReady()
        } else {
            // Not granted yet: onReady runs from onGranted only after the user grants the
            // permission.
            PermissionUtils.permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    LogUtils.errorLong("权限申请成功")
                    onReady()
                }

                override fun onDenied() {
                    // On denial the OK button opens the app's own permission-settings helper, not
                    // the blankj PermissionUtils.
                    MessageDialog.show(
                        ActivityUtils.getTopActivity() as AppCompatActivity,
                        "提示",
                        "请打开顶部弹窗权限", "确定", "取消"
                    ).setOnOkButtonClickListener { _, _ ->
                        com.bravenex.util.PermissionUtils.openPermissionSettings(this@PicVideoService)
                        false
                    }
                }
            }).request()
        }
    }

    override fun onCreate() {
        videoService = this
        LogUtils.errorLong("服务打开了")
        // Must be created before checkDb, because checkDb launches on this scope.
        mainScope = MainScope()
        checkDb()


    }

    override fun onDestroy() {
        mainScope.cancel()
    }

}
