package com.oplus.vdc.policy.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.media.AudioManager;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.audio.ProcessHolder;
import event.EventBus;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/** Which devices each policy adds to or removes from an event, and the events it raises itself. */
@RunWith(RobolectricTestRunner.class)
public class PolicyRulesTest {
    private final List<PolicyEvent> raised = new ArrayList<>();
    /** The holder the policies run in; the events they raise themselves are kept here. */
    private final ProcessHolder holder = new ProcessHolder(0, null, new int[]{0, 1}) {
        @Override
        public synchronized void setPolicy(PolicyEvent event) {
            raised.add(event);
        }
    };
    private final VirtualDeviceHub hub = hub(0, 1, 6, 7);

    private static VirtualDeviceHub hub(int... types) {
        VirtualDeviceSet.VirtualDeviceSetBuilder set =
                new VirtualDeviceSet.VirtualDeviceSetBuilder(0x300000000L, "car", 0);
        for (int type : types) {
            set.addDevice("dev" + type, type, set.createId(type, 0), null);
        }
        VirtualDeviceHub hub = new VirtualDeviceHub() { };
        hub.setDeviceSet(set.build());
        return hub;
    }

    private long id(int type) {
        return 0x300000000L | (type << 16);
    }

    private HashSet<Long> ids(int... types) {
        HashSet<Long> set = new HashSet<>();
        for (int type : types) {
            set.add(id(type));
        }
        return set;
    }

    private PolicyEvent run(ConditionPolicy policy, int action, int source, int... types) {
        VirtualDeviceInfo[] devices = Arrays.stream(types).mapToObj(t -> hub.getDevice(id(t)))
                .toArray(VirtualDeviceInfo[]::new);
        PolicyEvent event = action == 0 || action == 4 ? PolicyEvent.createForHub(action, hub)
                : PolicyEvent.createForDevices(action, devices);
        event.source = source;
        policy.evaluate(event);
        return event;
    }

    private static void callState(int mode) {
        SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, mode));
    }

    @Test
    public void filteredPoliciesRouteOnlyTheirTypesOnAttachAndDetach() {
        ConditionPolicy policy = new DefaultRoutePolicy(holder, 0, 0, 1);
        assertEquals(ids(0, 1), run(policy, 1, 0, 0, 1, 6).addedIds);
        assertEquals(ids(0), run(policy, 3, 0, 0, 7).removedIds);
        PolicyEvent added = run(policy, 0, 0);
        assertTrue(added.addedIds.isEmpty() && added.removedIds.isEmpty());
    }

    @Test
    public void endCallResetDetachesTheCallPairOnlyWhenTheCallEnds() {
        callState(AudioManager.MODE_NORMAL);
        ConditionPolicy policy = new EndCallRouteResetPolicy(holder, 0, 6, 7);
        run(policy, 0, 0);
        callState(AudioManager.MODE_IN_CALL);
        assertTrue(raised.isEmpty());
        callState(AudioManager.MODE_NORMAL);
        callState(AudioManager.MODE_NORMAL);
        assertEquals(1, raised.size());
        PolicyEvent reset = raised.get(0);
        assertEquals(3, reset.action);
        assertEquals(2, reset.source);
        assertEquals(new HashSet<>(Arrays.asList(id(7), id(6))),
                new HashSet<>(Arrays.asList(reset.devices[0].getId(), reset.devices[1].getId())));

        run(policy, 4, 0);
        callState(AudioManager.MODE_IN_CALL);
        callState(AudioManager.MODE_NORMAL);
        assertEquals(1, raised.size());
    }

    @Test
    public void mediaFollowsCallByRouteIntentAndCause() {
        ConditionPolicy policy = new MediaFollowCallPolicy(holder, 0, 0, 1, 6, 7);
        run(policy, 0, 0);
        // a transient media change brings the media pair along
        assertEquals(ids(0, 1), run(policy, 1, 3, 6, 7).addedIds);
        // a persist change naming only the call pair means a transient call change: media follows
        assertEquals(ids(0, 1), run(policy, 1, 1, 6, 7).addedIds);
        // a persist change of all four devices routes nothing more
        assertTrue(run(policy, 1, 1, 0, 1, 6, 7).addedIds.isEmpty());
        // a detach caused by an error removes all four
        assertEquals(ids(0, 1, 6, 7), run(policy, 3, 4, 6).removedIds);
        assertEquals(ids(6, 7), run(policy, 3, 1, 0, 1).removedIds);
        run(policy, 4, 0);

        ConditionPolicy small = new MediaFollowCallPolicy(holder, 0, 0, 1);
        run(small, 0, 0);
        assertTrue(run(small, 1, 3, 6, 7).addedIds.isEmpty());
    }

    @Test
    public void mediaFollowsCall2MovesMediaWithTheCallPair() {
        callState(AudioManager.MODE_NORMAL);
        MediaFollowCallPolicy2 policy = new MediaFollowCallPolicy2(holder, 0, 0, 1, 6, 7);
        run(policy, 0, 0);
        assertEquals(ids(0, 1), run(policy, 1, 3, 6, 7).addedIds);
        assertTrue(run(policy, 1, 1, 0, 1).addedIds.isEmpty());

        callState(AudioManager.MODE_IN_CALL);
        assertEquals(ids(0), run(policy, 3, 3, 6, 7).removedIds);
        // the holder subscribes the policy to the bus
        holder.addPolicy(policy);
        EventBus.getInstance().post("event_stop_cast", true);
        ShadowLooper.idleMainLooper();
        assertEquals(ids(0, 1), run(policy, 3, 3, 6, 7).removedIds);
        run(policy, 4, 0);
        holder.tearDown();
        callState(AudioManager.MODE_NORMAL);
    }

    @Test
    public void appCastUidsReachTheHubMicOnlyWithACompatibleLinker() {
        RecordFollowAppCastPolicy policy = new RecordFollowAppCastPolicy(holder, 0, 0);
        holder.addPolicy(policy);
        run(policy, 0, 0);
        EventBus.getInstance().post("event_app_cast", Arrays.asList(10100));
        ShadowLooper.idleMainLooper();
        assertTrue(raised.isEmpty());

        PackageInfo linker = new PackageInfo();
        linker.packageName = "com.oplus.linker";
        linker.setLongVersionCode(13001000L);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(linker);
        List<Integer> uids = Arrays.asList(10100, 10101);
        EventBus.getInstance().post("event_app_cast", uids);
        ShadowLooper.idleMainLooper();
        assertEquals(1, raised.size());
        PolicyEvent cast = raised.get(0);
        assertEquals(1, cast.action);
        assertEquals(id(0), cast.devices[0].getId());
        assertEquals(1, cast.devices.length);
        assertEquals(uids, cast.extras.get("AppCastUid"));
        holder.tearDown();
    }
}
