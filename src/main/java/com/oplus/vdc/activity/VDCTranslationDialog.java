package com.oplus.vdc.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.oplus.vd.log.Logger;

import permission.PermissionManager;

/**
 * Opened by VDCRecordService when call translation opens a session without the mic permission: asks
 * for it, re-checks it so the PermissionManager listeners hear of a grant, and closes.
 */
public class VDCTranslationDialog extends Activity {
    private static final String TAG = "VDCTranslationDialog";
    private static final int REQUEST_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionManager.getInstance().checkPermission(Manifest.permission.RECORD_AUDIO)) {
            finish();
            return;
        }
        Logger.d(TAG, "request mic permission");
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d(TAG, "mic granted " + PermissionManager.getInstance().checkPermission(Manifest.permission.RECORD_AUDIO));
        finish();
    }
}
