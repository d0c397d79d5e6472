// Stand-in for the COUI widget library's security alert dialog builder (not served): a framework
// AlertDialog with an optional check box under the message. M shows the box, L sets whether it starts
// checked, K gives its text, O is told (which, isChecked) each time the box is toggled.
package com.coui.appcompat.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

public class COUISecurityAlertDialogBuilder {
    /** Hears the check box: which is 0 (the box, not a button) and its new state. */
    public interface OnSelectedListener {
        void onSelected(int which, boolean isChecked);
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    private boolean showCheckBox;
    private boolean checked;
    private int checkBoxText;
    private OnSelectedListener listener;

    public COUISecurityAlertDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public COUISecurityAlertDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public COUISecurityAlertDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public COUISecurityAlertDialogBuilder M(boolean show) {
        showCheckBox = show;
        return this;
    }

    public COUISecurityAlertDialogBuilder L(boolean isChecked) {
        checked = isChecked;
        return this;
    }

    public COUISecurityAlertDialogBuilder K(int textId) {
        checkBoxText = textId;
        return this;
    }

    public COUISecurityAlertDialogBuilder O(OnSelectedListener onSelectedListener) {
        listener = onSelectedListener;
        return this;
    }

    public COUISecurityAlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener onClick) {
        builder.setPositiveButton(textId, onClick);
        return this;
    }

    public COUISecurityAlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog show() {
        if (showCheckBox) {
            CheckBox box = new CheckBox(context);
            if (checkBoxText != 0) {
                box.setText(checkBoxText);
            }
            box.setChecked(checked);
            box.setOnCheckedChangeListener((view, isChecked) -> {
                if (listener != null) {
                    listener.onSelected(0, isChecked);
                }
            });
            builder.setView(box);
        }
        return builder.show();
    }
}
