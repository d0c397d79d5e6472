/*
 * Static reads and writes of the device location switch and two global integer settings, the
 * shared-location switch and the share mode, all resolved through the application context from
 * ContextUtil. The proxy calls the readers from its content observers and the writers from its
 * public enable methods. Booleans are stored as 1 or 0, and any stored value other than 1 reads as
 * false.
 */
package com.oplus.vd.gpsprovider.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.UserHandle;
import android.provider.Settings;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.lang.reflect.Field;

public class LocationSettings {

    private static final String TAG = "VirtualLocationDataConfig";

    private static final String DATA_LOC_SHARED_SWITCH = "VCOMM_SHARE_GPS";

    private static final String SHARE_LOCATION_MODE = "SHARE_LOCATION_MODE";

    /**
     * Reads the master location switch from LocationManager; it is queried twice, once for the log
     * and once for the result.
     */
    public static boolean isLocationEnabled() {

        LocationManager locationManger =
                (LocationManager) ContextUtil.getContext().getSystemService(Context.LOCATION_SERVICE);

        Logger.d(TAG, "getLocationEnabled locationManger" + locationManger.isLocationEnabled());
        return locationManger.isLocationEnabled();
    }

    /**
     * A missing setting counts as enabled, so a device where nothing has written the key reports
     * true; otherwise only the stored value 1 reads true.
     */
    public static boolean isLocationSharedEnabled() {
        try {

            int enable = Settings.Global.getInt(
                    ContextUtil.getContext().getContentResolver(), DATA_LOC_SHARED_SWITCH);

            Logger.d(TAG, "getLocationSharedEnabled " + enable);

            return enable == 1;

        } catch (Settings.SettingNotFoundException e) {
            Logger.d(TAG, "no LOCATION_SHARED_SWITCH set! return default value: true");
            return true;
        }
    }

    /**
     * Turns location on or off for the system user through the wrapper LocationManager. It returns
     * false only when the SYSTEM field cannot be found or read; exceptions from the wrapper call
     * itself reach the caller. Because SYSTEM is static, the object passed to field.get is
     * ignored.
     */
    public static boolean setLocationEnabled(boolean enable) {
        LocationManager locationManager =
                (LocationManager) ContextUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        com.oplus.wrapper.location.LocationManager wrapper =
                new com.oplus.wrapper.location.LocationManager(locationManager);
        try {
            // UserHandle.SYSTEM is hidden, so it is read through reflection
            Field field = UserHandle.class.getDeclaredField("SYSTEM");
            field.setAccessible(true);
            UserHandle UserHandle_SYSTEM = (UserHandle) field.get(UserHandle.class);
            wrapper.setLocationEnabledForUser(enable, UserHandle_SYSTEM);

            Logger.d(TAG, "setLocationEnabled " + enable);

            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger.e(TAG, "setLocationEnabled failed, error " + e.getMessage());
        }

        return false;
    }

    /**
     * Returns putInt's own result, or false when the write throws, for example without permission
     * to write global settings.
     */
    public static boolean setLocationSharedEnabled(boolean enable) {
        try {
            boolean ret = Settings.Global.putInt(ContextUtil.getContext().getContentResolver(),
                    DATA_LOC_SHARED_SWITCH,
                    enable ? 1 : 0);

            Logger.v(TAG, "setLocationSharedEnabled " + enable + ", ret = " + ret);

            return ret;
        } catch (Exception e) {
            Logger.d(TAG, "setLocationSharedEnabled failed!");
        }

        return false;
    }

    /**
     * Same write pattern as the shared switch but on the share-mode key. The proxy's observers set
     * it to false when location is off or permission is missing, and to true when sharing is
     * switched off.
     */
    public static boolean setLocationShareMode(boolean enable) {
        try {
            boolean ret = Settings.Global.putInt(ContextUtil.getContext().getContentResolver(),
                    SHARE_LOCATION_MODE,
                    enable ? 1 : 0);

            Logger.d(TAG, "setLocationShareMode to " + enable + ", ret " + ret);

            return ret;
        } catch (Exception e) {
            Logger.d(TAG, "setLocationSharedEnabled failed!");
        }

        return false;
    }
}
