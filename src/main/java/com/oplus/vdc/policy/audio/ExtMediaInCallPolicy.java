/*
 * Decides which set of audio usages to bind to the virtual speaker channel through
 * AudioHalDeviceController, based on call, voip and phone state, call route, media route and the
 * connected output devices. Observers registered in onHubAdd update fields under
 * mExternalPolicyLock and call applyExternalPolicyLocked. That method picks the in-call usages,
 * the voice-only default usages, or clearing. The device monitor is always registered; the voip,
 * call-state, call-route and media-route listeners are registered only when
 * GlobalConstants.mIsCallRedirectByRecord is set. A failed set schedules one asynchronous retry at
 * a time. removeHub unregisters the same observers and clears any policy still applied.
 */
package com.oplus.vdc.policy.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.MyApplication;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;

import app.audio.Command;
import app.audio.DeviceListener;
import app.audio.HolderRegistry;

import app.system.monitor.AppThreadPool;

import util.DeviceTypeChecks;
import util.DeviceFilterUtils;

@Keep
public class ExtMediaInCallPolicy extends ConditionPolicy {
    private static final String TAG = "ExtMediaInCallPolicy";
    /**
     * Channel index passed to every AudioHalDeviceController call in this class.
     */
    protected static final int VIRTUAL_SPK_CHANNEL = 1;

    /**
     * Usages routed to the virtual speaker during a call cover voice, alerts, media and game;
     * DEFAULT_USAGES keeps only the two voice-communication usages.
     */
    private static final int[] IN_CALL_USAGES = new int[]{AudioAttributes.USAGE_VOICE_COMMUNICATION,
            AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING,
            AudioAttributes.USAGE_ALARM,
            AudioAttributes.USAGE_NOTIFICATION,
            AudioAttributes.USAGE_NOTIFICATION_RINGTONE,
            AudioAttributes.USAGE_NOTIFICATION_EVENT,
            AudioAttributes.USAGE_ASSISTANCE_SONIFICATION,
            AudioAttributes.USAGE_MEDIA,
            AudioAttributes.USAGE_GAME};
    private static final int[] DEFAULT_USAGES = new int[]{AudioAttributes.USAGE_VOICE_COMMUNICATION,
            AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING};

    protected AudioManager mAudioManager;
    protected boolean mMediaRouteOnly;
    /**
     * -1 marks a state not yet reported, so it equals neither MODE_NORMAL nor MODE_IN_CALL.
     */
    protected int mCallState = -1;
    protected int mVoipState = -1;
    protected int mPhoneState = -1;
    protected int mCallRoute = 0;
    /**
     * Records which usage set this class last applied; setDefaultPolicies, setInCallPolicies and
     * the clearing paths never leave both flags true.
     */
    protected boolean mIsInCallPolicyApplied = false;
    protected boolean mIsDftPolicyApplied = false;
    protected boolean mIsDftChOnline = false;
    protected boolean mIsMediaRoute = false;
    protected boolean mHasPriorityDev = false;
    /**
     * Guards all state fields; every observer, the retry task and removeHub take it before
     * evaluating or clearing policies.
     */
    private final Object mExternalPolicyLock = new Object();
    /**
     * Lets clearing detect a voice-communication policy on the channel even when neither flag
     * records one.
     */
    private final AudioAttributes mAudioCheckAttribute = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .build();
    /**
     * Keeps at most one retry task pending or running.
     */
    private final AtomicBoolean mHasRetry = new AtomicBoolean(false);
    /**
     * Value from registry.getHolderCount(), tested as a type mask by DeviceFilterUtils.hasType for
     * types 0 and 1.
     */
    protected int mAutoConnectTypes = 0;

    /**
     * A new voip mode re-evaluates here only if it equals the last call state. The value is then
     * passed to onPhoneCallStateChanged, so mCallState follows whichever monitor reported last.
     * Example: with mCallState 0 and voip changing to 3, the first branch is skipped, and
     * onPhoneCallStateChanged sets mCallState to 3 and re-evaluates.
     */
    private MonitorObserver mVoipStateObserver = event -> {
        synchronized (mExternalPolicyLock) {
            if (mVoipState != event.value) {
                mVoipState = event.value;
                if (mCallState == event.value) {
                    applyExternalPolicyLocked();
                }
            }
            onPhoneCallStateChanged(event.value);
        }
    };

