/*
 * Checks that AutoAdaptConfig, set up for a 400 dp design width, rewrites display density for a
 * new activity and for the application. It must keep the device's original metrics. It must also
 * restore the adapted density when a fragment is attached after something reset it.
 */
package com.bravenex.windows;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.DisplayMetrics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AutoAdaptLifecycleTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // 720 px wide, density 2
    public void activitiesAndFragmentsAreLaidOutForTheDesignWidth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field once = AutoAdaptConfig.class.getDeclaredField("instance"); // init is once per process,
        once.setAccessible(true); // but each test has a new Application
        once.set(null, null);
        AutoAdaptConfig.getInstance().init(app, 400f, true);
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DisplayMetrics metrics = act.getResources().getDisplayMetrics();
        for (DisplayMetrics m : new DisplayMetrics[]{metrics, app.getResources().getDisplayMetrics()}) {
            // densityDpi is 1.8 × 160 = 288, and scaledDensity is 1.8 as well.
            assertEquals("1.8/288/1.8", m.density + "/" + m.densityDpi + "/" + m.scaledDensity); // 720 px / 400 dp
        }
        // The metrics from before adapting are kept: xhdpi's density of 2.
        assertEquals(2f, AutoAdaptConfig.getInstance().getInitMetricsInfo().getDensity(), 0f);

        // Density is put back to the device's 2 by hand, so the fragment attach below must adapt
        // it again to 1.8.
        metrics.density = 2f;
        act.getSupportFragmentManager().beginTransaction().add(new Fragment(), "f").commitNow();
        assertEquals(1.8f, metrics.density, 1e-4f);
    }
}
