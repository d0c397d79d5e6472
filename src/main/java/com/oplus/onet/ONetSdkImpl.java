/*
 * Client for the ONet system service, reached through Android service binding. init checks the
 * ONet switch and stores the callbacks and application context. It then reports ready at once if a
 * proxy exists, or posts a bind whose connection fills binder, service and ready and registers a
 * LinkManagerAdapter. connect, disconnect and queryDevices forward to the proxy only while isReady
 * holds. release and service disconnects end in cleanUp, which resets state, reports onFailure
 * once to the static init callback and then nulls it.
 */
package com.oplus.onet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import androidx.annotation.NonNull;

import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;

import logging.OnetSdkLogger;
import onet.OnetSwitchUtils;
import probe.ONetServiceProbe;
import version.SdkVersion;

import java.util.ArrayList;
import java.util.List;

public class ONetSdkImpl extends ONetClient {
    private static final String TAG = "try";
    static final String BIND_SERVICE_INTENT = "com.oplus.onet.service.INTENT_SDK_BIND_SERVICE";
    static final String BIND_SERVICE_PACKAGE_NAME = "com.oplus.onet";
    /**
     * Static, so it is shared with ONetSdkImplExtend and UnbindTimeoutTask. Each init replaces it,
     * and cleanUp nulls it after reporting.
     */
    public static InitCallback sdkCallback;
    /**
     * A single shared Runnable, so removeCallbacks by identity cancels whichever bind armed it.
     */
    public static UnbindTimeoutTask unbindTimeoutTask = new UnbindTimeoutTask();
    public IBinder binder;
    public Context context;
    public boolean deviceListed = false;
    public LinkCallback linkCallback;
    public final ArrayList linkCallbacks = new ArrayList<>();
    public boolean pendingUnbind = false;
    public boolean reconnectPending = false;
    public IONetService service;
    public ServiceConnection serviceConnection;
    /**
     * Volatile because binder callbacks and release write it.
     */
    public volatile boolean serviceBound = false;
    public boolean connectPending = false;

    public static boolean setBound(ONetSdkImpl oNetSdkImpl, boolean bound) {
        oNetSdkImpl.serviceBound = bound;
        return bound;
    }

    @Override
    public final void connect(@NonNull ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) {
        OnetSdkLogger.debug(TAG, "connect device from caller");
        // When the service isn't ready, the call is dropped; isReady has already logged it.
        if (!isReady()) {
            return;
        }
        try {
            this.service.connect(oNetDevice, oNetConnectOption);
        } catch (Exception e) {
            OnetSdkLogger.error(TAG, LogMessageBuilder.builderWith("connect Exception=").append(e.toString()).toString());
            e.printStackTrace();
        }
    }

    @Override
    public final void disconnect(@NonNull ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) {
        OnetSdkLogger.debug(TAG, "disconnect device from caller");
        if (!isReady()) {
            return;
        }
        try {
            this.service.disconnect(oNetDevice, oNetConnectOption);
        } catch (Exception e) {
            OnetSdkLogger.error(TAG, LogMessageBuilder.builderWith("disconnect Exception=").append(e.toString()).toString());
            e.printStackTrace();
        }
    }

