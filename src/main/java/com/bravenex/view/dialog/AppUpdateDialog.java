/*
 * Shows a non-cancelable update dialog for an UpdateBean and, when the update button is tapped,
 * downloads the APK into the app's external files directory and hands it to the system installer.
 * show() inflates the layout, and bindDialogView fills in the version and description and wires up
 * the buttons. onUpdateClick checks both storage permissions, requesting them when needed, before
 * calling startDownload. ApkDownloadCallback then drives the progress views, checks the downloaded
 * package against the running app, and either installs it or shows a failure toast; both outcomes
 * dismiss the dialog.
 */
package com.bravenex.view.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;

import com.kongzue.dialog.v3.CustomDialog;
import com.bravenex.base.R;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.bean.UpdateBean;
import com.bravenex.util.DownloadUtils;
import com.bravenex.util.LogUtils;
import com.bravenex.util.PermissionUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.Arrays;

public final class AppUpdateDialog {
    /**
     * path is the directory the file is saved into and downPath is the full source URL. The
     * dialog, views and activity are handed to ApkDownloadCallback, which makes every UI change
     * after this point.
     */
    private void startDownload(final String path, final int downIndex, final ProgressBar progressBar, TextView progressBarTv, CustomDialog dialog, String downPath, final AppCompatActivity activity) {
        LogUtils.errorLong("下载地址：" + downPath);
        // 保存上一次的进度，回调里只在进度变化时刷新界面
        final int[] progress = {downIndex};
        DownloadUtils.Downloader.getInstance().download(downPath, path, new ApkDownloadCallback(dialog, progress, activity, progressBar, progressBarTv));
    }

    /**
     * Fills the inflated dialog_down_app view and attaches the click handlers. Each handler
     * captures this dialog and its views, so each shown dialog works on its own views.
     */
    private static final void bindDialogView(UpdateBean updateBean, AppCompatActivity activity, AppUpdateDialog appUpdateDialog, CustomDialog dialog, View view) {
        TextView numTv = view.findViewById(R.id.numTv);
        final TextView desTv = view.findViewById(R.id.desTv);
        final TextView updateTv = view.findViewById(R.id.updateTv);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final TextView progressBarTv = view.findViewById(R.id.progressBarTv);
        // The installed version name comes first and the new one second; for example, 1.0 and 1.1
        // give "1.0->1.1" after the label.
        numTv.setText("版本：" + AppUtils.getAppVersionName() + "->" + updateBean.getName());
        // The close icon is made visible and clickable only when status is 1; for any other status
        // it stays as the layout defines it.
        if (updateBean.getStatus() == 1) {
            closeIv.setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(v -> AppUpdateDialog.onStatusCloseClick(dialog, v));
        }
        desTv.setText(updateBean.getDescribe());
        updateTv.setOnClickListener(v -> AppUpdateDialog.onUpdateClick(activity, updateTv, progressBar, progressBarTv, appUpdateDialog, dialog, updateBean, v));
    }

