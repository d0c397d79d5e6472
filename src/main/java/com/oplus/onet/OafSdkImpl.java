package com.oplus.onet;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.accessorymanager.ConnectConfig;
import com.heytap.accessory.bean.DeviceInfo;
import com.heytap.accessory.bean.DiscoveryException;
import com.heytap.accessory.bean.PairSetting;
import com.heytap.accessory.bean.SdkUnsupportedException;
import com.heytap.accessory.discovery.CentralManager;
import com.heytap.accessory.discovery.P2pManager;
import com.heytap.accessory.discovery.PeripheralManager;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;

import logging.OnetSdkLogger;
import onet.accessory.AccessoryEventAdapter;
import onet.accessory.PairingCallbackHandler;
import version.SdkVersion;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client built on the accessory framework's CentralManager, PeripheralManager and P2pManager
 * instead of the ONet service. init stores callbacks and context and schedules doInit; release
 * schedules releaseOaf. Both chain onto pendingTask, so these tasks run one after another off the
 * caller's thread. exceptionally maps a failure to null, so a failed task does not block the next
 * one. connect pairs with a cached DeviceInfo looked up by device id, and disconnect derives a
 * ConnectConfig from its paired type.
 */
public final class OafSdkImpl extends ONetClient {
    private static final String TAG = "SdkOafImpl";

    /**
     * Per instance, unlike the static callback in ONetSdkImpl. releaseOaf and doInit report to it.
     */
    public InitCallback sdkCallback;
    public LinkCallback linkCallback;
    public Context context;
    /**
     * Device id to DeviceWrapper; findDeviceWrapper reads it.
     */
    public final ConcurrentHashMap deviceWrappers = new ConcurrentHashMap<>();

    // Last scheduled init or release task; each new one runs after it.
    private CompletableFuture<Void> pendingTask = CompletableFuture.completedFuture(null);

    @Override
    public final void connect(@NonNull ONetDevice oNetDevice, @NonNull ONetConnectOption oNetConnectOption) {
        OnetSdkLogger.info(TAG, "start connect");
        // Null is checked despite the annotations; either null argument only logs.
        if (oNetDevice != null && oNetConnectOption != null) {
            DeviceInfo deviceInfo = findDeviceInfo(oNetDevice);
            // A device is null here if it is absent or its cache entry is stale.
            if (deviceInfo == null) {
                OnetSdkLogger.warn(TAG, "no oaf device found");
                return;
            }
            try {
                OnetSdkLogger.debug(TAG, "start pair");
                PairSetting.Builder builder = new PairSetting.Builder();
                builder.setGoIntent(oNetConnectOption.getGoIntent());
                PairSetting pairSetting = builder.build();
                // Pairing results go to PairingCallbackHandler, which gets the device and the
                // stored link callback.
                CentralManager.getInstance().startPair(pairSetting, deviceInfo, new PairingCallbackHandler(this.context, oNetDevice, this.linkCallback));
            } catch (DiscoveryException e) {
                OnetSdkLogger.error(TAG, "connect failed:" + e);
                e.printStackTrace();
            }
            return;
        }
        OnetSdkLogger.error(TAG, "parameter is null");
    }

    @Override
    public final void disconnect(@NonNull ONetDevice oNetDevice, @NonNull ONetConnectOption oNetConnectOption) {
        OnetSdkLogger.info(TAG, "disconnect accessory");
        if (oNetDevice == null) {
            OnetSdkLogger.error(TAG, "oNetDevice is null");
            return;
        }
        DeviceInfo deviceInfo = findDeviceInfo(oNetDevice);
        // A missing or stale device gives a null DeviceInfo, so buildConnectConfig returns null
        // and disconnect stops.
        ConnectConfig connectConfig = buildConnectConfig(deviceInfo);
        if (connectConfig == null) {
            OnetSdkLogger.error(TAG, "connectConfig is null");
            return;
        }
        try {
            // Transport 1 is chosen by buildConnectConfig for the P2P-IP pairing, so the P2P group
            // is left before disconnecting.
            if (connectConfig.getTransportType() == 1) {
                P2pManager.getInstance().leaveP2p(deviceInfo);
            }
            AccessoryManager.getInstance(this.context, new AccessoryEventAdapter(oNetDevice, this.linkCallback)).disconnect(connectConfig.getAddress(), connectConfig.getTransportType());
        } catch (SdkUnsupportedException | IOException | RemoteException e) {
            OnetSdkLogger.error(TAG, "disconnect failed:" + e);
            e.printStackTrace();
        }
    }

