/*
 * Runs a recording service over one HAL audio channel. configure builds the HAL controller, buffer
 * queue and reader thread; startRecording opens the device and stream and starts the thread; read
 * drains queued buffers into the caller's array; stop and release take these down again.
 * Separately, updateDeviceSelection decides whether the usage policy is set on the HAL device, and
 * it runs again on holder callbacks, route commands, settings permission, call state and events
 * from the observer registered under id 2, with all policy changes serialized on deviceLock. The
 * observer under id 0 tracks the readable bit, arms or cancels the watchdog and notifies remote
 * callbacks, and a watchdog bark tears everything down through removeVoipListener.
 */
package com.oplus.vdc.service.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.MyApplication;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.audio.api.IReadableCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import system.monitor.MonitorObserver;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

import app.audio.HolderManager;
import app.audio.Command;
import app.audio.VirtualDeviceCallback;
import app.audio.DeviceListener;

import app.audio.AudioReaderThread;

import app.stream.AudioDumpSink;

import util.AudioDuplicator;
import util.DeviceTypeChecks;

import app.vd.audio.Pcm2AacDump;

import app.config.AacDumpConfig;

import app.system.monitor.RuntimeWatchDog;
import app.system.monitor.UnlimitedThreadPool;

import permission.SettingsPermissionChecker;

import event.EventBus;
import event.EventSubscribe;

/**
 * Records from a HAL audio channel (2 unless given) and decides whether the HAL policy for media and
 * game usages is applied. The policy is applied only when settings are permitted, configure has run, media is
 * forwarded, no untransferred call is active, and no common-type output device is present.
 */
public class VDCAudioRecordServiceImplV2 extends VDRecordServiceImpl {
    /**
     * Usages passed to setPolicyMatchByUsages; recheckPolicy asks the HAL about only the first
     * entry, media, to judge whether the policy is still held.
     */
    private static final int[] policyUsages = {
            AudioAttributes.USAGE_MEDIA, AudioAttributes.USAGE_GAME
    };

    /**
     * Local record of whether the policy is set. setHalChannelPolicy skips requests that match it,
     * and configure seeds it from the HAL's own answer for media usage, so a policy already on the
     * device is cleared by the first false request.
     */
    private final AtomicBoolean channelPolicyApplied = new AtomicBoolean(false);

    private final int channelIdle = 0;

    private final int channelActive = 1;
    // 1 forwards media, 0 does not
    private volatile int mediaRoute = 1;

    /**
     * Guards halDevice and every policy change; release nulls halDevice under it, so policy code
     * sees either a whole device or null.
     */
    private final Object deviceLock = new Object();
    /**
     * One-shot flag: it starts true and the first schedulePolicyCheck clears it for good, so each
     * instance starts at most one delayed recheck thread.
     */
    private final AtomicBoolean policyCheckPending = new AtomicBoolean(true);
    private final AudioManager audioManager;

    /**
     * Set by configure and cleared by release; while false, updateDeviceSelection forces the
     * policy off.
     */
    private volatile boolean configured = false;
    /**
     * True while the car holder is valid; an active call then keeps the policy, and applyCallRoute
     * controls it instead.
     */
    private volatile boolean callTransferred = false;

    /**
     * Starts false, so no policy is set until the checker reports permission through
     * onAllowedChanged.
     */
    private volatile boolean settingsPermitted = false;
    /**
     * Last readable bit seen; used to drop repeated events and to answer isReadable and newly
     * registered callbacks.
     */
    private final AtomicBoolean readable = new AtomicBoolean(false);
    /**
     * Its own monitor is held both while notifying and while registering, so a new callback gets
     * the current value and then only later changes.
     */
    private final HashSet<IReadableCallback> callbacks = new HashSet<>();

