/*
 * Turns a virtual microphone on or off to follow which apps are recording, and uses a dedicated
 * handler thread to debounce each change. Recording-change and call-state events from the system
 * monitor feed updateMicRoute, and so do onAttach and onDetach. updateMicRoute drops call and
 * submix recordings, decides whether to attach, and then posts attachMic at once or, when the mic
 * is really attached, detachMic after 3000 ms. attachMic reports the connection and submits the
 * route, while detachMic reports disconnection and unlinks through the hub. realAttached mirrors
 * the last state sent to the HAL controller, and attached decides the outcome for recordings from
 * apps outside castedUids.
 */
package app.route;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.call.VDMonitor;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import system.monitor.MonitorEvent;
import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;

public class MicRouter extends DeviceRouter {

    private static final String TAG = "MicRouter";

    /**
     * Fetched once in the constructor; used to report connection state, read active recordings and
     * set the transfer_mode parameter.
     */
    public final AudioManager audioManager;
    public final SystemMonitorManager eventBus;
    /**
     * Bound to the mic-router thread started in the constructor; attach and detach tasks run on it
     * one at a time, and destroy quits its looper.
     */
    public final Handler handler;
    /**
     * Held for the whole of updateMicRoute, so calls from the monitor callbacks and from onAttach
     * or onDetach decide and schedule one at a time.
     */
    public final Object routeLock = new Object();
    /**
     * Volatile because attachMic and detachMic write it on the handler thread, while
     * updateMicRoute reads it under routeLock on the caller's thread.
     */
    public volatile boolean realAttached;
    public MonitorObserver recordingListener;
    public MonitorObserver callStateListener;
    // debounce
    public final Runnable enableTask = this::attachMic;
    public final Runnable disableTask = this::detachMic;
    // casted app uid list here
    public List<Integer> castedUids = null;

    public MicRouter(@NonNull ExecutorProvider provider, @NonNull VirtualDeviceHub hub, @NonNull VirtualDeviceInfo device) {
        super(provider, hub, device);
        // attached with my direct call
        realAttached = false;
        audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        HandlerThread thread = new HandlerThread("mic-router");
        thread.start();
        Looper looper = thread.getLooper();
        // getLooper returns null if the thread is no longer alive; the fallback Handler binds to
        // the calling thread's looper.
        handler = looper != null ? new Handler(looper) : new Handler();
        // The listeners are kept in fields so that destroy can unregister the same instances.
        recordingListener = e -> onRecordingsChanged(e);
        callStateListener = e -> onCallStateChanged(e);
        eventBus = SystemMonitorManager.getInstance();
        // 1: recordings changed, 200: call state changed
        eventBus.registerObserver(1, recordingListener);
        eventBus.registerObserver(200, callStateListener);
    }

    private void onRecordingsChanged(MonitorEvent event) {
        // The payload is cast without a check; a null list is logged as zero and passed on, where
        // it counts as no recordings.
        List<AudioRecordingConfiguration> list = (List<AudioRecordingConfiguration>) event.payload;
        Logger.i(TAG, "found recoding app num: " + (list != null ? list.size() : 0));
        updateMicRoute(list);
    }

    /**
     * Only a change of state reaches the HAL controller; repeating the current value logs a
     * warning and returns, so two queued enable tasks report the connection once.
     */
    public final void setRealAttached(boolean attach) {
        if (realAttached == attach) {
            Logger.w(TAG, "skip when same attached: " + attach);
            return;
        }
        Logger.d(TAG, "mRealAttached: " + realAttached + " -> " + attach);
        // The HAL is told before the field changes, so realAttached only holds a state that was
        // actually sent.
        AudioHalDeviceController.setIPDeviceConnectionState(audioManager, 0, attach, true);
        realAttached = attach;
    }

    /**
     * Reads the recording client's uid through a wrapper around the platform configuration object.
     */
    public final int getClientUid(@NonNull AudioRecordingConfiguration config) {
        com.oplus.wrapper.media.AudioRecordingConfiguration wr = new com.oplus.wrapper.media.AudioRecordingConfiguration(config);
        return wr.getClientUid();
    }

