package com.bravenex.windows;

import android.app.Activity;

/**
 * 框架会自动调用 {@link #adapt} 方法，为 {@link Activity} 和 Fragment 提供自动适配策略
 * 想区分 {@link Activity} 和 Fragment 就对 target 做 instanceof 判断
 */
public interface AutoAdaptStrategy {
    /**
     * For activities, activity is the same object as target.
     */
    void adapt(Object target, Activity activity);
}
