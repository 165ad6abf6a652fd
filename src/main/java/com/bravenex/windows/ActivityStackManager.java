/*
 * Tracks the process's activities through the application lifecycle callbacks. It keeps a static
 * list of live activities in creation order, the last activity created or resumed, and a count of
 * started activities that is used to log when the app goes to the background. The static helpers
 * finish activities or look them up by class simple name while holding the list's lock. The
 * callbacks have no effect until the instance from getInstance() is registered with the
 * Application.
 */
package com.bravenex.windows;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    /**
     * The number of activities between onStart and onStop.
     */
    private int startedCount = 0;

    /**
     * 获取当前Activity的容器
     */
    private static final ArrayList<Activity> activityStack = new ArrayList<>();
    /**
     * 当前正在处于活动状态的Activity
     */
    private Activity currentActivity;
    private static ActivityStackManager instance;

    private ActivityStackManager() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set again on each resume and cleared when that activity is destroyed, so it is the one
        // the user returned to last.
        currentActivity = activity;
        activityStack.add(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Going from A to B starts B (count 2) before A stops (count 1), so the count reaches 0
        // only when the last started activity stops.
        startedCount--;
        if (startedCount == 0) {
            Log.i("0532", "应用置于了后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // finishAll removes entries before finishing them, so the activity may already be gone
        // from the list here.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
        // After this, getCurrentActivity returns null until another activity is created or
        // resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * 出去当前的所有页面
     */
    public static void finishAll() {
        synchronized (activityStack) {
            Activity activity;
            // Taking index 0 each time means removals never skip an entry. Activities that are
            // already finishing are dropped without a second finish().
            while (activityStack.size() != 0) {
                activity = activityStack.get(0);
                activityStack.remove(activity);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Searches from the newest entry and keeps only the first one whose simple name contains
     * className; for example, "Main" keeps the newest MainActivity. That activity is taken out
     * before finishAll and added back afterwards, so it ends up as the list's only entry.
     * finishAll takes the same lock again, which Java allows for the thread already holding it.
     */
    public static void finishAllExcept(String className) {
        synchronized (activityStack) {
            int size = activityStack.size();
            Activity exceptActivity = null;
            for (int i = size - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.isFinishing() && activity.getClass().getSimpleName().contains(className)) {
                    exceptActivity = activity;
                    activityStack.remove(i);
                    break;
                }
            }
            finishAll();
            if (exceptActivity != null) {
                activityStack.add(exceptActivity);
            }
        }
    }

    /**
     * 是否存在类名包含指定名称且未结束的Activity
     */
    public static boolean hasActivity(String className) {
        // A substring match, so "Main" also matches MainSettingsActivity.
        synchronized (activityStack) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.isFinishing() && activity.getClass().getSimpleName().contains(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前进程处于活动状态的Activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 单例类
     *
     * @return {@link ActivityStackManager}
     */
    public static ActivityStackManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }
}