    @Override
    public void init(@NonNull Context context, @NonNull InitCallback initCallback, @NonNull LinkCallback linkCallback) {
        // A disabled switch reports onFailure(3) before any callback or context is stored.
        if (!OnetSwitchUtils.isOnetSwitchEnabled(context)) {
            initCallback.onFailure(3);
            OnetSdkLogger.error(TAG, "checkOnetEnable, return!");
            return;
        }
        SdkVersion.getInstance();
        this.linkCallback = linkCallback;
        // Grows on each init, keeping duplicates; only release clears it.
        this.linkCallbacks.add(linkCallback);
        OnetSdkLogger.debug(TAG, "register() ONetSdkVersion=14.1.20");
        this.context = context.getApplicationContext();
        sdkCallback = initCallback;
        // A non-null proxy means an earlier bind connected, so onReady is called directly.
        // Exceptions thrown by the callback are only logged.
        if (this.service != null) {
            OnetSdkLogger.debug(TAG, "open callback now");
            try {
                initCallback.onReady();
            } catch (Exception e) {
                OnetSdkLogger.debug(TAG, LogMessageBuilder.builderWith("register: Exception:").append(e.toString()).toString());
            }
            return;
        }
        // The bind runs on the handler's thread, not the caller's.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                OnetSdkLogger.debug(TAG, LogMessageBuilder.builderWith("register() client pid=").append(Process.myPid()).append(",delegate=").append(initCallback).toString());
                Intent intent = new Intent();
                intent.setAction(BIND_SERVICE_INTENT);
                intent.setPackage(BIND_SERVICE_PACKAGE_NAME);
                ONetSdkImpl oNetSdkImpl = ONetSdkImpl.this;
                synchronized (oNetSdkImpl) {
                    oNetSdkImpl.unbindHeldConnection();
                }
                oNetSdkImpl.serviceConnection = new ServiceConnection() {
                    @Override
                    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        OnetSdkLogger.debug(TAG, "onServiceConnected , IBinder is " + iBinder);
                        ONetSdkImpl.setBound(ONetSdkImpl.this, true);
                        ONetSdkImpl owner = ONetSdkImpl.this;
                        owner.binder = iBinder;
                        owner.handler.removeCallbacks(ONetSdkImpl.unbindTimeoutTask);
                        // asInterface yields null for a null binder, so ready and the link manager
                        // are set only when a proxy exists.
                        if ((owner.service = IONetService.Stub.asInterface(iBinder)) != null) {
                            try {
                                // Set before setLinkManager, so a failed registration is logged
                                // but the client stays ready.
                                owner.ready = true;
                                LinkManagerAdapter linkManager = new LinkManagerAdapter(owner);
                                OnetSdkLogger.debug(TAG, "onServiceConnected_test_iLinkmanager_obj = " + System.identityHashCode(linkManager) + ", Current_threadID = " + Thread.currentThread().getId());
                                owner.service.setLinkManager(linkManager);
                            } catch (Exception e) {
                                OnetSdkLogger.error(TAG, LogMessageBuilder.builderWith("initONetService() Exception: ").append(e.getLocalizedMessage()).toString());
                            }
                        }
                    }

                    @Override
                    public final void onServiceDisconnected(ComponentName componentName) {
                        OnetSdkLogger.debug(TAG, "onServiceDisconnected , ComponentName is " + componentName);
                        ONetSdkImpl.setBound(ONetSdkImpl.this, false);
                        ONetSdkImpl owner = ONetSdkImpl.this;
                        owner.binder = null;
                        // false skips service.reset(), since the connection is already gone.
                        owner.cleanUp(false);
                    }
                };
                try {
                    oNetSdkImpl.handler.removeCallbacks(ONetSdkImpl.unbindTimeoutTask);
                    // 10000 ms is 10 seconds for onServiceConnected to cancel this before
                    // onFailure(5) is reported.
                    ONetSdkImpl.this.handler.postDelayed(ONetSdkImpl.unbindTimeoutTask, 10000L);
                    // Flag 1 is Context.BIND_AUTO_CREATE.
                    ONetSdkImpl.this.context.bindService(intent, ONetSdkImpl.this.serviceConnection, 1);
                } catch (SecurityException e) {
                    ONetSdkImpl.this.handler.removeCallbacks(ONetSdkImpl.unbindTimeoutTask);
                    e.printStackTrace();
                    initCallback.onFailure(4);
                }
            }
        });
    }

    /**
     * Unbinds the held connection, if any, so a new bind or a release leaves no stale binding.
     * Callers hold the lock on this.
     */
    public final void unbindHeldConnection() {
        // serviceBound is cleared even if unbindService throws. serviceConnection is left set, so
        // callers replace or null it.
        if (this.serviceConnection != null) {
            this.serviceBound = false;
            try {
                this.context.unbindService(this.serviceConnection);
            } catch (Exception e) {
                OnetSdkLogger.error(TAG, "unbindONetService Exception:" + e.toString());
            }
        }
    }

    @Override
    public final void release() {
        OnetSdkLogger.debug(TAG, "unregister");
        // All link callbacks are dropped before either path below runs.
        this.linkCallbacks.clear();
        // When not ready, release unbinds a pending or stale connection but does not call cleanUp.
        if (!isReady()) {
            synchronized (this) {
                if (this.serviceConnection != null) {
                    // Cancels the timeout so a bind still in progress cannot report onFailure(5)
                    // after release.
                    this.handler.removeCallbacks(unbindTimeoutTask);
                    unbindHeldConnection();
                    this.serviceConnection = null;
                }
            }
            return;
        }
        OnetSdkLogger.debug(TAG, LogMessageBuilder.builderWith("unregister() client pid=").append(Process.myPid()).toString());
        synchronized (this) {
            // Already unbound, for example after onServiceDisconnected: it only warns, and
            // serviceConnection is not nulled.
            if (!this.serviceBound) {
                OnetSdkLogger.warn(TAG, "unbindONetService(): service has unbound");
            } else {
                OnetSdkLogger.debug(TAG, "unbindONetService");
                this.serviceBound = false;
                try {
                    this.context.unbindService(this.serviceConnection);
                } catch (Exception e) {
                    OnetSdkLogger.error(TAG, "unbindONetService Exception:" + e.toString());
                }
                this.serviceConnection = null;
            }
        }
        // service is still set here, so cleanUp's isReady check passes and reset may be attempted.
        cleanUp(true);
    }

    /**
     * Resets the connection state and reports failure to the stored init callback. isDeInit true
     * asks the service to reset first.
     */
    public final void cleanUp(boolean isDeInit) {
        OnetSdkLogger.debug(TAG, "cleanUp:isDeInit=" + isDeInit);
        OnetSdkLogger.debug(TAG, "handleDeInit:isDeInit=" + isDeInit);
        if (isReady() && isDeInit) {
            try {
                // reset is called only when at least one of the two probes returns a non-negative
                // level.
                if (ONetServiceProbe.supportLevel(2000021) < 0 && ONetServiceProbe.supportLevel(13001000) < 0) {
                    OnetSdkLogger.warn(TAG, "deInit() not supported!");
                } else {
                    this.service.reset();
                }
            } catch (Exception e) {
                OnetSdkLogger.error(TAG, LogMessageBuilder.builderWith("cleanUp() Exception: ").append(e.getLocalizedMessage()).toString());
            }
        }
        // The steps from here run whether or not reset was attempted or threw.
        this.service = null;
        this.ready = false;
        // Also clears the process-wide holders that share the service.
        ONetServiceHolder.getInstance().setService(null);
        DataBusClient.getInstance().setONetService(null);
        this.connectPending = false;
        this.reconnectPending = false;
        this.deviceListed = false;
        this.handler.removeCallbacks(unbindTimeoutTask);
        // Reports onFailure(1) if the switch is still on and onFailure(3) if it is off, the same
        // code init uses. Nulling the callback afterwards keeps a second cleanUp from reporting
        // again.
        if (sdkCallback != null) {
            if (OnetSwitchUtils.isOnetSwitchEnabled(this.context)) {
                sdkCallback.onFailure(1);
            } else {
                sdkCallback.onFailure(3);
            }
            sdkCallback = null;
        }
    }

    /**
     * Both a proxy and the ready flag are needed. Each false result is logged with the flag's
     * value.
     */
    public final boolean isReady() {
        if (this.service == null || !this.ready) {
            OnetSdkLogger.error(TAG, LogMessageBuilder.builderWith("ONET Service is not initialized:").append(this.ready).toString());
            return false;
        }
        return true;
    }

    @Override
    public List<ONetDevice> queryDevices(@NonNull Bundle bundle) {
        OnetSdkLogger.debug(TAG, "get Cached Devices");
        if (!isReady()) {
            return null;
        }
        // Requires a non-negative probe level. null is also returned when not ready or on an
        // exception, so callers cannot tell these cases apart.
        if (ONetServiceProbe.supportLevel(1020052) >= 0) {
            try {
                return this.service.listDevices(bundle);
            } catch (Exception e) {
                OnetSdkLogger.error(TAG, LogMessageBuilder.builderWith("getCachedDeviceList Exception=").append(e.toString()).toString());
                return null;
            }
        }
        OnetSdkLogger.warn(TAG, "getCachedDevicesWithBundle() not supported!");
        return null;
    }

    public static final class OnetSdkHolder {
        /**
         * Created on first access of OnetSdkHolder.
         */
        public static final ONetSdkImpl INSTANCE = new ONetSdkImpl();
    }
}