    /**
     * Same handling as the voip observer, but for the phone's call state held in mPhoneState.
     */
    private MonitorObserver mCallStateObserver = event -> {
        synchronized (mExternalPolicyLock) {
            if (mPhoneState != event.value) {
                mPhoneState = event.value;
                if (mCallState == event.value) {
                    applyExternalPolicyLocked();
                }
            }
            onPhoneCallStateChanged(event.value);
        }
    };

    /**
     * The payload is cast to VDCCallTransferState outside the lock; only a changed route
     * re-evaluates.
     */
    private DeviceListener mCallRouteObserver = command -> {
        int route = ((VDCCallTransferState) command.payload).getRoute();
        synchronized (mExternalPolicyLock) {
            Logger.v(TAG, "Call route changed to " + route);
            if (route != mCallRoute) {
                mCallRoute = route;
                applyExternalPolicyLocked();
            }
        }
    };

    private DeviceListener mMediaRouteObserver = new DeviceListener() {
        @Override
        public void onEvent(Command command) {
            // The payload must be a Boolean; only a change in media route re-evaluates.
            boolean mediaRoute = (boolean) command.payload;
            synchronized (mExternalPolicyLock) {
                Logger.v(TAG, "Media route changed to " + mediaRoute);
                if (mIsMediaRoute != mediaRoute) {
                    mIsMediaRoute = mediaRoute;
                    applyExternalPolicyLocked();
                }
            }
        }
    };

    private MonitorObserver mDevMonitor = event -> {
        // to check device state
        synchronized (mExternalPolicyLock) {
            // Any supported output type marks a priority device, and a loopback output marks the
            // default channel online; the loop stops once both are found. The policy is
            // re-evaluated only if either flag changed.
            AudioDeviceInfo[] outputDevice = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            boolean hasPriorDev = false;
            boolean dftChOnline = false;
            for (AudioDeviceInfo dev : outputDevice) {
                if (DeviceTypeChecks.isSupportedType(dev.getType())) {
                    Logger.w(TAG, "prior call device " + dev.getType());
                    hasPriorDev = true;
                } else if (DeviceTypeChecks.isLoopbackDevice(dev.getType(), dev.getAddress())) {
                    dftChOnline = true;
                }

                if (dftChOnline && hasPriorDev) {
                    break;
                }
            }
            if (mHasPriorityDev == hasPriorDev && mIsDftChOnline == dftChOnline) {
                Logger.v(TAG, "ignore dev change");
                // nothing changed
                return;
            }
            Logger.d(TAG, String.format("prior dev %b, dft ch %b", hasPriorDev, dftChOnline));
            mHasPriorityDev = hasPriorDev;
            mIsDftChOnline = dftChOnline;
            applyExternalPolicyLocked();
        }
    };

    public ExtMediaInCallPolicy(HolderRegistry registry, int source, int... deviceTypes) {
        super(registry, source, deviceTypes);
        mAudioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        mAutoConnectTypes = registry.getHolderCount();
        mMediaRouteOnly = !GlobalConstants.PC_TEL_FEATURE;
    }

    /**
     * Called only from the voip and call-state observers, which already hold the lock; Java
     * monitors are reentrant, so locking again does not block.
     */
    private void onPhoneCallStateChanged(int newCallState) {
        synchronized (mExternalPolicyLock) {
            if (newCallState != mCallState) {
                Logger.d(TAG, "Call state changed to " + newCallState);
                mCallState = newCallState;
                applyExternalPolicyLocked();
            } else {
                Logger.d(TAG, "dup call state " + newCallState);
            }
        }
    }

