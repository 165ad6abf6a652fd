/*
 * Reads package and version data for this or another installed app, checks whether this app's
 * package owns the top running task, and builds a launcher intent for a given package. Every
 * method is static and keeps no state. Each one works only through the Context it is given and the
 * PackageManager or ActivityManager it gets from that Context.
 */
package com.bravenex.base.biz.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

/**
 * @Description 应用工具类
 */
public class AppUtils {

    public static String getAppPackageName(final Context context) {
        return context.getPackageName();
    }

    /**
     * Passes this app's own package name, so the result is this app's version name.
     */
    public static String getAppVersionName(final Context context) {
        return getAppVersionName(context, context.getPackageName());
    }

    /**
     * 获取版本名称
     */
    public static String getAppVersionName(final Context context, String packageName) {
        // A null or empty package name returns null before the PackageManager is queried.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
            return pi != null ? pi.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isAppBackground(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        // When no task is reported, the app is treated as being in the foreground and false is
        // returned.
        if (!taskList.isEmpty()) {
            final ComponentName topActivity = taskList.get(0).topActivity;
            // Only one task is requested. The app counts as background when that task's top
            // activity belongs to another package.
            return !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    public static Intent getAppOpenIntentByPackageName(final Context context, final String pkgName) {
        final PackageManager pm = context.getPackageManager();
        final Intent tempIntent = new Intent(Intent.ACTION_MAIN);
        tempIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        tempIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> resInfo = pm.queryIntentActivities(tempIntent, 1);
        String className = null;
        // Takes the first launcher activity whose package matches. className stays null when none
        // matches.
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            if (ri.activityInfo.packageName.equals(pkgName)) {
                className = ri.activityInfo.name;
                break;
            }
        }
        // Null is returned when the package has no launcher activity, so callers must check before
        // starting the intent.
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        // Binds the intent to that exact activity, and the launcher action, category and new-task
        // flags set above stay on it.
        ComponentName cn = new ComponentName(pkgName, className);
        tempIntent.setComponent(cn);
        return tempIntent;
    }
}
