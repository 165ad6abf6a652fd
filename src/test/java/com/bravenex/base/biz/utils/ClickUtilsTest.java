/*
 * Checks ClickUtils' fast-click window, whose last-click time is static state, so the order of the
 * calls and the real sleep decide each result.
 */
package com.bravenex.base.biz.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {
    @Test
    public void secondClickInsideTheWindowIsFast() throws InterruptedException {
        // The result is ignored; this call only marks a click, so the default-window call right
        // after it falls inside the window.
        ClickUtils.isFastClick(0);
        boolean fast = ClickUtils.isFastClick();
        // 850 ms is longer than the default window, since the call after it is not fast.
        Thread.sleep(850);
        boolean afterWindow = ClickUtils.isFastClick();
        boolean custom = ClickUtils.isFastClick(60_000);
        assertEquals(List.of(true, false, true, false), List.of(fast, afterWindow, custom, ClickUtils.isFastClick(0)));
    }
}
