package com.bravenex.base;

// Automatically generated file. DO NOT MODIFY
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean IS_MODULE = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.bravenex.base";
    public static final String BUILD_TYPE = "release";
}
