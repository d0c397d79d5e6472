/*
 * Bound service exposing one IVDCRecordService binder through which client identities record
 * audio, play tracks and learn when their cross state changes. VDMonitor reports state through
 * onCrossStatusChanged, which posts it to a worker thread. There RecordWorkerHandler keeps mic and
 * call blocked flags, notifies the matching identity on each change and clears that identity's
 * records. VDCRecordImpl keeps one callback per identity with a death link, forwards record calls
 * to ExternalDelegateManager and track calls to EventNames, and refuses prepare while the
 * identity's flag is set. onCreate builds the worker before registering the listener, and
 * onDestroy removes the listener before quitting the worker.
 */
package com.oplus.vdc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.oplus.vd.log.Logger;
import com.oplus.vd.record.AudioModes;
import com.oplus.vd.record.IAudioFrameCallback;
import com.oplus.vd.record.IAudioPlayCallback;
import com.oplus.vd.record.ICrossStatusCallback;
import com.oplus.vd.record.IVDCRecordService;
import com.oplus.vd.record.Result;
import com.oplus.vd.record.TrackConfig;
import com.oplus.vd.tracker.VDCTracker;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.activity.VDCTranslationDialog;
import com.oplus.vdc.call.CallCenter;
import com.oplus.vdc.call.VDMonitor;
import com.oplus.vdc.call.track.delegate.EventNames;

import delegate.ExternalDelegateManager;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.system.monitor.AppThreadPool;

import job.JobAgentManager;

import permission.PermissionManager;

public class VDCRecordService extends Service {
    private static final String TAG = "VDCRecordService";
    public final VDCRecordImpl recordImpl = new VDCRecordImpl();
    public final ExternalDelegateManager recordManager = new ExternalDelegateManager();
    public final EventNames trackManager = new EventNames();
    public final VDMonitor.StateListener crossListener = this::onCrossStatusChanged;
    /**
     * Null until onCreate; every user checks it, so binder calls that arrive earlier skip the
     * blocked check and the status post.
     */
    public RecordWorkerHandler workerHandler = null;

    public static void acquireRecordResources() {
        // Job 2 is started and stopped on pool threads from onCreate and onDestroy, so the main
        // thread does not wait on it.
        JobAgentManager.getInstance().startJob(2);
    }

    public static void releaseRecordResources() {
        JobAgentManager.getInstance().stopJob(2);
    }

