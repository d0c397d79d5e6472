/*
 * Static wrappers over android.util.Log that prefix each tag with the prefix field ("ONet:" by
 * default) and put the caller's source position, built as "(File:line)", before the message. Each
 * logging method calls callerLocation, which looks at one stack frame taken through
 * stackElementAt.
 */
package logging;

import android.util.Log;

import com.oplus.onet.LogMessageBuilder;

import strings.StringBuilderConcat;

public final class OnetLogger {

    /**
     * Public and non-final, so reassigning it changes the tag of every later log call in the
     * process.
     */
    public static String prefix = "ONet:";

    public static int debug(String tag, String msg) {
        return Log.d(StringBuilderConcat.concat(new StringBuilder(), prefix, tag), callerLocation() + msg);
    }

    public static int info(String tag, String msg) {
        return Log.i(StringBuilderConcat.concat(new StringBuilder(), prefix, tag), callerLocation() + msg);
    }

    public static int warn(String tag, String msg) {
        return Log.w(StringBuilderConcat.concat(new StringBuilder(), prefix, tag), callerLocation() + msg);
    }

    public static int error(String tag, String msg) {
        return Log.e(StringBuilderConcat.concat(new StringBuilder(), prefix, tag), callerLocation() + msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable throwable) {
        // Here a '-' separates the location from the message, unlike the other levels.
        return Log.e(StringBuilderConcat.concat(new StringBuilder(), prefix, tag), callerLocation() + '-' + msg,
                throwable);
    }

    public static String callerLocation() {
        StackTraceElement[] elements = getCurrentStackTrace();
        if (elements == null) {
            return null;
        }
        int length = 0;
        // With length at 0 the body runs once, for i = 0; a native, Thread or OnetLogger frame
        // there makes the method return null.
        for (int i = 0; i <= length; i++) {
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
        // The offset 5 counts from this method's own fresh stack trace and relies on being reached
        // through a logging method and callerLocation; fewer than 6 frames throws
        // ArrayIndexOutOfBoundsException.
        return Thread.currentThread().getStackTrace()[5 + index];
    }

    /**
     * Check if debug mode enabled, this value is always false.
     *
     * @return boolean
     */
    public static boolean isDebug() {
        return false;
    }

}
