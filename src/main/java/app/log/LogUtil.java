/*
 * Forwards error messages to Android's Log.e under the caller's tag.
 */
package app.log;

import android.util.Log;

public class LogUtil {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
