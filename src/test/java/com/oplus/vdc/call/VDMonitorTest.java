package com.oplus.vdc.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;

import com.oplus.vd.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call translation mode follows its setting through SettingsUtil.SettingsKeys. */
@RunWith(RobolectricTestRunner.class)
public class VDMonitorTest {

    @Test
    public void transModeFollowsTheSetting() {
        ContentResolver resolver = ContextUtil.getContext().getContentResolver();
        // a monitor of its own: the shared one may have registered with an earlier test's resolver
        VDMonitor monitor = new VDMonitor();
        assertFalse(monitor.isTransMode());

        Settings.System.putInt(resolver, "ai_call_translate_state", 1);
        assertTrue(monitor.isTransMode());
    }
}
