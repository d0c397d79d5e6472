/*
 * Adapts a wrapped IONetService to the IONetServiceExtend interface. Signature and permission
 * checks, ability invocation, priority, config strings and filtered device queries are forwarded
 * to the wrapped service. Ability callbacks are wrapped in IAbilityCallbackExtendImpl before they
 * are registered. Most of the other overrides answer locally with fixed values (zero, false, null,
 * an empty list, Bundle.EMPTY or a new ONetDevice), only log, or return at once. The wrapped
 * service is set in the constructor and is dereferenced without a check by every forwarding
 * method.
 */
package com.oplus.onet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.oplus.onet.callback.IAbilityCallback;
import com.oplus.onet.callback.IAbilityCallbackExtendImpl;
import com.oplus.onet.callback.ILinkManager;
import com.oplus.onet.callback.INearbyDevicesCallback;
import com.oplus.onet.callback.IONetAdvertiseCallback;
import com.oplus.onet.callback.IONetScanCallback;
import com.oplus.onet.callback.IONetServiceExtend;
import com.oplus.onet.callback.IPermissionCallback;
import com.oplus.onet.callback.IQosObserver;
import com.oplus.onet.callback.IQrCodeMessageCallback;
import com.oplus.onet.callback.ISenselessConnectionCallback;
import com.oplus.onet.dbr.IDbrEventCallback;
import com.oplus.onet.dbr.IFileTransferResultCallback;
import com.oplus.onet.dbr.IResultCallback;
import com.oplus.onet.dbs.DbsMessage;
import com.oplus.onet.dbs.IDbsEventCallback;
import com.oplus.onet.dbs.ONetTopic;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.lan.SocketQos;
import com.oplus.onet.link.ONetConnectOption;
import com.oplus.onet.wrapper.ONetAdvertiseSetting;
import com.oplus.onet.wrapper.ONetScanOption;
import com.oplus.onet.wrapper.QrCodeRequestOption;

import java.util.ArrayList;
import java.util.List;

import logging.OnetLogger;
import logging.OnetSdkLogger;

public class IONetServiceExtendImpl extends IONetServiceExtend {
    /**
     * Target of every forwarding call; it is public and not final, so it can be replaced after
     * construction.
     */
    public IONetService service;

    /**
     * There is no null check here, so a null service fails with a NullPointerException on the
     * first forwarding call rather than at construction.
     */
    public IONetServiceExtendImpl(IONetService service) {
        this.service = service;
    }

