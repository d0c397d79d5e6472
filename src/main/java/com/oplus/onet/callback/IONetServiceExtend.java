package com.oplus.onet.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.oplus.onet.IONetService;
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

import java.util.List;

/**
 * The extended ONet service: IONetService and the further calls below.
 */
public abstract class IONetServiceExtend extends IONetService.Stub {
    public abstract int getVersion() throws RemoteException;

    public abstract int getStatus(int executionEnv, String packageName) throws RemoteException;

    public abstract Bundle queryBundle(String packageName, String key, Bundle params) throws RemoteException;

    public abstract void setProperty(String key, String value) throws RemoteException;

    public abstract ONetDevice getCurrentDevice() throws RemoteException;

    public abstract List<ONetDevice> getDevices(int filter) throws RemoteException;

    public abstract ONetDevice getLocalDevice() throws RemoteException;

    public abstract ONetDevice parseDevice(byte[] data) throws RemoteException;

    public abstract ONetDevice getDeviceAt(int index) throws RemoteException;

    public abstract void removeDevice(String addr, String token) throws RemoteException;

    public abstract void updateDevice(ONetDevice device, int flag) throws RemoteException;

    public abstract void setDeviceFlags(ONetDevice device, int flags) throws RemoteException;

    public abstract void pairDevice(String addr, String token) throws RemoteException;

    public abstract void connectDevice(ONetDevice device, ONetConnectOption option) throws RemoteException;

    public abstract void registerNearbyDevicesCallback(INearbyDevicesCallback callback) throws RemoteException;

    public abstract void clearDevices() throws RemoteException;

    public abstract boolean isDiscovering() throws RemoteException;

    public abstract int getDeviceState(ONetDevice device, int abilityId) throws RemoteException;

    public abstract boolean isBusy();

    public abstract void sendCommand(int commandType, String command, ResultReceiver resultReceiver) throws RemoteException;

    public abstract void disconnectAll() throws RemoteException;

    public abstract void setAvatar(String nearbyId, Uri uri) throws RemoteException;

    public abstract void notifyEvent(String action, Bundle data) throws RemoteException;

    public abstract boolean registerAdvertiseCallback(IONetAdvertiseCallback callback) throws RemoteException;

    public abstract boolean startAdvertise(ONetAdvertiseSetting advertiseSetting, IONetAdvertiseCallback callback) throws RemoteException;

    public abstract void stopAdvertise() throws RemoteException;

    public abstract void registerPermissionCallback(IPermissionCallback callback) throws RemoteException;

    public abstract void startScan(ONetScanOption options, IONetScanCallback callback) throws RemoteException;

    public abstract void stopScan(IONetScanCallback callback) throws RemoteException;

    public abstract void registerSenselessConnectionCallback(ISenselessConnectionCallback callback) throws RemoteException;

    public abstract List<ONetDevice> getScanResults(ONetScanOption options) throws RemoteException;

    public abstract void startDeviceScan(ONetScanOption options, IONetScanCallback callback) throws RemoteException;

    public abstract void sendData(List<String> list, int tunnelId, byte[] data, IResultCallback callback) throws RemoteException;

    public abstract void sendFile(String addr, String tokenId, Uri uri, IFileTransferResultCallback callback) throws RemoteException;

    public abstract void release() throws RemoteException;

    public abstract void sendRequest(byte[] blob, IResultCallback callback) throws RemoteException;

    public abstract void publishMessage(String type, Bundle message) throws RemoteException;

    public abstract void subscribe(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException;

    public abstract void unsubscribe(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException;

    public abstract List<String> listTopics() throws RemoteException;

    public abstract void sendDbsMessage(DbsMessage message, Bundle options, IDbsEventCallback callback) throws RemoteException;

    public abstract Intent getSettingsIntent();

    public abstract List<String> getTopics() throws RemoteException;

    public abstract void registerDbrCallback(IDbrEventCallback callback) throws RemoteException;

    public abstract void setNearbyEnabled(boolean enabled) throws RemoteException;

    public abstract boolean isFeatureSupported(int feature) throws RemoteException;

    public abstract void init() throws RemoteException;

    public abstract void setFlags(int[] flags, boolean enable, Bundle options) throws RemoteException;

    public abstract void subscribeWithOptions(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException;

    public abstract void removeTopic(String topic) throws RemoteException;

    public abstract void requestQrCode(QrCodeRequestOption option, IQrCodeMessageCallback qrCodeCallback) throws RemoteException;

    public abstract void enableDiscoverability(int abilityId, boolean enable) throws RemoteException;

    public abstract void unsubscribeWithOptions(List<ONetTopic> topics, Bundle options, IDbsEventCallback callback) throws RemoteException;

    public abstract boolean checkDiscoverability(int abilityId) throws RemoteException;

    public abstract void registerQosObserver(IQosObserver qosObserver) throws RemoteException;

    public abstract void unregisterQosObserver(IQosObserver qosObserver) throws RemoteException;

    public abstract SocketQos createSocketQos(int socketType, String socketName) throws RemoteException;

    public abstract void setPolicy(String policy, int value, boolean enable) throws RemoteException;
}
