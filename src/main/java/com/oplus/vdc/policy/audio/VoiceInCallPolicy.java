/*
 * Narrows the in-call audio policy of its ExtMediaInCallPolicy base to hubs that report a device
 * of type 0, and sets a one-usage default set. Hub add and remove set and reset mHasMic. Without
 * such a device, setDefaultPolicies and the voip branch of applyExternalPolicyLocked clear channel
 * 1 instead of applying. setInCallPolicies falls back to the default policies once MyApplication's
 * ocar version code reaches OCAR_VERSION_MAP.
 */
package com.oplus.vdc.policy.audio;

import android.telephony.TelephonyManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.MyApplication;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.policy.base.PolicyEvent;

import app.audio.HolderRegistry;

import util.DeviceFilterUtils;

/**
 * VoiceInCallPolicy
 *
 * @Description: voice in call policy, applied only while the hub has a mic
 */
@Keep
public class VoiceInCallPolicy extends ExtMediaInCallPolicy {
    private static final String TAG = "VoiceInCallPolicy";

    private static final int[] CAR_DEFAULT_USAGES = {2};
    private static final long OCAR_VERSION_MAP = 13000000;
    /**
     * Only onHubAdd sets it true and only removeHub resets it, so adding a hub without type 0
     * keeps an earlier true.
     */
    private boolean mHasMic = false;

    public VoiceInCallPolicy(HolderRegistry msgPoster, int priority, int... usageFlags) {
        super(msgPoster, priority, usageFlags);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onHubAdd(@NonNull PolicyEvent event) {
        super.onHubAdd(event);
        // One device of type 0 is enough; the scan stops there.
        for (VirtualDeviceInfo info : event.hub.getAllDevices()) {
            if (info.getType() == 0) {
                mHasMic = true;
                break;
            }
        }
        Logger.d(TAG, "mHasMic " + mHasMic);
    }

    @Override
    public void removeHub(@NonNull PolicyEvent event) {
        super.removeHub(event);
        mHasMic = false;
    }

    @Override
    public void setInCallPolicies() {
        // skip the in-call usages from this ocar version on
        if (MyApplication.getOcarVersionCode() >= OCAR_VERSION_MAP) {
            Logger.d(TAG, "skip incall usage when ocar did");
            // Going through setDefaultPolicies keeps its mic check, so without a mic this ends in
            // clearing channel 1.
            setDefaultPolicies();
        } else {
            super.setInCallPolicies();
        }
    }

    @Override
    public void setDefaultPolicies() {
        if (mHasMic) {
            super.setDefaultPolicies();
        } else {
            Logger.d(TAG, "we clear all policy in default when there is no mic");
            AudioHalDeviceController.clearPolicy(mAudioManager, 1);
        }
    }

    @Override
    public int[] getDefaultUsages() {
        return CAR_DEFAULT_USAGES;
    }

    @Override
    public void applyExternalPolicyLocked() {
        // Branches in order. With a call route and no priority device, off-hook applies in-call
        // policies once, and other states return to defaults while the default channel is online.
        // With no route, voip state 2 on an idle phone with auto-connect types 0 and 1 applies
        // in-call only if a mic exists. Otherwise, with no priority device, an online default
        // channel and both types, defaults apply. Anything else clears all.
        if (!mHasPriorityDev && mCallRoute != 0) {
            if (mCallState == TelephonyManager.CALL_STATE_OFFHOOK && !mIsInCallPolicyApplied) {
                setInCallPolicies();
            } else if (mCallState != TelephonyManager.CALL_STATE_OFFHOOK && mIsDftChOnline) {
                setDefaultPolicies();
            } else {
                Logger.v(TAG, String.format("ignore in call policy i/%b-d/%b", mIsInCallPolicyApplied,
                        mIsDftPolicyApplied));
            }
        } else if (!mHasPriorityDev && mVoipState == 2 && mPhoneState == TelephonyManager.CALL_STATE_IDLE
                && !mIsInCallPolicyApplied
                && DeviceFilterUtils.hasType(1, mAutoConnectTypes)
                && DeviceFilterUtils.hasType(0, mAutoConnectTypes)) {
            if (mHasMic) {
                setInCallPolicies();
            } else {
                Logger.d(TAG, "clear policy when voip but no mic");
                AudioHalDeviceController.clearPolicy(mAudioManager, 1);
            }
        } else if (!mHasPriorityDev && mIsDftChOnline
                && DeviceFilterUtils.hasType(1, mAutoConnectTypes)
                && DeviceFilterUtils.hasType(0, mAutoConnectTypes)) {
            setDefaultPolicies();
        } else {
            clearAudioPolicies();
        }
    }
}
