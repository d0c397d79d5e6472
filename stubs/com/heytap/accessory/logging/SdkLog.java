// Stand-in for the accessory framework SDK's logger (com.heytap.accessory.logging.SdkLog), writing to android.util.Log.
package com.heytap.accessory.logging;

import android.util.Log;

public class SdkLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
