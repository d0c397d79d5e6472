// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: the SDK's log switch.
package com.oplus.ocs.icdf.utils.logging;

import android.util.Log;

public final class ICDFLog {
    private static volatile boolean verbose = false;

    private ICDFLog() {
    }

    public static void enableVerboseMode(boolean enable) {
        verbose = enable;
    }

    public static void d(String tag, String msg) {
        if (verbose) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