    @Override
    public final List<ONetDevice> queryDevices(Bundle bundle) {
        return null;
    }

    @Override
    public final void init(@NonNull Context context, @NonNull InitCallback initCallback, @NonNull LinkCallback linkCallback) {
        SdkVersion.getInstance();
        OnetSdkLogger.info(TAG, "register() ONetSdkVersion=14.1.20");
        this.sdkCallback = initCallback;
        this.linkCallback = linkCallback;
        this.context = context.getApplicationContext();
        initOaf();
    }

    @Override
    public final synchronized void release() {
        // Cleared immediately under the lock, so an initOaf after release schedules a new doInit.
        // That doInit queues behind releaseOaf.
        this.ready = false;
        // The release runs only after every earlier queued task has finished, whether it succeeded
        // or failed.
        this.pendingTask = this.pendingTask.exceptionally(t -> null).thenRunAsync(new Runnable() {
            @Override
            public final void run() {
                OafSdkImpl.this.releaseOaf();
            }
        });
    }

    public final DeviceInfo findDeviceInfo(@NonNull ONetDevice oNetDevice) {
        if (oNetDevice == null) {
            OnetSdkLogger.warn(TAG, "oNetDevice is null");
            return null;
        }
        DeviceWrapper deviceWrapper = findDeviceWrapper(oNetDevice.getDeviceId());
        if (deviceWrapper == null) {
            OnetSdkLogger.warn(TAG, "deviceWrapper is null");
            return null;
        }
        return deviceWrapper.deviceInfo;
    }

    // Entries older than five minutes are treated as stale.
    public final DeviceWrapper findDeviceWrapper(String deviceId) {
        DeviceWrapper deviceWrapper = (DeviceWrapper) this.deviceWrappers.get(deviceId);
        if (deviceWrapper == null) {
            OnetSdkLogger.warn(TAG, "no oaf device wrapper found");
            return null;
        } else if (Math.abs(System.currentTimeMillis() - deviceWrapper.timestamp) >= 300000) {
            OnetSdkLogger.warn(TAG, "device out of date");
            return null;
        } else {
            return deviceWrapper;
        }
    }

    /**
     * Synchronized with release, so two threads cannot both read and reassign pendingTask.
     */
    public final synchronized void initOaf() {
        // ready is set only by doInit and cleared by release. The check therefore skips scheduling
        // only after an earlier init has completed successfully.
        if (this.ready) {
            OnetSdkLogger.debug(TAG, "oaf already inited");
        } else {
            // thenRunAsync without an executor runs on ForkJoinPool.commonPool().
            this.pendingTask = this.pendingTask.exceptionally(t -> null).thenRunAsync(new Runnable() {
                @Override
                public final void run() {
                    OafSdkImpl.this.doInit();
                }
            });
        }
    }

    /**
     * Runs on the task chain. Only the P2pManager release is guarded, so a RemoteException there
     * still lets onFailure(1) be reported.
     */
    public final void releaseOaf() {
        OnetSdkLogger.debug(TAG, "unregister() oaf release");
        CentralManager.getInstance().release();
        PeripheralManager.getInstance().release();
        try {
            P2pManager.getInstance().release();
        } catch (RemoteException e) {
            OnetSdkLogger.warn(TAG, "P2pManager release failed:" + e);
        }
        InitCallback initCallback = this.sdkCallback;
        if (initCallback != null) {
            initCallback.onFailure(1);
        }
        this.ready = false;
    }

