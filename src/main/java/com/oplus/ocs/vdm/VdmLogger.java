/*
 * Sends debug and warning messages to Android's Log under a tag prefixed with "VDM."; debug
 * messages are skipped while debugEnabled is false.
 */
package com.oplus.ocs.vdm;

import android.util.Log;

public class VdmLogger {

    public static boolean debugEnabled = true;

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.d("VDM." + tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        Log.w("VDM." + tag, msg);
    }
}
