package com.oplus.vdc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oplus.ocs.vdm.api.IVDCService;
import com.oplus.ocs.vdm.api.IVDCServiceCallback;
import com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback;
import com.oplus.ocs.vdm.api.IVirtualDeviceManager;
import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.base.rpc.client.GeneralConsumer;
import com.oplus.vd.base.rpc.client.SyncConsumer;
import com.oplus.vdc.call.ICallTransferService;
import com.oplus.vdc.call.IOnStateChangeListener;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.vdc.plugins.gps.VirtualGpsConsumer;
import com.oplus.vdc.utils.VDCClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.audio.HolderManager;
import app.audio.CallController;
import app.route.RouterFactory;
import app.route.RouterManager;
import app.system.monitor.AppThreadPool;
import event.EventBus;
import permission.PermissionManager;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/** VDCManagerService created and bound from the manifest, called through each interface's Proxy. */
@RunWith(RobolectricTestRunner.class)
public class VDCManagerServiceTest {
    private static final int CALLER = 10123;
    private static final int STRANGER = 10124;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<VDCManagerService> controller;
    private final List<VirtualDeviceHub> hubs = new CopyOnWriteArrayList<>();

    /** A hub made with VirtualDeviceHub's own API in place of a remote one. */
    static class Hub extends VirtualDeviceHub {
        Hub(long provider, int holderType, int... types) {
            VirtualDeviceSet.VirtualDeviceSetBuilder set =
                    new VirtualDeviceSet.VirtualDeviceSetBuilder(provider, "hub" + holderType, holderType);
            for (int type : types) {
                set.addDevice("dev" + type, type, set.createId(type, 0), null);
            }
            setDeviceSet(set.build());
        }

        VirtualDeviceInfo dev(int type) {
            for (VirtualDeviceInfo info : getAllDevices()) {
                if (info.getType() == type) {
                    return info;
                }
            }
            return null;
        }

