/*
 * Base binder implementation of the audio service, which subclasses extend. configure stores the
 * format and buffer size and registers the voip state observer under id 201, which
 * removeVoipListener unregisters. Call state from that observer or from the phone-state event goes
 * through setCallState, which drops repeats and calls applyCallState, while call-route events call
 * applyCallRoute with true for any nonzero route. The uid, usage and package policy setters return
 * false, and the readable methods report always readable.
 */
package com.oplus.vdc.service.impl;

import android.media.AudioFormat;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.api.IReadableCallback;
import com.oplus.vdc.audio.api.IVDCAudioService;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.atomic.AtomicInteger;

import system.monitor.MonitorObserver;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

import event.EventSubscribe;

import permission.SettingsPermissionChecker;

public abstract class VDRecordServiceImpl extends IVDCAudioService.Stub implements SettingsPermissionChecker.SettingsCallback {
    private final static String TAG = "VDRecordServiceImpl";
    protected int route = 0;
    /**
     * Starts idle and is shared with subclasses, which read it in their policy decisions.
     */
    protected AtomicInteger phoneCallState = new AtomicInteger(TelephonyManager.CALL_STATE_IDLE);
    /**
     * -1 until configure runs; getBufferSize returns it.
     */
    protected int bufferSizeInBytes = -1;
    protected int preferredDevice = 0;
    protected AudioFormat audioFormat = null;

    @Override
    public boolean setUidPolicy(int[] uids) throws RemoteException {
        return false;
    }

    @Override
    public boolean setUsagePolicy(int[] usages) throws RemoteException {
        return false;
    }

    @Override
    public boolean setChannelPriority(int priority) throws RemoteException {
        // The value is stored and true is returned for any input.
        this.preferredDevice = priority;
        return true;
    }

    public abstract void applyCallState(int state);

    public abstract void applyCallRoute(boolean carCall);

    protected MonitorObserver voipStateListener = new MonitorObserver() {
        @Override
        public void onEvent(MonitorEvent event) {
            int state = event.value;
            Logger.d(TAG, "voip state changed to " + state);
            setCallState(state);
        }
    };
    private void setCallState(int state) {
        // Both the voip observer and the phone-state event write here; a repeat of the current
        // state from either is dropped, so subclasses see transitions only.
        if (state == phoneCallState.get()) {
            return;
        }
        Logger.w(TAG, "Call state changed to " + state);
        phoneCallState.set(state);
        applyCallState(state);
    }

    @Override
    public int setToken(IBinder token) throws RemoteException {
        Logger.i(TAG, "setToken " + token);
        // If the token's process dies, onTokenDeath runs in the subclass.
        token.linkToDeath(this::onTokenDeath, 0);
        return 0;
    }

    public abstract void onTokenDeath();
    public void removeVoipListener() {
        SystemMonitorManager.getInstance().unregisterObserver(201, voipStateListener);
    }

    @EventSubscribe(eventKey = "event_call_route")
    public void onCallRouteChanged(int route) {
        Logger.d(TAG, "Call route changed to " + route);
        this.route = route;
        // Any nonzero route counts as in call; e.g. 2 gives true.
        applyCallRoute(route != 0);
    }

    @EventSubscribe(eventKey = "event_phone_call_state")
    public void onPhoneCallStateChanged(int state) {
        Logger.d(TAG, "phoneCall state changed to " + state);
        setCallState(state);
    }

    @Override
    public boolean isReadable() throws RemoteException {
        return true;
    }

    @Override
    public boolean registerReadableCallback(IReadableCallback callback) throws RemoteException {
        return true;
    }

    @Override
    public boolean unregisterReadableCallback(IReadableCallback callback) throws RemoteException {
        return true;
    }

    @Deprecated
    @Override
    public boolean setPackagePolicy(String[] strings) throws RemoteException {
        return false;
    }

    @Override
    public int configure(AudioFormat format, int bufferSizeInBytes) throws RemoteException {
        audioFormat = format;
        this.bufferSizeInBytes = bufferSizeInBytes;
        // Each configure registers the observer again; removeVoipListener undoes it.
        SystemMonitorManager.getInstance().registerObserver(201, voipStateListener);
        return 0;
    }

    @Override
    public int getBufferSize() throws RemoteException {
        return bufferSizeInBytes;
    }

    @Override
    public boolean standby() throws RemoteException {
        return true;
    }

    @Override
    public void dump(@NonNull FileDescriptor fd, @NonNull PrintWriter writer, @Nullable String[] args) {
        super.dump(fd, writer, args);
        writer.println("mBufferSizeInBytes = " + bufferSizeInBytes);
        writer.println("mPhoneCallState = " + phoneCallState);
        writer.println("mRoute = " + route);
    }
}
