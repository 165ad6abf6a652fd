/*
 * Sends the user to this app's details page in system settings, where refused permissions can be
 * granted by hand.
 */
package com.bravenex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关工具. Permission checks and requests use blankj's PermissionUtils; this class only
 * opens the system settings page of this app so the user can grant a refused permission.
 */
public final class PermissionUtils {

    private PermissionUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 打开本应用的系统设置（应用详情）页面.
     */
    public static void openPermissionSettings(Context context) {
        // The package: URI selects this app's page; without it the settings action has no app to
        // show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // The context may be a Service or the Application, which need a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
