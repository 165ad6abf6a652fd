/*
 * Holds the process-wide screen-adaptation settings that WidthAdaptStrategy reads each time it
 * adapts an activity. init must run before any activity starts, because it snapshots the
 * unmodified metrics and registers the lifecycle callbacks that trigger the adaptation.
 */
package com.bravenex.windows;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕适配配置（单例）.
 *
 * init records the device's original DisplayMetricsInfo, keeps the design width and the fragment
 * switch, and registers an AutoAdaptLifecycle with the width strategy, so that every activity (and,
 * when enabled, every fragment's activity) is laid out as if the screen were designWidthInDp wide.
 */
public final class AutoAdaptConfig {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AutoAdaptConfig instance;

    private Application application;
    /** 设备原始的 density 信息 */
    private DisplayMetricsInfo initMetricsInfo;
    /** 设计图宽度（dp） */
    private float designWidthInDp;
    /**
     * Read through isFragmentAdaptEnabled; false until init.
     */
    private boolean fragmentAdaptEnabled;
    private AutoAdaptLifecycle lifecycle;

    private AutoAdaptConfig() {
    }

    public static AutoAdaptConfig getInstance() {
        if (instance == null) {
            synchronized (AutoAdaptConfig.class) {
                if (instance == null) {
                    instance = new AutoAdaptConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，在 Application.onCreate 中调用一次；later calls are ignored.
     *
     * @param application          应用
     * @param designWidthInDp      设计图宽度（dp），must be above 0
     * @param fragmentAdaptEnabled Fragment 创建/启动/恢复时是否也适配
     */
    public AutoAdaptConfig init(Application application, float designWidthInDp, boolean fragmentAdaptEnabled) {
        // The lifecycle field doubles as the initialised flag. A repeat call returns before the
        // width check, so even an invalid width is then ignored.
        if (this.lifecycle != null) {
            return this;
        }
        if (designWidthInDp <= 0) {
            throw new IllegalArgumentException("designWidthInDp must be > 0");
        }
        this.application = application;
        this.designWidthInDp = designWidthInDp;
        this.fragmentAdaptEnabled = fragmentAdaptEnabled;
        // Read before the first adaptation, which overwrites these same application metrics. A
        // later snapshot would store adapted values, and scaledDensity / density would no longer
        // give the user's font scale.
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        this.initMetricsInfo = new DisplayMetricsInfo(metrics.density, metrics.densityDpi,
                metrics.scaledDensity, metrics.xdpi);
        this.lifecycle = new AutoAdaptLifecycle(new WidthAdaptStrategy());
        application.registerActivityLifecycleCallbacks(this.lifecycle);
        return this;
    }

    public boolean isFragmentAdaptEnabled() {
        return fragmentAdaptEnabled;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 设备原始的 density 信息；null before init.
     */
    public DisplayMetricsInfo getInitMetricsInfo() {
        return initMetricsInfo;
    }

    public float getDesignWidthInDp() {
        return designWidthInDp;
    }
}
