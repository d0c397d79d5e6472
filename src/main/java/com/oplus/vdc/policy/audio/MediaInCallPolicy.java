/*
 * Switches a HAL audio policy on virtual speaker channel 1 on and off for a fixed set of usages.
 * It follows the phone call state, the call route, and whether a device of a common type is
 * present. Three observers each update one field under mExternalPolicyLock and then call
 * applyExternalPolicyLocked: a system monitor for devices, one for call state, and a message
 * callback for call route. applyExternalPolicyLocked compares those fields with mIsPolicyApplied
 * and sets or clears the policy. The call-state and call-route observers are registered only when
 * GlobalConstants.mIsCallRedirectByRecord is true; otherwise mCallRoute stays 0 and the policy can
 * only be cleared.
 */
package com.oplus.vdc.policy.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;

import app.audio.DeviceListener;
import app.audio.HolderRegistry;

import util.DeviceTypeChecks;

/**
 * MediaInCallPolicy
 *
 * @Description: media in call policy.
 */
@Keep
public class MediaInCallPolicy extends ConditionPolicy {
    private static final String TAG = "MediaInCallPolicy";

    protected AudioManager mAudioManager;
    /**
     * Starts at -1, which matches no TelephonyManager call state, so the first reported state is
     * never dropped as a duplicate.
     */
    private int mCallState = -1;
    private int mCallRoute = 0;
    /**
     * True when the latest device-monitor event carried at least one device of a common type;
     * while true the policy is held off.
     */
    private boolean mHasPriorityDev = false;
    /**
     * Mirrors whether the HAL policy is currently set, so set and clear calls go out only on a
     * change.
     */
    private boolean mIsPolicyApplied;
    private MonitorObserver mCallStateObserver;
    private MonitorObserver mDevMonitor;
    private DeviceListener mCallRouteObserver;
    /**
     * Guards mCallState, mCallRoute, mHasPriorityDev and mIsPolicyApplied; every shown path into
     * applyExternalPolicyLocked takes it first.
     */
    private final Object mExternalPolicyLock = new Object();
    protected static final int VIRTUAL_SPK_CHANNEL = 1;

    /**
     * Usages handed to setPolicyMatchByUsages when a call goes off-hook.
     */
    private static final int[] IN_CALL_USAGES = {2, 3, 4, 5, 6, 10, 13, 1, 14};

    /**
     * MediaInCallPolicy
     *
     * @param msgPoster  HolderRegistry
     * @param priority   int
     * @param usageFlags int[]
     */
    public MediaInCallPolicy(HolderRegistry msgPoster, int priority, int... usageFlags) {
        super(msgPoster, priority, usageFlags);
        // The message payload is cast to VDCCallTransferState, and only its route is used.
        mCallRouteObserver = msg -> {
            VDCCallTransferState state = (VDCCallTransferState) msg.payload;
            onCallRouteChanged(state.getRoute());
        };

        mCallStateObserver = event -> onPhoneCallStateChanged(event.value);

        // Recomputes the flag from the payload's devices alone; the event value only picks the add
        // or remove wording in the log.
        mDevMonitor = event -> {
            int value = event.value;
            boolean isAdd = value == 0;
            AudioDeviceInfo[] devs = (AudioDeviceInfo[]) event.payload;
            synchronized (mExternalPolicyLock) {
                boolean hasPriority = false;
                // Stops at the first device whose type passes isCommonType; an empty array leaves
                // the flag false.
                for (AudioDeviceInfo dev : devs) {
                    int type = dev.getType();
                    if (DeviceTypeChecks.isCommonType(type)) {
                        hasPriority = true;
                        break;
                    }
                }
                Logger.d(TAG, "has priority dev " + hasPriority + ", is add " + isAdd);
                mHasPriorityDev = hasPriority;
                applyExternalPolicyLocked();
            }
        };
        mAudioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        SystemMonitorManager.getInstance().registerObserver(2, mDevMonitor);
        if (GlobalConstants.mIsCallRedirectByRecord) {
            SystemMonitorManager.getInstance().registerObserver(200, mCallStateObserver);
            msgPoster.addCallback(300, mCallRouteObserver);
        }
        // Seeds mIsPolicyApplied from the HAL's current state for media usage on the channel, so
        // the first apply starts from that state rather than from false.
        mIsPolicyApplied = AudioHalDeviceController.isPolicyApplied(mAudioManager, VIRTUAL_SPK_CHANNEL, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
    }

    @Override
    public String getName() {
        return TAG;
    }

    private void onCallRouteChanged(int oVal) {
        Logger.d(TAG, "Call route changed to " + oVal);
        synchronized (mExternalPolicyLock) {
            mCallRoute = oVal;
            applyExternalPolicyLocked();
        }
    }

    private void onPhoneCallStateChanged(int state) {
        synchronized (mExternalPolicyLock) {
            // A repeated report of the same state is logged and dropped without re-applying.
            if (state != mCallState) {
                Logger.d(TAG, "Call state changed to " + state);
                mCallState = state;
                applyExternalPolicyLocked();
            } else {
                Logger.v(TAG, "dup call state.");
            }
        }
    }

    /**
     * Caller must hold mExternalPolicyLock. Example: with route 1, no priority device and nothing
     * applied, state OFFHOOK (2) sets the policy. State RINGING (1) falls through to the log
     * branch and leaves the policy as it is.
     */
    private void applyExternalPolicyLocked() {
        // no policy while a priority device is attached or no call route is set
        if (mHasPriorityDev || mCallRoute == 0) {
            if (mIsPolicyApplied) {
                AudioHalDeviceController.clearPolicy(mAudioManager, VIRTUAL_SPK_CHANNEL);
                mIsPolicyApplied = false;
                Logger.d(TAG, "clear policy, has Priority " + mHasPriorityDev);
            } else {
                Logger.v(TAG, "ignore policy apply");
            }
        } else {
            if (mCallState == TelephonyManager.CALL_STATE_OFFHOOK && !mIsPolicyApplied) {
                // Keeps the HAL call's result, so a failed set leaves the flag false and a later
                // apply while still off-hook tries again.
                mIsPolicyApplied = AudioHalDeviceController.setPolicyMatchByUsages(true, mAudioManager, VIRTUAL_SPK_CHANNEL, IN_CALL_USAGES, 0);
                Logger.d(TAG, "set policy " + mIsPolicyApplied);
            } else if (mCallState == TelephonyManager.CALL_STATE_IDLE && mIsPolicyApplied) {
                AudioHalDeviceController.clearPolicy(mAudioManager, VIRTUAL_SPK_CHANNEL);
                mIsPolicyApplied = false;
                Logger.d(TAG, "clear policy, call idle");
            } else {
                Logger.v(TAG, "apply policy " + mIsPolicyApplied);
            }
        }
    }

    @Override
    public void onDeviceAttach(@NonNull PolicyEvent event) {
        // Passes the added ids with the event's device list to pickDevices; detach does the same
        // with the removed ids.
        pickDevices(event.addedIds, event.devices);
    }

    @Override
    public void onDeviceDetach(@NonNull PolicyEvent event) {
        pickDevices(event.removedIds, event.devices);
    }
}
