// Stand-in for the accessory framework SDK's Wi-Fi P2P manager (com.heytap.accessory.discovery.P2pManager):
// the devices paired through CentralManager are its connected devices; joining and leaving a
// device's P2P group is reported to the state callback given to init.
package com.heytap.accessory.discovery;

import android.content.Context;
import android.os.RemoteException;

import com.heytap.accessory.AccessoryFramework;
import com.heytap.accessory.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class P2pManager {
    public static final int STATE_LEFT = 0;
    public static final int STATE_JOINED = 1;

    public interface StateCallback {
        void onStateChange(DeviceInfo info, int preState, int nowState);
    }

    private static final P2pManager INSTANCE = new P2pManager();
    private final List<DeviceInfo> mConnected = new ArrayList<>();
    private final List<DeviceInfo> mJoined = new ArrayList<>();
    private StateCallback mCallback;

    public static P2pManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, StateCallback callback) {
        mCallback = callback;
        return context != null;
    }

    public synchronized void release() throws RemoteException {
        mCallback = null;
        mJoined.clear();
    }

    synchronized void addConnected(DeviceInfo info) {
        if (!mConnected.contains(info)) {
            mConnected.add(info);
        }
    }

    public synchronized List<DeviceInfo> getConnectedDevices() throws RemoteException {
        checkInited();
        return new ArrayList<>(mConnected);
    }

    public synchronized void joinP2p(DeviceInfo info) throws RemoteException {
        checkInited();
        if (!mJoined.contains(info)) {
            mJoined.add(info);
            notifyState(info, STATE_LEFT, STATE_JOINED);
        }
    }

    public synchronized void leaveP2p(DeviceInfo info) throws RemoteException {
        checkInited();
        if (mJoined.remove(info)) {
            notifyState(info, STATE_JOINED, STATE_LEFT);
        }
    }

    private void checkInited() throws RemoteException {
        if (mCallback == null) {
            throw new RemoteException("P2pManager not initialised");
        }
    }

    private void notifyState(DeviceInfo info, int preState, int nowState) {
        StateCallback callback = mCallback;
        AccessoryFramework.post(() -> callback.onStateChange(info, preState, nowState));
    }
}
