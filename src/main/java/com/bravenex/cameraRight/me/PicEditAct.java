package com.bravenex.cameraRight.me;

import a.d.a.n;
import a.j.a.f.a_2;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.n1;
import com.blankj.utilcode.util.r0;
import com.donkingliang.imageselector.c.b_2;
import com.donkingliang.imageselector.c.f_2;
import com.gyf.immersionbar.j;
import com.hjq.bar.TitleBar;
import com.kongzue.dialog.c.e_2;
import com.kongzue.dialog.c.i;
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

import h.e.a.d_2;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.m;

/**
 * Profile screen that shows the nickname and avatar. Tapping the avatar picks and uploads a new
 * one, and tapping the name opens the nickname page.
 */
public final class PicEditAct extends BizActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_edit;
    }

    private void showImagePicker() {
        b_2.a().l(true).g(true).a(true).i(this, 1);
    }

    /**
     * The subscription is bound until the DESTROY event, so callbacks do not reach a destroyed
     * activity. After a successful upload this screen reloads its own data and posts a refresh
     * message so other screens can update too.
     */
    private void uploadIcon(File uriFile) {
        PersonalApiService.Companion.getInstance(this)
                .changeIcon(uriFile)
                .subscribeOn(b.a.f1.b_2.d())
                .observeOn(b.a.s0.d.a_2.c())
                .compose(bindUntilEvent(a_2.DESTROY))
                .subscribe(new RespHandler<String>() {
                    @Override
                    public void onFailure(@d_2 RespException e) {
                        LogUtils.errorLong(e.toString());
                    }

                    @Override
                    public void onFinish() {
                        com.kongzue.dialog.c.h_2.I();
                    }

                    @Override
                    public void onStart() {
                        i.w0(PicEditAct.this, "");
                    }

                    @Override
                    public void onSuccess() {
                        PicEditAct.this.initData();
                        //更新成功以后需要发送消息
                        c_2.f().q(new EventBusMessage.MeRefreshData());
                    }
                });
    }

    /**
     * Write-storage permission must be granted before the picker opens. On denial, a dialog offers
     * to open the app's permission settings.
     */
    private void checkPermissionAndPick() {
        if (r0.z(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showImagePicker();
        } else {
            //没有权限，申请权限
            r0.E(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .r(new r0.f_2() {
                        @Override
                        public void a() {
                            LogUtils.errorLong("权限申请成功");
                            //申请权限成功，打开图片选择
                            showImagePicker();
                        }

                        @Override
                        public void b() {
                            e_2.b1(PicEditAct.this, "提示", "请打开相机权限", "确定", "取消")
                                    .G0((baseDialog, v) -> {
                                        PermissionUtils.openPermissionSettings(PicEditAct.this.getMContext());
                                        return false;
                                    });
                        }
                    }).I();
        }
    }

    /**
     * Reloads the nickname and avatar. It runs after an avatar upload and on every refresh message
     * as well as at setup.
     */
    @Override
    public void initData() {
        CameraApiService.Companion.getInstance(this)
                .getUserData()
                .subscribeOn(b.a.f1.b_2.d())
                .observeOn(b.a.s0.d.a_2.c())
                .compose(bindUntilEvent(a_2.DESTROY))
                .subscribe(new RespHandler<UserBean>() {

                    @Override
                    public void onFailure(@d_2 RespException e) {
                        n.A(e.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(@d_2 UserBean data) {
                        TextView nameTv = PicEditAct.this.findViewById(R.id.nameTv);
                        nameTv.setText(data.getNickName());
                        //图像
                        LogUtils.errorLong("头像地址：" + data.getAvatars());

                        // A null or empty avatar address falls back to the bundled round logo
                        // instead of loading a URL.
                        if (data.getAvatars() == null || data.getAvatars().length() == 0) {
                            ImageView iconIv = (ImageView) PicEditAct.this.findViewById(R.id.iconIv);
                            iconIv.setImageResource(R.mipmap.pic_logo_cir);
                        } else {
                            ImageLoader.Companion.loadCircleImage(PicEditAct.this, PicEditAct.this.findViewById(R.id.iconIv), data.getAvatars());
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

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
    public void initView(@h.e.a.e_2 Bundle savedInstanceState, @h.e.a.e_2 View view) {
        j.r3(this).b1();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        setLeftBack(titleBar);
        c_2.f().v(this);
    }

    /**
     * Neither requestCode nor resultCode is checked, so any result carrying a non-empty
     * "select_result" list triggers an upload. Only the first selected path is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @h.e.a.e_2 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null && result.size() != 0) {
                File uriFile = n1.g(f_2.b(this, result.get(0)));
                uploadIcon(uriFile);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the call made in initView; the two must stay paired.
        c_2.f().A(this);
        super.onDestroy();
    }

    /**
     * Marked sticky, so a refresh posted before this screen opened can still trigger a reload
     * here.
     */
    @m(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEventRefresh(@d_2 EventBusMessage.MeRefreshData message) {
        initData();
    }
}
