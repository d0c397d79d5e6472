package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.lifecycle.LifecycleService;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.vdc.policy.base.DeviceIdSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.route.CallMicRouter;
import app.route.RouterFactory;
import app.route.RouterManager;
import app.system.monitor.AppThreadPool;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/** Holders through HolderManager.setup, with a hub made here in place of a remote one. */
@RunWith(RobolectricTestRunner.class)
public class HolderManagerTest {
    private final HolderManager mgr = HolderManager.getInstance();

    /** A car hub; it creates its routers as the remote hubs do. */
    static class CarHub extends VirtualDeviceHub {
        final List<Integer> posted = new CopyOnWriteArrayList<>();

        CarHub(long provider, int... types) {
            VirtualDeviceSet.VirtualDeviceSetBuilder set =
                    new VirtualDeviceSet.VirtualDeviceSetBuilder(provider, "car", 0);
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

        @Override
        public void postMessageToAdapter(int type, AdapterMessage message) {
            posted.add(type);
            super.postMessageToAdapter(type, message);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static void callState(int mode) {
        SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, mode));
    }

    @Before
    public void setUp() {
        // as VDCManagerService.onCreate does
        mgr.setup(Robolectric.buildService(LifecycleService.class).create().get(), AppThreadPool.getInstance());
        callState(AudioManager.MODE_NORMAL);
    }

    @After
    public void tearDown() {
        callState(AudioManager.MODE_NORMAL);
        mgr.tearDown();
        mgr.resetRouteCause();
    }

    @Test
    public void addedHubIsAttachedWithItsAutoConnectDevicesOnAndRemovalTurnsThemOff() throws Exception {
        CarHub hub = new CarHub(0x100000000L, 0, 1);
        List<Object> holders = new CopyOnWriteArrayList<>();
        mgr.addHolderListener(0, new VirtualDeviceCallback() {
            public void onDeviceUpdated(com.oplus.ocs.vdm.bean.VirtualDevice device, int state) { }

            public void onHolderUpdated(com.oplus.ocs.vdm.bean.VirtualDeviceHolder holder) {
                holders.add(holder.isValid());
            }

            public void onRouteChanged(int deviceType, int capability) { }
        });
        mgr.sendMessage(0, hub, true);
        await(() -> hub.dev(0).getState() == 3 && hub.dev(1).getState() == 3);
        ProcessHolder car = mgr.getProcessor(0);
        long micId = hub.dev(0).getId();
        DeviceRouter mic = car.getRouter(micId);
        DeviceRouter speaker = car.getRouter(hub.dev(1).getId());
        await(() -> mic.attached && speaker.attached);
        assertNotNull(mgr.getHolder(hub.getDeviceHolderID()));
        await(() -> holders.contains(true));

        mgr.sendMessage(4, hub, true);
        await(() -> mic.getDeviceId() == 0 && speaker.getDeviceId() == 0);
        assertFalse(mic.attached || speaker.attached);
        assertNull(car.getRouter(micId));
        await(() -> mgr.getHubs().isEmpty() && holders.contains(false));
    }

    @Test
    public void offHookCallTransferMovesCallDevicesToTheHubAndCallEndResetsTheRoute() throws Exception {
        CarHub hub = new CarHub(0x200000000L, 0, 1, 6, 7);
        mgr.sendMessage(0, hub, true);
        await(() -> hub.dev(0).getState() == 3);
        assertEquals(1, hub.dev(6).getState());

        // what VDCManagerService's call transfer does for route 64 (the car)
        VDCCallTransferState state = new VDCCallTransferState();
        state.setRoute(64);
        mgr.onCallTransferState(state);
        long[] callDevs = {hub.dev(6).getId(), hub.dev(7).getId()};
        mgr.sendMessage(1, DeviceIdSet.createWithFlag(callDevs, 3, false), false);
        callState(AudioManager.MODE_IN_CALL);
        await(() -> hub.dev(6).getState() == 3 && hub.dev(7).getState() == 3);
        await(() -> mgr.routeCause == 0);
        ProcessHolder car = mgr.getProcessor(0);
        assertEquals(64, ((VDCCallTransferState) car.getHolder(300).payload).getRoute());
        // the call mic router listens for the consumer mute param
        CallMicRouter callMic = (CallMicRouter) car.getRouter(callDevs[0]);
        await(() -> mgr.setHolderParam(0, Command.of(301, 1), true) == 0 && callMic.consumerMuted.get());

        callState(AudioManager.MODE_NORMAL);
        await(() -> hub.dev(6).getState() == 1 && hub.dev(7).getState() == 1);
        assertEquals(-1, mgr.routeCause);
        assertEquals(3, hub.dev(0).getState());
        mgr.sendMessage(4, hub, true);
        await(() -> mgr.getHubs().isEmpty());
    }

    @Test
    public void aRemovedHubsCallMicNoLongerSendsTheCallVolume() throws Exception {
        CarHub hub = new CarHub(0x300000000L, 0, 6);
        mgr.sendMessage(0, hub, true);
        await(() -> mgr.getProcessor(0).getRouter(hub.dev(6).getId()) != null);
        Uri uri = Settings.System.getUriFor("volume_voice_ip");
        ContextUtil.getContext().getContentResolver().notifyChange(uri, null);
        await(() -> hub.posted.contains(7));

        mgr.sendMessage(4, hub, true);
        // The router is destroyed on the route pool after the hub leaves, so the change repeats.
        await(() -> {
            hub.posted.clear();
            ContextUtil.getContext().getContentResolver().notifyChange(uri, null);
            return !hub.posted.contains(7);
        });
    }

    @Test
    public void holderParamReachesTheListenersOfItsCommandType() throws Exception {
        List<Command> mute = new CopyOnWriteArrayList<>();
        List<Command> other = new CopyOnWriteArrayList<>();
        DeviceListener muteListener = mute::add;
        assertEquals(0, mgr.registerListener(0, 301, muteListener));
        mgr.registerListener(0, 100, other::add);

        assertEquals(0, mgr.setHolderParam(0, Command.of(301, 1), true));
        assertEquals(1, mute.size());
        assertEquals(1, mute.get(0).arg);
        assertTrue(other.isEmpty());

        mgr.setHolderParam(0, Command.of(301, 0), false);
        await(() -> mute.size() == 2);
        assertEquals(0, mgr.getProcessor(0).getHolder(301).arg);

        mgr.unregisterListener(0, 301, muteListener);
        mgr.setHolderParam(0, Command.of(301, 1), true);
        assertEquals(2, mute.size());
        assertEquals(-1, mgr.setHolderParam(2, Command.of(301, 1), true));
    }
}
