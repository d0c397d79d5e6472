/*
 * Binds to the accessory scan service, obtains its OOBK sub-service and relays OOBK setup and
 * negotiation calls to it, while forwarding the service's callbacks to one app-supplied
 * IOOBKCallback. A single shared instance holds the binding state. `init` blocks until the
 * connection arrives or times out; `initAsync` queues an IManagerCallback that
 * `onSubServiceConnected` or `onSubServiceDisconnected` later fires. Both paths meet in
 * `onSubServiceConnected`, which sets `mService` and wakes the blocked binder. The send and setup
 * methods only work once `mService` is set, and `release` undoes the registration and the binding.
 */
package com.heytap.accessory.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.heytap.accessory.api.IDiscoveryNativeService;
import com.heytap.accessory.api.IOOBKAidlCallback;
import com.heytap.accessory.api.IOOBKService;
import com.heytap.accessory.bean.SdkUnsupportedException;
import com.heytap.accessory.logging.SdkLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class OOBKManager extends BaseManager {
    private static final String TAG = "OOBKManager";
    private static final String PREFIX = "oobk_";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OOBKManager sInstance = null;
    // 存储IManagerCallback的列表，访问时需对其加锁
    private final Set<ManagerCallbackWrapper> mManagerCallbackSet = new HashSet<>();

    private Context mContext;
    private volatile IOOBKService mService;
    private volatile IOOBKCallback mOobkCallback;
    /**
     * One stub object serves for the object's whole life, so unregisterOOBKListener in release
     * passes the same binder that was registered.
     */
    private OOBKAidlCallbackStub mCallbackStub;
    private String mPackageName;

    private OOBKManager() {
        this.mCallbackStub = new OOBKAidlCallbackStub();
    }

    /**
     * Passes this object as the connection, so the result arrives later through the BaseManager
     * callbacks, not here. A true return only means the bind request was accepted.
     */
    private boolean bindService(@NonNull Context context) {
        if (this.mService != null) {
            SdkLog.i(TAG, "already bind service");
            return true;
        }
        Intent intent = new Intent("com.heytap.accessory.ScanService");
        intent.setPackage("com.heytap.accessory");
        intent.putExtra("KEY_SUB_SERVICE", 4);
        // 1 即 Context.BIND_AUTO_CREATE
        return context.bindService(intent, this, 1);
    }

    /**
     * Holds this object's monitor, and wait releases it. onSubServiceConnected must take the same
     * monitor before it can call notifyAll, so its notification can't be lost before the wait
     * starts. If the connection never comes, the wait ends after 9000 ms and the result is false.
     */
    private synchronized boolean bindServiceSync(@NonNull Context context) {
        long t0 = System.currentTimeMillis();
        if (!bindService(context)) {
            SdkLog.e(TAG, "bindServiceSync failed");
            return false;
        }
        try {
            // An interrupt also ends the wait early and falls through to the mService check below.
            wait(9000L);
        } catch (InterruptedException e) {
            SdkLog.e(TAG, "bindServiceSync failed, InterruptedException: " + e.getMessage());
            e.printStackTrace();
        } finally {
            SdkLog.i(TAG, "bind service cost: " + (System.currentTimeMillis() - t0));
        }
        return this.mService != null;
    }

    public static OOBKManager getInstance() {
        if (sInstance == null) {
            synchronized (OOBKManager.class) {
                if (sInstance == null) {
                    sInstance = new OOBKManager();
                }
            }
        }

        return sInstance;
    }

    @Override
    public String getPackageName() {
        // Before init has set mPackageName, Java string concatenation yields "oobk_null".
        return PREFIX + this.mPackageName;
    }

    public synchronized boolean init(@NonNull Context context, IOOBKCallback callback) throws RemoteException, SdkUnsupportedException {
        SdkLog.i(TAG, "init");

        // The callback is replaced even when already bound, and the stub reads this field on each
        // event, so the new callback takes effect at once.
        this.mOobkCallback = callback;
        if (this.mService != null) {
            // When already bound, this registers the same stub again rather than binding a second
            // time.
            this.mService.registerOOBKListener(this.mCallbackStub);
            return true;
        }

        // The application context is kept so the stored context outlives the caller's component
        // and can later be used by release to unbind.
        this.mContext = context.getApplicationContext();
        BaseManager.initAFMAccessory(this.mContext);
        this.mPackageName = this.mContext.getPackageName();
        if (!bindServiceSync(this.mContext)) {
            return false;
        }

        if (this.mService != null) {
            return true;
        }

        SdkLog.w(TAG, "bind service failed.");
        return false;
    }

    public void initAsync(@NonNull Context context, IOOBKCallback callback, @NonNull IManagerCallback managerCallBack) throws SdkUnsupportedException {
        SdkLog.i(TAG, "initAsync");
        this.mOobkCallback = callback;
        // When already bound, managerCallBack is answered at once and never added to the set.
        if (this.mService != null) {
            managerCallBack.onInited();
            return;
        }

        mContext = context.getApplicationContext();
        initAFMAccessory(this.mContext);
        this.mPackageName = this.mContext.getPackageName();

        synchronized (mManagerCallbackSet) {
            // The wrapper starts as not connected, so the next onSubServiceConnected fires
            // onInited for it exactly once.
            mManagerCallbackSet.add(new ManagerCallbackWrapper(false, managerCallBack));
        }

        if (!bindService(this.mContext)) {
            SdkLog.e(TAG, "initAsync, bind ScanService failed");
            // A refused bind is reported like a disconnect: every queued callback, this one
            // included, gets onReleased and the set is emptied.
            onSubServiceDisconnected();
        }
    }

    @Override
    public void onSubBindService(Context context) {
        bindServiceSync(context);
    }

    @Override
    public void onSubServiceConnected(IDiscoveryNativeService discoveryService) {
        SdkLog.i(TAG, "onSubServiceConnected");
        synchronized (this) {
            try {
                // A RemoteException here or during registration leaves mService null. notifyAll
                // still runs in the finally block, so a blocked bindServiceSync wakes and returns
                // false.
                this.mService = discoveryService.getOOBKService();
                if (this.mService != null) {
                    this.mService.registerOOBKListener(this.mCallbackStub);
                }
            } catch (RemoteException e) {
                SdkLog.w(TAG, "", e);
                this.mService = null;
            } finally {
                notifyAll();
            }
        }

        List<IManagerCallback> copyCallbackSet = new ArrayList<>();
        synchronized (mManagerCallbackSet) {
            // The filter sets each wrapper's flag and keeps only those whose flag was false
            // before. After a reconnect, callbacks that were already told are skipped.
            copyCallbackSet = mManagerCallbackSet.stream().filter((object) -> {
                boolean o = !object.mConnected;
                object.mConnected = true;
                return o;
            }).map((object) -> object.mCallback).collect(Collectors.toList());
        }
        // The callbacks run outside the lock, so client code can't block or re-enter while
        // mManagerCallbackSet is held.
        copyCallbackSet.forEach(IManagerCallback::onInited);
    }

    @Override
    public void onSubServiceDisconnected() {
        mService = null;
        List<IManagerCallback> copyCallbackSet = List.of();
        synchronized (mManagerCallbackSet) {
            copyCallbackSet = mManagerCallbackSet.stream().map((object) -> object.mCallback).collect(Collectors.toList());
            // The set is cleared, so a later reconnect sends no onInited to callbacks that were
            // already released.
            mManagerCallbackSet.clear();
        }
        copyCallbackSet.forEach(IManagerCallback::onReleased);
    }

    /**
     * The context argument is ignored; unbinding uses the context stored by init.
     */
    public synchronized void release(@NonNull Context context) throws RemoteException {
        this.release();
    }

    /**
     * A true result only means the call reached the service. A null service or a RemoteException
     * gives false.
     */
    public boolean sendOOBKNego(int dataType, byte[] data) {
        try {
            if (this.mService != null) {
                this.mService.sendOOBKNego(dataType, data);
                return true;
            } else {
                SdkLog.w(TAG, "outer sendOOBKNego failed. because service is null");
                return false;
            }
        } catch (RemoteException e) {
            SdkLog.w(TAG, "", e);
            return false;
        }
    }

    @Deprecated
    public boolean setupOOBK(byte[] oobkData) {
        try {
            // Reading the volatile field once into a local means a concurrent release can't null
            // it between the check and the call.
            IOOBKService service = this.mService;
            if (service == null) {
                SdkLog.w(TAG, "setupOOBK failed. because service is null");
                return false;
            }
            service.setupOOBK(oobkData);
            return true;
        } catch (RemoteException e) {
            SdkLog.w(TAG, "", e);
            return false;
        }
    }

    /**
     * This shares the monitor with init and bindServiceSync, so it can't run while one of them
     * holds it. It unregisters first, while mService is still set, and then unbinds only if init
     * stored a context.
     */
    public synchronized void release() throws RemoteException {
        SdkLog.i(TAG, "release");
        if (this.mService != null) {
            this.mService.unregisterOOBKListener(this.mCallbackStub);
        }

        if (mContext != null) {
            this.mContext.unbindService(this);
        }
        this.mService = null;
        this.mContext = null;
        synchronized (mManagerCallbackSet) {
            mManagerCallbackSet.clear();
        }
    }

    public boolean setupOOBK(byte[] oobkData, boolean isInitiator) {
        try {
            IOOBKService service = this.mService;
            if (service == null) {
                SdkLog.w(TAG, "setupOOBK failed. because service is null");
                return false;
            }
            service.setupOOBKWithRole(oobkData, isInitiator);
            return true;
        } catch (RemoteException e) {
            SdkLog.w(TAG, "", e);
            return false;
        }
    }

    public boolean sendOOBKNego(int dataType, byte[] data, boolean isInitiator) {
        try {
            if (this.mService != null) {
                this.mService.sendOOBKNegoWithRole(dataType, data, isInitiator);
                return true;
            } else {
                SdkLog.w(TAG, "outer sendOOBKNego failed. because service is null");
                return false;
            }
        } catch (RemoteException e) {
            SdkLog.w(TAG, "", e);
            return false;
        }
    }

    @Deprecated
    public boolean sendOOBKNego(byte[] oobkData) {
        // dataType 0 is passed to the two-argument form.
        return this.sendOOBKNego(0, oobkData);
    }

    /**
     * This is a non-static inner class, so it reads the outer mOobkCallback at the moment each
     * event arrives. Events that come while no callback is set are logged and dropped.
     */
    public class OOBKAidlCallbackStub extends IOOBKAidlCallback.Stub {

        private OOBKAidlCallbackStub() {
        }

        @Override
        public void onOOBKNegoReceived(byte[] oobkData) throws RemoteException {
            if (mOobkCallback != null) {
                mOobkCallback.onOOBKNegoReceived(oobkData);
            } else {
                SdkLog.w(TAG, "onOOBKNegoReceived failed, IOOBKCallback is null");
            }

        }

        @Override
        public void onOOBKReady() throws RemoteException {
            if (mOobkCallback != null) {
                mOobkCallback.onOOBKReady();
            } else {
                SdkLog.w(TAG, "onOOBKReady failed, IOOBKCallback is null");
            }

        }

        @Override
        public void onOOBKNegoReceivedAndInitiator(byte[] oobkData, boolean isInitiator) throws RemoteException {
            if (mOobkCallback != null) {
                mOobkCallback.onOOBKNegoReceivedAndInitiator(oobkData, isInitiator);
            } else {
                SdkLog.w(TAG, "onOOBKNegoReceived failed, IOOBKCallback is null");
            }

        }

        /**
         * The service's start-negotiation event reaches the app as the one-argument onOOBKReady
         * overload.
         */
        @Override
        public void onOOBKStartNegotiate(boolean isInitiator) throws RemoteException {
            if (mOobkCallback != null) {
                mOobkCallback.onOOBKReady(isInitiator);
            } else {
                SdkLog.w(TAG, "onOOBKReady failed, IOOBKCallback is null");
            }

        }
    }
}
