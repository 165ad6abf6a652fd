/*
 * Checks the EventBusUtils wrappers over greenrobot EventBus using three subscribers that all take
 * sticky String events. The order of the register, post, sticky and unregister calls decides which
 * subscriber saw which event.
 */
package com.bravenex.base.biz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusUtilsTest {
    public static class Subscriber {
        final List<String> got = new ArrayList<>();
        @Subscribe(sticky = true) public void on(String s) { got.add(s); }
    }

    @Test
    public void registerPostStickyAndUnregister() {
        Subscriber live = new Subscriber(), late = new Subscriber(), later = new Subscriber();
        EventBusUtils.register(live);
        EventBusUtils.post("a");
        EventBusUtils.postSticky("s");
        // late registers after the sticky post and still receives "s", because a sticky event
        // stays until it is removed.
        EventBusUtils.registerSticky(late);
        EventBusUtils.removeSticky("s");
        // After removeSticky, the next sticky registration delivers nothing.
        EventBusUtils.registerSticky(later);
        EventBusUtils.unregister(live);
        EventBusUtils.unregister(late);
        EventBusUtils.unregister(later);
        // "b" is posted after every subscriber has left, so none of them receive it.
        EventBusUtils.post("b");
        // live saw "a" directly and "s" once at post time; it did not see "s" again.
        assertEquals(List.of("a", "s"), live.got);
        assertEquals(List.of("s"), late.got);
        assertEquals(List.of(), later.got);
        assertFalse(EventBusUtils.isRegistered(live));
    }
}
