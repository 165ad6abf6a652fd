/*
 * Rescales the display metrics of an activity and of the application each time it is asked to
 * adapt. It uses the width from the system metrics and the design width held by AutoAdaptConfig.
 */
package com.bravenex.windows;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按设计图宽度适配：density = 屏幕宽度(px) / 设计图宽度(dp).
 *
 * The density, densityDpi and scaledDensity of the activity's and the application's resources are
 * set so that designWidthInDp dp fill the screen width. scaledDensity keeps the user's font scale
 * (original scaledDensity / original density). xdpi is left as it is.
 */
public class WidthAdaptStrategy implements AutoAdaptStrategy {

    @Override
    public void adapt(Object target, Activity activity) {
        AutoAdaptConfig config = AutoAdaptConfig.getInstance();
        DisplayMetricsInfo initInfo = config.getInitMetricsInfo();
        // Before init there are no original metrics, so nothing is changed.
        if (activity == null || initInfo == null) {
            return;
        }
        // The system metrics are never changed by this strategy, so they give the real width in
        // the current orientation.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: 1080 px across a 375 dp design gives a density of 2.88 and a densityDpi of 460,
        // since 460.8 is truncated. With an original density of 3.0 and scaledDensity of 3.3,
        // scaledDensity becomes 2.88 × 1.1 = 3.168.
        float density = screenWidth / config.getDesignWidthInDp();
        float scaledDensity = density * (initInfo.getScaledDensity() / initInfo.getDensity());
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);

        apply(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        Application application = config.getApplication();
        if (application != null) {
            // The application metrics are set as well, so views inflated from its resources share
            // the activity's scale.
            apply(application.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
