package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.oplus.vdc.activity.VDCShowPermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runtime permissions: PermissionManager opens VDCShowPermissionDialog, which asks; a grant reaches the listeners. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PermissionManager pm = PermissionManager.getInstance();

    @Before
    public void nothingGrantedOrRequestedYet() {
        // the manager is one per process; earlier tests of this JVM leave their grants and request behind
        pm.grantedStates.values().forEach(granted -> granted.set(false));
        pm.permissionRequested = false;
        pm.hasAudio = false;
        app.getSharedPreferences("com.oplus.vdc", 0).edit().clear().commit();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start may have opened
        }
    }

    @Test
    public void missingPermissionIsAskedByTheDialogAndTheGrantIsHeard() {
        AtomicBoolean heard = new AtomicBoolean();
        pm.addListener(Manifest.permission.RECORD_AUDIO, () -> heard.set(true));
        pm.setHasAudio();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VDCShowPermissionDialog.class.getName(), started.getComponent().getClassName());
        VDCShowPermissionDialog dialog = Robolectric.buildActivity(VDCShowPermissionDialog.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dialog).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dialog.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        assertTrue(heard.get());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theDialogOpensAtMostTwiceIn48Hours() {
        pm.setHasAudio();
        for (int i = 0; i < 2; i++) {
            pm.permissionRequested = false;
            pm.requestPermissions();
        }
        int opened = 0;
        while (shadowOf(app).getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals(2, opened);
    }
}
