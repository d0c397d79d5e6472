package com.oplus.vd.gpsprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;

import com.oplus.location.virtual.ILocationListener;
import com.oplus.location.virtual.IRemoteCallback;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.gpsconsumer.VirtualLocationService;
import com.oplus.vd.gpsconsumer.location.LocationPermissionDialog;
import com.oplus.vd.gpsprovider.location.VirtualLocationProxy;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.plugins.gps.LocationPermissionDialogOnClick;
import com.oplus.vdc.plugins.gps.VirtualGpsConsumer;
import com.oplus.vdc.plugins.gps.VirtualGpsProvider;

import event.EventBus;
import event.EventSubscribe;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;

/**
 * The phone's side of virtual location, with the pad's side in the same process: job 1 creates
 * VirtualGpsProvider, VirtualGpsConsumer finds it through ICDF over a wired link, and a system caller
 * talks to VirtualLocationService, whose requests reach RemoteVDProvider and this device's LocationManager.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualGpsJobTest {
    private static final String DESCRIPTOR = "com.oplus.location.virtual.IVirtualLocationService";

    public static class HubWatcher {
        volatile boolean added;

        @EventSubscribe(eventKey = "event_hub_add")
        public void onHubAdd(Object hub) {
            added = true;
        }
    }

    private Application app;
    private ContentResolver cr;
    private ServiceController<VirtualGpsConsumer> consumer;
    private ServiceController<VirtualLocationService> service;
    private IBinder binder;
    private final List<Location> received = new CopyOnWriteArrayList<>();
    private final ILocationListener.Stub listener = new ILocationListener.Stub() {
        @Override
        public void onLocationsChanged(List<Location> locations, IRemoteCallback callback) {
            received.addAll(locations);
        }

        @Override
        public void onProviderStateChanged(String provider, boolean enabled) {
        }

        @Override
        public void onFlushComplete(int requestCode) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextUtil.init(app);
        cr = app.getContentResolver();
        // the two devices are linked by cable
        Settings.Global.putInt(cr, "icdf_transport_type", 2);
        JobAgentManager.getInstance().startJob(1);
        service = Robolectric.buildService(VirtualLocationService.class).create();
        binder = service.get().onBind(new Intent(app, VirtualLocationService.class));
    }

    @After
    public void tearDown() {
        JobAgentManager.getInstance().stopJob(1);
        service.destroy();
        if (consumer != null) {
            consumer.destroy();
        }
        AliveProviderRegister.unregisterAll();
        await(() -> VDPluginId.PLUGIN_VDC_GPS.getStatus() == 0 && VDPluginId.PLUGIN_VDP_GPS.getStatus() == 0);
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The consumer agent starts, finds the provider and links its GPS. */
    private void link() {
        HubWatcher watcher = new HubWatcher();
        EventBus.getInstance().register(null, watcher);
        consumer = Robolectric.buildService(VirtualGpsConsumer.class).create();
        consumer.get().onResult(true);
        await(() -> watcher.added);
        EventBus.getInstance().unregister(watcher);
    }

    private Parcel call(int code, Consumer<Parcel> args) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (args != null) {
            args.accept(data);
        }
        try {
            assertTrue(binder.transact(code, data, reply, 0));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    private int ask(int code) {
        return call(code, null).readInt();
    }

    private void requestGps(Parcel p) {
        p.writeString("gps");
        p.writeLong(1000L);
        p.writeFloat(0f);
        p.writeStrongBinder(listener);
    }

    /** RemoteVDProvider lives once per process, so its LocationManager is the first test's. */
    private static LocationManager providerLocationManager() throws Exception {
        Field proxy = RemoteVDProvider.class.getDeclaredField("mLocationProxy");
        proxy.setAccessible(true);
        Field lm = VirtualLocationProxy.class.getDeclaredField("locationManager");
        lm.setAccessible(true);
        return (LocationManager) lm.get(proxy.get(RemoteVDProvider.Companion.getInstance()));
    }

    private static Location fix(double lat, double lon, long second) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(1700000000000L + second * 1000);
        location.setElapsedRealtimeNanos(second * 1_000_000_000L);
        return location;
    }

    private int global(String key) {
        return Settings.Global.getInt(cr, key, -1);
    }

    @Test
    public void theConsumersRequestTracksThisDevicesLocationUntilRemoved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        link();
        LocationManager lm = providerLocationManager();
        call(1, this::requestGps);
        await(() -> !shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(LocationNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(lm).simulateLocation(fix(39.9, 116.4, 10));
        await(() -> received.size() == 1);
        shadowOf(lm).simulateLocation(fix(31.2, 121.5, 20));
        await(() -> received.size() == 2);
        assertEquals(39.9, received.get(0).getLatitude(), 1e-9);
        assertEquals(121.5, received.get(1).getLongitude(), 1e-9);

        call(2, p -> p.writeStrongBinder(listener));
        assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(LocationNotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theConsumersSettingCallsWriteThePhonesSettingsAndItHearsThem() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        link();
        await(() -> ask(8) == 1 && ask(7) == 0);

        call(9, null); // startMocking: setLocationEnabled
        await(() -> ask(7) == 1);
        assertTrue(app.getSystemService(LocationManager.class).isLocationEnabled());

        // sharing turned off on the phone: the pad hears it, and share mode is forced on
        Settings.Global.putInt(cr, "VCOMM_SHARE_GPS", 0);
        await(() -> ask(8) == 0);
        assertEquals(1, global("SHARE_LOCATION_MODE"));
        call(21, null); // stopMockingLocation: setLocationShareEnabled
        await(() -> ask(8) == 1);
        assertEquals(1, global("VCOMM_SHARE_GPS"));

        call(20, p -> p.writeInt(0)); // setMockEnabled: setLocationShareMode
        await(() -> global("SHARE_LOCATION_MODE") == 0);
    }

    @Test
    public void withoutPermissionThePhoneIsAskedToNotifyAndItsActivityAsksForThePermission() {
        link();
        call(1, this::requestGps);
        Intent padDialog = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationPermissionDialog.class.getName(), padDialog.getComponent().getClassName());
        Robolectric.buildActivity(LocationPermissionDialog.class, padDialog).setup();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).getNotification(UserNotifierManager.PHONE_NOTIFY_ID) != null);
        assertTrue(shadowOf(app.getSystemService(LocationManager.class))
                .getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        Notification notice = shadowOf(nm).getNotification(UserNotifierManager.PHONE_NOTIFY_ID);
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LocationPermissionDialogOnClick.class.getName(), tap.getComponent().getClassName());
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED};

        // refused: the dialog offers settings or cancel; cancel turns sharing off
        ActivityController<LocationPermissionDialogOnClick> refused =
                Robolectric.buildActivity(LocationPermissionDialogOnClick.class, tap).setup();
        assertEquals(List.of(asked), List.of(shadowOf(refused.get()).getLastRequestedPermission().requestedPermissions));
        refused.get().onRequestPermissionsResult(10101, asked, new int[] {PackageManager.PERMISSION_DENIED, 0, 0});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Go to settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, global("VCOMM_SHARE_GPS"));
        assertTrue(refused.get().isFinishing());

        // granted: sharing turns on and the pad hears it
        shadowOf(app).grantPermissions(asked);
        ActivityController<LocationPermissionDialogOnClick> allowed =
                Robolectric.buildActivity(LocationPermissionDialogOnClick.class, tap).setup();
        assertTrue(allowed.get().isFinishing());
        assertEquals(1, global("VCOMM_SHARE_GPS"));
        await(() -> ask(8) == 1);
    }

    @Test
    public void theJobAgentUnregistersAfterFiveIdleMinutes() {
        link();
        VirtualGpsProvider provider = null;
        for (Object agent : AliveProviderRegister.accessories) {
            if (agent instanceof VirtualGpsProvider) {
                provider = (VirtualGpsProvider) agent;
            }
        }
        assertTrue(provider.peerAgentId != null);
        consumer.destroy(); // the pad goes away
        consumer = null;
        VirtualGpsProvider gps = provider;
        await(() -> gps.peerAgentId == null && gps.mainHandler.hasCallbacks(gps.idleTask));

        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertTrue(AliveProviderRegister.accessories.contains(gps));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(AliveProviderRegister.accessories.contains(gps));
        assertEquals(0, VDPluginId.PLUGIN_VDP_GPS.getStatus());
        assertEquals(0, global("SHARE_LOCATION_MODE"));
    }
}
