/*
 * Reads an integer setting through SettingsUtil and interprets it as an on or off switch.
 */
package onet;

import android.content.Context;

import logging.OnetLogger;
import settings.SettingsUtil;

public class OnetSwitchUtils {
    public static boolean isOnetSwitchEnabled(Context context) {
        // -2 marks a failed read. It and 0 give false, while any other value, including the -1
        // default for an unset key, gives true.
        int stateValue = -2;
        try {
            stateValue = getOnetSwitchState(context);
        } catch (Exception e) {
            OnetLogger.errorWithThrowable("OnetSwitchUtils", "getOnetSwitchState Exception!", e);
        }
        OnetLogger.debug("OnetSwitchUtils", "getOnetSwitchState: " + stateValue);
        if (stateValue == -2 || stateValue == 0) {
            return false;
        }
        return true;
    }

    public static int getOnetSwitchState(Context context) {
        return SettingsUtil.SettingsKeys.getInt(context.getContentResolver(), "key_settings_strengthen_service_onet", -1);
    }
}
