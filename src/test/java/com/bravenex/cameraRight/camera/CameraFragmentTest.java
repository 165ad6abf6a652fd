/*
 * Drives CameraFragment inside a BizActivity through Robolectric. Camera shadows provide the
 * device, DeviceStandIn hands CameraView the pictures and videos, and a StandInServer stores the
 * uploads. setUp grants permissions, clears SPUtils, registers two cameras with a recording
 * profile each and starts the server; tearDown lets pending posts run out, logs out and clears
 * preferences again. Tests log in, shoot or record, then check the preview views, the upload
 * dialog and what the server holds. Preferences such as auto_pic, is_glass and video_max_time are
 * written before the shot or the open they should affect.
 */
package com.bravenex.cameraRight.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.cameraRight.AppStandIn;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.me.PicLoginAct;
import com.bravenex.presenter.service.CameraApiService;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.DeviceStandIn;
import com.otaliastudios.cameraview.controls.Facing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFragmentTest {

    /** Hosts the camera tab the way the main screen does. */
    public static class HostActivity extends BizActivity {
        /**
         * The fragment is put into android.R.id.content, so the tests' findViewById calls on the
         * activity also reach the fragment's views.
         */
        @Override public int getLayoutId() { return R.layout.item_camera_scale; }
        @Override public void initView(Bundle savedInstanceState, View view) {
            // commitNow adds the fragment synchronously inside initView, so its views exist as
            // soon as setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CameraFragment()).commitNow();
        }
        @Override public void initEvent() { }
        @Override public void initData() { }
    }

    /**
     * Replaced on every call to open, so after a second open these refer to the newest activity
     * and camera.
     */
    private ActivityController<HostActivity> controller;
    private HostActivity activity;
    private CameraView camera;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Granted up front so that permission checks for the camera and the microphone pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // clear(true) commits synchronously, so settings an earlier test wrote, such as auto_pic
        // or is_glass, are gone before the fragment starts.
        SPUtils.getInstance().clear(true);
        // A device with a back (0) and a front (1) camera; CameraView opens them through Robolectric's shadows.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The facing value equals the id, matching Camera.CameraInfo's CAMERA_FACING_BACK = 0
            // and CAMERA_FACING_FRONT = 1.
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            // Each camera also gets a QUALITY_LOW profile, so a profile lookup for either id finds
            // one.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                30, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1, CamcorderProfile.QUALITY_LOW));
        }
        // The server is started last; tearDown stops it through AppStandIn.stop, which also logs
        // the user out.
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        // lets the shutter's debounce (a static flag reset by a delayed post) open again for the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStandIn.stop(server);
        // Cleared again so that preferences a test wrote don't reach later test classes.
        SPUtils.getInstance().clear(true);
    }

    /**
     * Logs in first when asked, then builds and resumes a new HostActivity and waits until
     * CameraView reports the camera as opened.
     */
    private void open(boolean loggedIn) throws InterruptedException {
        if (loggedIn) {
            AppStandIn.login("13800000006");
        }
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        camera = view(R.id.camera);
        waitFor(() -> camera.isOpened());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Runs at most 500 rounds of a 10 ms real sleep plus 300 ms of looper time, which is about 5 s
     * real and 150 s of looper time. It returns quietly when the rounds run out, so a condition
     * that never held shows up in the caller's next assertion.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The real sleep gives work on other threads time to finish before the looper runs
            // whatever they posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private void click(int id) {
        view(id).performClick();
        // 300 ms of looper time lets delayed posts from the click run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void selectTab(int index) {
        ((ViewGroup) ((ViewGroup) view(R.id.tabView)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo; the stand-in hands CameraView a 16x8 JPEG, red on the left half, blue on the right. */
    private void shoot(Facing facing) {
        // The shutter is clicked first, then the JPEG is delivered through DeviceStandIn with the
        // given facing, as if the device had taken it.
        click(R.id.shootIv);
        Bitmap bitmap = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        // Column 0 is red, so pixel (0,4), which leftPixel reads, stays red unless the image was
        // mirrored.
        for (int x = 0; x < 16; x++) for (int y = 0; y < 8; y++) bitmap.setPixel(x, y, x < 8 ? Color.RED : Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        DeviceStandIn.pictureTaken(camera, out.toByteArray(), facing);
    }

    /** Waits until the upload is answered and its dialog shows. */
    private void uploaded() throws InterruptedException {
        // A showing dialog is taken as the sign that the upload was answered; tests that upload
        // twice call ShadowDialog.reset between shots, so the first dialog cannot satisfy the
        // second wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server's backup counts: pictures, videos. */
    private String backup() {
        // Asks the server directly and blocks, so the counts reflect uploads that have already
        // been answered.
        com.bravenex.bean.PicEntrepotNumBean num = CameraApiService.Companion.getInstance(activity).getEntrepotNum().blockingFirst();
        return num.getPictureCount() + "," + num.getVideoCount();
    }

    /** The left middle pixel of the picture the server got last. */
    private int leftPixel() throws Exception {
        // Takes the first entry of getPicList and fetches its digital path from the pic host with
        // a plain OkHttpClient, outside the app's own client.
        String path = CameraApiService.Companion.getInstance(activity).getPicList(1, 0, 1, 10).blockingFirst().getList().get(0).getDigitalPath();
        byte[] body = new OkHttpClient().newCall(new Request.Builder().url(ComponentsClient.Companion.getPicHost() + path).build()).execute().body().bytes();
        // (0,4) is the leftmost column at mid-height of the 16 × 8 shot.
        return BitmapFactory.decodeByteArray(body, 0, body.length).getPixel(0, 4);
    }

    private static boolean isRed(int pixel) {
        // Thresholds are used instead of exact values because JPEG encoding shifts colours
        // slightly; pure red is (255, 0, 0).
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    @Test
    public void photoPreviewThenUpload() throws Exception {
        open(true);
        shoot(Facing.BACK);
        // Without auto_pic the shot waits in saveIv inside saveCl for the user's choice.
        waitFor(() -> ((ImageView) view(R.id.saveIv)).getDrawable() != null);
        assertNotNull(((ImageView) view(R.id.saveIv)).getDrawable());
        assertEquals(View.VISIBLE, view(R.id.saveCl).getVisibility());
        click(R.id.uplLl);
        uploaded();
        // The server holds one picture and no video, and the left pixel is still red, so a
        // back-camera shot is not mirrored.
        assertEquals("1,0", backup());
        assertTrue(isRed(leftPixel()));
        // After the upload the preview is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.saveCl).getVisibility());
    }

    @Test
    public void cancelDiscardsPreview() throws Exception {
        open(true);
        shoot(Facing.BACK);
        waitFor(() -> view(R.id.saveCl).getVisibility() == View.VISIBLE);
        click(R.id.cancelLl);
        assertEquals(View.INVISIBLE, view(R.id.saveCl).getVisibility());
        // Cancel hides the preview and uploads nothing.
        assertEquals("0,0", backup());
    }

    @Test
    public void autoPicUploadsWithoutPreview() throws Exception {
        // auto_pic is set before open, and the shot uploads with no preview shown.
        SPUtils.getInstance().put("auto_pic", true);
        open(true);
        shoot(Facing.BACK);
        uploaded();
        assertEquals("1,0", backup());
        assertEquals(View.INVISIBLE, view(R.id.saveCl).getVisibility());
    }

    @Test
    public void frontPhotoMirroredUnlessGlass() throws Exception {
        SPUtils.getInstance().put("auto_pic", true);
        open(true);
        shoot(Facing.FRONT);
        uploaded();
        // The first front shot, taken without is_glass, comes back with blue on the left, meaning
        // it was mirrored.
        int mirrored = leftPixel();
        ShadowDialog.reset();
        // is_glass is written after open and still takes effect for the next shot, without
        // reopening the activity.
        SPUtils.getInstance().put("is_glass", true);
        shoot(Facing.FRONT);
        uploaded();
        int kept = leftPixel();
        assertTrue(Color.blue(mirrored) > 200 && Color.red(mirrored) < 60);
        assertTrue(isRed(kept));
    }

    @Test
    public void recordVideoThenPreviewAndUpload() throws Exception {
        open(true);
        selectTab(1);
        click(R.id.shootIv);
        // DeviceStandIn tells CameraView that recording began; while it runs, the tab strip and
        // the switch button are disabled and the timer bar is shown.
        DeviceStandIn.recordingStarted(camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view(R.id.tabView).isEnabled());
        assertFalse(view(R.id.returnIv).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.topTimeLl).getVisibility());
        File video = new File(activity.getCacheDir(), "clip.mp4");
        // The content doesn't matter here, because only the path VideoView gets and the server's
        // count are checked.
        try (FileOutputStream out = new FileOutputStream(video)) { out.write(new byte[64]); }
        DeviceStandIn.videoTaken(camera, video);
        waitFor(() -> view(R.id.saveCl).getVisibility() == View.VISIBLE);
        // Once the video arrives, the tabs are enabled again and videoRl plays it from its
        // absolute path.
        assertTrue(view(R.id.tabView).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.videoRl).getVisibility());
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) view(R.id.videoView)).getVideoPath());
        click(R.id.uplLl);
        uploaded();
        assertEquals("0,1", backup());
        // Uploading a video also starts PicVideoService.
        assertEquals(PicVideoService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void ratioListSetsCameraHeight() throws Exception {
        open(true);
        int width = ScreenUtils.getScreenWidth();
        // The default ratio gives width / 3 * 4 in integer math; for a width of 320 that is 106 *
        // 4 = 424, not 426.
        assertEquals(width / 3 * 4, camera.getLayoutParams().height);
        // Adapter positions in the ratio list, each paired with the height it must produce: 1
        // gives a square, 2 gives width / 9 * 16, 3 gives MATCH_PARENT, and 0 returns to the
        // default last.
        int[] types = {1, 2, 3, 0};
        int[] heights = {width, width / 9 * 16, ViewGroup.LayoutParams.MATCH_PARENT, width / 3 * 4};
        for (int i = 0; i < 4; i++) {
            click(R.id.scaleIv);
            RecyclerView list = view(R.id.recyclerView);
            // A manual measure and layout bind the list's view holders, so
            // findViewHolderForAdapterPosition finds the row to click.
            list.measure(0, 0);
            list.layout(0, 0, 400, 100);
            list.findViewHolderForAdapterPosition(types[i]).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(heights[i], camera.getLayoutParams().height);
            // Only position 1 adds a 62 dp top margin; every other choice sets it back to 0.
            assertEquals(types[i] == 1 ? ConvertUtils.dp2px(62f) : 0, ((ConstraintLayout.LayoutParams) camera.getLayoutParams()).topMargin);
        }
        controller.pause().stop().destroy(); // left within a second of the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void returnSwitchesFrontAndBack() throws Exception {
        open(true);
        click(R.id.returnIv);
        // Switching cameras reopens the camera asynchronously, so the test waits for the shadow's
        // last opened id: 1 for front, then 0 for back.
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 1);
        assertEquals(Facing.FRONT, camera.getFacing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(R.id.returnIv);
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 0);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void videoTabMaxDuration() throws Exception {
        open(true);
        selectTab(1);
        // The default maximum is 30 s, set on CameraView in milliseconds and shown as "30s".
        assertEquals(30000, camera.getVideoMaxDuration());
        assertEquals("30s", ((TextView) view(R.id.maxTime)).getText().toString());
        SPUtils.getInstance().put("video_max_time", 15);
        // The second open builds a new activity that picks up video_max_time = 15 seconds, giving
        // 15000 ms.
        open(true);
        selectTab(1);
        assertEquals(15000, camera.getVideoMaxDuration());
        assertEquals("15s", ((TextView) view(R.id.maxTime)).getText().toString());
    }

    @Test
    public void uploadDialogButtons() throws Exception {
        SPUtils.getInstance().put("auto_pic", true);
        open(true);
        shoot(Facing.BACK);
        uploaded();
        // Cancel closes the dialog without starting any other screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBt).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.reset();
        shoot(Facing.BACK);
        uploaded();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBt).performClick();
        // OK opens UploadAct; it is built from the started intent, so it gets the same extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadAct.class.getName(), intent.getComponent().getClassName());
        UploadAct progress = Robolectric.buildActivity(UploadAct.class, intent).setup().get();
        RecyclerView list = progress.findViewById(R.id.recyclerView);
        // Two rows are expected after the two uploads in this test.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out by hand so that getChildAt(0) returns a bound row.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertEquals("排队上链中", ((TextView) list.getChildAt(0).findViewById(R.id.stateTv)).getText().toString());
    }

    @Test
    public void notLoggedInAsksToLogIn() throws Exception {
        open(false);
        // Without a logged-in user, the shot shows the same toast text and starts the same login
        // screen that PicApplicationTest gets from checkLogin.
        shoot(Facing.BACK);
        assertEquals("请先登录", AppStandIn.toast());
        assertEquals(PicLoginAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
