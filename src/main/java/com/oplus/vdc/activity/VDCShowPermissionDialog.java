package com.oplus.vdc.activity;

import android.app.Activity;
import android.os.Bundle;

import com.oplus.vd.log.Logger;

import java.util.ArrayList;

import permission.PermissionManager;

/**
 * The runtime-permission request PermissionManager starts (registered by MyApplication): asks for
 * the permissions still missing, then re-checks them so the PermissionManager listeners hear of
 * each grant, and closes.
 */
public class VDCShowPermissionDialog extends Activity {
    private static final String TAG = "VDCShowPermissionDialog";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> missing = PermissionManager.getInstance().getMissingPermissions();
        if (missing.isEmpty()) {
            finish();
            return;
        }
        Logger.d(TAG, "request " + missing);
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checking turns each newly granted permission true in the manager, which notifies its listeners.
        Logger.d(TAG, "still missing " + PermissionManager.getInstance().getMissingPermissions());
        finish();
    }
}
