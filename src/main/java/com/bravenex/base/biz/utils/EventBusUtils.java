package com.bravenex.base.biz.utils;

import org.greenrobot.eventbus.c_2;

/**
 * Every wrapper except isRegistered catches and only logs exceptions, so a failed post or
 * registration is invisible to the caller.
 */
public class EventBusUtils {
    public static boolean isRegistered(Object subscriber) {
        // Not wrapped: any exception here reaches the caller.
        return c_2.f().o(subscriber);
    }

    public static void post(Object event) {
        try {
            c_2.f().q(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postSticky(Object event) {
        try {
            c_2.f().t(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Object subscriber) {
        try {
            c_2.f().v(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerSticky(Object subscriber) {
        try {
            c_2.f().y(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeSticky(Object event) {
        try {
            c_2.f().y(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object subscriber) {
        try {
            c_2.f().A(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