    /**
     * Stops at the first configuration whose client uid is casted; an empty list gives false.
     */
    public final boolean hasCastedRecording(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration config : configs) {
            int uid = getClientUid(config);
            if (isCastedUid(uid)) {
                Logger.d(TAG, "found recording & casted app uid: " + uid);
                return true;
            }
        }
        return false;
    }

    public final boolean isCastedUid(int uid) {
        Logger.d(TAG, "is " + uid + " in casted: " + castedUids);
        // A negative uid, a null list or an empty list each give false before contains is tried.
        return (uid >= 0) && (castedUids != null) && !castedUids.isEmpty()
                && castedUids.contains(uid);
    }

    public final boolean isRecordingListEmpty(List<AudioRecordingConfiguration> list) {
        return list == null || list.isEmpty();
    }

    public final void onCallStateChanged(MonitorEvent e) {
        Logger.i(TAG, "call state changed " + e.value);
        // The flag passed on is true only when the mode equals MODE_IN_CALL.
        applyCallState(e.value == AudioManager.MODE_IN_CALL);
    }

    public final void attachMic() {
        setRealAttached(true);
        // submitRoute runs even when setRealAttached skipped because the mic was already attached.
        submitRoute();
    }

    public final void detachMic() {
        // Without a hub, or with device id 0, nothing changes and realAttached keeps its value.
        if (hub != null && deviceId != 0) {
            Logger.v(TAG, "disable when no active recordings");
            setRealAttached(false);
            hub.unlink(deviceId);
        } else {
            Logger.d(TAG, "disable task not execute, hub " + hub + ", id " + deviceId);
        }
    }

    public final boolean isMicSource(@NonNull AudioRecordingConfiguration config) {
        int src = config.getAudioSource();
        // These are the call and submix sources that updateMicRoute removes before deciding; a
        // recording with any other source counts.
        return (src == MediaRecorder.AudioSource.VOICE_DOWNLINK || src == MediaRecorder.AudioSource.VOICE_UPLINK
                || src == MediaRecorder.AudioSource.VOICE_CALL || src == MediaRecorder.AudioSource.REMOTE_SUBMIX);
    }

    /**
     * While in a call nothing is re-evaluated; once the mode is no longer MODE_IN_CALL, the
     * current active recordings are routed again.
     */
    public void applyCallState(boolean off) {
        if (!off) {
            updateMicRoute(audioManager.getActiveRecordingConfigurations());
        }
    }

    public void updateMicRoute(List<AudioRecordingConfiguration> configs) {
        synchronized (routeLock) {
            if (hub == null || deviceId == 0) {
                Logger.d(TAG, "setVirtualMicByRecordingState failed, hub " + hub + ", id " + deviceId);
                return;
            }
            MonitorEvent event = eventBus.getEvent(200);
            // The last call-state event is checked, so during a call both the mic state and any
            // pending tasks are left untouched.
            if (event != null && event.value == AudioManager.MODE_IN_CALL) {
                Logger.d(TAG, "ignore change virtual mic state in calling");
                return;
            }
            // filter call and submix recordings
            if (configs != null) {
                // Removes entries in place from the list passed in, which is either the monitor's
                // payload or the list from getActiveRecordingConfigurations.
                configs.removeIf(this::isMicSource);
            }
            // update mic state by other recordings
            boolean toAttach = false;
            // Example: with castedUids [10100], a MIC recording by uid 10100 gives true, the same
            // recording by uid 10200 gives the current attached, and an empty list after filtering
            // gives false.
            if (!isRecordingListEmpty(configs)) {
                // casted apps always attach
                if (hasCastedRecording(configs)) {
                    toAttach = true;
                } else {
                    // keep the attach state
                    toAttach = attached;
                }
            }
            Logger.d(TAG, "toAttach " + toAttach + " and mRealAttached " + realAttached);
            // A pending detach is cancelled first, so a recording that resumes within 3000 ms
            // keeps the mic attached with no disconnect.
            handler.removeCallbacks(disableTask);
            if (toAttach) {
                handler.post(enableTask);
            } else {
                // delay disable task
                if (realAttached) {
                    // Scheduled only when the mic is really attached, so a false decision while
                    // detached posts nothing.
                    handler.postDelayed(disableTask, 3000);
                }
            }
        }
    }

    @Override
    public void destroy() {
        Logger.d(TAG, "destroy " + routerTag);
        // Pending attach and detach are cancelled and the looper stopped. Then the detach runs
        // directly on the calling thread, so it still happens.
        handler.removeCallbacks(enableTask);
        handler.removeCallbacks(disableTask);
        handler.getLooper().quitSafely();
        disableTask.run();
        super.destroy();
        eventBus.unregisterObserver(1, recordingListener);
        eventBus.unregisterObserver(200, callStateListener);
        // ensure
        Logger.d(TAG, "set transfer_mode false ");
        // transfer_mode and the media device flag are reset here even if onDetach already reset
        // them.
        audioManager.setParameters("transfer_mode=false");
        VDMonitor.Companion.getInstance().setMediaDevice(false);
    }

    @Override
    public boolean onAttach(Map<Object, Object> params) {
        Logger.d(TAG, "doAttach " + routerTag + ", params " + params);
        Logger.d(TAG, "set transfer_mode true");
        // transfer_mode and the media device flag are set before routing, whichever branch
        // follows.
        audioManager.setParameters("transfer_mode=true");
        VDMonitor.Companion.getInstance().setMediaDevice(true);
        if (params != null && params.containsKey("AppCastUid")) {
            // With a cast uid list, attached is left unchanged, so recordings by listed apps
            // attach while other recordings keep the earlier outcome.
            castedUids = (List<Integer>) params.get("AppCastUid");
            updateMicRoute(audioManager.getActiveRecordingConfigurations());
        } else {
            // default attach
            attached = true;
            updateMicRoute(audioManager.getActiveRecordingConfigurations());
        }
        return true;
    }

    @Override
    public boolean onDetach() {
        Logger.d(TAG, "doDetach " + routerTag);
        // attached is cleared before the update, so afterwards only recordings by casted apps keep
        // the mic attached and others lead to a delayed detach.
        attached = false;
        updateMicRoute(audioManager.getActiveRecordingConfigurations());
        Logger.d(TAG, "set transfer_mode false ");
        audioManager.setParameters("transfer_mode=false");
        VDMonitor.Companion.getInstance().setMediaDevice(false);
        return true;
    }

    @Override
    public void dump(@NonNull PrintWriter writer) {
        super.dump(writer);
        writer.println("\tcasted app: " + castedUids);
    }

}
