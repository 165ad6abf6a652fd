/*
 * Both tab fragments are added once to one container and afterwards only shown or hidden. The "me"
 * page is a plain view in the same layout, toggled alongside them. selectTab is the only tab
 * switch: it records currentTab, swaps fragment visibility synchronously, updates the tab
 * highlights and reloads the library when it is shown. The activity listens on EventBus from
 * initView until onDestroy.
 */
package com.bravenex.cameraRight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.cameraRight.camera.CameraFragment;
import com.bravenex.cameraRight.entrepot.PicEntrepotFragment;
import com.bravenex.cameraRight.me.PicEditAct;
import com.bravenex.cameraRight.me.PicLoginAct;
import com.bravenex.cameraRight.me.PicSettingAct;
import com.bravenex.cameraRight.me.PicTopUpAct;
import com.bravenex.cameraRight.other.PicComplaintAct;
import com.bravenex.presenter.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * The launcher: the camera tab, the backup-library tab and a "me" page with the entries to the
 * profile, upload counts, complaints, settings and log-in. The tabs hide the bottom bar while they
 * need the whole screen (MainBottomHideMessage); back first leaves the library's select mode.
 */
public final class PicMainActivity extends BizActivity {
    private static final int TAB_CAMERA = 0;
    private static final int TAB_ENTREPOT = 1;
    private static final int TAB_ME = 2;

    private CameraFragment cameraFragment;
    private PicEntrepotFragment entrepotFragment;
    /**
     * Not saved in the instance state, so a re-created activity always starts on the camera tab
     * again through initData.
     */
    private int currentTab = TAB_CAMERA;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View view) {
        // Registered before the fragments are added, so onBottomHide already receives messages
        // posted during their setup; onDestroy removes it.
        EventBus.getDefault().register(this);
        FragmentManager manager = getSupportFragmentManager();
        // After a re-creation the fragment manager has brought the tabs back itself.
        cameraFragment = (CameraFragment) manager.findFragmentByTag("camera");
        entrepotFragment = (PicEntrepotFragment) manager.findFragmentByTag("entrepot");
        // Both tags must resolve; otherwise a fresh pair is created and added.
        if (cameraFragment == null || entrepotFragment == null) {
            cameraFragment = new CameraFragment();
            entrepotFragment = new PicEntrepotFragment();
            // commitNow rather than commit, so both fragments exist when initData's selectTab
            // shows and hides them right after.
            manager.beginTransaction().add(R.id.mainFl, cameraFragment, "camera")
                    .add(R.id.mainFl, entrepotFragment, "entrepot").commitNow();
        }
    }

    @Override
    public void initEvent() {
        findViewById(R.id.cameraTab).setOnClickListener(v -> selectTab(TAB_CAMERA));
        findViewById(R.id.entrepotTab).setOnClickListener(v -> selectTab(TAB_ENTREPOT));
        findViewById(R.id.meTab).setOnClickListener(v -> selectTab(TAB_ME));
        findViewById(R.id.loginTv).setOnClickListener(v -> startActivity(new Intent(this, PicLoginAct.class)));
        findViewById(R.id.editTv).setOnClickListener(v -> openLoggedIn(PicEditAct.class));
        findViewById(R.id.topUpTv).setOnClickListener(v -> openLoggedIn(PicTopUpAct.class));
        findViewById(R.id.complaintTv).setOnClickListener(v -> openLoggedIn(PicComplaintAct.class));
        findViewById(R.id.settingTv).setOnClickListener(v -> startActivity(new Intent(this, PicSettingAct.class)));
    }

    @Override
    public void initData() {
        selectTab(currentTab);
    }

    private void openLoggedIn(Class<?> screen) {
        // checkLogin itself shows the tip and opens the log-in screen when nobody is logged in, so
        // this only has to start the screen on true.
        if (PicApplication.Companion.getInstance().checkLogin(this, "请先登录")) {
            startActivity(new Intent(this, screen));
        }
    }

    private void selectTab(int tab) {
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is visible only on its own tab; on TAB_ME both are hidden and meLl is
        // shown instead.
        if (tab == TAB_CAMERA) transaction.show(cameraFragment); else transaction.hide(cameraFragment);
        if (tab == TAB_ENTREPOT) transaction.show(entrepotFragment); else transaction.hide(entrepotFragment);
        transaction.commitNow();
        findViewById(R.id.meLl).setVisibility(tab == TAB_ME ? View.VISIBLE : View.GONE);
        findViewById(R.id.cameraTab).setSelected(tab == TAB_CAMERA);
        findViewById(R.id.entrepotTab).setSelected(tab == TAB_ENTREPOT);
        findViewById(R.id.meTab).setSelected(tab == TAB_ME);
        // The library reloads on every selection, including a re-selection while it is already
        // shown.
        if (tab == TAB_ENTREPOT) {
            entrepotFragment.refreshData();
        }
        showLoginEntry();
    }

    private void showLoginEntry() {
        // Checked on every tab change and every onResume, so the entry follows logins and logouts
        // made on other screens.
        boolean loggedIn = PicApplication.Companion.getInstance().getUserBean() != null;
        findViewById(R.id.loginTv).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from log-in, or logged out meanwhile
        showLoginEntry();
    }

    @Override
    public void onBackPressed() {
        // Back leaves select mode only while the library tab is current; on other tabs it goes to
        // the activity even if the library is still selecting.
        if (currentTab == TAB_ENTREPOT && entrepotFragment.isSelectMode()) {
            entrepotFragment.exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomHide(EventBusMessage.MainBottomHideMessage message) {
        // Shows or hides the whole tab bar; tab changes do not touch it, so it stays as the last
        // message left it.
        findViewById(R.id.tabLl).setVisibility(message.isHideBottom() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
