/*
 * Bound Android service that hands out audio binders chosen by intent action and stays bound to
 * VDCManagerService while it lives. onBind creates each of three binders lazily and caches it in a
 * field, so a later bind with the same action gets the same object. The pool binder in turn
 * creates one record binder per channel. onCreate registers with AliveServicesRegister and binds
 * the manager service; onDestroy releases the record binders and unregisters them from EventBus,
 * then unbinds and unregisters.
 */
package com.oplus.vdc.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.audio.api.IVDCAudioServicePool;
import com.oplus.vdc.service.impl.VDCAudioManagerImpl;
import com.oplus.vdc.service.impl.VDCAudioRecordServiceImplV2;
import com.oplus.vdc.service.impl.VDRecordServiceImpl;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import event.EventBus;

public class VDCAudioService extends LifecycleService {
    private static final String TAG = "VDCAudioService";
    @Nullable
    public VDRecordServiceImpl recordService = null;
    public VDCAudioManagerImpl audioManagerService = null;
    @Nullable
    public VDCAudioRecordServicePoolImpl recordPoolService = null;
    /**
     * Both callbacks only log, and the IBinder passed in is never stored.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.v(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.v(TAG, "onServiceDisconnected");
        }
    };

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Only the single record service is dumped; the audio manager and pool binders write
        // nothing.
        if (recordService != null) {
            recordService.dump(fd, writer, args);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(@NonNull Intent intent) {
        // The superclass call lets LifecycleService move its lifecycle state for the bind before a
        // binder is chosen.
        super.onBind(intent);
        String action = intent.getAction();
        // An intent with no action, or with an action not listed below, gets no binder.
        if (action == null) {
            return null;
        }
        Logger.d(TAG, "onBind with " + action + ", from " + intent.getPackage());
        switch (action) {
            case "com.oplus.vdc.action.vdc_audio_manager":
                if (audioManagerService == null) {
                    audioManagerService = new VDCAudioManagerImpl();
                }
                return audioManagerService;
            case "com.oplus.vdc.action.vdc_audio_record":
                if (recordService == null) {
                    recordService = new VDCAudioRecordServiceImplV2(this);
                }
                return recordService;
            case "com.oplus.vdc.action.vdc_audio_record_pool":
                if (recordPoolService == null) {
                    recordPoolService = new VDCAudioRecordServicePoolImpl();
                }
                return recordPoolService;
            default:
                return null;
        }
    }

    @Override
    public void onCreate() {
        Logger.i(TAG, "onCreate");
        super.onCreate();
        AliveServicesRegister.registerAliveService(this);
        bindVdmService();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        if (recordService != null) {
            recordService.release();
            EventBus.getInstance().unregister(recordService);
            recordService = null;
        }
        if (recordPoolService != null) {
            // Locks the pool on the same monitor that its synchronized getRecordBinder uses, so no
            // channel record can be added while the map is being released and cleared.
            synchronized (recordPoolService) {
                for (VDCAudioRecordServiceImplV2 record : recordPoolService.recordsByChannel.values()) {
                    record.release();
                    EventBus.getInstance().unregister(record);
                }
                recordPoolService.recordsByChannel.clear();
            }
            recordPoolService = null;
        }
        // The manager binding is dropped only after every record binder has been released.
        super.onDestroy();
        unbindVdmService();
        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d(TAG, "onUnbind from " + intent.getPackage() + ", with " + intent.getAction());
        return super.onUnbind(intent);
    }

    public final void bindVdmService() {
        Intent intent = new Intent(this, VDCManagerService.class);
        intent.setAction("ACTION_INNER");
        // Logs the boolean from bindService, which is false when the manager service could not be
        // bound.
        Logger.d(TAG, "startVDMService " + bindService(intent, connection, 0x41));
    }

    public final void unbindVdmService() {
        unbindService(connection);
        Logger.d(TAG, "stopVDMService ");
    }

    /**
     * Binder that gives each HAL channel its own record binder, created on the first request and
     * reused after that; the map is guarded by the pool's own monitor.
     */
    public static class VDCAudioRecordServicePoolImpl extends IVDCAudioServicePool.Stub {
        public final Map<Integer, VDCAudioRecordServiceImplV2> recordsByChannel;

        private VDCAudioRecordServicePoolImpl() {
            this.recordsByChannel = new HashMap<>();
        }

        @Override
        public synchronized IBinder getRecordBinder(int channelId) throws RemoteException {
            // A busy channel only draws a warning; a binder is still created or returned for it.
            if (!AudioHalDeviceController.isHalChannelIdle(channelId)) {
                Logger.w("VDCAudioRecordServiceImpl", "channel " + channelId + " may not idle");
            }
            if (!this.recordsByChannel.containsKey(channelId)) {
                // Record binders made here get a null first argument and their channel ID, unlike
                // the single record service, which is built with this service.
                this.recordsByChannel.put(channelId, new VDCAudioRecordServiceImplV2(null, channelId));
            }
            IBinder binder = this.recordsByChannel.get(channelId);
            Logger.d("VDCAudioRecordServiceImpl", "get binder " + binder + " for channel " + channelId);
            return binder;
        }
    }
}
