/*
 * Follows media and call audio routes across call state changes by tracking the media holder and
 * the call route in separate fields. onHubAdd keeps filtered devices by type and arms the policy
 * by setting mHub and registering both observers only when exactly four types exist; removeHub
 * disarms it. getTransferType classifies attach and detach events by the device types they carry.
 * The handlers update mGlobalMediaHolder and mCallRoute and add stored ids to the event's id sets.
 * The call observer drives recoverMediaRouteFromSystem, which sends built events to the processor;
 * the voip observer only records its state, and onStopCast changes later detach handling.
 */
package com.oplus.vdc.policy.audio;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import app.audio.HolderManager;
import app.audio.HolderRegistry;
import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;
import util.DeviceFilterUtils;

import event.EventSubscribe;

/**
 * This class try solve that media audio follow the call audio conflict case.
 */
@Keep
public class MediaFollowCallPolicy2 extends ConditionPolicy {
    private final String TAG = "MediaFollowCallPolicy2";
    /**
     * Serves both as the required number of filtered device types and as a marker value stored in
     * mGlobalMediaHolder and mCallRoute.
     */
    private static final int TRANSFER_DEV_CNT = 4;
    private static final int TRANSFER_UNKNOWN = -1;
    private static final int TRANSFER_MEDIA_DEV = 0;
    private static final int TRANSFER_CALL_DEV = 1;

    /**
     * TRANSFER_UNKNOWN after a qualifying hub add, 1 by the attach fallback or on stop cast, and
     * TRANSFER_DEV_CNT when the media pair attaches with source 1 during system state 0.
     */
    private volatile int mGlobalMediaHolder;
    /**
     * Route of the call pair: TRANSFER_DEV_CNT while it is attached and 1 after detach or by the
     * attach fallback, so it equals TRANSFER_CALL_DEV once it is 1.
     */
    private volatile int mCallRoute;
    private HashMap<Integer, VirtualDeviceInfo> mDevInfoMap;
    private VirtualDeviceHub mHub;
    /**
     * Set only by onStopCast, and nothing in this class resets it.
     */
    private volatile boolean mStopCast = false;
    /**
     * Separate last-seen states let each observer drop its own repeats; both start at -1 so the
     * first report is always handled.
     */
    private AtomicInteger mSysCallState = new AtomicInteger(-1);
    private AtomicInteger mVoipCallState = new AtomicInteger(-1);
    private final MonitorObserver mVoipStateObserver = monitorEvent -> {
        int state = monitorEvent.value;
        Logger.d(TAG, "voip state changed to " + state);
        recoverMediaRouteFromVoip(state);
    };
    private final MonitorObserver mCallStateObserver = monitorEvent -> {
        int state = monitorEvent.value;
        Logger.d(TAG, "call state changed to " + state);
        recoverMediaRouteFromSystem(state);
    };

    /**
     * Creates the policy.
     *
     * @param registry the current holder registry
     * @param deviceTypeFilter the filtered device
     * @param condition the media follow call condition
     */
    public MediaFollowCallPolicy2(@NonNull HolderRegistry registry, int deviceTypeFilter, int... condition) {
        super(registry, deviceTypeFilter, condition);
    }

    /**
     * Results follow filter order and skip missing types; there is no null check, so callers run
     * only while mHub is set, which guarantees a filled map.
     */
    private VirtualDeviceInfo[] collectDevArray(int... outputFilter) {
        List<VirtualDeviceInfo> result = new ArrayList<>();
        for (int type : outputFilter) {
            VirtualDeviceInfo info = mDevInfoMap.get(type);
            if (info != null) {
                result.add(info);
            }
        }
        return result.toArray(new VirtualDeviceInfo[0]);
    }

