/*
 * Activity that exists to show a location permission reminder when it is created and then close
 * its task. A private preference, which defaults to true, decides whether the reminder is shown.
 * When it is shown, a permission request notification is sent first, and the checkbox updates that
 * preference. When the reminder is off, the activity finishes at once with no UI.
 */
package com.oplus.vd.gpsconsumer.location;

import res.StringIds;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.coui.appcompat.dialog.COUISecurityAlertDialogBuilder;
import com.oplus.vd.gpsconsumer.RemoteVDConsumer;
import com.oplus.vd.log.Logger;

public class LocationPermissionDialog extends Activity {
    private static final String TAG = "LocationPermissionDialog";

    public final void showPermissionDialog() {
        SharedPreferences prefs = getSharedPreferences("LocationPermissionDialogShow", Context.MODE_PRIVATE);
        // Defaults to true, so the reminder appears on first launch until the user ticks the box.
        boolean needShowDialog = prefs.getBoolean("remind_location_permission", true);
        if (needShowDialog) {
            RemoteVDConsumer.Companion.getInstance().sendShowPermissionRequestNotification();
            final COUISecurityAlertDialogBuilder builder = new COUISecurityAlertDialogBuilder(this);
            builder.setTitle(StringIds.permissionDialogTitle);
            builder.setMessage(StringIds.permissionDialogMessage);
            builder.M(true);
            builder.L(false);
            builder.K(StringIds.permissionDialogCheckbox);
            // A checked box turns the reminder off
            builder.O((which, isChecked) -> {
                Logger.i(TAG, "onSelected " + which + ", select " + isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("remind_location_permission", !isChecked);
                editor.apply();
            });
            // Dismissing and then calling finishAffinity closes this activity and every activity
            // below it in the same task.
            builder.setPositiveButton(StringIds.permissionDialogPositiveButton, (dialog, which) -> {
                dialog.dismiss();
                finishAffinity();
            });
            // Back presses and outside taps cannot close the dialog, so the positive button is the
            // only path to finishAffinity.
            builder.setCancelable(false);
            builder.show();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        showPermissionDialog();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
    }
}