    // Picks the address and transport type from the strongest available pairing.
    public final ConnectConfig buildConnectConfig(@NonNull DeviceInfo deviceInfo) {
        String address;
        int transportType;
        int linkType;
        if (deviceInfo == null) {
            OnetSdkLogger.error(TAG, "deviceInfo is null");
            return null;
        }
        int pairedType = deviceInfo.getPairedType();
        OnetSdkLogger.debug(TAG, "pairedType = " + pairedType);
        // Bits are tested in the order 2, 1, 4, 32, and the first set bit wins. For example,
        // pairedType 3 picks the P2P IP with transport 1, and pairedType 32 picks the insecure BT
        // MAC with transport 2 and linkType 2.
        if ((pairedType & 2) != 0) {
            address = deviceInfo.getP2pIp();
            transportType = 1;
            linkType = 0;
        } else if ((pairedType & 1) != 0) {
            address = deviceInfo.getBtMac();
            transportType = 2;
            linkType = 0;
        } else if ((pairedType & 4) != 0) {
            transportType = 4;
            address = deviceInfo.getBleMac();
            linkType = 0;
        } else if ((pairedType & 32) != 0) {
            linkType = 2;
            transportType = 2;
            address = deviceInfo.getBtInsecureMac();
        } else {
            OnetSdkLogger.error(TAG, "unknown pair type");
            return null;
        }
        return new ConnectConfig(address, transportType, deviceInfo.getDeviceId(), deviceInfo.getAlias(), 0, linkType);
    }

    /**
     * Runs on the task chain. Each manager's init result is stored before they are combined, so
     * all three inits run even when an earlier one returns false.
     */
    public final void doInit() {
        try {
            OnetSdkLogger.info(TAG, "init oaf");
            boolean centralInit = CentralManager.getInstance().init(this.context);
            boolean peripheralInit = PeripheralManager.getInstance().init(this.context);
            boolean p2pInit = P2pManager.getInstance().init(this.context,
                    (deviceInfo, preState, nowState) -> OnetSdkLogger.debug(TAG,
                            "P2pManager onStateChange preState=" + preState + ",nowState=" + nowState));
            this.ready = centralInit && peripheralInit && p2pInit;
            OnetSdkLogger.info(TAG, "init oaf finished");
            // With no callback, nothing is reported, and the managers are not released after a
            // partial failure.
            if (this.sdkCallback == null) {
                return;
            }
            if (!this.ready) {
                // After a partial failure, all three managers are released before onFailure(1). An
                // exception from these calls goes to the catch below, which reports onFailure(1).
                CentralManager.getInstance().release();
                PeripheralManager.getInstance().release();
                P2pManager.getInstance().release();
                this.sdkCallback.onFailure(1);
                return;
            }
        } catch (SdkUnsupportedException | RemoteException e) {
            OnetSdkLogger.error(TAG, "init oaf failed" + e);
            if (this.sdkCallback != null) {
                this.sdkCallback.onFailure(1);
            }
            return;
        }
        // Reached only when all three inits succeeded and a callback exists.
        try {
            // Exceptions thrown by the callback are logged and do not affect ready.
            this.sdkCallback.onReady();
        } catch (Exception e) {
            OnetSdkLogger.debug(TAG, "initOaf: Exception:" + e.toString());
        }
    }

    public static final class OafSdkHolder {
        /**
         * Created on first access of OafSdkHolder.
         */
        public static final OafSdkImpl INSTANCE = new OafSdkImpl();
    }

    public static final class DeviceWrapper {
        public ONetDevice device;
        public DeviceInfo deviceInfo;
        /**
         * Milliseconds, compared with System.currentTimeMillis in findDeviceWrapper.
         */
        public long timestamp;
    }
}
