package me.garlenex.sdktool.utils;

import android.util.Log;

import me.garlenex.sdktool.listener.ILogWriteListener;

/**
 * Writes android.util.Log under one tag and hands each line to the listener. Lines below logLevel
 * (an android.util.Log priority) are dropped.
 */
public class LogUtils {
    private static final String TAG = "SDK";
    public static int logLevel = Log.DEBUG;
    public static ILogWriteListener listener;

    public static void d(String log) {
        if (logLevel <= Log.DEBUG) {
            Log.d(TAG, log);
            if (null != listener) {
                listener.onLogDebug(log);
            }
        }
    }

    public static void i(String log) {
        if (logLevel <= Log.INFO) {
            Log.i(TAG, log);
            if (null != listener) {
                listener.onLogInfo(log);
            }
        }
    }

    public static void w(String log) {
        if (logLevel <= Log.WARN) {
            Log.w(TAG, log);
            if (null != listener) {
                listener.onLogWarning(log);
            }
        }
    }

    public static void e(String log) {
        if (logLevel <= Log.ERROR) {
            Log.e(TAG, log);
            if (null != listener) {
                listener.onLogError(log);
            }
        }
    }
}
