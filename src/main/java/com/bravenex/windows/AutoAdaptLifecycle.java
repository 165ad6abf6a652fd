/*
 * Runs an AutoAdaptStrategy on each activity when it is created and again each time it starts,
 * passing the activity as both target and host. When AutoAdaptConfig enables fragment adapting, it
 * also registers FragmentLifecycleCallbacksImpl on each FragmentActivity, so fragments get the
 * same strategy.
 */
package com.bravenex.windows;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AutoAdaptLifecycle implements Application.ActivityLifecycleCallbacks {
    private FragmentLifecycleCallbacksImpl fragmentCallbacks;
    private AutoAdaptStrategy strategy;

    public AutoAdaptLifecycle(AutoAdaptStrategy strategy) {
        this.fragmentCallbacks = new FragmentLifecycleCallbacksImpl(strategy);
        this.strategy = strategy;
    }

    /**
     * Also updates the fragment callbacks, so activities and fragments keep to one strategy;
     * passing null turns adapting off for both.
     */
    public void setStrategy(AutoAdaptStrategy strategy) {
        this.strategy = strategy;
        fragmentCallbacks.setStrategy(strategy);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //给每个 Fragment 在创建完成时都加入 fragmentLifecycle 监听，用于管理各生命周期的方法
        if (AutoAdaptConfig.getInstance().isFragmentAdaptEnabled() && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
        // Registration comes before adapt, so fragments this activity creates later are covered,
        // and the true flag also reaches child fragments.
        if (strategy != null) {
            strategy.adapt(activity, activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every start, including returns from the background, not just once per activity.
        if (strategy != null) {
            strategy.adapt(activity, activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
