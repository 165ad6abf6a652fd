/*
 * Tests AppUpdateDialog end to end. It checks the shown version and description, when a close
 * button is offered, and the update button's download from the app's file host, which a
 * MockWebServer plays here. A download that fails or is not an APK of this app must end with the
 * dialog closed and a 下载失败 toast. A valid APK must start the installer through the app's file
 * provider. Each update waits for the dialog to close before anything is checked.
 */
package com.bravenex.view.dialog;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.blankj.utilcode.util.Utils;
import com.bravenex.base.R;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.bean.UpdateBean;
import com.bravenex.cameraRight.AppStandIn;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {
    static { System.setProperty("bravenex.server", "http://127.0.0.1:18090/"); }

    /**
     * JUnit makes one instance per test method, so each test gets its own set-up activity.
     */
    private final AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private Dialog d;

    /**
     * Offers version 2.0.0 with the given status and keeps the newest dialog in d for the lookups
     * below.
     */
    private void show(int status) {
        UpdateBean bean = new UpdateBean();
        bean.setName("2.0.0");
        bean.setStatus(status);
        bean.setDescribe("修复已知问题");
        bean.setApk("apk/new.apk");
        new AppUpdateDialog().show(bean, act);
        d = ShadowDialog.getLatestDialog();
    }

    /** The app's file host, answering with these responses; the storage permissions are granted. */
    private MockWebServer fileHost(MockResponse... responses) throws Exception {
        HttpUrl host = HttpUrl.get(ComponentsClient.Companion.getPicHost());
        MockWebServer server = new MockWebServer();
        for (MockResponse response : responses) server.enqueue(response);
        // Listening on the file host's own address and port means the app's download URL reaches
        // this server unchanged; responses go out in enqueue order.
        server.start(InetAddress.getByName(host.host()), host.port());
        // Granting storage permissions up front keeps a permission request from stopping the
        // download.
        shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        return server;
    }

    /** 立即更新 on a new dialog, until the dialog closes. */
    private void update() throws Exception {
        show(0);
        d.findViewById(R.id.updateTv).performClick();
        // The checks after update rely on the dialog having closed, which marks the end of the
        // download whether it failed or not.
        AppStandIn.await(() -> !d.isShowing());
    }

    private String text(int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndDescription_closeOnlyForStatus1() {
        show(0);
        assertEquals("版本：1.0.0->2.0.0|修复已知问题", text(R.id.numTv) + "|" + text(R.id.desTv));
        // Status 0 hides the close button, so the update cannot be dismissed; status 1 offers it,
        // and tapping it closes the dialog.
        assertEquals(View.GONE, d.findViewById(R.id.closeIv).getVisibility());
        show(1);
        d.findViewById(R.id.closeIv).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void updateDownloadsWithProgress_aFailureOrAForeignFileShowsDownloadFailed() throws Exception {
        // The first request gets 30000 zero bytes, which is no APK; the second gets HTTP 404.
        try (MockWebServer server = fileHost(new MockResponse().setBody(new Buffer().write(new byte[30000])),
                new MockResponse().setResponseCode(404))) {
            for (String progress : new String[]{"100%", "0%"}) { // not an APK of this app; then HTTP 404
                ShadowToast.reset();
                update();
                // The progress text shows how far the download got: 100% for the full zero-filled
                // body, 0% when the 404 delivered nothing.
                assertEquals(progress, text(R.id.progressBarTv));
                assertEquals("下载失败", AppStandIn.toast());
                // Each attempt asks for the APK's path under the host's root.
                assertEquals("/apk/new.apk", server.takeRequest().getPath());
            }
        }
        // After the 404 attempt, the file in the app's external files dir still holds the first
        // download's 30000 bytes.
        assertEquals(30000, new File(act.getExternalFilesDir(null), "new.apk").length());
    }

    @Test
    public void anApkOfThisAppGoesToTheInstaller() throws Exception {
        String apk = "target/android-resources.ap_"; // this app's package as aapt built it
        Utils.init(act.getApplication()); // AndroidUtilCode keeps the first test's Application
        File download = new File(act.getExternalFilesDir(null), "new.apk");
        // Robolectric reads no APK signature: the package manager answers for the download what it parses from the package
        shadowOf(act.getPackageManager()).setPackageArchiveInfo(download.getPath(), act.getPackageManager().getPackageArchiveInfo(apk, 0));
        // The server sends the real bytes of that package, so the download is a genuine APK of
        // this app.
        try (MockWebServer server = fileHost(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get(apk)))))) {
            update();
        }
        // The installer Intent is the next activity the application started.
        Intent install = shadowOf(act.getApplication()).getNextStartedActivity();
        // It needs the APK MIME type and a content Uri from the app's FileProvider authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.bravenex.cameraRight.utilcode.fileprovider", install.getData().getAuthority());
    }
}