    @Override
    public final boolean verifySignature(byte[] sign, String packageName, int userId) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "checkRemoteAbility");
        // The result comes straight from service, and a RemoteException it throws reaches the
        // caller unchanged.
        return this.service.verifySignature(sign, packageName, userId);
    }

    @Override
    public final boolean checkPermission(String packageName, int userId) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "checkLocalAbility");
        return this.service.checkPermission(packageName, userId);
    }

    @Override
    public final int getVersion() throws RemoteException {
        OnetLogger.debug("IONetServiceExtendImpl", "getLocalP2pStatus");
        // Reports version 0 whatever the wrapped service is; service is not asked.
        return 0;
    }

    @Override
    public final int getStatus(int executionEnv, String packageName) throws RemoteException {
        // Returns 0 for every executionEnv and packageName without consulting service.
        return 0;
    }

    @Override
    public final Bundle invokeAbility(String packageName, String abilityName, String esType, Bundle params) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "getLocalServiceProfile");
        // Arguments pass through unchanged, so a null params reaches service as null;
        // getDevicesByFilter, by contrast, substitutes an empty Bundle.
        return this.service.invokeAbility(packageName, abilityName, esType, params);
    }

    @Override
    public final Bundle queryBundle(String packageName, String key, Bundle params) throws RemoteException {
        // Returns the shared, unmodifiable Bundle.EMPTY, so a caller must copy it before adding
        // entries.
        return Bundle.EMPTY;
    }

    @Override
    public final void setProperty(String key, String value) throws RemoteException {
    }

    @Override
    public final int getPriority(String packageName, int userId) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "getLocalAppId");
        return this.service.getPriority(packageName, userId);
    }

    @Override
    public final String getConfigString(Bundle options) throws RemoteException {
        // options is forwarded as given, including null.
        return this.service.getConfigString(options);
    }

    @Override
    public final ONetDevice getCurrentDevice() throws RemoteException {
        // Each call builds a new default ONetDevice without consulting service, so the result
        // carries only what the no-arg constructor sets.
        return new ONetDevice();
    }

    @Override
    public final List<ONetDevice> getDevices(int filter) throws RemoteException {
        // Returns a new empty list for every filter value, so a caller may modify it without
        // affecting later calls.
        ArrayList arrayList = new ArrayList();
        return arrayList;
    }

    @Override
    public final List<ONetDevice> getDevicesByFilter(int ability, List<String> topics, Bundle options) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "getCachedDevicesByAbility：3 parameters");
        // A null options is replaced with an empty Bundle, so service always receives a non-null
        // Bundle here.
        List<ONetDevice> deviceList = this.service.getDevicesByFilter(ability, topics, options != null ? options : new Bundle());
        // A null reply becomes a new empty list so callers can iterate without a null check; for
        // example, if service returns null for ability 3, the caller gets [].
        return deviceList == null ? new ArrayList<>() : deviceList;
    }

    /**
     * Runs the same lookup as getDevicesByFilter with an empty options Bundle, but logs the
     * ability and the whole list after the call rather than before it. It is not an override, so
     * only callers that hold this concrete type can reach it.
     */
    public final List<ONetDevice> getCachedDevices(int ability, List<String> topics) throws RemoteException {
        List<ONetDevice> deviceList = this.service.getDevicesByFilter(ability, topics, new Bundle());
        OnetSdkLogger.debug("IONetServiceExtendImpl", "getCachedDevicesByAbility：ability=" + ability + ", deviceList=" + deviceList);
        return deviceList == null ? new ArrayList<>() : deviceList;
    }

    @Override
    public final List<ONetDevice> getDevicesWithOptions(int ability, Bundle options) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "getCachedDevicesByAbilityEx：2 parameters");
        // Unlike getDevicesByFilter, neither options nor the result is null-guarded, so a null
        // list from service is returned as is.
        return this.service.getDevicesWithOptions(ability, options);
    }

    @Override
    public final ONetDevice getLocalDevice() throws RemoteException {
        return new ONetDevice();
    }

    @Override
    public final ONetDevice parseDevice(byte[] data) throws RemoteException {
        // data is never read, so any byte array, including null, yields a new default ONetDevice.
        return new ONetDevice();
    }

    @Override
    public final ONetDevice getDeviceAt(int index) throws RemoteException {
        // Any index is accepted, negative or large, because no list is indexed; the result is
        // always a new default ONetDevice.
        return new ONetDevice();
    }

    /**
     * Returns immediately; addr and token are ignored and service is not called.
     */
    @Override
    public final void removeDevice(String addr, String token) throws RemoteException {
    }

    @Override
    public final void disconnect(ONetDevice device, ONetConnectOption option) throws RemoteException {
    }

    @Override
    public final void updateDevice(ONetDevice device, int flag) throws RemoteException {
    }

    @Override
    public final void setDeviceFlags(ONetDevice device, int flags) throws RemoteException {
    }

    @Override
    public final void pairDevice(String addr, String token) throws RemoteException {
    }

    @Override
    public final void connectDevice(ONetDevice device, ONetConnectOption option) throws RemoteException {
    }

    /**
     * The callback is neither stored nor forwarded, so it is never invoked through this object.
     */
    @Override
    public final void registerNearbyDevicesCallback(INearbyDevicesCallback callback) throws RemoteException {
    }

    @Override
    public final void reset() throws RemoteException {
    }

    @Override
    public final void clearDevices() throws RemoteException {
    }

    @Override
    public final boolean isDiscovering() throws RemoteException {
        // Always reports that no discovery is running.
        return false;
    }

    @Override
    public final int getDeviceState(ONetDevice device, int abilityId) throws RemoteException {
        return 0;
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final void connect(ONetDevice device, ONetConnectOption option) throws RemoteException {
    }

    @Override
    public final void sendCommand(int commandType, String command, ResultReceiver resultReceiver) throws RemoteException {
    }

    @Override
    public final void disconnectAll() throws RemoteException {
    }

    @Override
    public final void setAvatar(String nearbyId, Uri uri) throws RemoteException {
    }

    @Override
    public final void notifyEvent(String action, Bundle data) throws RemoteException {
    }

    @Override
    public final boolean registerAdvertiseCallback(IONetAdvertiseCallback callback) throws RemoteException {
        // Returns false and keeps no reference to callback.
        return false;
    }

    @Override
    public final List<ONetDevice> listDevices(Bundle options) throws RemoteException {
        // Returns null rather than an empty list, unlike getDevices and getScanResults, so callers
        // must check for null.
        return null;
    }

    @Override
    public final void setLinkManager(ILinkManager callback) throws RemoteException {
    }

    @Override
    public final boolean startAdvertise(ONetAdvertiseSetting advertiseSetting, IONetAdvertiseCallback callback) throws RemoteException {
        // Returns false without starting anything; callback is not kept or invoked.
        return false;
    }

    @Override
    public final void stopAdvertise() throws RemoteException {
    }

    @Override
    public final void registerPermissionCallback(IPermissionCallback callback) throws RemoteException {
    }

    @Override
    public final void startScan(ONetScanOption options, IONetScanCallback callback) throws RemoteException {
    }

    @Override
    public final void stopScan(IONetScanCallback callback) throws RemoteException {
    }

    @Override
    public final void registerSenselessConnectionCallback(ISenselessConnectionCallback callback) throws RemoteException {
    }

    @Override
    public final List<ONetDevice> getScanResults(ONetScanOption options) throws RemoteException {
        // Returns a new empty list for any options.
        return new ArrayList();
    }

    @Override
    public final void startDeviceScan(ONetScanOption options, IONetScanCallback callback) throws RemoteException {
    }

    @Override
    public final void sendData(List<String> list, int tunnelId, byte[] data, IResultCallback callback) throws RemoteException {
    }

    @Override
    public final void sendFile(String addr, String tokenId, Uri uri, IFileTransferResultCallback callback) throws RemoteException {
    }

    @Override
    public final void release() throws RemoteException {
    }

    @Override
    public final void sendRequest(byte[] blob, IResultCallback callback) throws RemoteException {
    }

    @Override
    public final void publishMessage(String type, Bundle message) throws RemoteException {
    }

    @Override
    public final void registerAbilityCallback(IAbilityCallback callback) throws RemoteException {
        OnetSdkLogger.debug("IONetServiceExtendImpl", "getCachedDevicesByAbilityEx：2 parameters");
        // Stays null when callback is null, so a null registration reaches service as null instead
        // of a wrapper around null.
        IAbilityCallbackExtendImpl abilityCallbackExtend = null;
        StringBuilder sb = new StringBuilder();
        sb.append("getIAbilityCallbackExtend :abilityCallback=");
        sb.append(callback);
        OnetSdkLogger.debug("SdkONetCompatibleEvent", sb.toString());
        if (callback != null) {
            // Each call creates a new wrapper, so registering the same callback twice hands
            // service two distinct objects.
            abilityCallbackExtend = new IAbilityCallbackExtendImpl(callback);
        }
        // Called for a null callback as well as a non-null one.
        this.service.registerAbilityCallback(abilityCallbackExtend);
    }

    @Override
    public final void subscribe(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException {
    }

    @Override
    public final void unsubscribe(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException {
    }

    @Override
    public final List<String> listTopics() throws RemoteException {
        // Returns null, not an empty list, so callers must check for null.
        return null;
    }

    @Override
    public final void sendDbsMessage(DbsMessage message, Bundle options, IDbsEventCallback callback) throws RemoteException {
    }

    @Override
    public final Intent getSettingsIntent() {
        OnetSdkLogger.warn("IONetServiceExtendImpl", "getAccountLoginIntent() not supported!");
        // Logs a warning and returns null on every call, so callers must handle a null Intent.
        return null;
    }

    @Override
    public final List<String> getTopics() throws RemoteException {
        return null;
    }

    @Override
    public final void registerDbrCallback(IDbrEventCallback callback) throws RemoteException {
    }

    @Override
    public final void setNearbyEnabled(boolean enabled) throws RemoteException {
    }

    @Override
    public final boolean isFeatureSupported(int feature) throws RemoteException {
        // Reports false for every feature value.
        return false;
    }

    @Override
    public final void init() throws RemoteException {
    }

    @Override
    public final void setFlags(int[] flags, boolean enable, Bundle options) throws RemoteException {
    }

    @Override
    public final void subscribeWithOptions(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException {
    }

    @Override
    public final void removeTopic(String topic) throws RemoteException {
    }

    @Override
    public final void requestQrCode(QrCodeRequestOption option, IQrCodeMessageCallback qrCodeCallback) throws RemoteException {
    }

    @Override
    public final void enableDiscoverability(int abilityId, boolean enable) throws RemoteException {
    }

    @Override
    public final void unsubscribeWithOptions(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException {
    }

    @Override
    public final boolean checkDiscoverability(int abilityId) throws RemoteException {
        // Reports false for every abilityId, whatever enableDiscoverability was called with.
        return false;
    }

    @Override
    public final IBinder asBinder() {
        // Delegates to the superclass binder; the override only makes the method final.
        return super.asBinder();
    }

    @Override
    public final void registerQosObserver(IQosObserver qosObserver) throws RemoteException {
        // Only logs; the observer is neither kept nor forwarded, so it receives no QoS updates
        // from here.
        OnetLogger.debug("IONetServiceExtendImpl", "registerQosObserver");
    }

    @Override
    public final void unregisterQosObserver(IQosObserver qosObserver) throws RemoteException {
        OnetLogger.debug("IONetServiceExtendImpl", "unregisterQosObserver");
    }

    @Override
    public final SocketQos createSocketQos(int socketType, String socketName) throws RemoteException {
        // Returns null for every socketType and socketName, so callers must check for null.
        return null;
    }

    @Override
    public final void setPolicy(String policy, int value, boolean enable) throws RemoteException {
        // Only logs; policy, value and enable are ignored.
        OnetLogger.debug("IONetServiceExtendImpl", "enableConnectionHolding");
    }
}
