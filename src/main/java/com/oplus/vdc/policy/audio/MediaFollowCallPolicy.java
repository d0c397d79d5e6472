/*
 * Tracks which holder media audio should return to while a call moves audio elsewhere, and
 * rebuilds that route when an observer reports state 0. onHubAdd keeps the hub's filtered devices
 * keyed by type and registers the voip and call observers only when at least four types are
 * present; removeHub clears that state again. onDeviceAttach and onDeviceDetach classify each
 * route event by its source and device type mask. They record the intended holder in
 * mGlobalMediaHolder, set mCurrentMediaHolder, and may add stored device ids to the event's added
 * or removed id sets. recoverMediaRoute later turns the recorded holder into a new event for the
 * inherited processor.
 */
package com.oplus.vdc.policy.audio;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.audio.HolderManager;
import app.audio.HolderRegistry;
import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;
import util.DeviceFilterUtils;

/**
 * This class try solve that media audio follow the call audio conflict case.
 */
@Keep
public class MediaFollowCallPolicy extends ConditionPolicy {
    private final String TAG = "MediaFollowCallPolicy";
    private final boolean mDebug = Logger.isLogVerbose();
    /**
     * Route-change kinds, used both as results of parseIntentFromRouteConfig and as PolicyEvent
     * source values compared in attach, detach and recovery.
     */
    private static final int UNDEFINED_ROUTE_CHANGE = 0;
    private static final int PERSIST_ROUTE_CHANGE = 1;
    private static final int TRANSIENT_CALL_ROUTE_CHANGE = 2;
    private static final int TRANSIENT_MEDIA_ROUTE_CHANGE = 3;
    private final int UNKOWN_TARGET_HOLDER = -1;
    /**
     * An event needs exactly SESSION_CONTROL_CNT devices for a transient intent, and the device
     * map must hold exactly FULL_CONTROL_CNT types before attach events are handled.
     */
    private final int SESSION_CONTROL_CNT = 2;
    private final int FULL_CONTROL_CNT = 4;
    /**
     * Read once from the registry; recovery compares the recorded global holder with it to choose
     * a persist or a transient media event.
     */
    private final int mConnectedHolder;
    /**
     * Holder media returns to after a call, or UNKOWN_TARGET_HOLDER when no recovery applies;
     * attach, detach and removeHub write it and recoverMediaRoute reads it.
     */
    private volatile int mGlobalMediaHolder = UNKOWN_TARGET_HOLDER;
    private volatile int mCurrentMediaHolder = UNKOWN_TARGET_HOLDER;
    /**
     * Last state accepted by recoverMediaRoute, starting at -1 so the first report is never a
     * repeat; both observers share it, so equal voip and call values count as duplicates.
     */
    private AtomicInteger mCallState = new AtomicInteger(-1);
    /**
     * Filtered hub devices keyed by type, so a later device of the same type replaces an earlier
     * one; null until a qualifying hub is added.
     */
    private HashMap<Integer, VirtualDeviceInfo> mDevInfoMap;
    private VirtualDeviceHub mHub;
    /**
     * Both observers feed their value into the same recovery method.
     */
    private final MonitorObserver mVoipStateObserver = monitorEvent -> {
        int state = monitorEvent.value;
        Logger.d(TAG, "voip state changed to " + state);
        recoverMediaRoute(state);
    };
    private final MonitorObserver mCallStateObserver = monitorEvent -> {
        int state = monitorEvent.value;
        Logger.d(TAG, "call state changed to " + state);
        recoverMediaRoute(state);
    };

    /**
     * Creates the policy.
     *
     * @param registry the current holder registry
     * @param deviceTypeFilter the filtered device
     * @param condition the media follow call condition
     */
    public MediaFollowCallPolicy(@NonNull HolderRegistry registry, int deviceTypeFilter, int... condition) {
        super(registry, deviceTypeFilter, condition);
        mConnectedHolder = registry.getHolderType();
    }

    /**
     * Checks run in order, so a mask holding every bit of 0xc3 is PERSIST for any count of two or
     * more. Otherwise an event with exactly two devices is TRANSIENT_CALL when both 0xc0 bits are
     * set, or TRANSIENT_MEDIA when both bits of 3 are set. Example: three devices whose mask is
     * 0xc0 fall through to UNDEFINED, because the transient cases need exactly two devices.
     */
    private int parseIntentFromRouteConfig(@NonNull PolicyEvent event) {
        VirtualDeviceInfo[] devices = event.devices;
        if (devices.length < 2) {
            return UNDEFINED_ROUTE_CHANGE;
        }
        // bit mask of the device types in the route config
        int type = DeviceFilterUtils.toTypeMask(devices);
        if ((type & 0xc3) == 0xc3) {
            return PERSIST_ROUTE_CHANGE;
        }
        if (devices.length == SESSION_CONTROL_CNT && (type & 0xc0) == 0xc0) {
            return TRANSIENT_CALL_ROUTE_CHANGE;
        }
        if (devices.length == SESSION_CONTROL_CNT && (type & 3) == 3) {
            return TRANSIENT_MEDIA_ROUTE_CHANGE;
        }
        return UNDEFINED_ROUTE_CHANGE;
    }

