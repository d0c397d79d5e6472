package com.oplus.vdc.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.oplus.vd.base.client.BooleanCallback;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.service.VDCManagerService;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds the consumer services the manifest declares for a scan type and hands each its scan result
 * (BooleanCallback.onResult) once bound.
 */
public class VDCClient {
    private static final String TAG = "VDCClient";

    public enum ScanType {
        SCAN_ALL(),
        SCAN_PROXY("com.oplus.vdc.audio.ProxyVirtualAudioDeviceConsumer",
                "com.oplus.vdc.camera.ProxyVirtualCameraDeviceConsumer"),
        SCAN_REMOTE("com.oplus.vdc.audio.VirtualAudioDeviceConsumer",
                "com.oplus.vdc.camera.VirtualCameraDeviceConsumer",
                "com.oplus.vd.base.rpc.client.GeneralConsumer",
                "com.oplus.vdc.plugins.gps.VirtualGpsConsumer"),
        SCAN_ODMF("com.oplus.vdc.audio.OAFVirtualAudioDeviceConsumer",
                "com.oplus.vd.base.rpc.client.SyncConsumer");

        public final String[] consumers;

        ScanType(String... consumers) {
            this.consumers = consumers;
        }
    }

    public final Context mContext;
    public final VDCManagerService mService;
    // consumer class -> its connection, once bound
    public final Map<String, Consumer> mConsumers = new ConcurrentHashMap<>();

    public VDCClient(Context context, VDCManagerService service) {
        mContext = context;
        mService = service;
    }

    public void bindDemandServices() {
        scanConsumers(ScanType.SCAN_ALL, true);
    }

    public void scan(ScanType type) {
        scanConsumers(type, true);
    }

    /**
     * Binds the declared consumers of the type that are not bound yet and calls onResult(show) on each.
     */
    public void scanConsumers(ScanType type, boolean show) {
        if (type == ScanType.SCAN_ALL) {
            scanConsumers(ScanType.SCAN_PROXY, show);
            scanConsumers(ScanType.SCAN_REMOTE, show);
            scanConsumers(ScanType.SCAN_ODMF, show);
            return;
        }
        for (String name : type.consumers) {
            Consumer consumer = mConsumers.get(name);
            if (consumer == null) {
                ComponentName component = new ComponentName(mContext, name);
                try {
                    mContext.getPackageManager().getServiceInfo(component, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                consumer = new Consumer();
                mConsumers.put(name, consumer);
                consumer.show = show;
                boolean bound = mContext.bindService(new Intent().setComponent(component), consumer, Context.BIND_AUTO_CREATE);
                Logger.d(TAG, "bind " + name + " " + bound);
            } else {
                consumer.report(show);
            }
        }
    }

    public class Consumer implements ServiceConnection {
        public volatile BooleanCallback callback;
        public volatile boolean show;

        public void report(boolean result) {
            show = result;
            BooleanCallback cb = callback;
            if (cb != null) {
                cb.onResult(result);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d(TAG, "connected " + name);
            callback = callbackOf(service);
            report(show);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.w(TAG, "disconnected " + name);
            callback = null;
        }
    }

    /**
     * The consumers' local binders hand out their service through a no-argument getter.
     */
    public static BooleanCallback callbackOf(IBinder binder) {
        if (binder == null) {
            return null;
        }
        for (Method m : binder.getClass().getMethods()) {
            if (m.getParameterCount() == 0 && BooleanCallback.class.isAssignableFrom(m.getReturnType())) {
                try {
                    return (BooleanCallback) m.invoke(binder);
                } catch (ReflectiveOperationException e) {
                    Logger.e(TAG, "no consumer behind " + binder);
                }
            }
        }
        return null;
    }
}