    /**
     * The call pair is checked after the media pair, so an event holding types 0, 1, 6 and 7
     * resolves to TRANSFER_CALL_DEV; one lacking either full pair gives TRANSFER_UNKNOWN.
     */
    private int getTransferType(@NonNull PolicyEvent event) {
        Set<Integer> inputDevs = Arrays.stream(event.devices)
                .map(VirtualDeviceInfo::getType)
                .collect(Collectors.toSet());
        int result = TRANSFER_UNKNOWN;
        if (inputDevs.contains(0)
                && inputDevs.contains(1)) {
            result = TRANSFER_MEDIA_DEV;
        }
        if (inputDevs.contains(6)
                && inputDevs.contains(7)) {
            result = TRANSFER_CALL_DEV;
        }
        Logger.w(TAG, "transfer type " + result);
        return result;
    }

    private void pickDeviceByTypes(@NonNull HashSet<Long> outIdSet, int... outputFilter) {
        if (mDevInfoMap == null) {
            return;
        }
        for (int type : outputFilter) {
            VirtualDeviceInfo info = mDevInfoMap.get(type);
            if (info != null) {
                outIdSet.add(info.getId());
            }
        }
    }

    /**
     * A state arriving while no hub is armed is not recorded. State 0 with holder 1 sends a kind-3
     * event with all devices. State 0 with holder TRANSFER_DEV_CNT first sends a kind-3 event for
     * types 6 and 7, then a kind-1 event for 0 and 1. In both cases the route cause is reset.
     * State 2 with call route 1 sends a kind-3 event for type 0.
     */
    private synchronized void recoverMediaRouteFromSystem(int callState) {
        if (mSysCallState.get() == callState) {
            Logger.d(TAG, "ignore call state");
            return;
        }
        if (mHub == null) {
            Logger.d(TAG, "ignore recoverMediaRoute");
            return;
        }
        mSysCallState.set(callState);
        PolicyEvent event = null;
        if (callState == 0) {
            if (mGlobalMediaHolder == 1) {
                PolicyEvent persist = PolicyEvent.createForDevices(3,
                        mDevInfoMap.values().toArray(new VirtualDeviceInfo[0]));
                event = persist;
                HolderManager.getInstance().updateRouteCause(2, mGlobalMediaHolder);
            } else if (mGlobalMediaHolder == TRANSFER_DEV_CNT) {
                PolicyEvent uninstall = PolicyEvent.createForDevices(3,
                        collectDevArray(6, 7));
                uninstall.source = 2;
                // This event is dispatched immediately, so the processor receives it before the
                // kind-1 event built next.
                mProcessor.setPolicy(uninstall);
                event = PolicyEvent.createForDevices(1,
                        collectDevArray(0, 1));
            }
            HolderManager.getInstance().resetRouteCause();
            Logger.i(TAG, "recover to " + mGlobalMediaHolder);
        } else if (callState == 2 && mCallRoute == TRANSFER_CALL_DEV) {
            event = PolicyEvent.createForDevices(3,
                    collectDevArray(0));
            HolderManager.getInstance().checkRouteCause(2, mCallRoute);
        }
        // Any event built above gets source 2 before it reaches the processor.
        if (event != null) {
            event.source = 2;
            mProcessor.setPolicy(event);
        }
    }

