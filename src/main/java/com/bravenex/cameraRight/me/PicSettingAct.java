/*
 * Settings screen that opens the password-edit, forgot-password and privacy pages, keeps three
 * checkbox preferences in SPUtils, and handles account cancellation. Cancellation opens a
 * MessageDialog whose OK label counts down from 10, driven by mHandler messages with code 0. The
 * OK click handler refuses to proceed until the label reaches its final text, then calls
 * cancelAccount. Dismissing the dialog removes any pending countdown messages. The fields mTime
 * and dialog are shared by showCancelAccountDialog, the handler callback and the click listener,
 * and all of them run on the main thread.
 */
package com.bravenex.cameraRight.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.UserBean;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.PicMainActivity;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.other.PicWebActivity;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.presenter.service.LoginApiService;
import com.bravenex.util.LogUtils;
import com.bravenex.view.dialog.MessageDialogHelper;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class PicSettingAct extends BizActivity {
    /**
     * Companion holds nothing beyond a private constructor.
     */
    public static final Companion Companion = new Companion();
    /**
     * Has the same value as the message code 0, which the countdown code writes as a literal.
     */
    public static final int TIME_COUNT = 0;
    private MessageDialog dialog;
    /**
     * The Handler is created with no Looper, so it binds to the looper of the constructing thread,
     * which for an activity is the main thread.
     */
    private final Handler mHandler;
    /**
     * Seconds left in the countdown. It is reset to 10 each time the dialog opens.
     */
    private int mTime;

    public static final class Companion {
        private Companion() {
        }
    }

    public PicSettingAct() {
        this.mHandler = new Handler(message -> handleCountdown(this, message));
        this.mTime = 10;
    }

    // Counts the confirm button down once per second until it can be used.
    private static final boolean handleCountdown(PicSettingAct act, Message message) {
        // A message with another code, or one that arrives when no dialog exists, is ignored.
        if (message.what == 0 && act.dialog != null) {
            MessageDialog dialog = act.dialog;
            // Trace: the first tick shows "(10)", decrements mTime to 9 and schedules the next
            // tick in 1s. The tick that finds 0 sets the plain label and stops rescheduling, so
            // the wait is about 10 seconds.
            if (act.mTime <= 0) {
                dialog.setOkButton("确认注销");
            } else {
                dialog.setOkButton("确认注销(" + act.mTime + ")");
                act.mTime--;
                message.getTarget().sendEmptyMessageDelayed(0, 1000L);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    private final void cancelAccount() {
        // No request is sent when no user is signed in.
        if (PicApplication.Companion.getInstance().getUserBean() != null) {
            LoginApiService.Companion.getInstance(this).picCancelUser().subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)).subscribe(new RespHandler<String>() {
                @Override
                public void onFailure(RespException e) {
                    LogUtils.errorLong(e.toString());
                    PicSettingAct.this.showToast(e.getMessage());
                }

                @Override
                public void onFinish() {
                    com.kongzue.dialog.v3.TipDialog.dismiss();
                }

                @Override
                public void onStart() {
                    WaitDialog.show(PicSettingAct.this, "请稍后...");
                }

                @Override
                public void onSuccess() {
                    // The logout message is posted before the main activity starts. This activity
                    // does not finish itself.
                    EventBus.getDefault().post(new EventBusMessage.LoginOutMessage());
                    PicSettingAct.this.showToast("账户已注销");
                    PicSettingAct.this.startActivity(new Intent(PicSettingAct.this, PicMainActivity.class));
                }
            });
        }
    }

    private final void showCancelAccountDialog() {
        // Resetting here makes every opening of the dialog start from 10.
        this.mTime = 10;
        this.dialog = MessageDialog.show(this, "重要提醒", "账户注销后，您的NFR将会被销毁，且不能找回，建议您将现有NFR转移至其他账户后再进行注销操作", "确认注销(" + this.mTime + ")", "取消");
        MessageDialog okDialog = this.dialog;
        if (okDialog != null) {
            okDialog.setOnOkButtonClickListener((baseDialog, view) -> onConfirmCancelClick(this, baseDialog, view));
        }
        MessageDialog dismissDialog = this.dialog;
        if (dismissDialog != null) {
            dismissDialog.setOnDismissListener(() -> onDialogDismiss(this));
        }
        // An immediate first message starts the countdown.
        this.mHandler.sendEmptyMessage(0);
    }

    // Returning true keeps the dialog open while the countdown is still running.
    private static final boolean onConfirmCancelClick(PicSettingAct act, com.kongzue.dialog.util.BaseDialog baseDialog, View view) {
        MessageDialog dialog = act.dialog;
        CharSequence text = dialog == null ? null : dialog.getOkButton();
        // Throws NullPointerException if the dialog or its label is null.
        Objects.requireNonNull(text);
        // Only the exact final label passes. Any countdown label such as "(3)" differs from it.
        if (!text.equals("确认注销")) {
            return true;
        }
        act.cancelAccount();
        // Returning false lets the dialog close once the request has started.
        return false;
    }

    private static final void onDialogDismiss(PicSettingAct act) {
        // Stops label updates after any dismissal, so a later opening begins a fresh countdown.
        act.mHandler.removeMessages(0);
    }

    private static final void onDelAccountClick(PicSettingAct act, View view) {
        act.showCancelAccountDialog();
    }

    private static final void openPrivacy(PicSettingAct act, View view) {
        act.startActivity(new Intent(act, PicWebActivity.class));
    }

    private static final void openForgetPass(PicSettingAct act, View view) {
        act.startActivity(new Intent(act, PicForgetPassAct.class));
    }

    private static final void openEditPass(PicSettingAct act, View view) {
        act.startActivity(new Intent(act, PicEditPassAct.class));
    }

    private static final void onAutoPicChecked(PicSettingAct act, CompoundButton compoundButton, boolean checked) {
        // Turning the option on first asks for confirmation. The preference is written only if the
        // user confirms, while turning it off is saved at once.
        if (checked) {
            MessageDialogHelper.Companion.showMessageDialogWithCancelListener(act, "提醒", "勾选本功能后，每次拍摄将会自动上链，不再进入上链确认页面。", "确定", "取消", view -> onAutoPicConfirm(checked, view), view -> onAutoPicCancel(act, view));
        } else {
            SPUtils.getInstance().put("auto_pic", checked);
        }
    }

    private static final void onAutoPicConfirm(boolean checked, View view) {
        // Only reachable from the checked branch, so the value stored here is always true.
        SPUtils.getInstance().put("auto_pic", checked);
    }

    /**
     * Unticking the box re-enters onAutoPicChecked with false, which stores false.
     */
    private static final void onAutoPicCancel(PicSettingAct act, View view) {
        ((CheckBox) act.findViewById(R.id.checkView)).setChecked(false);
    }

    private static final void onSaveLocalChecked(CompoundButton compoundButton, boolean checked) {
        // The value is stored inverted: a ticked box saves false. initView negates it on read, so
        // the box and the stored value always stay opposite.
        SPUtils.getInstance().put("save_local", !checked);
    }

    private static final void onGlassChecked(CompoundButton compoundButton, boolean checked) {
        // Stored inverted in the same way as save_local, and negated again in initView.
        SPUtils.getInstance().put("is_glass", !checked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_setting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.passCl).setOnClickListener(view -> openEditPass(this, view));
        findViewById(R.id.forgetCl).setOnClickListener(view -> openForgetPass(this, view));
        findViewById(R.id.privateCl).setOnClickListener(view -> openPrivacy(this, view));
        ((CheckBox) findViewById(R.id.checkView)).setOnCheckedChangeListener((compoundButton, checked) -> onAutoPicChecked(this, compoundButton, checked));
        ((CheckBox) findViewById(R.id.saveCb)).setOnCheckedChangeListener((compoundButton, checked) -> onSaveLocalChecked(compoundButton, checked));
        ((CheckBox) findViewById(R.id.glassCb)).setOnCheckedChangeListener((compoundButton, checked) -> onGlassChecked(compoundButton, checked));
        findViewById(R.id.delAccount).setOnClickListener(view -> onDelAccountClick(this, view));
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ImmersionBar.with(this).init();
        TitleBar titleBar = findViewById(R.id.titleBar);
        setLeftBack(titleBar);
        ((TextView) findViewById(R.id.nameTv)).setText("V " + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        ((CheckBox) findViewById(R.id.checkView)).setChecked(SPUtils.getInstance().getBoolean("auto_pic"));
        ((CheckBox) findViewById(R.id.saveCb)).setChecked(!SPUtils.getInstance().getBoolean("save_local"));
        ((CheckBox) findViewById(R.id.glassCb)).setChecked(!SPUtils.getInstance().getBoolean("is_glass"));
        // Logs the stored save_local value at error level on each view setup.
        LogUtils.errorLong("保存：" + SPUtils.getInstance().getBoolean("save_local"));
        UserBean userBean = PicApplication.Companion.getInstance().getUserBean();
        // Company accounts never see the cancel-account entry.
        if (userBean != null && userBean.isCompany()) {
            findViewById(R.id.delAccount).setVisibility(View.GONE);
        }
    }
}
