// Stand-in for the COUI widget library's alert dialog builder (not served): the framework
// AlertDialog.Builder with the given theme.
package com.coui.appcompat.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
