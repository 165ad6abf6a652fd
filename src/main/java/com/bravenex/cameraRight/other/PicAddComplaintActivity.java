/*
 * Collects a complaint from four text fields and posts it through PersonalApiService.addComplaint.
 * The add button runs submit, which checks the two required fields, sends the request on an io
 * thread and handles the reply on the main thread. Each field is read fresh from its EditText when
 * submitting, so no form state is kept between clicks. On success a ComplaintRefresh goes to the
 * default EventBus and the screen closes. On failure a toast shows the error and the form stays
 * filled so it can be sent again.
 */
package com.bravenex.cameraRight.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.cameraRight.R;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.presenter.service.PersonalApiService;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Submits a complaint (title and description required, contact optional). On success the list
 * screen underneath is told to reload through ComplaintRefresh, and this screen closes.
 */
public final class PicAddComplaintActivity extends BizActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_add_complaint;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View view) {
        ImmersionBar.with(this).init();
        setLeftBack(findViewById(R.id.titleBar));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.addBt).setOnClickListener(view -> submit());
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the field's current text with whitespace trimmed from both ends, so a title of only
     * spaces counts as empty and fails the check below.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        if (text(R.id.titleEt).isEmpty()) {
            showToast("请输入投诉标题");
            return;
        }
        // Contact and phone are never checked, so blank ones are sent as empty strings.
        if (text(R.id.desEt).isEmpty()) {
            showToast("请描述您遇到的问题");
            return;
        }
        // bindUntilEvent drops the subscription when the activity is destroyed, so no callback
        // reaches a finished screen.
        PersonalApiService.Companion.getInstance(this)
                .addComplaint(text(R.id.titleEt), text(R.id.desEt), text(R.id.contactsEt), text(R.id.phoneEt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RespHandler<String>() {
                    @Override
                    public void onStart() {
                        WaitDialog.show(PicAddComplaintActivity.this, "");
                    }

                    @Override
                    public void onFinish() {
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NotNull RespException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        showToast("提交成功");
                        // Posted before finish, so any subscriber registered for ComplaintRefresh
                        // gets the message.
                        EventBus.getDefault().post(new EventBusMessage.ComplaintRefresh());
                        finish();
                    }
                });
    }
}
