/*
 * Checks PicMainActivity's bottom tabs and back handling. The tabs show and hide fragments tagged
 * camera and entrepot in the support fragment manager, and the me tab shows the meLl view instead
 * of a fragment. The second test logs in against a StandInServer and uploads one picture so the
 * library has a row. It then checks that a long press enters select mode and hides the tab bar,
 * and that back leaves select mode instead of closing the activity.
 */
package com.bravenex.cameraRight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cameraRight.entrepot.PicEntrepotFragment;
import com.bravenex.cameraRight.me.PicLoginAct;
import com.bravenex.cameraRight.me.PicSettingAct;
import com.bravenex.presenter.service.CameraApiService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicMainActivityTest {

    private static String next(PicMainActivity act) {
        // Takes the next started activity off the shadow; if none was started this throws a
        // NullPointerException, so each call must follow exactly one start.
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startsOnTheCameraTabAndSwitchesTabs() {
        PicMainActivity act = Robolectric.buildActivity(PicMainActivity.class).setup().get();
        Fragment camera = act.getSupportFragmentManager().findFragmentByTag("camera");
        Fragment entrepot = act.getSupportFragmentManager().findFragmentByTag("entrepot");
        // At start the camera fragment is shown, and the library fragment is already added but
        // hidden.
        assertFalse(camera.isHidden());
        assertTrue(entrepot.isHidden());
        act.findViewById(R.id.entrepotTab).performClick();
        assertTrue(camera.isHidden());
        assertFalse(entrepot.isHidden());
        act.findViewById(R.id.meTab).performClick();
        assertTrue(entrepot.isHidden());
        // The me tab hides the library and shows meLl.
        assertEquals(View.VISIBLE, act.findViewById(R.id.meLl).getVisibility());
        act.findViewById(R.id.complaintTv).performClick();
        // No user is logged in in this test, and complaintTv leads to the login screen.
        assertEquals(PicLoginAct.class.getName(), next(act));
        act.findViewById(R.id.settingTv).performClick();
        assertEquals(PicSettingAct.class.getName(), next(act));
        act.findViewById(R.id.cameraTab).performClick();
        assertFalse(camera.isHidden());
        // Going back to the camera tab hides meLl with GONE.
        assertEquals(View.GONE, act.findViewById(R.id.meLl).getVisibility());
    }

    @Test
    public void backLeavesTheLibrarySelectModeAndTheBarFollows() throws Exception {
        StandInServer server = AppStandIn.start();
        try {
            AppStandIn.login("13800000086");
            // An empty temporary file is uploaded as one picture; onErrorReturnItem turns an
            // upload error into "", so the test goes on either way.
            CameraApiService.Companion.getInstance(PicApplication.Companion.getInstance())
                    .picUpDate(File.createTempFile("shot", ".jpg"), 0).onErrorReturnItem("").blockingFirst();
            PicMainActivity act = Robolectric.buildActivity(PicMainActivity.class).setup().get();
            act.findViewById(R.id.entrepotTab).performClick();
            PicEntrepotFragment entrepot = (PicEntrepotFragment) act.getSupportFragmentManager().findFragmentByTag("entrepot");
            ViewGroup pager = entrepot.getView().findViewById(R.id.pager);
            // Each poll also advances the looper clock by 20 ms so delayed posts run, until the
            // list on the pager's first page shows one row.
            AppStandIn.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
                return list.getChildCount() == 1;
            });
            ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
            assertTrue(entrepot.isSelectMode());
            assertEquals(View.GONE, act.findViewById(R.id.tabLl).getVisibility());
            // Back is taken by the select mode: it leaves the mode and shows the bar again, and
            // the activity stays open.
            act.onBackPressed();
            assertFalse(entrepot.isSelectMode());
            assertEquals(View.VISIBLE, act.findViewById(R.id.tabLl).getVisibility());
            assertFalse(act.isFinishing());
        } finally {
            AppStandIn.stop(server);
        }
    }
}
