package com.oplus.vdc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.oplus.vd.GlobalConstants;
import com.oplus.vdc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import permission.SettingsPermissionChecker;

@RunWith(RobolectricTestRunner.class)
public class GrantPermissionActivityTest {
    private static final String KEY = "key_settings_strengthen_service_vdc";
    private final List<Boolean> heard = new ArrayList<>();
    private GrantPermissionActivity activity;
    private Dialog sheet;

    @Before
    public void open() {
        GlobalConstants.mIsForeign = true;
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), KEY, 0);
        new SettingsPermissionChecker().addCallback(heard::add);
        activity = Robolectric.buildActivity(GrantPermissionActivity.class).setup().get();
        sheet = ShadowDialog.getLatestDialog();
    }

    @After
    public void restore() {
        GlobalConstants.mIsForeign = false;
    }

    private int setting() {
        return Settings.System.getInt(activity.getContentResolver(), KEY, -1);
    }

    @Test
    public void opensTheSheetWithIconTextAndThreeSwitches() throws InterruptedException {
        assertTrue(sheet instanceof COUIBottomSheetDialog && sheet.isShowing());
        assertEquals(activity.getString(R.string.grant_permission_desc),
                ((TextView) sheet.findViewById(R.id.desc_text)).getText().toString());
        ImageView icon = sheet.findViewById(R.id.icon_view);
        for (int i = 0; i < 400 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(icon.getDrawable());
        assertFalse(sheet.findViewById(R.id.confirm_button).isEnabled());
        for (int id : new int[] {R.id.first_switch, R.id.second_switch, R.id.third_switch}) {
            assertTrue(sheet.findViewById(id) instanceof COUISwitch);
        }
    }

    @Test
    public void confirmNeedsAllSwitchesThenAllowsTheServiceAndFinishes() {
        Button confirm = sheet.findViewById(R.id.confirm_button);
        ((COUISwitch) sheet.findViewById(R.id.first_switch)).setChecked(true);
        ((COUISwitch) sheet.findViewById(R.id.second_switch)).setChecked(true);
        assertFalse(confirm.isEnabled());
        ((COUISwitch) sheet.findViewById(R.id.third_switch)).setChecked(true);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, setting());
        assertEquals(List.of(false, true), heard);
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectTurnsTheServiceOffAndFinishes() {
        Settings.System.putInt(activity.getContentResolver(), KEY, 1);
        sheet.findViewById(R.id.reject_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, setting());
        assertTrue(activity.isFinishing());
    }
}
