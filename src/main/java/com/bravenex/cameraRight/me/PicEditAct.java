/*
 * Screen for editing the user's profile picture and opening the nickname screen. initData loads
 * the user from CameraApiService and shows the nickname and avatar. Tapping the avatar row checks
 * the storage permission and opens a single-image picker, and onActivityResult uploads the chosen
 * image through PersonalApiService. After a successful upload the screen reloads and posts
 * MeRefreshData on EventBus, which this activity also receives while registered between initView
 * and onDestroy. Every network call runs on the io scheduler, delivers on the main thread and is
 * dropped when the activity is destroyed.
 */
package com.bravenex.cameraRight.me;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;



import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.UserBean;
import com.bravenex.cameraRight.R;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.presenter.service.CameraApiService;
import com.bravenex.presenter.service.PersonalApiService;
import com.bravenex.util.ImageLoader;
import com.bravenex.util.LogUtils;
import com.bravenex.util.PermissionUtils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PicEditAct extends BizActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_edit;
    }

    /**
     * One image only, with a camera entry and preview; the picked path comes back through
     * onActivityResult.
     */
    private void showImagePicker() {
        ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(this, 1);
    }

    /**
     * Uploads the picked file with changeIcon; failures are only logged. On success initData
     * reloads this screen and MeRefreshData is posted for other subscribers. Because this activity
     * subscribes to the same event, onEventRefresh then runs initData a second time.
     */
    private void uploadIcon(File uriFile) {
        PersonalApiService.Companion.getInstance(this)
                .changeIcon(uriFile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RespHandler<String>() {
                    @Override
                    public void onFailure(@NotNull RespException e) {
                        LogUtils.errorLong(e.toString());
                    }

                    @Override
                    public void onFinish() {
                        com.kongzue.dialog.v3.TipDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        WaitDialog.show(PicEditAct.this, "");
                    }

                    @Override
                    public void onSuccess() {
                        PicEditAct.this.initData();
                        //更新成功以后需要发送消息
                        EventBus.getDefault().post(new EventBusMessage.MeRefreshData());
                    }
                });
    }

    /**
     * Opens the picker at once when WRITE_EXTERNAL_STORAGE is granted; otherwise it requests the
     * permission and opens the picker from onGranted. On denial a dialog offers to open the app's
     * permission settings.
     */
    private void checkPermissionAndPick() {
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showImagePicker();
        } else {
            //没有权限，申请权限
            com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            LogUtils.errorLong("权限申请成功");
                            //申请权限成功，打开图片选择
                            showImagePicker();
                        }

                        @Override
                        public void onDenied() {
                            MessageDialog.show(PicEditAct.this, "提示", "请打开相机权限", "确定", "取消")
                                    .setOnOkButtonClickListener((baseDialog, v) -> {
                                        PermissionUtils.openPermissionSettings(PicEditAct.this.getMContext());
                                        return false;
                                    });
                        }
                    }).request();
        }
    }

    /**
     * Fills nameTv with the nickname and iconIv with the avatar. A null or empty avatar address
     * shows the bundled R.mipmap.pic_logo_cir; any other value goes to
     * ImageLoader.loadWithTransformation. Failures show the exception message as a short toast. It
     * reruns after each upload and on each MeRefreshData event.
     */
    @Override
    public void initData() {
        CameraApiService.Companion.getInstance(this)
                .getUserData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RespHandler<UserBean>() {

                    @Override
                    public void onFailure(@NotNull RespException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(@NotNull UserBean data) {
                        TextView nameTv = PicEditAct.this.findViewById(R.id.nameTv);
                        nameTv.setText(data.getNickName());
                        //图像
                        LogUtils.errorLong("头像地址：" + data.getAvatars());

                        if (data.getAvatars() == null || data.getAvatars().length() == 0) {
                            ImageView iconIv = PicEditAct.this.findViewById(R.id.iconIv);
                            iconIv.setImageResource(R.mipmap.pic_logo_cir);
                        } else {
                            ImageLoader.Companion.loadWithTransformation(PicEditAct.this, PicEditAct.this.findViewById(R.id.iconIv), data.getAvatars());
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * iconCl starts the permission-then-picker flow; nameCl opens PicNickNameAct without waiting
     * for a result.
     */
    @Override
    public void initEvent() {
        findViewById(R.id.iconCl)
                .setOnClickListener((view) -> {
                    checkPermissionAndPick();
                });
        findViewById(R.id.nameCl)
                .setOnClickListener((view) -> {
                    //打开页面，设置呢称
                    startActivity(new Intent(PicEditAct.this, PicNickNameAct.class));
                });
    }

    @Override
    public void initView(@org.jetbrains.annotations.Nullable Bundle savedInstanceState, @org.jetbrains.annotations.Nullable View view) {
        ImmersionBar.with(this).init();
        TitleBar titleBar = findViewById(R.id.titleBar);
        setLeftBack(titleBar);
        // Paired with the unregister in onDestroy. Since onEventRefresh is a sticky subscriber, a
        // sticky MeRefreshData that EventBus already holds is delivered as soon as this registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose data holds a non-empty select_result list leads to an upload, whatever
        // requestCode and resultCode are. Only the first path is used: it is turned into a content
        // Uri and then back into a File.
        if (data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null && result.size() != 0) {
                File uriFile = com.blankj.utilcode.util.UriUtils.uri2File(UriUtils.getImageContentUri(this, result.get(0)));
                uploadIcon(uriFile);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops MeRefreshData events from reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each MeRefreshData, including the one uploadIcon posts, and
     * reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEventRefresh(@NotNull EventBusMessage.MeRefreshData message) {
        initData();
    }
}
