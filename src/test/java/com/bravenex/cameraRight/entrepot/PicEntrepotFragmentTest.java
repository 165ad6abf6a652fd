/*
 * Drives PicEntrepotFragment inside a bare BizActivity host under Robolectric, against the
 * StandInServer started before each test. Every test first calls open. It logs in, uploads one
 * temp file per item through CameraApiService.picUpDate, attaches the fragment with commitNow,
 * then polls with waitFor until the menu button is visible and page 0 holds the photo count. Later
 * steps reach views through view, list and menu, and read the front message dialog through dialog
 * and message. waitFor is public and static, so PicTopUpActTest reuses the same polling loop.
 */
package com.bravenex.cameraRight.entrepot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.cameraRight.AppStandIn;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.me.PicTopUpAct;
import com.bravenex.presenter.service.CameraApiService;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = PicApplication.class)
public class PicEntrepotFragmentTest {
    /** Hosts the fragment as PicMainActivity would. */
    public static class Host extends BizActivity {
        @Override public int getLayoutId() { return R.layout.activity_wxpay_entry; }
        @Override public void initView(Bundle state, View view) { }
        @Override public void initEvent() { }
        @Override public void initData() { }
    }

    private StandInServer server;
    private CameraApiService api;
    private Host host;
    private PicEntrepotFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
        // Used to seed and inspect server state directly, bypassing the fragment's UI, for example
        // to clear the library or mark an order paid.
        api = CameraApiService.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    /** A logged-in user with photos and videos in the backup library (no upload counts) opens the tab. */
    private void open(int photos, int videos) throws Exception {
        AppStandIn.login("u1");
        File file = File.createTempFile("shot", ".jpg");
        // onErrorReturnItem("") turns a failed upload into an empty item, so blockingFirst never
        // throws here. A failure shows up only as a wrong count in the waitFor below. Example:
        // open(3, 2) uploads five times, with type 0 for i = 0..2 and type 1 for i = 3 and 4.
        for (int i = 0; i < photos + videos; i++) api.picUpDate(file, i < photos ? 0 : 1).onErrorReturnItem("").blockingFirst();
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new PicEntrepotFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null by the time
        // view() is first called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Only the photo count is checked, because list(0) is page 0. The videos are checked by
        // tests that switch to page 1.
        waitFor(() -> view(R.id.moreRl).getVisibility() == View.VISIBLE && list(0).getAdapter().getItemCount() == photos);
    }