        @Override
        public DeviceRouter createVirtualDeviceRouter(ExecutorProvider p, VirtualDeviceInfo d) {
            return RouterFactory.createRouter((RouterManager) p, this, d);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private Hub arrive(long provider, int holderType, int... types) throws InterruptedException {
        Hub hub = new Hub(provider, holderType, types);
        hubs.add(hub);
        EventBus.getInstance().post("event_hub_add", hub);
        await(() -> HolderManager.getInstance().isHubAdded(hub));
        return hub;
    }

    /** Resolves the service from the manifest and binds it with the intent. */
    private IBinder bind(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(
                new Intent("ACTION_GET_VIRTUALDEVMGR").setPackage(app.getPackageName()), 0);
        assertNotNull(info);
        intent.setComponent(new ComponentName(app, info.serviceInfo.name));
        if (controller == null) {
            controller = Robolectric.buildService(VDCManagerService.class, intent).create();
        }
        return controller.get().onBind(intent);
    }

    /** The consumer mute param (301) the car holder was last given. */
    private static int consumerMute() {
        app.audio.Command mute = HolderManager.getInstance().getProcessor(0).getHolder(301);
        return mute == null ? -1 : mute.arg;
    }

    /** The phone's call state, as the telephony monitor hears it. */
    private void callState(int state) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
        SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, state));
    }

    private static boolean idle(ThreadPoolExecutor pool) {
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    private static VDCCallTransferState state(ICallTransferService call) {
        try {
            return call.getState();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    private static void permissions(boolean granted) {
        PermissionManager.getInstance().grantedStates.values().forEach(b -> b.set(false));
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.audioPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionManager.audioPermissions);
        }
    }

    @Before
    public void setUp() {
        shadowOf(app.getPackageManager()).setPackagesForUid(CALLER, "com.android.incallui");
        shadowOf(app.getPackageManager()).setPackagesForUid(STRANGER, "com.example.other");
        permissions(true);
    }

    @After
    public void tearDown() throws InterruptedException {
        ShadowBinder.reset();
        callState(TelephonyManager.CALL_STATE_IDLE);
        for (VirtualDeviceHub hub : hubs) {
            EventBus.getInstance().post("event_hub_remove", hub);
        }
        await(() -> HolderManager.getInstance().getHubs().isEmpty());
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void virtualDeviceManagerListsEnablesDisablesAndReportsHolders() throws Exception {
        IVirtualDeviceManager.Stub.Proxy vdm = new IVirtualDeviceManager.Stub.Proxy();
        vdm.remote = bind(new Intent("ACTION_GET_VIRTUALDEVMGR"));
        List<Boolean> heard = new CopyOnWriteArrayList<>();
        vdm.registerHolderCallback(new IVirtualDeviceHolderCallback.Stub() {
            public void onEvent(int event, int value) { }

            public void onDeviceStateChanged(VirtualDevice device) { }

            public void onHolderStateChanged(VirtualDeviceHolder holder) {
                heard.add(holder.isValid());
            }
        });
        Hub car = arrive(0x100000000L, 0, 0, 1);
        await(() -> heard.contains(true));
        VirtualDeviceHolder[] holders = vdm.getHolders();
        assertEquals(1, holders.length);
        assertEquals(2, vdm.getDevices(holders[0].getHolderId(), 0).length);
        long mic = car.dev(0).getId();

        assertEquals(0, vdm.releaseDevices(new long[]{mic}));
        await(() -> car.dev(0).getState() == 1);
        permissions(false);
        assertEquals(-2, vdm.destroyDevices(new long[]{mic}));
        permissions(true);
        assertEquals(0, vdm.destroyDevices(new long[]{mic}));
        await(() -> car.dev(0).getState() == 3);
        // the caller's params arrive at the holders
        Map<Integer, Integer> params = new HashMap<>();
        params.put(1, 2);
        assertEquals(0, vdm.updateConfig(params));

        EventBus.getInstance().post("event_hub_remove", car);
        await(() -> heard.contains(false));
    }

    @Test
    public void vdcServiceObserverHearsItsHolderTypesAndTogglesOneDevice() throws Exception {
        IVDCService.Stub.Proxy vdc = new IVDCService.Stub.Proxy();
        vdc.remote = bind(new Intent());
        List<Integer> heard = new CopyOnWriteArrayList<>();
        // holder type 0 (car) in the upper bits, every device type below
        vdc.registerCallback(new IVDCServiceCallback.Stub() {
            public void onHolderStateChanged(VirtualDeviceHolder holder) {
                heard.add(holder.getType());
            }

            public void onDeviceStateChanged(VirtualDevice device) { }

            public void onError(int code, String message) { }
        }, (1 << 16) | 0xff3f);
        arrive(0x300000000L, 5, 0, 1);
        Hub car = arrive(0x100000000L, 0, 0, 1);
        await(() -> heard.contains(0));
        assertFalse(heard.contains(5));

        long mic = car.dev(0).getId();
        assertTrue(vdc.isDeviceActive(mic));
        await(() -> car.dev(0).getState() == 1);
        assertTrue(vdc.isHolderActive(mic));
        await(() -> car.dev(0).getState() == 3);
    }

    @Test
    public void vdcServiceTurnsFocusDodgingOnAndOffAtThePlatform() throws Exception {
        IVDCService.Stub.Proxy vdc = new IVDCService.Stub.Proxy();
        vdc.remote = bind(new Intent());
        AudioManager audio = app.getSystemService(AudioManager.class);
        IBinder token = new Binder();
        assertTrue(vdc.isRunning());
        assertEquals(0, vdc.attachHolder(true, token));
        assertEquals("oplus_exaudiofocus_enable=1", audio.getParameters("oplus_exaudiofocus_enable"));
        assertEquals(0, vdc.attachHolder(false, token));
        assertEquals("oplus_exaudiofocus_enable=0", audio.getParameters("oplus_exaudiofocus_enable"));
    }

    @Test
    public void callTransferRoutesMutesAndNotifiesAWhitelistedCallerOnly() throws Exception {
        ICallTransferService call = new ICallTransferService.Stub.Proxy(
                bind(new Intent().setPackage("com.android.incallui")));
        Hub car = arrive(0x100000000L, 0, 0, 1, 6, 7);
        ShadowBinder.setCallingUid(CALLER);
        List<Integer> routes = new CopyOnWriteArrayList<>();
        IOnStateChangeListener listener = new IOnStateChangeListener.Stub() {
            public void onStateChanged(VDCCallTransferState state) {
                routes.add(state.getRoute());
            }
        };
        assertTrue(call.setOnStateChangeListener(listener));
        await(() -> (state(call).getSupportedRouteMask() & 64) != 0);

        assertTrue(call.setRoute(64));
        await(() -> routes.contains(64) && state(call).getRoute() == 64);
        await(() -> car.dev(6).getState() == 3 && car.dev(7).getState() == 3);

        call.setMute(true);
        await(() -> consumerMute() == 1);
        call.setMute(false);
        await(() -> consumerMute() == 0);

        assertTrue(call.setCallDownlinkMute(true, new Binder()));
        assertTrue(CallController.getInstance().muted);
        call.setCallDownlinkMute(false, new Binder());

        // off-hook, each route whose holder (type 0, 4, 5, 3) brings a call mic and speaker is published
        Map<Integer, Hub> byRoute = new HashMap<>();
        byRoute.put(64, car);
        byRoute.put(128, arrive(0x200000000L, 4, 6, 7));
        byRoute.put(256, arrive(0x300000000L, 5, 6, 7));
        byRoute.put(512, arrive(0x400000000L, 3, 6, 7));
        // the phone monitor attaches (on granted permissions) and posts its "idle" baseline on pool threads
        await(() -> idle(AppThreadPool.getInstance())
                && idle((ThreadPoolExecutor) SystemMonitorManager.getInstance().executor));
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        VDCManagerService.CallTransferStub.RouteHandler handler =
                controller.get().mCallTransferStub.mRouteHandler;
        Looper[] loopers = {Looper.getMainLooper(), HolderManager.getInstance().handler.getLooper(),
                handler.getLooper()};
        for (int route : new int[]{64, 128, 256, 512}) {
            Thread.sleep(500); // the route throttle
            assertTrue(call.setRoute(route));
            Hub hub = byRoute.get(route);
            await(() -> routes.contains(route)
                    && Settings.Secure.getInt(app.getContentResolver(), "vdc.route", -1) == route
                    && handler.mCallMic == hub.dev(6).getId() && handler.mCallSpeaker == hub.dev(7).getId());
            // each device reports its attach more than once (pool, holder events, event bus on the
            // main looper) and each report sets the route again to its holder's, so the next route
            // is set once all of them stay quiet for a few rounds
            int[] calm = {0};
            await(() -> {
                for (Looper looper : loopers) {
                    shadowOf(looper).idle();
                }
                boolean quiet = idle(AppThreadPool.getInstance());
                for (Looper looper : loopers) {
                    quiet &= looper.getQueue().isIdle();
                }
                calm[0] = quiet ? calm[0] + 1 : 0;
                return calm[0] == 3;
            });
        }
        assertTrue(call.clearOnStateChangeListener(listener));

        ShadowBinder.setCallingUid(STRANGER);
        assertFalse(call.setRoute(0));
        assertNull(call.getState());
        assertFalse(call.setOnStateChangeListener(listener));
    }

    @Test
    public void callerCheckPassesPhoneSystemAndWhitelistAndRouteSetsAreThrottled() throws Exception {
        bind(new Intent().setPackage("com.android.incallui"));
        VDCManagerService service = controller.get();
        ShadowBinder.setCallingUid(Process.PHONE_UID);
        assertFalse(service.checkCaller("t"));
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        assertFalse(service.checkCaller("t"));
        ShadowBinder.setCallingUid(CALLER);
        assertFalse(service.checkCaller("t"));
        ShadowBinder.setCallingUid(STRANGER);
        assertTrue(service.checkCaller("t"));

        ShadowBinder.setCallingUid(CALLER);
        VDCManagerService.CallTransferStub stub = service.mCallTransferStub;
        stub.lastRouteSetTime = 0;
        assertTrue(stub.setRoute(0));
        assertTrue(stub.setRoute(0));
        // the second set within 500 ms waits for the interval
        assertTrue(stub.mRouteHandler.hasMessages(stub.MSG_SET_ROUTE));
        ShadowLooper.idleMainLooper(stub.ROUTE_MIN_INTERVAL_MS, TimeUnit.MILLISECONDS);
        await(() -> !stub.mRouteHandler.hasMessages(stub.MSG_SET_ROUTE));
    }

    public static class HeardGeneral extends GeneralConsumer {
        static final List<Boolean> results = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(boolean hasPeers) {
            results.add(hasPeers);
            super.onResult(hasPeers);
        }
    }

    public static class HeardGps extends VirtualGpsConsumer {
        static final List<Boolean> results = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(boolean result) {
            results.add(result);
            super.onResult(result);
        }
    }

    public static class HeardSync extends SyncConsumer {
        static final List<Boolean> results = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(boolean hasPeers) {
            results.add(hasPeers);
        }
    }

    /** The host's part: the consumer services run in process and bind as the manifest names them. */
    private void install(Class<?> declared, Class<? extends android.app.Service> running) {
        ComponentName cn = new ComponentName(app, declared.getName());
        Intent intent = new Intent().setComponent(cn);
        IBinder binder = Robolectric.buildService(running, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, cn, binder);
    }

    @Test
    public void scanBindsTheDeclaredConsumersOfItsTypeAndEachReportsItsResult() throws Exception {
        install(GeneralConsumer.class, HeardGeneral.class);
        install(VirtualGpsConsumer.class, HeardGps.class);
        install(SyncConsumer.class, HeardSync.class);
        VDCClient client = new VDCClient(app, null);

        client.scan(VDCClient.ScanType.SCAN_REMOTE);
        await(() -> HeardGeneral.results.contains(true) && HeardGps.results.contains(true));
        assertTrue(HeardSync.results.isEmpty());
        client.scanConsumers(VDCClient.ScanType.SCAN_ODMF, false);
        await(() -> HeardSync.results.contains(false));
        // the declared consumers of the two scan types: audio, camera, general, gps; OAF audio, sync
        assertEquals(6, client.mConsumers.size());
    }
}
