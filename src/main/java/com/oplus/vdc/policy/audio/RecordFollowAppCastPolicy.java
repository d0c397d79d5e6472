/*
 * Tracks the mic devices of one hub and the latest list of app-cast uids, and hands both to the
 * policy processor as one event. onHubAdd adopts a hub only if it has a mic device.
 * onAppCastUidsChanged stores the uids from the event_app_cast subscription. removeHub drops the
 * tracked hub and always sends.
 */
package com.oplus.vdc.policy.audio;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DeviceFilterUtils;
import util.LinkerVersionChecker;

import event.EventSubscribe;

import app.audio.HolderRegistry;

/**
 * RecordFollowAppCastPolicy
 *
 * @Description: sends the app cast uids with the hub's mic devices to the router
 */
@Keep
public class RecordFollowAppCastPolicy extends ConditionPolicy {
    private final static int MIC_FILTER = DeviceFilterUtils.maskOf(0);
    private final static String TAG = "RecordFollowAppCastPolicy";
    /**
     * Mic devices of the current hub keyed by type, so two devices of the same type keep only the
     * last one seen.
     */
    private final Map<Integer, VirtualDeviceInfo> mDevInfoMap = new HashMap<>();

    private VirtualDeviceHub mCurrentHub = null;
    /**
     * Null until the first uid event and kept across hub changes, so a hub added later still sends
     * uids received earlier.
     */
    private List<Integer> mCastedUids = null;

    public RecordFollowAppCastPolicy(HolderRegistry holderRegistry, int priority, int... usages) {
        super(holderRegistry, priority, usages);
    }

    @Override
    public String getName() {
        return TAG;
    }

    private void sendToRouter() {
        // When the linker version check fails, nothing is sent.
        if (!LinkerVersionChecker.isLinkerVersionSupported()) {
            Logger.d(TAG, "OPSynergy not compat, ignored");
            return;
        }
        Logger.i(TAG, "sendToRouter " + mCastedUids);
        Map<Object, Object> extra = new HashMap<>();
        extra.put("AppCastUid", mCastedUids);
        // The event carries every tracked mic device. After removeHub clears the map it carries
        // none, and a null uid list goes out as a null extra.
        PolicyEvent event = PolicyEvent.createForDevices(1, mDevInfoMap.values().toArray(new VirtualDeviceInfo[0]));
        event.source = 2;
        event.extras = extra;
        mProcessor.setPolicy(event);
    }


    @EventSubscribe(eventKey = "event_app_cast")
    public void onAppCastUidsChanged(List<Integer> uids) {
        Logger.d(TAG, "onAppCastUidsChanged " + uids);
        mCastedUids = uids;
        // Uids that arrive before any mic hub are only stored; onHubAdd sends them once a mic hub
        // appears.
        if (mDevInfoMap.isEmpty()) {
            Logger.w(TAG, "no any match hub now");
        } else {
            sendToRouter();
        }
    }

    @Override
    public void onHubAdd(@NonNull PolicyEvent event) {

        Logger.v(TAG, "onHubAdd");
        // Replaced only when the new hub has a mic; otherwise the current hub's entries
        // and mCurrentHub stay as they are.
        Map<Integer, VirtualDeviceInfo> mics = new HashMap<>();
        for (VirtualDeviceInfo info : event.hub.getAllDevices()) {
            if (DeviceFilterUtils.hasType(info.getType(), MIC_FILTER)) {
                mics.put(info.getType(), info);
            }
        }
        if (mics.isEmpty()) {
            Logger.w(TAG, "this hub not any mic.");
            return;
        }
        mDevInfoMap.clear();
        mDevInfoMap.putAll(mics);
        mCurrentHub = event.hub;
        if (mCastedUids == null || mCastedUids.isEmpty()) {
            Logger.d(TAG, "CastedUid empty");
        } else {
            sendToRouter();
        }
    }

    @Override
    public void removeHub(@NonNull PolicyEvent event) {
        // Removing some other hub keeps the tracked devices, but the current state is still sent
        // below.
        if (null != mCurrentHub && mCurrentHub == event.hub) {
            mDevInfoMap.clear();
            mCurrentHub = null;
            Logger.v(TAG, "removeHub");
        }
        sendToRouter();
    }
}
