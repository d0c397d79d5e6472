/*
 * Shows a bottom-sheet dialog asking the user to accept or reject a service permission, records
 * the choice through SettingsPermissionChecker, and finishes the activity once the sheet closes.
 * onCreate makes the window transparent and edge-to-edge, starts following the fold status, then
 * builds and shows the dialog. initViews runs after the dialog is shown and wires three switches
 * that together gate the confirm button. Confirm, reject, onStop and onDestroy all close the sheet
 * through dismissDialog, and the sheet's dismiss listener calls finish, so closing the sheet also
 * ends the activity.
 */
package com.oplus.vdc.activity;

import res.DrawableIds;
import res.Ids;
import res.LayoutIds;
import res.StringIds;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.BidiFormatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resids.StyleIds;

import tracker.ActivityTracker;
import util.ColorUtils;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.responsiveui.config.ResponsiveUIConfig;
import com.coui.responsiveui.config.UIConfig;
import com.oplus.vd.log.Logger;

import java.util.Locale;

import permission.SettingsPermissionChecker;

import widget.DialogContainer;

public class GrantPermissionActivity extends AppCompatActivity {
    private static final String TAG = "GrantPermissionActivity";
    public COUIBottomSheetDialog bottomSheetDialog;
    public View contentView;
    public Button confirmButton;
    /**
     * These stay null until initViews runs at the end of showPermissionDialog.
     */
    public COUISwitch firstSwitch, secondSwitch, thirdSwitch;

    // The confirm button is enabled only while all three switches are checked
    public final CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking any switch disables the button at once. Checking one enables it only if
            // the other two are already on: with first and second checked, turning third on
            // enables it.
            if (!isChecked) {
                confirmButton.setEnabled(false);
            } else {
                if (firstSwitch.isChecked() && thirdSwitch.isChecked() && secondSwitch.isChecked()) {
                    confirmButton.setEnabled(true);
                }
            }
        }
    };

    private void initViews() {

        firstSwitch = contentView.findViewById(Ids.first_switch);
        secondSwitch = contentView.findViewById(Ids.second_switch);
        thirdSwitch = contentView.findViewById(Ids.third_switch);

        ScrollView scrollview = contentView.findViewById(Ids.scroll_view);
        // Posting waits for layout, so fullScroll sees the real content height and shows the end
        // of the content.
        scrollview.post(new Runnable() {
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        firstSwitch.setOnCheckedChangeListener(switchListener);
        secondSwitch.setOnCheckedChangeListener(switchListener);
        thirdSwitch.setOnCheckedChangeListener(switchListener);

        confirmButton = contentView.findViewById(Ids.confirm_button);
        // The listener fires only on changes, so the starting state from the layout is applied
        // here with the same all-three rule.
        if (firstSwitch.isChecked() && thirdSwitch.isChecked() && secondSwitch.isChecked()) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v(TAG, "agree");
                // The choice is recorded before the sheet is dismissed, and the dismissal then
                // finishes the activity through the dismiss listener.
                SettingsPermissionChecker.getInstance().allowService();
                dismissDialog();
            }
        });

        View rejectButton = contentView.findViewById(Ids.reject_button);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v(TAG, "reject");
                SettingsPermissionChecker.getInstance().rejectService();
                dismissDialog();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        Logger.v(TAG, "finish");
        // Called after super.finish, passing zero for both animations suppresses the exit
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Nulling the field makes repeated calls harmless: onStop and onDestroy both call this, and
     * only the first call dismisses.
     */
    public final void dismissDialog() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
    }

    public final void hideDragView() {
        // The null check guards the getDragView call. This must run after setContentView and
        // before show.
        if (bottomSheetDialog.o0() != null) {
            bottomSheetDialog.o0().getDragView().setVisibility(View.INVISIBLE);
        }
    }

    public final void observeUiStatus() {
        // The observer is tied to this activity's lifecycle, so applyUiStatus runs only while the
        // activity is active.
        ResponsiveUIConfig.getDefault(this).getUiStatus().observe(this,
                this::applyUiStatus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        setTitle("");
        ActivityTracker.getInstance().addActivity(this);
        setupWindow();
        // The orientation rule is set up before the dialog is built.
        observeUiStatus();
        showPermissionDialog();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        Logger.v(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen dismisses the sheet, which in turn finishes the activity.
        dismissDialog();
    }

    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With the transparent status bar, no-limits layout lets the content draw behind the
            // system bars.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public final void applyUiStatus(UIConfig.Status status) {
        // UNFOLD frees orientation and FOLD locks it to portrait. Any other status leaves the
        // current request unchanged.
        if (status == UIConfig.Status.UNFOLD) {
            Logger.d(TAG, status + "");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (status == UIConfig.Status.FOLD) {
            Logger.d(TAG, status + "");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public final void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    public void showPermissionDialog() {
        LayoutInflater inflater = getLayoutInflater();
        contentView = inflater.inflate(LayoutIds.grant_permission_content, null);

        // Created without a Looper, so it binds to the creating thread's looper and sets the icon
        // there. It expects msg.obj to hold a Bitmap.
        Handler mIconHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = (Bitmap) msg.obj;
                ImageView bottmIconView = contentView.findViewById(Ids.icon_view);
                bottmIconView.setImageBitmap(bitmap);
            }
        };
        final int width = 150;
        final int height = 150;
        final int corner = 34;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.icon);

        // The rounded result is not returned. It arrives later as a message on mIconHandle.
        ColorUtils.loadRoundedBitmap(mIconHandle, bitmap, width, height, corner);

        TextView descTextView = contentView.findViewById(Ids.desc_text);
        descTextView.setText(getResources().getString(StringIds.grant_permission_desc));
        // In a right-to-left locale the description uses any-RTL direction detection.
        boolean isRTL = BidiFormatter.getInstance(Locale.getDefault()).isRtlContext();
        if (isRTL) {
            descTextView.setTextDirection(TextView.TEXT_DIRECTION_ANY_RTL);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        DialogContainer containerView = new DialogContainer(this);
        containerView.addView(contentView, 0, params);
        containerView.setTextDirection(View.TEXT_DIRECTION_LOCALE);


        // Assigned before hideDragView, which dereferences this field.
        bottomSheetDialog = new COUIBottomSheetDialog(this, StyleIds.bottom_sheet_dialog_theme);


        // Outside taps and dragging are both disabled, so the sheet is meant to close through the
        // buttons or dismissDialog.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));

        bottomSheetDialog.getBehavior().setDraggable(false);

        bottomSheetDialog.setContentView(containerView);

        hideDragView();

        bottomSheetDialog.show();

        // This runs after show and reads contentView, which was already inflated and placed in the
        // sheet above.
        initViews();
    }
}
