package com.bravenex.windows;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {
    public static class HomeAct extends Activity {}
    public static class DetailAct extends Activity {}

    @Test
    public void finishesAllOrAllButTheNewestMatch() { // PicApplication registers the manager
        Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
        Activity detail1 = Robolectric.buildActivity(DetailAct.class).setup().get();
        Activity detail2 = Robolectric.buildActivity(DetailAct.class).setup().get();
        assertSame(detail2, ActivityStackManager.getInstance().getCurrentActivity());
        assertTrue(ActivityStackManager.hasActivity("Home"));

        ActivityStackManager.finishAllExcept("Detail");
        assertTrue(home.isFinishing() && detail1.isFinishing());
        assertFalse(detail2.isFinishing());
        assertFalse(ActivityStackManager.hasActivity("Home"));
        assertTrue(ActivityStackManager.hasActivity("Detail"));

        ActivityStackManager.finishAll();
        assertTrue(detail2.isFinishing());
        assertFalse(ActivityStackManager.hasActivity("Detail"));
    }
}
