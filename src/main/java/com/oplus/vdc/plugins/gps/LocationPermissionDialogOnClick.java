/*
 * Asks for location permission, records the outcome in the global setting VCOMM_SHARE_GPS, then
 * closes. On creation, a granted fine-location permission writes 1 and finishes at once. Otherwise
 * the system request for fine, coarse and background location is raised, and its result either
 * writes 1 or opens a dialog. That dialog's buttons open the permission settings or write 0, and
 * each button and the dismissal call finishAffinity, so the activity does not stay open after the
 * user decides.
 */
package com.oplus.vdc.plugins.gps;

import res.StringIds;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.resids.StyleIds;

/**
 * Requests the location permission and enables location sharing for virtual devices.
 */

public class LocationPermissionDialogOnClick extends Activity {
    private static final String TAG = "LocationPermissionDialogOnClick";

    /** Request code for request permission. */
    private static final int REQUEST_CODE_REQUEST_LOCATION_PERMISSION = 10101;

    /**
     * The dialog is built non-cancelable, so back or an outside touch does not close it and the
     * user must choose a button.
     */
    public final void showPermissionDialog() {
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(this, StyleIds.alertDialogTheme
        );

        builder.setTitle(getString(StringIds.locationPermissionTitle))
                .setMessage(getString(StringIds.locationPermissionMessage))
                .setPositiveButton(getString(StringIds.goToSettings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPermissionSettings();
                        finishAffinity();
                    }
                })
                .setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining stores 0, so location sharing is off after the user refuses.
                        setLocationSharedEnabled(false);
                        finishAffinity();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Logger.d(TAG, "dialog Dismiss");
                        finishAffinity();
                    }
                }).setCancelable(false).show();
    }

    public final void openPermissionSettings(){
        // Vendor permission detail page, falling back to the system app details page
        Intent intent = new Intent("oplus.intent.action.PERMISSION_APP_DETAIL");
        // Extras for the vendor page: the two foreground location permission names under
        // permissionList, plus this package's name and its display label from StringIds.appName.
        Bundle bundle = new Bundle();
        ArrayList<String> permissionLists = new ArrayList<>();
        permissionLists.add("android.permission.ACCESS_FINE_LOCATION");
        permissionLists.add("android.permission.ACCESS_COARSE_LOCATION");
        bundle.putStringArrayList("permissionList",permissionLists);
        bundle.putString("packageName", getPackageName());
        bundle.putString("packageLabel", getString(StringIds.appName));
        intent.putExtras(bundle);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent androidIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uri.fromParts gives a package:<name> URI, which the app details screen uses to pick
            // this app.
            androidIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(androidIntent);
        }
    }

    /**
     * Writes 1 or 0 under VCOMM_SHARE_GPS through the app-wide context's resolver and logs the
     * boolean that putInt returns. Writing Settings.Global needs a system-level permission and can
     * throw SecurityException; the catch only logs, so callers still go on to finishAffinity.
     */
    public final void setLocationSharedEnabled(boolean enable) {
        try {
            Logger.v(TAG, "setLocationSharedEnabled "+ enable + ", ret = "+
                    Settings.Global.putInt(ContextUtil.getContext().getContentResolver(), "VCOMM_SHARE_GPS", enable ? 1 : 0));
        } catch (Exception e) {
            Logger.d(TAG, "setLocationSharedEnabled failed "+ e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only ACCESS_FINE_LOCATION is checked, so an app holding just coarse location still goes
        // through the request below.
        if (ContextCompat.checkSelfPermission(ContextUtil.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Logger.d(TAG, "permission already granted.");
            setLocationSharedEnabled(true);
            finishAffinity();
            return;
        }

        Logger.d(TAG, "requestLocationPermission");
        // The result comes back in onRequestPermissionsResult under this request code.
        ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }, REQUEST_CODE_REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d(TAG, "onRequestPermissionsResult "+
                requestCode + ", " + Arrays.toString(permissions) +  ", ret "+Arrays.toString(grantResults));
        // Results for any other request code are ignored.
        switch (requestCode) {
            case REQUEST_CODE_REQUEST_LOCATION_PERMISSION: {
                // Sharing is enabled only if fine location is granted, matching the check in
                // onCreate. An empty grantResults array leaves granted false.
                boolean granted = false;
                // The loop is bounded by both array lengths, so arrays of different lengths cannot
                // be overrun. For example, permissions [FINE, COARSE, BACKGROUND] with results
                // [GRANTED, GRANTED, DENIED] stops at index 0 with granted true, whatever
                // BACKGROUND got.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
                if (granted) {
                    setLocationSharedEnabled(true);
                    finishAffinity();
                } else {
                    // A refusal is not final here: the dialog offers the settings page or records
                    // sharing as off.
                    showPermissionDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();
    }
}
