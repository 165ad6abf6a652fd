/*
 * Runs the app inside Robolectric from the launch intent the package manager reports for this
 * package, so the activity that runs is whatever the manifest names. The StandInServer is started
 * first on the port of the client's base URL and is stopped in finally, even when launching or
 * drawing fails. The drawing uses native graphics mode, so the saved image holds the pixels that
 * were really rendered.
 */
package com.bravenex.cameraRight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bravenex.base.base.http.ComponentsClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The start command (README: mvn -B test -Dtest=StartApp): starts the server stand-in where the app
 * looks for it, lets Robolectric host the app as a device would (the Application and the launcher
 * activity that the manifest names, started with the launcher's intent) and writes a screenshot of
 * the main screen to target/screenshots/main.png. Not a test: the build's test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port()).start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage returns null when no activity has a MAIN/LAUNCHER filter,
            // and the next line would then throw a NullPointerException.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass checks that the named class is an Activity before buildActivity gets it,
            // and throws ClassCastException otherwise.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // The same intent is passed to the activity so that it sees the launcher's action and
            // category.
            try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup()) {
                // Two seconds of looper time let posts delayed up to that long run before the
                // screen is drawn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                View decor = controller.get().getWindow().getDecorView();
                // The qualifiers set a 360 × 720 dp screen at xxhdpi (×3), which is 1080 × 2160
                // px; the bitmap takes the decor view's own measured size.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // The path is relative to the basedir system property when it is set, and to the
                // working directory otherwise; mkdirs creates target/screenshots on the first run.
                File png = new File(System.getProperty("basedir", "."), "target/screenshots/main.png");
                png.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println(app.getClass().getName() + " started " + launcher.getName() + "; main screen: " + png);
            }
        } finally {
            server.stop();
        }
    }
}
