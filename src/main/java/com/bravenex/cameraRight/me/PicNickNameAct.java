/*
 * Lets the signed-in user change their nickname. It shows the current name from the application's
 * user bean, limits what can be typed into the input field, and sends the new name to the personal
 * API. initEvent wires the add button to onAddClick, which checks that the text is not empty
 * before calling updateName. Input is limited in two ways: an InputFilter drops any insertion that
 * contains listed punctuation, and a TextWatcher caps the text at 8 characters. On success a
 * refresh message goes out on the default EventBus and the screen closes.
 */
package com.bravenex.cameraRight.me;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.kongzue.dialog.v3.WaitDialog;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.UserBean;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.presenter.service.PersonalApiService;
import com.bravenex.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public final class PicNickNameAct extends BizActivity {
    private final void updateName(String name) {
        // The request runs on the io scheduler and its callbacks arrive on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches a dead activity.
        PersonalApiService.Companion.getInstance(this).changeName(name).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<String>() {
            @Override
            public void onFailure(RespException e) {
                LogUtils.errorLong(e.toString());
                PicNickNameAct.this.showToast(e.getMessage());
            }

            @Override
            public void onFinish() {
                com.kongzue.dialog.v3.TipDialog.dismiss();
            }

            @Override
            public void onStart() {
                // A wait dialog with no message covers the screen while the request is in flight.
                WaitDialog.show(PicNickNameAct.this, "");
            }

            @Override
            public void onSuccess() {
                PicNickNameAct.this.showToast("修改成功");
                // Posted before finish so that other screens subscribed to MeRefreshData can
                // reload the user data.
                EventBus.getDefault().post(new EventBusMessage.MeRefreshData());
                PicNickNameAct.this.finish();
            }
        });
    }

    private final void limitNameInput(EditText editText) {
        // The filter sees each inserted range as a whole. Returning null accepts the insertion and
        // returning an empty string discards all of it, so pasting "ab!c" drops all four
        // characters, not only the "!".
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterSpecialChars(source, start, end, dest, dstart, dend)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing a ninth character with the cursor at 9 deletes the range 8..9,
                // which removes that character and leaves 8. The deletion re-enters this watcher,
                // and it stops once the length is 8 or less.
                if (editable.toString().length() > 8) {
                    PicNickNameAct.this.showToast("最多8个字符");
                    editable.delete(editText.getSelectionStart() - 1, editText.getSelectionEnd());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    // Rejects input that contains any special character; null keeps the input unchanged.
    private static final CharSequence filterSpecialChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The class lists ASCII punctuation and its full-width forms. Letters, digits and any
        // character outside the class pass. The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.find()) {
            return null;
        }
        return "";
    }

    private static final void onAddClick(PicNickNameAct act, View view) {
        // Only an empty string is rejected, so a name made only of spaces still goes to the
        // server.
        if (((EditText) act.findViewById(R.id.titleEt)).getText().toString().length() > 0) {
            act.updateName(((EditText) act.findViewById(R.id.titleEt)).getText().toString());
        } else {
            act.showToast("请输入昵称");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_nick_name;
    }

    @Override
    public void initData() {
        TextView textView = findViewById(R.id.nameTv);
        UserBean userBean = PicApplication.Companion.getInstance().getUserBean();
        // With no user bean the text is set to null, which the TextView shows as empty.
        textView.setText(userBean == null ? null : userBean.getNickName());
    }

    @Override
    public void initEvent() {
        ((Button) findViewById(R.id.addBt)).setOnClickListener(view -> onAddClick(this, view));
        EditText editText = findViewById(R.id.titleEt);
        limitNameInput(editText);
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ImmersionBar.with(this).init();
        TitleBar titleBar = findViewById(R.id.titleBar);
        setLeftBack(titleBar);
    }
}
