/*
 * Same logging wrappers as OnetLogger, but with the fixed tag prefix "ONetSdk:" joined through
 * StringConcat and its own caller-location lookup that puts "(File:line)" before each message.
 */
package logging;

import android.util.Log;

import com.oplus.onet.LogMessageBuilder;

import strings.StringConcat;

public class OnetSdkLogger {
    public static int debug(String tag, String msg) {
        return Log.d(StringConcat.concat("ONetSdk:", tag), callerLocation() + msg);
    }

    public static int info(String tag, String msg) {
        return Log.i(StringConcat.concat("ONetSdk:", tag), callerLocation() + msg);
    }

    public static int warn(String tag, String msg) {
        return Log.w(StringConcat.concat("ONetSdk:", tag), callerLocation() + msg);
    }

    public static int error(String tag, String msg) {
        return Log.e(StringConcat.concat("ONetSdk:", tag), callerLocation() + msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable throwable) {
        return Log.e(StringConcat.concat("ONetSdk:", tag), callerLocation() + '-' + msg, throwable);
    }

    public static String callerLocation() {
        StackTraceElement[] elements = getCurrentStackTrace();
        if (elements == null) {
            return null;
        }
        // The loop runs only for i = 0, so one frame is examined; a native frame, or one from
        // Thread or OnetLogger, makes the method return null.
        for (int i = 0; i <= 0; i++) {
            StackTraceElement element = stackElementAt(null, i);
            if (element.isNativeMethod()) {
                continue;
            }
            if (element.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (element.getClassName().equals(OnetLogger.class.getName())) {
                continue;
            }
            return LogMessageBuilder.builderWith("(").append(element.getFileName()).append(":")
                    .append(element.getLineNumber()).append(")").toString();
        }
        return null;
    }

    private static StackTraceElement[] getCurrentStackTrace() {
        return Thread.currentThread().getStackTrace();
    }

    // skips the logging frames to reach the caller
    public static StackTraceElement stackElementAt(String tag, int index) {
        // Takes entry 5 + index of a stack trace made here, relying on the call depth through a
        // logging method and callerLocation; a shorter stack throws
        // ArrayIndexOutOfBoundsException.
        return Thread.currentThread().getStackTrace()[5 + index];
    }
}
