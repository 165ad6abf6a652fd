/*
 * Checks that LogUtils writes nothing while its static enabled flag is off, and that once it is
 * on, debug, info and error lines appear at their own priorities. It also checks that errorLong
 * cuts a long message into pieces without dropping a character. Each test reads back what
 * ShadowLog captured under the tag "0532". tearDown turns the flag off again because the static
 * value would otherwise carry into the next test.
 */
package com.bravenex.util;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {
    private static List<String> logged() {
        // Each entry becomes its priority digit followed by its message, so debug "d" reads "3d".
        // Android's Log priorities are 3 for DEBUG, 4 for INFO and 6 for ERROR.
        return ShadowLog.getLogsForTag("0532").stream().map(l -> l.type + l.msg).collect(Collectors.toList());
    }

    @After
    public void tearDown() { LogUtils.enabled = false; }

    @Test
    public void logsOnlyWhenEnabled() {
        LogUtils.debug("off");
        LogUtils.enabled = true;
        LogUtils.debug("d");
        LogUtils.info("i");
        LogUtils.error("0532", "e");
        // debug and info land under the same tag as the explicit error call. "off" is absent
        // because the flag was still false when it was logged.
        assertEquals(List.of("3d", "4i", "6e"), logged());
    }

    @Test
    public void errorLongSplitsLongMessagesWithoutLosingText() {
        LogUtils.enabled = true;
        LogUtils.errorLong("x".repeat(7000));
        // Every x is stripped and its count appended, so a piece reads as its priority, the text
        // errorLong added and the number of x it carried. 3072 + 3072 + 856 = 7000, which shows no
        // character was lost.
        assertEquals(List.of("6-------------------3072", "6-------------------3072", "6-------------------856"),
                logged().stream().map(l -> l.replace("x", "") + (l.length() - l.replace("x", "").length()))
                        .collect(Collectors.toList()));
    }
}