    /**
     * Resolves the save directory first. If both permissions are already held, it hides the
     * button, shows the progress views and starts the download at once; otherwise it requests
     * them.
     */
    private static final void onUpdateClick(final AppCompatActivity activity, final TextView updateTv, final ProgressBar progressBar, final TextView progressBarTv, final AppUpdateDialog appUpdateDialog, final CustomDialog dialog, final UpdateBean updateBean, View view) {
        final int downIndex = 0;
        File externalFilesDir = activity.getExternalFilesDir(null);
        final String path = externalFilesDir.getPath();
        LogUtils.errorLong("获取权限：" + com.blankj.utilcode.util.PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") + ",读权限:" + com.blankj.utilcode.util.PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        LogUtils.errorLong("保存地址:" + path);
        // With two names, isGranted is true only when both are granted. The early return keeps the
        // request below from running.
        if (com.blankj.utilcode.util.PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            LogUtils.errorLong("有权限");
            updateTv.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBarTv.setVisibility(View.VISIBLE);
            // The URL is the picture host joined to the apk field with nothing added between them,
            // so any separator must already be in one of the two.
            appUpdateDialog.startDownload(path, downIndex, progressBar, progressBarTv, dialog, ComponentsClient.Companion.getPicHost() + updateBean.getApk(), activity);
            return;
        }
        LogUtils.errorLong("没权限");
        // onGranted() repeats the path above. onDenied() handles refusal by offering the permission
        // settings screen.
        com.blankj.utilcode.util.PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LogUtils.errorLong("权限申请成功");
                updateTv.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBarTv.setVisibility(View.VISIBLE);
                appUpdateDialog.startDownload(path, downIndex, progressBar, progressBarTv, dialog, ComponentsClient.Companion.getPicHost() + updateBean.getApk(), activity);
            }

            @Override
            public void onDenied() {
                // Confirming opens the app's permission settings. This callback does not start the
                // download itself.
                MessageDialogHelper.Companion.showMessageDialog(activity, "提示", "请打开App手机储存读写权限", "确定", "取消", v -> PermissionUtils.openPermissionSettings(activity));
                // After refusal, dialog.doDismiss() is called only when status is 1. The settings prompt
                // is shown either way.
                if (updateBean.getStatus() == 1) {
                    dialog.doDismiss();
                }
                LogUtils.errorLong("权限申请失败");
            }
        }).request();
    }

    private static final void onStatusCloseClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
    }

    private static final void onCloseClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
    }

    public final void show(final UpdateBean updateBean, final AppCompatActivity appCompatActivity) {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // it closes through the doDismiss calls in this class.
        CustomDialog.show(appCompatActivity, R.layout.dialog_down_app, (dialog, view) -> AppUpdateDialog.bindDialogView(updateBean, appCompatActivity, this, dialog, view)).setCancelable(false);
    }

    /**
     * Receives the download events. progress is the one-element array created in startDownload,
     * and it holds the last percent shown.
     */
    public static final class ApkDownloadCallback implements DownloadUtils.Downloader.DownloadCallback {
        final CustomDialog dialog;
        final int[] progress;
        final AppCompatActivity activity;
        final ProgressBar progressBar;
        final TextView progressBarTv;

        ApkDownloadCallback(CustomDialog dialog, int[] progress, AppCompatActivity activity, ProgressBar progressBar, TextView progressBarTv) {
            this.dialog = dialog;
            this.progress = progress;
            this.activity = activity;
            this.progressBar = progressBar;
            this.progressBarTv = progressBarTv;
        }

        /**
         * A file is installed only when its package name matches this app and, when signatures can
         * be read, its signatures match the installed ones. Any other file goes to onError.
         */
        @Override
        public void onSuccess(File file) {
            LogUtils.errorLong("成功：" + file.length() + ",名字：" + file.getName());
            if (!isSameApp(this.activity, file)) {
                onError();
                return;
            }
            this.dialog.doDismiss();
            AppUtils.installApp(file);
        }

        /**
         * getPackageArchiveInfo returns null for a file it cannot parse, which counts as a
         * mismatch. Arrays.equals compares the signature arrays element by element in order, so a
         * different count or order fails. NameNotFoundException also gives false.
         */
        private static boolean isSameApp(AppCompatActivity activity, File file) {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            if (archive.signatures == null) {
                // 包名一致时，系统安装器会校验签名是否与已安装版本相同
                return true;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
                return Arrays.equals(installed.signatures, archive.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Example: if the last percent shown is 0, calls with 0, 0 and 1 skip both zeros and
         * update the views once, to 1%. Views are touched only through runOnUiThread, which runs
         * the update at once when already on the UI thread and posts it otherwise.
         */
        @Override
        public void onProgress(int percent) {
            LogUtils.errorLong(String.valueOf(percent));
            if (percent != this.progress[0]) {
                this.progress[0] = percent;
                AppCompatActivity appCompatActivity = this.activity;
                final ProgressBar progressBar = this.progressBar;
                final TextView textView = this.progressBarTv;
                appCompatActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ApkDownloadCallback.updateProgress(progressBar, percent, textView);
                    }
                });
            }
        }

        /**
         * The bar takes the raw percent, so its max in the layout decides how full it looks; the
         * text always reads, for example, "45%".
         */
        private static final void updateProgress(ProgressBar progressBar, int percent, TextView textView) {
            progressBar.setProgress(percent);
            textView.setText(percent + "%");
        }

        /**
         * Also reached from onSuccess when the package does not match. In both cases nothing is
         * installed and the dialog is dismissed.
         */
        @Override
        public void onError() {
            LogUtils.errorLong("失败");
            ToastUtils.showShort("下载失败");
            this.dialog.doDismiss();
        }
    }
}