    /**
     * Given to the watchdog with this instance as key; read feeds it, while standby, stop and a
     * non-readable event cancel it.
     */
    private final RuntimeWatchDog.BarkListener readableListener = this::onWatchDogBark;
    /**
     * A bark does the same full teardown as binder token death.
     */
    private void onWatchDogBark() {
        Logger.e(TAG, "watch dog bark");
        removeVoipListener();
    }
    /**
     * Method references are kept in fields so the same instances reach registerObserver and
     * unregisterObserver.
     */
    private final MonitorObserver channel0Listener = this::onChannelStateChanged;
    private final MonitorObserver channel2Listener = this::onChannel2Event;
    /**
     * The event payload is ignored; any event just re-runs the policy decision.
     */
    private void onChannel2Event(MonitorEvent event) {
        updateDeviceSelection();
    }

    private final static String TAG = "VDCAudioRecordServiceImplV2";
    private final static String DUPLICATOR_ENABLED_SETTINGS = "vdc_audio_duplicate";
    /**
     * Selects the HAL channel, the sample rate passed to openStream and the bit tested in readable
     * events.
     */
    private final int channel;
    private AudioHalDeviceController halDevice = null;
    private AudioReaderThread readerThread;
    private BufferQueue bufferQueue;
    private AudioDumpSink dumpRecorder = null;
    private volatile AudioDuplicator duplicateSink = null;

    /**
     * Passed to the HAL controller: -1 when the telephony feature flag is off, else 0.
     */
    private int priority = 0;
    /**
     * Buffer size rounded down to whole frames, reported by getTimestamp; e.g. 3850 bytes with
     * 4-byte frames gives 962 * 4 = 3848.
     */
    private int timestampPosition = 0;
    /**
     * Bytes per frame from the reader thread's configure; read keeps pulling buffers while at
     * least this much room remains.
     */
    private int frameSize = 0;
    /**
     * mArgs of the last buffer read consumed; 0 until the first buffer, which getTimestamp treats
     * as no timestamp yet.
     */
    private long timestampTime = 0;

    public VDCAudioRecordServiceImplV2(@NonNull LifecycleOwner owner) {
        this(owner, 2);
    }

    public VDCAudioRecordServiceImplV2(@Nullable LifecycleOwner owner, int channel) {
        super();
        this.channel = channel;
        registerDuplicateObserver();
        audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (!GlobalConstants.PC_TEL_FEATURE) {
            priority = -1;
        }
        // Subscribes this instance's @EventSubscribe methods (holder setup and teardown, call
        // route, phone state) with the owner passed along.
        EventBus.getInstance().register(owner, this);
    }

