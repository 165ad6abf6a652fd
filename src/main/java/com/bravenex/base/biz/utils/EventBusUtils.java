/*
 * Thin static wrappers around the default EventBus instance. Every call except isRegistered
 * catches and logs any exception, so errors such as registering the same subscriber twice never
 * reach the caller.
 */
package com.bravenex.base.biz.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        try {
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postSticky(Object event) {
        try {
            // Besides being delivered, the event is kept as the latest sticky event of its class
            // until it is removed with removeSticky.
            EventBus.getDefault().postSticky(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerSticky(Object subscriber) {
        try {
            // Does the same plain registration as register. EventBus itself delivers stored sticky
            // events at registration to subscriber methods marked sticky.
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeSticky(Object event) {
        try {
            EventBus.getDefault().removeStickyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object subscriber) {
        try {
            EventBus.getDefault().unregister(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