    /**
     * Only records a new voip state and builds no route event.
     */
    private void recoverMediaRouteFromVoip(int voipState) {
        if (mVoipCallState.get() == voipState) {
            Logger.d(TAG, "ignore voip call state");
            return;
        }
        if (mHub == null) {
            Logger.d(TAG, "ignore recoverMediaRoute");
            return;
        }
        mVoipCallState.set(voipState);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onDeviceAttach(@NonNull PolicyEvent event) {
        // Attach and detach do nothing while no hub is armed.
        if (mHub == null) {
            Logger.v(TAG, "media follow ignore.");
            return;
        }
        int transferType = getTransferType(event);
        if (transferType == TRANSFER_MEDIA_DEV) {
            if (mSysCallState.get() == 0 && event.source == 1) {
                mGlobalMediaHolder = TRANSFER_DEV_CNT;
            }
        } else if (transferType == TRANSFER_CALL_DEV) {
            mCallRoute = TRANSFER_DEV_CNT;
            pickDeviceByTypes(event.addedIds, 1, 0);
        }
        // The first attach after onHubAdd replaces any field still unknown with 1, so a later
        // media or call match overrides only that default.
        if (mGlobalMediaHolder == TRANSFER_UNKNOWN) {
            mGlobalMediaHolder = 1;
        }
        if (mCallRoute == TRANSFER_UNKNOWN) {
            mCallRoute = 1;
        }
        Logger.d(TAG, "connect w/ " + mGlobalMediaHolder + ", cause "
                + event.source + ", e" + Arrays.toString(event.addedIds.stream().mapToLong(l -> l).toArray()));
    }

    @Override
    public void onDeviceDetach(@NonNull PolicyEvent event) {
        if (mHub == null) {
            Logger.v(TAG, "media follow ignore.");
            return;
        }
        // Unlike attach, detach has no fallback for unknown values.
        int transferType = getTransferType(event);
        if (transferType == TRANSFER_MEDIA_DEV) {
            if (mSysCallState.get() == 0 && event.source == 1) {
                mGlobalMediaHolder = 1;
            }
        } else if (transferType == TRANSFER_CALL_DEV) {
            mCallRoute = 1;
            // Removals are added only in system state 2: types 1 and 0 after a stop cast,
            // otherwise only type 0.
            if (mSysCallState.get() == 2) {
                if (mStopCast) {
                    pickDeviceByTypes(event.removedIds, 1, 0);
                } else {
                    pickDeviceByTypes(event.removedIds, 0);
                }
            }
        }
        Logger.d(TAG, event.source + " disconnect w/ " + mGlobalMediaHolder
                + ", e" + Arrays.toString(event.addedIds.stream().mapToLong(l -> l).toArray())
                + ", d" + Arrays.toString(event.removedIds.stream().mapToLong(l -> l).toArray()));
    }

    @Override
    public void onHubAdd(@NonNull PolicyEvent event) {
        // The field is replaced before the count check, so a hub with a different count still
        // replaces the stored devices while mHub keeps its earlier value.
        mDevInfoMap = new HashMap<>();
        for (VirtualDeviceInfo info : event.hub.getAllDevices()) {
            if (DeviceFilterUtils.hasType(info.getType(), mFilter)) {
                mDevInfoMap.put(info.getType(), info);
            }
        }
        if (mDevInfoMap.size() == TRANSFER_DEV_CNT) {
            mHub = event.hub;
            mGlobalMediaHolder = TRANSFER_UNKNOWN;
            mCallRoute = TRANSFER_UNKNOWN;
            SystemMonitorManager.getInstance().registerObserver(201,
                    mVoipStateObserver);
            SystemMonitorManager.getInstance().registerObserver(200,
                    mCallStateObserver);
            Logger.v(TAG, "hub added");
        } else {
            Logger.w("there is no dev used in media follow call policy");
        }
    }

    /**
     * get notified when cast stopped
     *
     * @param stopCast stopCast
     */
    @EventSubscribe(eventKey = "event_stop_cast")
    public void onStopCast(boolean stopCast) {
        // A false value is ignored; true forces media to holder 1 and makes later call-pair
        // detaches remove type 1 as well.
        if (stopCast) {
            Logger.d(TAG, "stop cast change global media");
            mStopCast = true;
            mGlobalMediaHolder = 1;
        }
    }

    @Override
    public void removeHub(@NonNull PolicyEvent event) {
        super.removeHub(event);
        // Acts only for the armed hub; mHub becomes null, which disarms attach, detach and
        // recovery. The holder and route fields are reset on the next qualifying onHubAdd.
        if (mHub != null && mHub == event.hub) {
            if (mDevInfoMap != null) {
                mDevInfoMap.clear();
            }
            mHub = null;
            Logger.v(TAG, "media follow policy hub removed.");
            SystemMonitorManager.getInstance().unregisterObserver(201,
                    mVoipStateObserver);
            SystemMonitorManager.getInstance().unregisterObserver(200,
                    mCallStateObserver);
        }
    }
}
