/*
 * Writes two location-sharing flags into global settings as 1 or 0 through the application
 * context. Each setter returns the result of putInt, or false when any exception is thrown.
 */
package com.oplus.vd.gpsconsumer.location;

import android.content.ContentResolver;
import android.provider.Settings;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

public class VirtualLocationDataConfig {

    public static boolean setLocationSharedEnabled(boolean enabled) {
        try {
            ContentResolver cr = ContextUtil.getContext().getContentResolver();
            int value = enabled ? 1 : 0;
            // The key name must match whatever code reads this global setting.
            boolean ret = Settings.Global.putInt(cr, "VCOMM_SHARE_GPS", value);
            Logger.v("VirtualLocationDataConfig", "setLocationSharedEnabled " + enabled + ", ret = " + ret);
            return ret;
        } catch (Exception e) {
            Logger.d("VirtualLocationDataConfig", "setLocationSharedEnabled failed!");
        }

        return false;
    }

    public static boolean setLocationShareMode(boolean enabled) {
        try {
            ContentResolver cr = ContextUtil.getContext().getContentResolver();
            final int v = enabled ? 1 : 0;
            // A separate global key from the shared-enabled flag, set on its own.
            boolean b = android.provider.Settings.Global.putInt(cr, "SHARE_LOCATION_MODE", v);
            Logger.d("VirtualLocationDataConfig", "setLocationShareMode to " + enabled + ", ret " + b);
            return b;
        } catch (Exception e) {
            Logger.d("VirtualLocationDataConfig", "setLocationSharedEnabled failed!");
        }
        return false;
    }
}