    /**
     * Adds the stored id of each listed type to the caller's set in place, skipping absent types;
     * this is how an event gains extra devices.
     */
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
     * Synchronized because both observers call it. A state arriving before the map exists is not
     * recorded, so it is handled again once the map is set. Recovery needs state 0, a known global
     * holder, and either a current holder that differs or a current holder of 1. Example: current
     * 3 and global 3 is ignored, while current 1 and global 1 still recovers.
     */
    private synchronized void recoverMediaRoute(int callMessage) {
        if (mCallState.get() == callMessage) {
            Logger.d(TAG, "ignore call state");
            return;
        }
        if (mDevInfoMap == null) {
            return;
        }
        mCallState.set(callMessage);
        if (callMessage == 0 && mGlobalMediaHolder != UNKOWN_TARGET_HOLDER
                && (mCurrentMediaHolder != mGlobalMediaHolder || mCurrentMediaHolder == 1)) {
            Logger.d(TAG, "recover route from " + mCurrentMediaHolder + " to " + mGlobalMediaHolder);
            // Carries every stored device and is marked PERSIST when the recorded holder is the
            // connected one, otherwise TRANSIENT_MEDIA.
            PolicyEvent event = PolicyEvent.createForDevices(mGlobalMediaHolder == mConnectedHolder
                    ? PERSIST_ROUTE_CHANGE
                    : TRANSIENT_MEDIA_ROUTE_CHANGE, mDevInfoMap.values().toArray(new VirtualDeviceInfo[0]));
            // Tagging the event with TRANSIENT_CALL as its source lets the attach and detach
            // handlers tell recovery events apart from other sources.
            event.source = TRANSIENT_CALL_ROUTE_CHANGE;
            // The route cause update is skipped only when both holders are 1.
            if (!(mCurrentMediaHolder == mGlobalMediaHolder && mCurrentMediaHolder == 1)) {
                HolderManager.getInstance().updateRouteCause(event.source, mGlobalMediaHolder);
            }
            mProcessor.setPolicy(event);
        } else {
            Logger.d(TAG, "ignore call recover " + mCurrentMediaHolder + " to " + mGlobalMediaHolder);
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onDeviceAttach(@NonNull PolicyEvent event) {
        // Events are ignored unless exactly FULL_CONTROL_CNT device types are stored, including
        // after removeHub has emptied the map.
        if (mDevInfoMap == null || mDevInfoMap.size() != FULL_CONTROL_CNT) {
            Logger.v(TAG, "media follow ignore.");
            return;
        }
        if (event.source == PERSIST_ROUTE_CHANGE) {
            int intent = parseIntentFromRouteConfig(event);
            // The transient intents add devices to the event but leave the recorded global holder
            // unchanged.
            switch (intent) {
                case PERSIST_ROUTE_CHANGE:
                    mGlobalMediaHolder = mConnectedHolder;
                    break;
                case TRANSIENT_CALL_ROUTE_CHANGE:
                    pickDeviceByTypes(event.addedIds, 1, 0);
                    break;
                case TRANSIENT_MEDIA_ROUTE_CHANGE:
                    pickDeviceByTypes(event.addedIds, 7, 6);
                    break;
                default:
                    mGlobalMediaHolder = UNKOWN_TARGET_HOLDER;
                    break;
            }
        } else if (event.source == TRANSIENT_MEDIA_ROUTE_CHANGE) {
            pickDeviceByTypes(event.addedIds, 1, 0);
        } else if (event.source == TRANSIENT_CALL_ROUTE_CHANGE) {
            mGlobalMediaHolder = mConnectedHolder;
        } else {
            mGlobalMediaHolder = UNKOWN_TARGET_HOLDER;
        }
        // Every handled attach marks the connected holder as current, and recoverMediaRoute
        // compares that value with the global holder.
        mCurrentMediaHolder = mConnectedHolder;
        if (!mDebug) {
            Logger.d(TAG, "connect w/ " + mGlobalMediaHolder + ", cause " + event.source);
        } else {
            Logger.d(TAG, "connect w/ " + mGlobalMediaHolder + ", cause "
                    + event.source + ", e" + Arrays.toString(event.addedIds.stream().mapToLong(l -> l).toArray()));
        }
    }

    /**
     * There is no map guard here; pickDeviceByTypes returns early when there is no map. Sources 6
     * and 4 are handled next to the named kinds.
     */
    @Override
    public void onDeviceDetach(@NonNull PolicyEvent event) {
        if (event.source == TRANSIENT_MEDIA_ROUTE_CHANGE) {
            // Type 0 is always removed, and type 1 also unless media is recorded as belonging to
            // the connected holder.
            pickDeviceByTypes(event.removedIds, 0);
            if (mGlobalMediaHolder != mConnectedHolder) {
                Logger.d(TAG, "disable SPK, check global media state: " + mGlobalMediaHolder);
                pickDeviceByTypes(event.removedIds, 1);
            }
        } else if (event.source == PERSIST_ROUTE_CHANGE
                || event.source == 6) {
            int intent = parseIntentFromRouteConfig(event);
            switch (intent) {
                case PERSIST_ROUTE_CHANGE:
                    mGlobalMediaHolder = 1;
                    break;
                case TRANSIENT_CALL_ROUTE_CHANGE:
                    pickDeviceByTypes(event.removedIds, 0);
                    if (mGlobalMediaHolder != mConnectedHolder) {
                        Logger.d(TAG, "disable SPK, check global media state: " + mGlobalMediaHolder);
                        pickDeviceByTypes(event.removedIds, 1);
                    }
                    break;
                case TRANSIENT_MEDIA_ROUTE_CHANGE:
                    pickDeviceByTypes(event.removedIds, 6, 7);
                    break;
                default:
                    mGlobalMediaHolder = UNKOWN_TARGET_HOLDER;
                    break;
            }
        } else if (event.source == TRANSIENT_CALL_ROUTE_CHANGE) {
            mGlobalMediaHolder = 1;
        } else if (event.source == 4) {
            // Source 4 resets media to holder 1 and removes all four stored types.
            mGlobalMediaHolder = 1;
            pickDeviceByTypes(event.removedIds, 0, 1, 6, 7);
        } else {
            mGlobalMediaHolder = UNKOWN_TARGET_HOLDER;
        }
        // Every detach sets the current holder to 1, whichever branch ran.
        mCurrentMediaHolder = 1;
        if (!mDebug) {
            Logger.d(TAG, event.source + " disconnect w/ " + mGlobalMediaHolder);
        } else {
            Logger.d(TAG, event.source + " disconnect w/ " + mGlobalMediaHolder
                    + ", e" + Arrays.toString(event.addedIds.stream().mapToLong(l -> l).toArray())
                    + ", d" + Arrays.toString(event.removedIds.stream().mapToLong(l -> l).toArray()));
        }
    }

    @Override
    public void onHubAdd(@NonNull PolicyEvent event) {
        // Built in a local map so the existing state is replaced only when the new hub has at
        // least four filtered types.
        HashMap<Integer, VirtualDeviceInfo> map = new HashMap<>();
        for (VirtualDeviceInfo info : event.hub.getAllDevices()) {
            if (DeviceFilterUtils.hasType(info.getType(), mFilter)) {
                map.put(info.getType(), info);
            }
        }
        if (map.size() >= FULL_CONTROL_CNT) {
            mDevInfoMap = map;
            mHub = event.hub;
            SystemMonitorManager.getInstance().registerObserver(201,
                    mVoipStateObserver);
            SystemMonitorManager.getInstance().registerObserver(200,
                    mCallStateObserver);
            Logger.v(TAG, "hub added");
        } else {
            Logger.d(TAG, "ignore hub added " + map.size());
        }
    }

    @Override
    public void removeHub(@NonNull PolicyEvent event) {
        super.removeHub(event);
        // Acts only for the hub captured in onHubAdd. Clearing keeps the map non-null but empty,
        // which makes onDeviceAttach ignore events. mCurrentMediaHolder and mCallState keep their
        // values.
        if (mHub != null && mHub == event.hub) {
            if (mDevInfoMap != null) {
                mDevInfoMap.clear();
            }
            mGlobalMediaHolder = UNKOWN_TARGET_HOLDER;
            Logger.v(TAG, "media follow hub removed.");
            SystemMonitorManager.getInstance().unregisterObserver(201,
                    mVoipStateObserver);
            SystemMonitorManager.getInstance().unregisterObserver(200,
                    mCallStateObserver);
        }
    }
}
