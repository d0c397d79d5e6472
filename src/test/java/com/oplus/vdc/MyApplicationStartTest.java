package com.oplus.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import system.monitor.SystemMonitorManager;

/** The start as Robolectric runs it: MyApplication.onCreate publishes no route and starts observing. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationStartTest {

    @BeforeClass
    public static void newProcess() {
        // the route a new process starts with (earlier tests of this JVM leave -1 behind)
        MyApplication.route = 0;
    }

    @Test
    public void startPublishesNoRouteObservesAndChecksTheRouteASecondLater() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ContentResolver cr = app.getContentResolver();
        assertEquals(-1, Settings.Secure.getInt(cr, "vdc.route"));
        assertEquals(0, Settings.Secure.getInt(cr, "vdc.service.running"));
        SystemMonitorManager smm = SystemMonitorManager.getInstance();
        assertTrue(smm.observers.get(200).contains(app.callStateListener));
        assertTrue(smm.observers.get(201).contains(app.voipStateListener));
        assertTrue(smm.observers.get(2).contains(app.deviceListener));

        // the scheduled check finds an off-hook call with no route mask and protects it
        MyApplication.callState = TelephonyManager.CALL_STATE_OFFHOOK;
        MyApplication.routeMask = -1;
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(-1, Settings.Secure.getInt(cr, "vdc.route"));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(0, Settings.Secure.getInt(cr, "vdc.route"));
        MyApplication.callState = TelephonyManager.CALL_STATE_IDLE;
    }
}
