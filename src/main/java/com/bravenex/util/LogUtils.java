/*
 * Wraps android.util.Log at the debug, info, verbose and error levels and prints nothing until the
 * shared enabled flag is set to true. The single-argument forms use a fixed tag.
 */
package com.bravenex.util;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "0532";
	public static boolean enabled = false;

	private LogUtils() {
		// Thrown even when called through reflection, so the class is used only through its static
		// methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
    	/** debug调试信息 */
	public static void debug(String msg) {
		if (enabled) {
			Log.d(TAG, msg);
		}
	}
	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	/** 错误信息 */
	public static void errorLong(String msg) {
		if (enabled) {
			//日志可能会很长，分段输出
			if (msg.length() <= 3072) {
				Log.e(TAG, msg);
			} else {
				// A 7000-character message prints as 3072, 3072 and 856 characters, each prefixed
				// with dashes.
				while (msg.length() > 3072) {
					String tmp = msg.substring(0, 3072);
					msg = msg.substring(3072);
					Log.e(TAG, "-------------------" + tmp);
				}
				Log.e(TAG, "-------------------" + msg);
			}
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

	public static void info(String msg) {
		if (enabled) {
			Log.i(TAG, msg);
		}
	}
	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	/** 详细信息 */
	public static void verbose(String msg) {
		if (enabled) {
			Log.v(TAG, msg);
		}
	}
	public static void verbose(String tag, String msg) {
		if (enabled) {
			Log.v(tag, msg);
		}
	}
}
