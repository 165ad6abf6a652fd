/*
 * Checks ActivityStackManager as lifecycle callbacks feed it. The current activity follows
 * resumes, including a return to an older screen once the newest is destroyed. The finish methods
 * match activities by part of their class name. HomeAct and DetailAct give two names to match.
 */
package com.bravenex.windows;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {
    public static class HomeAct extends Activity {}
    public static class DetailAct extends Activity {}

    @Test
    public void finishesAllOrAllButTheNewestMatch() { // PicApplication registers the manager
        ActivityController<HomeAct> homeController = Robolectric.buildActivity(HomeAct.class).setup();
        Activity home = homeController.get();
        Activity detail1 = Robolectric.buildActivity(DetailAct.class).setup().get();
        ActivityController<DetailAct> back = Robolectric.buildActivity(DetailAct.class).setup();
        homeController.pause();
        back.pause().stop().destroy(); // back from the newest screen to the first
        homeController.resume();
        // Home is current again after resuming, even though detail1 was created after it.
        assertSame(home, ActivityStackManager.getInstance().getCurrentActivity());
        Activity detail2 = Robolectric.buildActivity(DetailAct.class).setup().get();
        assertSame(detail2, ActivityStackManager.getInstance().getCurrentActivity());
        // "Home" is only part of the class name, yet it finds HomeAct.
        assertTrue(ActivityStackManager.hasActivity("Home"));

        // Every Detail-matching activity but the newest is finished, along with all others: home
        // and detail1 go, detail2 stays.
        ActivityStackManager.finishAllExcept("Detail");
        assertTrue(home.isFinishing() && detail1.isFinishing());
        assertFalse(detail2.isFinishing());
        // Finished activities leave the stack at once, so the name stops matching.
        assertFalse(ActivityStackManager.hasActivity("Home"));
        assertTrue(ActivityStackManager.hasActivity("Detail"));

        ActivityStackManager.finishAll();
        // finishAll also takes the last remaining match, leaving no Detail behind.
        assertTrue(detail2.isFinishing());
        assertFalse(ActivityStackManager.hasActivity("Detail"));
    }
}
