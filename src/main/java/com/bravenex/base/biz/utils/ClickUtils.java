/*
 * Debounces clicks by comparing each call's time with the previous call's time, which both checks
 * share in one static field.
 */
package com.bravenex.base.biz.utils;

/**
 * @Description 点击控制, 防止快速返回点击
 */
public class ClickUtils {
    // 上次点击的时间
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 800;// 两次点击间隔不能少于800ms

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // On the first call lastClickTime is 0, so the gap is huge and the result is false. Calls
        // at 1000 and 1500 ms give 500 < 800, so the result is true. The time is recorded either
        // way.
        boolean isClick = (curClickTime - lastClickTime) < MIN_DELAY_TIME;  //需要的阈值为小于
        lastClickTime = curClickTime;
        return isClick;
    }

    private static int CUSTOM_MIN_DELAY_TIME = 2000;

    public static boolean isFastClick(int delayTime) {
        CUSTOM_MIN_DELAY_TIME = delayTime;
        long curClickTime = System.currentTimeMillis();
        boolean isClick = (curClickTime - lastClickTime) < CUSTOM_MIN_DELAY_TIME;
        lastClickTime = curClickTime;
        return isClick;
    }
}
