/*
 * Wraps android.util.Log with a shared "Altario_" tag prefix and one process-wide switch. When the
 * switch is off, every method here returns without logging, including the Throwable forms.
 */
package com.altario.util;

import android.util.Log;

/**
 * 日志工具：统一的 TAG 前缀，日志开关由初始化数据的 logflag 决定
 */
public final class TagUtil {

    private static final String PREFIX = "Altario_";

    /**
     * Volatile, so a switch set on one thread is seen by logging on others; logging starts enabled
     * until setLogEnabled is called.
     */
    private static volatile boolean logEnabled = true;

    private TagUtil() {
    }

    public static String makeTag(String name) {
        return PREFIX + name;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void verbose(String tag, String format, Object... args) {
        print(Log.VERBOSE, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        print(Log.INFO, tag, format, args);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void error(String tag, String format, Object... args) {
        print(Log.ERROR, tag, format, args);
    }

    public static void warn(String tag, String msg, Throwable e) {
        if (logEnabled) {
            Log.w(tag, msg, e);
        }
    }

    public static void logError(String tag, String msg, Throwable e) {
        if (logEnabled) {
            Log.e(tag, msg, e);
        }
    }

    private static void print(int priority, String tag, String format, Object... args) {
        if (logEnabled) {
            // String.format runs only when arguments are given, so a message with a percent sign
            // passed through log or with no arguments is printed literally, e.g. "50%" stays
            // "50%".
            Log.println(priority, tag, args.length == 0 ? format : String.format(format, args));
        }
    }
}