    private void registerDuplicateObserver() {
        ContentResolver resolver = ContextUtil.getContext().getContentResolver();
        ContentObserver contentObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                // Reads 0 when the setting is absent; a positive value turns duplication on, zero
                // or below turns it off.
                int enable = Settings.System.getInt(resolver, DUPLICATOR_ENABLED_SETTINGS, 0);
                // Acting only on a change of presence means repeated notifications with the same
                // value do nothing.
                if (enable > 0 && duplicateSink == null) {
                    duplicateSink = new AudioDuplicator(audioFormat);
                    duplicateSink.startCapture();
                } else if (enable <= 0 && duplicateSink != null) {
                    // Captured audio is written out before the sink is dropped.
                    duplicateSink.dumpNow();
                    duplicateSink = null;
                }
            }
        };
        resolver.registerContentObserver(Settings.System.getUriFor(DUPLICATOR_ENABLED_SETTINGS),
                true, contentObserver);
    }
    private void onChannelStateChanged(MonitorEvent event) {
        synchronized (callbacks) {
            // the channel's bit of the state marks it readable (0x4 for channel 2)
            boolean isReadable = ((event.value & (1 << channel)) != 0);
            Logger.d(TAG, "onReadableChanged is " + isReadable + ", ch " + event.value);
            // Repeated events with the same bit are dropped, so the watchdog and callbacks see
            // transitions only.
            if (readable.get() == isReadable) {
                return;
            }
            readable.set(isReadable);
            if (isReadable) {
                RuntimeWatchDog.getInstance().addDog(readableListener, this);
            } else {
                RuntimeWatchDog.getInstance().cancelDog(this);
            }
            for (IReadableCallback callback: callbacks) {
                try {
                    callback.onReadableChanged(isReadable);
                } catch (RemoteException e) {
                    Logger.w("notify readable change failed " + e.toString());
                }
            }
        }
    }
    private final VirtualDeviceCallback pcHolderListener = new VirtualDeviceCallback() {
        @Override
        public void onHolderUpdated(final VirtualDeviceHolder holder) {
            // With the flag off the route listener is never registered, so media stays as it is.
            if (!GlobalConstants.PC_TEL_FEATURE) {
                Logger.i(TAG, "ignore onHolderStateChanged, pc telephone feature not supported.");
                return;
            }
            if (holder.isValid()) {
                Logger.d(TAG, "holder for pc has valid");
                // Route commands arrive only while the pc holder is valid.
                HolderManager.getInstance().registerListener(4, 100, routeTransferListener);
            } else {
                Logger.d(TAG, "holder for pc has invalid");
                HolderManager.getInstance().unregisterListener(4, 100, routeTransferListener);
                // Losing the holder returns media to forwarding and re-runs the policy decision.
                mediaRoute = 1;
                updateDeviceSelection();
            }
        }

        @Override
        public void onDeviceUpdated(VirtualDevice device, int reason) {

        }

        @Override
        public void onRouteChanged(int index, int id) {

        }
    };

    private final VirtualDeviceCallback carHolderListener = new VirtualDeviceCallback() {
        @Override
        public void onHolderUpdated(final VirtualDeviceHolder holder) {
            // Valid car holder: media forwarded and calls count as transferred, so a call keeps
            // the policy; invalid: media not forwarded, so updateDeviceSelection removes it.
            if (holder.isValid()) {
                Logger.d(TAG, "holder for car has valid");
                mediaRoute = 1;
                callTransferred = true;
            } else {
                Logger.d(TAG, "holder for car has invalid");
                mediaRoute = 0;
                callTransferred = false;
            }
            updateDeviceSelection();
        }

        @Override
        public void onDeviceUpdated(VirtualDevice device, int reason) {

        }

        @Override
        public void onRouteChanged(int index, int id) {
        }
    };

    private void onMediaRouteChanged(final Command command) {
        // Any arg other than 1 means non-forwarding; e.g. arg 2 gives 0 and the policy is removed.
        mediaRoute = command.arg != 1 ? 0 : 1;
        Logger.d(TAG, "media route transfer " + mediaRoute);
        updateDeviceSelection();
    }

    private final DeviceListener routeTransferListener = this::onMediaRouteChanged;

    private void onSettingsPermissionChanged(boolean has) {
        Logger.d(TAG, "onSettingsPermissionChanged " + has);
        this.settingsPermitted = has;
        updateDeviceSelection();
    }

    @Override
    public void onAllowedChanged(boolean allowed) {
        // Runs on a pool thread, so the checker's caller does not wait on deviceLock.
        UnlimitedThreadPool.getExecutor().execute(() -> onSettingsPermissionChanged(allowed));
    }

    @Override
    public void onTokenDeath() {
        removeVoipListener();
    }

    @Override
    public void removeVoipListener() {
        Logger.d(TAG, "onDestroy channel=" + channel);
        SystemMonitorManager.getInstance().unregisterObserver(0, channel0Listener);
        SystemMonitorManager.getInstance().unregisterObserver(2, channel2Listener);
        SettingsPermissionChecker.getInstance().removeCallback(this);
        // stop must run before release, because stop returns early once release has set halDevice
        // to null.
        stop();
        release();
        // The superclass part unregisters the voip state observer.
        super.removeVoipListener();
    }

    private void registerHolderListeners() {
        HolderManager.getInstance().addHolderListener(4, pcHolderListener);
        HolderManager.getInstance().addHolderListener(0, carHolderListener);
    }

    @EventSubscribe(eventKey = "event_holder_setup")
    public void onHolderSetup(Object object) {
        HolderManager.getInstance().addHolderListener(4, pcHolderListener);
        HolderManager.getInstance().addHolderListener(0, carHolderListener);
        Logger.d(TAG, "onHolderSetup, media " + mediaRoute);
    }

    @EventSubscribe(eventKey = "event_holder_teardown")
    public void onHolderTeardown(Object object) {
        // Only the route is reset here; the policy is not re-evaluated until the next trigger.
        mediaRoute = 1;
        Logger.d(TAG, "onHolderTeardown, media " + mediaRoute);
    }

    private void setHalChannelPolicy(boolean apply) {
        synchronized (deviceLock) {
            // No-op without a device or when the request matches the recorded state; e.g. true
            // while already applied returns at once.
            if (halDevice == null || (channelPolicyApplied.get() == apply)) {
                Logger.d(TAG, "ignore set device channel policy " + apply);
                return;
            }
            Logger.d(TAG, "setHalChannelPolicy " + apply + ", media " + mediaRoute);
            if (apply) {
                boolean result = halDevice.setPolicyMatchByUsages(policyUsages);
                // Records the HAL's result, so a failed set stays false and a later true request
                // retries.
                channelPolicyApplied.set(result);
                // Every apply attempt asks for the delayed check, but only the first one starts a
                // thread.
                schedulePolicyCheck();
            } else {
                halDevice.clearPolicy();
                channelPolicyApplied.set(false);
            }
        }
    }

    private void schedulePolicyCheck() {
        if (policyCheckPending.get()) {
            policyCheckPending.set(false);
            new Thread(this::recheckPolicy).start();
        }
    }

    private void recheckPolicy() {
        Logger.d(TAG, "check policy");
        // Waits 2 seconds; an interrupt is only logged and the check runs early.
        try { Thread.sleep(2000); } catch (InterruptedException e) {
            Logger.e(TAG, "check policy but sleep error " + e.getMessage());
        }
        synchronized (deviceLock) {
            if (halDevice != null) {
                boolean applied = halDevice.isPolicyApplied(policyUsages[0]);
                // Pushes the local state back onto the HAL: reapplies if the HAL lost the policy,
                // clears it if the HAL has one the flag does not record.
                if (channelPolicyApplied.get() && !applied) {
                    Logger.d(TAG, "setHalChannelPolicy true again");
                    boolean result = halDevice.setPolicyMatchByUsages(policyUsages);
                    channelPolicyApplied.set(result);
                } else if (!channelPolicyApplied.get() && applied) {
                    halDevice.clearPolicy();
                    channelPolicyApplied.set(false);
                }
            }
        }
    }

    /**
     * Checks permission, configure, media route, call state, then output devices, in that order;
     * the first failing check forces the policy off, and only when all pass is it set.
     */
    public void updateDeviceSelection() {
        synchronized (deviceLock) {
            if (!settingsPermitted) {
                Logger.w(TAG, "ignore device selection when settings not allowed");
                setHalChannelPolicy(false);
                return;
            }
            if (!configured) {
                Logger.w(TAG, "ignore device selection when not config");
                setHalChannelPolicy(false);
                return;
            }
            if (mediaRoute != 1) {
                Logger.w(TAG, "remove policy when MEDIA_STATE_NON_FORWARD");
                setHalChannelPolicy(false);
                return;
            }
            // A non-idle call removes the policy unless the call has been transferred.
            if ((phoneCallState.get() != TelephonyManager.CALL_STATE_IDLE) && !callTransferred) {
                Logger.w(TAG, "remove policy when call started");
                setHalChannelPolicy(false);
                return;
            }
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            // A null device list leaves the policy unchanged.
            if (devices == null)
                return;
            for (AudioDeviceInfo device: devices) {
                int type = device.getType();
                // One common-type output device is enough to keep the policy off.
                if (DeviceTypeChecks.isCommonType(type)) {
                    Logger.d(TAG, "has prior device " + type);
                    setHalChannelPolicy(false);
                    return;
                }
            }
            setHalChannelPolicy(true);
        }
    }

    @Override
    public int startRecording() throws RemoteException {
        Logger.i(TAG, "startRecording");
        // -3 before configure or after release; -1 when the device or the stream fails to open.
        if (halDevice == null) {
            return -3;
        }
        int result = halDevice.openDevice();
        if (result < 0) {
            Logger.e(TAG, "native_open error for" + result);
            return -1;
        }

        // Always stereo 16-bit at the channel's rate, whatever format configure received.
        if (halDevice.openStream(MyApplication.getSampleRate(channel), AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT) < 0) {
            return -1;
        }

        // The readable event may have come before recording started, so the watchdog is armed here
        // too.
        if (isReadable()) {
            RuntimeWatchDog.getInstance().addDog(readableListener, this);
        }
        // start recorder
        if (AacDumpConfig.isEnabled(2)) {
            dumpRecorder = Pcm2AacDump.create("vdcrecord", audioFormat.getSampleRate(), audioFormat.getChannelMask());
            Logger.v(TAG, "create dump done");
        }
        // The policy is decided before the reader thread starts filling bufferQueue.
        updateDeviceSelection();
        readerThread.start();
        return 0;
    }

    @Override
    public void applyCallState(int state) {
        // Idle re-runs the full decision; any other state removes the policy unless the call is
        // transferred, where applyCallRoute decides.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            Logger.d(TAG, "link virtual channel when CALL_STATE_IDLE");
            updateDeviceSelection();
        } else {
            if (!callTransferred) {
                setHalChannelPolicy(false);
            }
        }
    }

    @Override
    public void applyCallRoute(boolean incall) {
        // Only while transferred and in a call does the route flag set the policy directly: in
        // call applies it, otherwise removes it.
        if (callTransferred && (phoneCallState.get() != TelephonyManager.CALL_STATE_IDLE)) {
            Logger.d(TAG, "onCallTransferChanged " + incall);
            setHalChannelPolicy(incall);
        }
    }

    @Override
    public boolean isReadable() throws RemoteException {
        return readable.get();
    }

    @Override
    public int read(byte[] buffer, int offsetInBytes, final int sizeInBytes) throws RemoteException {
        int readBytes = 0;
        int tmpSize = sizeInBytes;

        if (readerThread != null) {
            // Any read takes the reader out of standby.
            readerThread.setStandby(false);
        }

        // Read once into a local, since stop nulls the field.
        BufferQueue queue = bufferQueue;
        if (halDevice != null && queue != null) {
            Logger.v(TAG, "read " + tmpSize + ", buffer len=" + buffer.length + " current buffer cnt is " + queue.size());
            // Loops while at least frameSize bytes of room remain; e.g. 3840 requested, 4-byte
            // frames and 1920-byte buffers: two buffers fill it, then 0 - 4 < 0 ends it.
            while ((tmpSize - frameSize) >= 0) {
                AudioBufferInfo bufferInfo = queue.poll();
                // An empty queue or empty buffer ends the read early, so the result can be short
                // or 0.
                if (bufferInfo != null && (bufferInfo.mValidLen > 0)) {
                    System.arraycopy(bufferInfo.mData, 0, buffer,
                            offsetInBytes + readBytes, bufferInfo.mValidLen);
                    tmpSize -= bufferInfo.mValidLen;
                    readBytes += bufferInfo.mValidLen;
                    timestampTime = bufferInfo.mArgs;
                    bufferInfo.recycle();
                } else {
                    Logger.w(TAG, "not enough buffer ");
                    break;
                }
            }

            // Read once into a local because the settings observer may null the field at any time.
            AudioDuplicator sink = duplicateSink;
            if (sink != null) {
                // Only the bytes filled by this call are copied out.
                sink.addBuffer(Arrays.copyOfRange(buffer, offsetInBytes, offsetInBytes + readBytes));
            }

            if (dumpRecorder != null) {
                dumpRecorder.write(Arrays.copyOfRange(buffer, offsetInBytes, offsetInBytes + readBytes),
                        readBytes, System.currentTimeMillis());
            }

            // feed watch dog
            RuntimeWatchDog.getInstance().feedDog(this);
        } else {
            // Without a device or queue it returns 0 and the watchdog is not fed.
            Logger.d(TAG, "no available dev");
        }
        Logger.v(TAG, "return size " + readBytes);
        return readBytes;
    }

    @Override
    public int configure(AudioFormat format, int bufferSizeInBytes)
            throws RemoteException {
        // The superclass stores format and size and registers the voip observer.
        super.configure(format, bufferSizeInBytes);
        registerHolderListeners();
        Logger.i(TAG, "configure channel with bufferSize " + bufferSizeInBytes + ", pid=" + Binder.getCallingPid() +
                ", prior " + priority);
        // The controller is created once; a repeated configure keeps it and its policy flag.
        if (halDevice == null) {
            halDevice = new AudioHalDeviceController(ContextUtil.getContext(), channel, priority);
            channelPolicyApplied.set(halDevice.isPolicyApplied(AudioAttributes.USAGE_MEDIA));
        }
        // Set before the observers are registered, so their first events can already pass the
        // configure check.
        configured = true;
        SystemMonitorManager.getInstance().registerObserver(0, channel0Listener);
        SystemMonitorManager.getInstance().registerObserver(2, channel2Listener);
        SettingsPermissionChecker.getInstance().addCallback(this);
        // Queue, reader and frame size are built only when absent; stop nulls them so the next
        // configure rebuilds them.
        if (readerThread == null) {
            bufferQueue = new BufferQueue(AudioBufferInfo.class, 20, 8);
            readerThread = new AudioReaderThread();
            frameSize = readerThread.configure(format, halDevice, bufferQueue);
            // Integer division drops any partial frame.
            timestampPosition = (bufferSizeInBytes / frameSize) * frameSize;
        }
        return 0;
    }

    @Override
    public int stop() {
        Logger.i(TAG, "stop");
        if (halDevice == null) {
            Logger.w(TAG, "stop return invalid operation ");
            return -3;
        }

        if (readerThread != null) {
            // The reader is stopped before its queue is reopened and dropped.
            readerThread.stopReading();
            readerThread = null;
        }

        if (bufferQueue != null) {
            bufferQueue.reopen();
            bufferQueue = null;
        }

        if (dumpRecorder != null) {
            dumpRecorder.close();
            dumpRecorder = null;
        }

        // Cleared locally; remote callbacks are not told.
        readable.set(false);
        RuntimeWatchDog.getInstance().cancelDog(this);
        return 0;
    }

    @Override
    public int release() {
        Logger.i(TAG, "release and unlink virtual device");
        synchronized (deviceLock) {
            // Cleared under the lock first, so the policy is removed while the device is still set
            // and no later update can apply it again.
            configured = false;
            setHalChannelPolicy(false);
            halDevice = null;
        }
        EventBus.getInstance().post("event_stop_cast", true);
        return 0;
    }

    @Override
    public boolean standby() throws RemoteException {
        Logger.d(TAG, "standby");
        if (halDevice == null) {
            Logger.e(TAG, "Hal device is null");
            return false;
        }
        if (readerThread != null) {
            // Standby keeps the readable bit; the next read clears standby.
            readerThread.setStandby(true);
        }
        // stop watch dog
        RuntimeWatchDog.getInstance().cancelDog(this);
        return true;
    }

    @Override
    public boolean registerReadableCallback(IReadableCallback callback) throws RemoteException {
        synchronized (callbacks) {
            // Repeat registration is ignored; a new callback immediately gets the current value.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
                callback.onReadableChanged(readable.get());
            }
        }
        return true;
    }

    @Override
    public boolean unregisterReadableCallback(IReadableCallback callback) throws RemoteException {
        synchronized (callbacks) {
            callbacks.remove(callback);
            return true;
        }
    }

    @Override
    public int getTimestamp(Bundle bundle, int version) throws RemoteException {
        // -2 after release or until a buffer has been read.
        if (halDevice == null || timestampTime == 0) {
            return -2;
        }
        // Position is the fixed frame-aligned buffer size, paired with the newest buffer's time.
        bundle.putLong("vdc_timestamp_position", timestampPosition);
        bundle.putLong("vdc_timestamp_time", timestampTime);
        return 0;
    }

    @Override
    public void dump(@NonNull FileDescriptor fd, @NonNull PrintWriter writer, @Nullable String[] args) {
        writer.println("-------VDCAudioRecordServiceImpl------------");
        super.dump(fd, writer, args);
        if (halDevice == null) {
            writer.println("no vdc audio recorder");
        } else {
            writer.println("vdc audio recorder is running");
        }

    }
}
