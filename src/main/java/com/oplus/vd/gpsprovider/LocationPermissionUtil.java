package com.oplus.vd.gpsprovider;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.oplus.vd.utils.ContextUtil;
import com.oplus.vd.utils.SharedData;

/**
 * Whether this device may share its location, and whether the user may be asked for it again.
 */
public class LocationPermissionUtil {

    /** Fine location, the one LocationPermissionDialogOnClick checks before asking. */
    public static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(ContextUtil.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission is missing and the ask is within its budget: at most two in 48
     * hours, counted only when the ask is made.
     */
    public static boolean shouldShowPermissionUI(Context context) {
        return !hasLocationPermission()
                && SharedData.shouldShowUI(context, SharedData.LOCATION_PERMISSION_TIME_KEY);
    }
}