    /**
     * Returns at once if a retry is pending; otherwise it queues one re-evaluation under the lock.
     * A failure during that retry finds the flag still set, so it only logs, and the finally block
     * then frees the flag for later failures.
     */
    private void retry_policy() {
        if (!mHasRetry.get()) {
            mHasRetry.set(true);
            AppThreadPool.getInstance().submit(() -> {
                try {
                    synchronized (mExternalPolicyLock) {
                        Logger.d(TAG, "retry to set policy");
                        applyExternalPolicyLocked();
                    }
                } finally {
                    mHasRetry.set(false);
                }
            });
        } else {
            Logger.d(TAG, "already retry policy");
        }
    }

    /**
     * Takes no lock itself; every caller here holds mExternalPolicyLock. Branches are tried in
     * order and the first match wins, and every branch except clearing requires no priority
     * device. Example: any priority output leads straight to clearAudioPolicies. With call route
     * 1, MODE_IN_CALL and the in-call policy already applied, the first group matches but only
     * logs "ignore".
     */
    public void applyExternalPolicyLocked() {
        Logger.v(TAG, "callState=" + mCallState + "/" + mPhoneState + "/" + mVoipState
                + ", callRoute=" + mCallRoute + ", incallPolicy "
                + mIsInCallPolicyApplied + ", defaultPolicy "
                + mIsDftPolicyApplied + ", HasPriorityDev " + mHasPriorityDev
                + ", mIsMediaRoute " + mIsMediaRoute + ", IsDftChOnline " + mIsDftChOnline);

        // A non-zero call route makes this group decide alone, so the voip-based branches below
        // are not reached.
        if (!mHasPriorityDev && mCallRoute != 0) {
            if (mCallState == AudioManager.MODE_IN_CALL && !mIsInCallPolicyApplied) {
                setInCallPolicies();
            } else if (mCallState != AudioManager.MODE_IN_CALL && mIsDftChOnline) {
                setDefaultPolicies();
            } else {
                Logger.v(TAG,
                        String.format("ignore in call policy i/%b-d/%b",
                                mIsInCallPolicyApplied, mIsDftPolicyApplied));
            }
        } else if (!mHasPriorityDev && mVoipState == AudioManager.MODE_IN_CALL
                && mPhoneState == AudioManager.MODE_NORMAL
                && !mIsInCallPolicyApplied
                && DeviceFilterUtils.hasType(1, mAutoConnectTypes)
                && DeviceFilterUtils.hasType(0, mAutoConnectTypes)) {
            setInCallPolicies();
        } else if (!mHasPriorityDev && mIsDftChOnline
                && DeviceFilterUtils.hasType(1, mAutoConnectTypes)
                && DeviceFilterUtils.hasType(0, mAutoConnectTypes)) {
            setDefaultPolicies();
        } else if (!mHasPriorityDev && mVoipState == AudioManager.MODE_IN_CALL
                && mPhoneState == AudioManager.MODE_NORMAL
                && mIsMediaRoute) {
            setInCallPolicies();
        } else {
            clearAudioPolicies();
        }
    }

