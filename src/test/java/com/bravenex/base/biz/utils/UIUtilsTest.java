/*
 * Checks UIUtils' dp and sp conversions on an xhdpi screen (density 2) with font scale 1.5, with
 * each result rounded to the nearest int.
 */
package com.bravenex.base.biz.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UIUtilsTest {
    @Test
    public void convertsByDensityAndByFontScaleRounded() {
        RuntimeEnvironment.setFontScale(1.5f);
        Context c = RuntimeEnvironment.getApplication();
        // 10.3 × 2 = 20.6 → 21; 25 / 2 = 12.5 → 13; 10.3 × 2 × 1.5 = 30.9 → 31; 25 / (2 × 1.5) =
        // 8.33 → 8.
        assertEquals(List.of(21, 13, 31, 8), List.of(UIUtils.dp2px(c, 10.3f), UIUtils.px2dp(c, 25),
                UIUtils.sp2px(c, 10.3f), UIUtils.px2sp(c, 25)));
    }
}
