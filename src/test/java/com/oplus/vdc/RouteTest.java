package com.oplus.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oplus.vdc.call.VDCCallTransferState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/** Route publishing: call and VoIP events and a caller's transfer state set Settings.Secure vdc.route. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final ContentResolver cr = app.getContentResolver();

    @Before
    @After
    public void idleState() {
        MyApplication.callState = 0;
        MyApplication.voipState = 0;
        MyApplication.routeMask = -1;
        MyApplication.routeOwner = null;
    }

    private static void event(int id, int value) {
        SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(id, value));
    }

    private static VDCCallTransferState state(int route, int mask) {
        VDCCallTransferState state = new VDCCallTransferState();
        state.setRoute(route);
        state.refreshSupportedRouteMask(mask);
        return state;
    }

    private int route() {
        // what was last published; nothing published reads as -1
        return Settings.Secure.getInt(cr, "vdc.route", -1);
    }

    @Test
    public void offHookCallPublishesTheCallersRouteAndIdleClearsIt() throws Exception {
        event(200, TelephonyManager.CALL_STATE_OFFHOOK);
        MyApplication.updateRouteFromState(cr, state(64, 64));
        assertEquals(64, route());
        event(200, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(-1, route());
    }

    @Test
    public void ringingKeepsTheOwnerWhoseRouteTheCheckAfterOffHookApplies() throws Exception {
        event(200, TelephonyManager.CALL_STATE_IDLE);
        event(200, TelephonyManager.CALL_STATE_RINGING);
        MyApplication.updateRouteFromState(cr, state(128, 128 | 64));
        assertEquals(-1, route());
        event(200, TelephonyManager.CALL_STATE_OFFHOOK);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(128, route());
    }

    @Test
    public void maskDroppingToZeroProtectsAndForgetsTheOwner() throws Exception {
        event(200, TelephonyManager.CALL_STATE_OFFHOOK);
        MyApplication.updateRouteFromState(cr, state(256, 256));
        MyApplication.updateRouteFromState(cr, state(256, 0));
        assertEquals(0, route());
        assertEquals(-1, MyApplication.routeMask);
        assertNull(MyApplication.routeOwner);
    }

    @Test
    public void protectRequestWithoutCallOrVoipIsInvalid() throws Exception {
        event(200, TelephonyManager.CALL_STATE_IDLE);
        synchronized (MyApplication.routeLock) {
            MyApplication.setRoute(cr, 64, "test");
        }
        MyApplication.updateRouteFromState(cr, state(0, 64));
        assertEquals(-1, route());
    }

    @Test
    public void voipRoutesByTheCommunicationDeviceUnlessACallIsActive() throws Exception {
        event(200, TelephonyManager.CALL_STATE_IDLE);
        event(201, TelephonyManager.CALL_STATE_OFFHOOK);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, route());

        AudioDeviceInfo ip = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_IP).build();
        shadowOf(app.getSystemService(AudioManager.class)).callOnCommunicationDeviceChangedListeners(ip);
        for (int i = 0; i < 400 && route() != 960; i++) {
            Thread.sleep(10);
        }
        assertEquals(960, route());

        // a call takes precedence: VoIP ending during it leaves the route alone
        event(200, TelephonyManager.CALL_STATE_OFFHOOK);
        event(201, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(960, route());
        event(200, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(-1, route());
    }
}
