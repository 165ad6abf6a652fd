/*
 * Checks the profile screen PicEditAct: after login it shows the account as the name plus some
 * avatar drawable, and picking a new image replaces that drawable. The pick is simulated by
 * capturing the started-for-result intent and returning a freshly written 40x40 PNG path under the
 * select_result extra.
 */
package com.bravenex.cameraRight.me;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.AppStandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicEditActTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    @Test
    public void profileShowsNameAndAvatarAndANewAvatarIsUploadedAndShown() throws Exception {
        AppStandIn.login("13800000082");
        // Robolectric denies permissions that were not granted, so storage access is granted
        // before the avatar click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicEditAct act = Robolectric.buildActivity(PicEditAct.class).setup().get();
        TextView name = act.findViewById(R.id.nameTv);
        ImageView icon = act.findViewById(R.id.iconIv);
        AppStandIn.await(() -> "13800000082".contentEquals(name.getText()) && icon.getDrawable() != null);
        // The first drawable is kept so the end check can require a different object, not just any
        // non-null drawable.
        Drawable logo = icon.getDrawable();

        act.findViewById(R.id.iconCl).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("avatar", ".png");
        // ImageIO writes a real, decodable PNG, so the picked file can be read as an image.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The result must reuse the captured picker intent so Robolectric routes it to the
        // matching request.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppStandIn.await(() -> icon.getDrawable() != null && icon.getDrawable() != logo);
    }
}
