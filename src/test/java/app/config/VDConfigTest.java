package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.oplus.vd.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug settings set the log switches at load and again when one of them changes. */
@RunWith(RobolectricTestRunner.class)
public class VDConfigTest {

    @Test
    public void settingsApplyAtLoadAndOnChange() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, "vdc_log", 3);
        Settings.System.putInt(resolver, "log_switch_type", 0);
        VDConfig.configLoaded.set(false);

        VDConfig.loadConfig(context);
        assertEquals(3, VDConfig.logLevel);
        assertTrue(Logger.isLogVerbose());
        assertFalse(Logger.isTransferLog());

        // the system log switch turned on forces develop mode 2, below verbose
        Settings.System.putInt(resolver, "log_switch_type", 1);
        assertFalse(Logger.isLogVerbose());
    }
}