    /**
     * Polls up to 500 rounds. Each round advances the main looper's clock by 20 ms, so posted UI
     * work and timers run. It then sleeps 5 ms of real time, giving background threads such as
     * network responses a chance to finish. The worst case is about 10 s of looper time and 2.5 s
     * of real time before the final assertTrue fails.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private RecyclerView list(int page) {
        // Picks the page by child index. If that page's view has not been created, getChildAt
        // returns null and findViewById throws.
        return ((ViewPager) view(R.id.pager)).getChildAt(page).findViewById(R.id.recyclerView);
    }

    private void menu(int item) {
        view(R.id.moreRl).performClick();
        // The menu opens as a PopupWindow. Robolectric records the latest one, so the item is
        // looked up in the popup this click just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** The message dialog now showing, or null. */
    static Dialog dialog() {
        // Scans from newest to oldest, so a dialog stacked over an older one wins. Dismissed
        // dialogs fail isShowing, and dialogs without messageTv are not message dialogs, so both
        // are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.messageTv) != null) return shown.get(i);
        }
        return null;
    }

    static String message() {
        Dialog dialog = dialog();
        // Returns an empty string rather than null when nothing shows, so callers in waitFor can
        // chain startsWith or equals without a null check.
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void tabShowsPhotosAndVideos() throws Exception {
        open(3, 2);
        ((ViewPager) view(R.id.pager)).setCurrentItem(1);
        // Child count means rows actually laid out after the pager switched. With two videos, both
        // rows fit on screen.
        waitFor(() -> list(1).getChildCount() == 2);
        assertEquals(3, list(0).getChildCount());
    }

    @Test
    public void backupNoticeShowsOnlyWhenTheLibraryHasItems() throws Exception {
        open(1, 0);
        fragment.refreshData();
        // The notice dialog appears on refresh because the library now has one photo.
        waitFor(() -> message().startsWith("备用库会按拍摄时间保留7天"));
        dialog().findViewById(R.id.okBt).performClick();
        // The library is emptied on the server directly. The next refresh then loads zero items
        // and must not raise the notice, which assertNull(dialog()) checks.
        api.otherClearAll().onErrorReturnItem("").blockingFirst();
        fragment.refreshData();
        waitFor(() -> list(0).getAdapter().getItemCount() == 0);
        assertNull(dialog());
    }

    @Test
    public void selectMode() throws Exception {
        open(3, 0);
        // A long click enters select mode with that row already selected, hence the count of 1
        // below.
        list(0).getChildAt(1).performLongClick();
        assertTrue(fragment.isSelectMode());
        assertEquals(View.VISIBLE, view(R.id.bottomLl).getVisibility());
        assertEquals("已选 1 项", ((TextView) view(R.id.selectTv)).getText().toString());
        view(R.id.allSelectLl).performClick();
        assertTrue(((CheckBox) view(R.id.allCheck)).isChecked());
        assertEquals("已选 3 项", ((TextView) view(R.id.selectTv)).getText().toString());
        // delIv leaves select mode and also resets the select-all checkbox.
        view(R.id.delIv).performClick();
        assertFalse(fragment.isSelectMode());
        assertFalse(((CheckBox) view(R.id.allCheck)).isChecked());
    }

    @Test
    public void deleteSelectedItems() throws Exception {
        open(3, 0);
        list(0).getChildAt(0).performLongClick();
        // Tapping the only selected row again deselects it. With zero selected, delBt only toasts
        // and opens no dialog.
        list(0).getChildAt(0).performClick();
        view(R.id.delBt).performClick();
        assertEquals("请选择需要删除的图片", AppStandIn.toast());
        list(0).getChildAt(0).performClick();
        // Rows 0 and 2 are selected, so confirming deletes two of three and the adapter is left
        // with 1.
        list(0).getChildAt(2).performClick();
        view(R.id.delBt).performClick();
        assertEquals("请确认是否删除所选项目？", message());
        dialog().findViewById(R.id.okBt).performClick();
        waitFor(() -> list(0).getAdapter().getItemCount() == 1);
        assertEquals("删除成功！", AppStandIn.toast());
        assertFalse(fragment.isSelectMode());
    }

    @Test
    public void clearAllAfterConfirming() throws Exception {
        open(2, 1);
        menu(R.id.clearTv);
        assertEquals("请确认是否清空备用库", message());
        dialog().findViewById(R.id.okBt).performClick();
        waitFor(() -> list(0).getAdapter().getItemCount() == 0);
        assertEquals("备用库已清空", AppStandIn.toast());
        // Clear-all also removed the video on the server, although only page 0 was shown.
        assertEquals(0, api.getEntrepotNum().blockingFirst().getVideoCount());
        // the other page reloads when it is shown, here and after a video is uploaded
        ViewPager pager = (ViewPager) view(R.id.pager);
        pager.setCurrentItem(1);
        waitFor(() -> list(1).getAdapter().getItemCount() == 0);
        pager.setCurrentItem(0);
        // A video is uploaded after clearing. Page 1 must reload when shown again to pick it up,
        // going from 0 to 1 item.
        api.picUpDate(File.createTempFile("clip", ".mp4"), 1).onErrorReturnItem("").blockingFirst();
        fragment.refreshData();
        pager.setCurrentItem(1);
        waitFor(() -> list(1).getAdapter().getItemCount() == 1);
    }

    @Test
    public void uploadAll() throws Exception {
        open(2, 1);
        menu(R.id.upChainTv);
        // The user has no upload counts yet, so the upload-all action ends in this dialog.
        waitFor(() -> message().equals("您没有上链次数"));
        dialog().findViewById(R.id.okBt).performClick();
        assertEquals(PicTopUpAct.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        int paramId = api.getPriceList("1").blockingFirst().getPurchaseParams().get(0).getId();
        // The first price option's order is created and marked paid on the server, which gives
        // counts without going through the top-up screen.
        assertTrue(server.markPaid(api.aliAddOrder(paramId).blockingFirst().getOrderId()));
        menu(R.id.upChainTv);
        // 2 photos plus 1 video make three items. The confirmation counts all three and deducts
        // three counts.
        waitFor(() -> message().startsWith("照片上链3项"));
        assertTrue(message().endsWith("扣除次数3次"));
        // After the upload runs, page 0 reloads empty.
        waitFor(() -> list(0).getAdapter().getItemCount() == 0);
    }

    @Test
    public void explanationItem() throws Exception {
        // The explanation works even with an empty library.
        open(0, 0);
        menu(R.id.explainTv);
        assertTrue(message().startsWith("未及时上链的图片或视频将会暂存于备用库"));
    }
}