    public final void onCrossStatusChanged(boolean isCross, boolean 麦克风, boolean 通话) {
        if (this.workerHandler != null) {
            // A queued but unhandled state message is dropped before the new one is posted, so the
            // worker acts only on the newest state; the two flags travel as arg1 and arg2, with 1
            // meaning true.
            this.workerHandler.removeMessages(0);
            this.workerHandler.obtainMessage(0, 麦克风 ? 1 : 0, 通话 ? 1 : 0).sendToTarget();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.v(TAG, "onBind from " + intent.getPackage());
        return this.recordImpl;
    }

    @Override
    public void onCreate() {
        Logger.i(TAG, "onCreate");
        super.onCreate();
        AliveServicesRegister.registerAliveService(this);
        AppThreadPool.getInstance().execute(() -> {
            acquireRecordResources();
        });
        HandlerThread workerThread = new HandlerThread(TAG);
        workerThread.start();
        Looper looper = workerThread.getLooper();
        // getLooper waits for the started thread and returns null only if that thread is no longer
        // alive; the service cannot work without it.
        if (looper == null) {
            throw new IllegalStateException("looper is null");
        }
        this.workerHandler = new RecordWorkerHandler(looper);
        // The handler exists before the listener is set, so the first state report already has a
        // target.
        VDMonitor.Companion.getInstance().setListener(this.crossListener);
        VDCTracker.trackServiceStart(4);
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
        // The listener is removed before the worker quits, so no new state message is posted to a
        // stopped looper.
        VDMonitor.Companion.getInstance().setListener(null);
        this.workerHandler.quit();
        this.recordManager.clearAll();
        this.trackManager.clearAll();
        CallCenter.Companion.getInstance().close();
        AppThreadPool.getInstance().execute(() -> {
            releaseRecordResources();
        });
        AliveServicesRegister.unregisterAliveService(this);
    }

    public class RecordWorkerHandler extends Handler {
        /**
         * Both start false, so nothing is blocked until the first state message is handled.
         */
        public final AtomicBoolean micBlocked = new AtomicBoolean(false);
        public final AtomicBoolean callBlocked = new AtomicBoolean(false);

        public RecordWorkerHandler(Looper looper) {
            super(looper);
        }

        public void quit() {
            // quitSafely still runs the messages already due and drops those scheduled later.
            getLooper().quitSafely();
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.i(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                // cross status changed
                case 0:
                    // A set call flag also blocks the mic: arg1 0 with arg2 1 gives withMic true
                    // and withCall true.
                    boolean withMic = msg.arg1 == 1 || msg.arg2 == 1;
                    boolean withCall = msg.arg2 == 1;
                    // compareAndSet succeeds only when the flag really flips, so identities hear
                    // changes, not repeats: with micBlocked already true, another withMic true
                    // report fails the swap and notifies no one.
                    if (this.micBlocked.compareAndSet(!withMic, withMic)) {
                        VDCRecordService.this.recordImpl.notifyListener(withMic, 1);
                        if (withMic) {
                            Logger.d(VDCRecordService.TAG, "clear mobileManager records");
                            // Only the switch to blocked clears identity 1's recordings;
                            // unblocking clears nothing.
                            VDCRecordService.this.recordManager.clearSource(1);
                        }
                    }
                    if (this.callBlocked.compareAndSet(!withCall, withCall)) {
                        VDCRecordService.this.recordImpl.notifyListener(withCall, 2);
                        if (withCall) {
                            Logger.d(VDCRecordService.TAG, "clear callCenter&internal records, tracks");
                            // Blocking identity 2 drops its recordings and its tracks and also
                            // closes the call center.
                            VDCRecordService.this.recordManager.clearSource(2);
                            VDCRecordService.this.trackManager.clear(2);
                            CallCenter.Companion.getInstance().close();
                        }
                    }
                    break;
                // identity registered, send it the current status
                case 1:
                    // arg1 is the identity that has just opened a session, and it is told its
                    // current flag; any other identity gets nothing.
                    if (msg.arg1 == 2) {
                        VDCRecordService.this.recordImpl.notifyListener(this.callBlocked.get(), msg.arg1);
                        break;
                    } else if (msg.arg1 == 1) {
                        VDCRecordService.this.recordImpl.notifyListener(this.micBlocked.get(), msg.arg1);
                        break;
                    }
                    break;
            }
            Logger.v(VDCRecordService.TAG, "handleMessage " + msg.what + " done");
        }
    }

    public class VDCRecordImpl extends IVDCRecordService.Stub {
        /**
         * Both maps are keyed by identity and guarded by the callbacks monitor, with at most one
         * callback and one death recipient per identity.
         */
        public final Map<Integer, IBinder.DeathRecipient> deathRecipients;
        public final Map<Integer, ICrossStatusCallback> callbacks;

        public VDCRecordImpl() {
            this.deathRecipients = new HashMap();
            this.callbacks = new HashMap();
        }

        @Override
        public String openSession(int identity, ICrossStatusCallback callback) {
            Logger.d(VDCRecordService.TAG, "registerIdentity " + identity);
            // When the record permission is missing, identity 2 opens a dialog activity and
            // identity 1 calls setHasAudio; registration goes on in both cases.
            if (!PermissionManager.getInstance().checkPermission("android.permission.RECORD_AUDIO")) {
                if (identity == 2) {
                    requestMicPermission(ContextUtil.getContext());
                } else if (identity == 1) {
                    PermissionManager.getInstance().setHasAudio();
                }

            }

            // The recipient captures the identity, so a dead client's entries and records are
            // removed the same way stopTrack removes them.
            IBinder.DeathRecipient death = () -> VDCRecordImpl.this.onBinderDied(identity);
            synchronized (this.callbacks) {
                // A second session for the same identity replaces the stored callback and
                // recipient.
                this.callbacks.put(identity, callback);
                this.deathRecipients.put(identity, death);
                try {
                    callback.asBinder().linkToDeath(death, 0);
                } catch (RemoteException e) {
                    // A failed link is only logged; the callback stays stored but is not removed
                    // when the client dies.
                    Logger.w(VDCRecordService.TAG, "linkToDeath failed, " + e.getMessage());
                }
            }
            if (VDCRecordService.this.workerHandler != null) {
                // Asks the worker to send this identity its current blocked state, so a client
                // that registers while blocked is told at once.
                VDCRecordService.this.workerHandler.obtainMessage(1, identity, 0).sendToTarget();
            }

            // Every caller gets the same fixed string, whatever the identity.
            return "16.0.11 25/11/10 11:37:56";
        }

        public final void onBinderDied(int identity) {
            synchronized (this.callbacks) {
                Logger.d(VDCRecordService.TAG, "binderDied " + identity);
                this.callbacks.remove(identity);
                this.deathRecipients.remove(identity);
                // Runs under the callbacks lock, unlike stopTrack, which clears records after
                // releasing it.
                clearIdentityRecords(identity);
            }
        }

        @Override
        public void stopTrack(int identity) {
            Logger.d(VDCRecordService.TAG, "unregisterIdentity " + identity);
            synchronized (this.callbacks) {
                ICrossStatusCallback callback = this.callbacks.remove(identity);
                IBinder.DeathRecipient death = this.deathRecipients.remove(identity);
                // Unlinks only when both entries existed; unlinkToDeath throws
                // NoSuchElementException for a recipient that is not linked, for example after a
                // failed linkToDeath, and that case is logged.
                if (!(callback == null || death == null)) {
                    try {
                        callback.asBinder().unlinkToDeath(death, 0);
                    } catch (NoSuchElementException e) {
                        Logger.w(VDCRecordService.TAG, "unlinkToDeath failed, " + e.getMessage());
                    }
                }
            }
            // Records and tracks are cleared even when no session was registered for this
            // identity.
            clearIdentityRecords(identity);
        }

        public final void clearIdentityRecords(int identity) {
            VDCRecordService.this.recordManager.clearSource(identity);
            VDCRecordService.this.trackManager.clear(identity);
            // Only identity 2 also closes the call center.
            if (identity == 2) {
                CallCenter.Companion.getInstance().close();
            }
        }

        public final void requestMicPermission(Context context) {
            Logger.d(VDCRecordService.TAG, "request mic permission");

            Intent intent = new Intent(context, VDCTranslationDialog.class);
            intent.setFlags(268435456);
            intent.setPackage(context.getApplicationInfo().packageName);
            context.startActivity(intent);

        }

        @Override
        public Result requestResult(int identity, int source) {
            if (VDCRecordService.this.workerHandler != null) {
                // Each flag applies to one identity: identity 2 with callBlocked set, or identity
                // 1 with micBlocked set, gets a Result with code 4 and no prepare, and other
                // identities are never refused here.
                boolean callBlocked = identity == 2 && VDCRecordService.this.workerHandler.callBlocked.get();
                boolean micBlocked = identity == 1 && VDCRecordService.this.workerHandler.micBlocked.get();
                if (callBlocked || micBlocked) {
                    Result result = new Result();
                    result.code = 4;
                    Logger.d(VDCRecordService.TAG, "reject to prepare " + identity + ", source " + source);
                    return result;
                }
            }
            Logger.d(VDCRecordService.TAG, "prepare " + identity + ", source " + source);
            return VDCRecordService.this.recordManager.prepare(identity, source);
        }

        @Override
        public boolean registerFrameCallback(int identity, int source, IAudioFrameCallback callback) {
            Logger.d(VDCRecordService.TAG, "startRecord " + identity + ", source " + source);
            // Hands the frame callback to the delegate manager with no blocked check; only
            // requestResult checks the flags.
            return VDCRecordService.this.recordManager.start(identity, source, callback);
        }

        @Override
        public void setVolume(int identity, int source) {
            Logger.d(VDCRecordService.TAG, "stopRecord " + identity + ", source " + source);
            // Stops the identity's recording for this source through the delegate manager.
            VDCRecordService.this.recordManager.stop(identity, source);
        }

        @Override
        public boolean isConfigValid(int identity, int trackMode, int trackId) {
            // Only a mode that AudioModes accepts starts a track; any other mode returns false
            // before the manager is reached.
            if (!AudioModes.isValidMode(trackMode)) {
                Logger.w(VDCRecordService.TAG, "startPlay invalid parameters");
                return false;
            }
            Logger.d(VDCRecordService.TAG, "startPlay " + identity + ", source " + trackMode + ", trackID " + trackId);
            return VDCRecordService.this.trackManager.start(identity, trackMode, trackId);
        }

        @Override
        public IAudioPlayCallback createPlayTrack(int identity, int trackMode, int trackId, TrackConfig config) {
            // Needs a valid mode, a non-negative sample rate and channel count, and a shared
            // buffer; otherwise null is returned and nothing is created.
            if (AudioModes.isValidMode(trackMode) && config.sampleRate >= 0 && config.channels >= 0 && config.sharedBuffer != null) {
                Logger.d(VDCRecordService.TAG, "preparePlay " + identity + ", source " + trackMode + ", trackID " + trackId + ", " + config);
                return VDCRecordService.this.trackManager.create(identity, trackMode, trackId, config);
            }
            Logger.w(VDCRecordService.TAG, "preparePlay invalid parameters");
            return null;
        }

        @Override
        public boolean setTrackSmooth(int identity, int trackMode, boolean enable) {
            // Only identity 2 may switch the call players; mode 2 drives the UL player and mode 3
            // the DL player.
            if (identity != 2) {
                Logger.e(VDCRecordService.TAG, "enablePlayRawData failed, invalid identity " + identity);
                return false;
            }
            Logger.i(VDCRecordService.TAG, "enablePlayRawData " + trackMode + ", enable " + enable);
            if (trackMode == 2) {
                if (enable) {
                    return CallCenter.Companion.getInstance().startUlPlayer();
                }
                // Disabling always reports true; only enabling returns the player's own result.
                CallCenter.Companion.getInstance().stopUlPlayer();
                return true;
            } else if (trackMode == 3) {
                if (enable) {
                    return CallCenter.Companion.getInstance().startDlPlayer();
                }
                CallCenter.Companion.getInstance().stopDlPlayer();
                return true;
            } else {
                Logger.w(VDCRecordService.TAG, "enablePlayRawData invalid parameters");
                return false;
            }
        }

        @Override
        public void setRoute(int identity, int trackMode, int trackId) {
            // An invalid mode returns quietly without reaching the manager.
            if (!AudioModes.isValidMode(trackMode)) {
                Logger.w(VDCRecordService.TAG, "stopPlay invalid parameters");
                return;
            }
            Logger.d(VDCRecordService.TAG, "stopPlay " + identity + ", source " + trackMode + ", trackID " + trackId);
            VDCRecordService.this.trackManager.stop(identity, trackMode, trackId);
        }

        /**
         * targetApp is the identity key: the worker passes 1 for the mic state and 2 for the call
         * state.
         */
        public final void notifyListener(boolean isCross, int targetApp) {
            ICrossStatusCallback callback;
            synchronized (this.callbacks) {
                callback = this.callbacks.get(targetApp);
            }
            // The callback is read under the lock but called after it is released, so a slow or
            // dead client does not hold up registration; a RemoteException is only logged.
            if (callback != null) {
                try {
                    Logger.d(VDCRecordService.TAG, "notify crossed " + isCross + ", to " + targetApp);
                    callback.onCrossStatusChanged(isCross);
                } catch (RemoteException e) {
                    Logger.e(VDCRecordService.TAG, "notify2Listener to " + targetApp + " failed , " + e.getMessage());
                }
            }
        }
    }
}
