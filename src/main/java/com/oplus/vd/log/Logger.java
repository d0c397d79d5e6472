package com.oplus.vd.log;

import android.util.Log;

import java.util.function.Supplier;

/**
 * The app's log front: every call goes to android.util.Log. The switches are set by
 * app/config/VDConfig from the debug settings. Develop mode levels: 0 logs warnings and errors,
 * 1 adds info, 2 adds debug, 3 adds verbose. Track function logs the run time of logRunTime
 * blocks; perf log enables the timing (t) and transfer logs.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "VDC";
    private static volatile int sDevelopMode = 2;
    private static volatile boolean sTrackFunction = false;
    private static volatile boolean sPerfLog = false;

    private Logger() {
    }

    public interface RetRunnable<T> {
        T run();
    }

    public static void enableDevelopMode(int level) {
        sDevelopMode = level;
    }

    public static void enableTrackFunction(boolean enable) {
        sTrackFunction = enable;
    }

    public static void enablePerfLog(int enable) {
        sPerfLog = enable > 0;
    }

    public static boolean isLogVerbose() {
        return sDevelopMode >= 3;
    }

    public static boolean isTransferLog() {
        return sPerfLog;
    }

    public static void v(String tag, String msg) {
        if (isLogVerbose()) {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDevelopMode >= 2) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDevelopMode >= 1) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    /** Timing and trace lines: written while perf log or verbose log is on. */
    public static void t(String tag, String msg) {
        if (sPerfLog || isLogVerbose()) {
            Log.d(tag, msg);
        }
    }

    /** As t(tag, msg), building the message only when it is written. */
    public static void t(String tag, Supplier<String> msg) {
        if (sPerfLog || isLogVerbose()) {
            Log.d(tag, msg.get());
        }
    }

    public static void logRunTime(String tag, String name, Runnable runnable) {
        long start = System.nanoTime();
        runnable.run();
        logCost(sTrackFunction, tag, name, start);
    }

    public static <T> T logRunTime(String tag, String name, RetRunnable<T> runnable) {
        long start = System.nanoTime();
        T result = runnable.run();
        logCost(sTrackFunction, tag, name, start);
        return result;
    }

    public static void logTransferTime(String tag, String name, Runnable runnable) {
        long start = System.nanoTime();
        runnable.run();
        logCost(sPerfLog, tag, name, start);
    }

    public static <T> T logTransferTimeRet(String tag, String name, RetRunnable<T> runnable) {
        long start = System.nanoTime();
        T result = runnable.run();
        logCost(sPerfLog, tag, name, start);
        return result;
    }

    static void logCost(boolean enabled, String tag, String name, long startNanos) {
        if (enabled) {
            Log.d(tag, name + " cost " + (System.nanoTime() - startNanos) / 1000000 + "ms");
        }
    }
}
