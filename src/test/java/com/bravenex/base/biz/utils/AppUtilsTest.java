/*
 * Checks AppUtils against Robolectric's package manager and activity manager. It covers the app's
 * version name, null for an unknown package, a launch intent built from a registered MAIN/LAUNCHER
 * activity, and background detection from the top running task. Each test sets up the shadow state
 * first and then calls AppUtils, so every assertion rests only on what the shadows report.
 */
package com.bravenex.base.biz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void versionNameOfPackage() {
        assertEquals("1.0.0", AppUtils.getAppVersionName(context));
        // An unknown package name gives null instead of throwing.
        assertNull(AppUtils.getAppVersionName(context, "no.such.pkg"));
    }

    @Test
    public void launcherIntentStartsThePackagesLauncherActivity() {
        ComponentName main = new ComponentName(context.getPackageName(), "a.Main");
        // The activity has to be registered before it can take a filter; MAIN plus LAUNCHER is
        // what makes it the launch target for this package.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        Intent intent = AppUtils.getAppOpenIntentByPackageName(context, context.getPackageName());
        assertEquals(main, intent.getComponent());
        // The intent must also carry FLAG_ACTIVITY_NEW_TASK, which is checked by masking the
        // flags.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(AppUtils.getAppOpenIntentByPackageName(context, "no.such.pkg"));
    }

    @Test
    public void backgroundWhenTheTopTaskIsAnotherPackage() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no tasks set on the shadow, the app is not reported as being in the background.
        assertFalse(AppUtils.isAppBackground(context));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("other.pkg", "other.pkg.A");
        shadowOf(am).setTasks(List.of(task));
        assertTrue(AppUtils.isAppBackground(context));
        // The task already passed to setTasks is changed in place, without calling setTasks again,
        // and the next call reads it as foreground.
        task.topActivity = new ComponentName(context.getPackageName(), "a.Main");
        assertFalse(AppUtils.isAppBackground(context));
    }
}