    public void clearAudioPolicies() {
        // Clears when either flag is set or the HAL reports a voice-communication policy on the
        // channel. Outside a call it first sleeps 200 ms on the caller's thread while that thread
        // holds mExternalPolicyLock. The check attribute is passed only when neither flag is set;
        // otherwise null is passed.
        if (mIsDftPolicyApplied || mIsInCallPolicyApplied
                || AudioHalDeviceController.isPolicyApplied(mAudioManager,
                VIRTUAL_SPK_CHANNEL, mAudioCheckAttribute)) {
            try {
                if (mCallState != AudioManager.MODE_IN_CALL) {
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                Logger.d(TAG, "clear policy sleep exception");
            }
            AudioHalDeviceController.clearPolicyCondition(mAudioManager,
                    VIRTUAL_SPK_CHANNEL,
                    !mIsDftPolicyApplied && !mIsInCallPolicyApplied ? mAudioCheckAttribute : null);

            mIsInCallPolicyApplied = false;
            mIsDftPolicyApplied = false;
            Logger.d(TAG, "clear policy");
            // force verify
            MyApplication.getInstance().postVerifyRoute();
        } else {
            Logger.v(TAG, "nothing for policy");
        }
    }

    /**
     * Usage list that setDefaultPolicies applies.
     */
    public int[] getDefaultUsages() {
        return DEFAULT_USAGES;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onDeviceAttach(@NonNull PolicyEvent event) {
        pickDevices(event.addedIds, event.devices);
    }

    @Override
    public void onDeviceDetach(@NonNull PolicyEvent event) {
        pickDevices(event.removedIds, event.devices);
    }

    /**
     * super.onHubAdd runs first; the registrations here must match those undone in removeHub under
     * the same flag.
     */
    @Override
    public void onHubAdd(@NonNull PolicyEvent event) {
        super.onHubAdd(event);
        SystemMonitorManager.getInstance().registerObserver(2, mDevMonitor);
        if (GlobalConstants.mIsCallRedirectByRecord) {
            SystemMonitorManager.getInstance().registerObserver(201, mVoipStateObserver);
            SystemMonitorManager.getInstance().registerObserver(200, mCallStateObserver);
            mProcessor.addCallback(300, mCallRouteObserver);
            mProcessor.addCallback(302, mMediaRouteObserver);
        }
    }

    @Override
    public void removeHub(@NonNull PolicyEvent event) {
        super.removeHub(event);
        SystemMonitorManager.getInstance().unregisterObserver(2, mDevMonitor);
        if (GlobalConstants.mIsCallRedirectByRecord) {
            SystemMonitorManager.getInstance().unregisterObserver(201, mVoipStateObserver);
            SystemMonitorManager.getInstance().unregisterObserver(200, mCallStateObserver);
            mProcessor.removeCallback(300, mCallRouteObserver);
            mProcessor.removeCallback(302, mMediaRouteObserver);
        }
        // Clears under the lock like clearAudioPolicies, but without the 200 ms wait and without
        // posting route verification.
        synchronized (mExternalPolicyLock) {
            // reset media route
            mIsMediaRoute = false;
            // clear policy
            if (mIsDftPolicyApplied || mIsInCallPolicyApplied
                    || AudioHalDeviceController.isPolicyApplied(mAudioManager,
                    VIRTUAL_SPK_CHANNEL, mAudioCheckAttribute)) {
                AudioHalDeviceController.clearPolicyCondition(mAudioManager,
                        VIRTUAL_SPK_CHANNEL,
                        !mIsDftPolicyApplied && !mIsInCallPolicyApplied ? mAudioCheckAttribute : null);

                mIsInCallPolicyApplied = false;
                mIsDftPolicyApplied = false;
            }
        }
    }

    public void setDefaultPolicies() {
        // Skips only when the default policy alone is active, so it also replaces an applied
        // in-call policy. On success it flips both flags and posts route verification; on failure
        // it logs and schedules a retry.
        if (mIsDftPolicyApplied && !mIsInCallPolicyApplied) {
            Logger.d(TAG, "ignore default policy");
        } else if (AudioHalDeviceController.setPolicyMatchByUsages(true, mAudioManager,
                VIRTUAL_SPK_CHANNEL, getDefaultUsages(),
                -1)) {
            mIsDftPolicyApplied = true;
            mIsInCallPolicyApplied = false;
            Logger.d(TAG, "set default policy done");
            // force verify
            MyApplication.getInstance().postVerifyRoute();
        } else {
            Logger.w(TAG, "dev not online");
            retry_policy();
        }
    }

    public void setInCallPolicies() {
        // do policy
        mIsInCallPolicyApplied = AudioHalDeviceController.setPolicyMatchByUsages(true,
                mAudioManager,
                VIRTUAL_SPK_CHANNEL,
                IN_CALL_USAGES,
                -1);
        // Success clears the default flag; failure leaves it unchanged and schedules a retry.
        mIsDftPolicyApplied = mIsInCallPolicyApplied ? false : mIsDftPolicyApplied;
        if (!mIsInCallPolicyApplied) {
            Logger.d(TAG, "retry due to false in call policy");
            retry_policy();
        } else {
            Logger.d(TAG, "set in call policy  done");
            // force verify
            MyApplication.getInstance().postVerifyRoute();
        }
    }
}
