/*
 * Remembers one microphone-type device and one speaker-type device from a hub, and when a call
 * ends it re-sends a policy built from those two devices to the processor. onHubAdd scans the
 * hub's devices against mFilter, keeps the type 6 device as the mic (recording its hub) and any
 * other matching device as the speaker, and registers the call-state observer (monitor id 200)
 * only when both were found. The observer calls the synchronized resetCallRoute on the transition
 * back to MODE_NORMAL. removeHub forgets both devices and unregisters the observer when the
 * removed hub is the one that supplied the mic.
 */
package com.oplus.vdc.policy.audio;

import android.media.AudioManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.util.Collection;

import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;

import app.audio.HolderManager;
import app.audio.HolderRegistry;

import util.DeviceFilterUtils;

@Keep
public class EndCallRouteResetPolicy extends ConditionPolicy {
    private final String TAG = "CallRouteReset";
    /**
     * Starts at MODE_NORMAL, so the first event can only trigger a reset if a non-normal mode was
     * seen before it.
     */
    private int mCallState = AudioManager.MODE_NORMAL;
    private VirtualDeviceHub mCallHub = null;
    private VirtualDeviceInfo mCallMicDev = null;
    private VirtualDeviceInfo mCallSpeakDev = null;

    /**
     * Only a move from any non-normal mode to MODE_NORMAL resets: IN_CALL to NORMAL resets, while
     * NORMAL to NORMAL or NORMAL to RINGTONE does not. mCallState is updated after the check, so
     * the next event is compared with this one.
     */
    private MonitorObserver mCallStateObserver = event -> {
        int callState = event.value;
        Logger.d(TAG, "callState changed from " + mCallState + " to " + callState);
        if (mCallState != AudioManager.MODE_NORMAL && callState == AudioManager.MODE_NORMAL) {
            Logger.d(TAG, "do reset Call Route");
            resetCallRoute();
        }
        mCallState = callState;
    };

    public EndCallRouteResetPolicy(HolderRegistry registry, int source, int... deviceTypes) {
        super(registry, source, deviceTypes);
    }

    private synchronized void resetCallRoute() {
        // Both remembered devices must still be set, because removeHub may have cleared them;
        // otherwise only a warning is logged.
        if (mCallMicDev != null && mCallSpeakDev != null) {
            PolicyEvent policyEvent = PolicyEvent.createForDevices(3, new VirtualDeviceInfo[]{mCallSpeakDev, mCallMicDev});
            policyEvent.source = 2;
            mProcessor.setPolicy(policyEvent);
            // The route cause is updated and then reset, after the policy event has been handed to
            // mProcessor.
            HolderManager.getInstance().updateRouteCause(2, 1);
            HolderManager.getInstance().resetRouteCause();
            return;
        }
        Logger.w(TAG, "call dev has removed");
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onHubAdd(@NonNull PolicyEvent event) {
        Collection<VirtualDeviceInfo> devices = event.hub.getAllDevices();
        for (VirtualDeviceInfo virtualDeviceInfo : devices) {
            int deviceType = virtualDeviceInfo.getType();
            if (!DeviceFilterUtils.hasType(deviceType, mFilter)) {
                continue;
            }

            // Each matching device overwrites the earlier one of its kind, so with several matches
            // the last one seen wins; the hub is recorded only together with the mic.
            if (deviceType == 6) {
                mCallMicDev = virtualDeviceInfo;
                mCallHub = event.hub;
            } else {
                mCallSpeakDev = virtualDeviceInfo;
            }
        }

        // If either kind is missing, all three fields are cleared, so a half-filled pair never
        // remains and the observer is not registered.
        if (mCallMicDev != null && mCallSpeakDev != null) {
            SystemMonitorManager.getInstance().registerObserver(200, mCallStateObserver);
        } else {
            Logger.w(TAG, "call dev not valid");
            mCallMicDev = null;
            mCallSpeakDev = null;
            mCallHub = null;
        }
    }

    @Override
    public void removeHub(@NonNull PolicyEvent event) {
        super.removeHub(event);
        // call hub is out
        if (mCallHub != null && mCallHub == event.hub) {
            // The hub is matched by reference, so removing only the speaker's hub, when it
            // differs, leaves the devices and the observer in place.
            mCallMicDev = null;
            mCallSpeakDev = null;
            mCallHub = null;
            SystemMonitorManager.getInstance().unregisterObserver(200, mCallStateObserver);
        }
    }
}
