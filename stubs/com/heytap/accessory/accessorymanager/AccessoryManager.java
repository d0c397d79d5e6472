// Stand-in for the accessory framework SDK's manager (com.heytap.accessory.accessorymanager.AccessoryManager):
// one bound manager per process. connect/disconnect change the framework's connected accessories
// and every listener handed to getInstance hears of it; release unbinds the manager.
package com.heytap.accessory.accessorymanager;

import android.content.Context;

import com.heytap.accessory.AccessoryFramework;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.SdkUnsupportedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccessoryManager {
    public static final int DISCONNECT_REASON_NORMAL = 0;

    public interface AccessoryEventListener {
        void onAccessoryConnected(PeerAccessory accessory);

        void onAccessoryDisconnected(PeerAccessory accessory, int reason);

        void onAccessoryDormant(PeerAccessory accessory, boolean isDormant);

        void onError(PeerAccessory accessory, int errorCode);
    }

    private static AccessoryManager sInstance;

    private final List<AccessoryEventListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mBound = true;

    public static synchronized AccessoryManager getInstance(Context context, AccessoryEventListener listener)
            throws SdkUnsupportedException {
        if (context == null) {
            throw new SdkUnsupportedException("no context to bind the accessory framework");
        }
        if (sInstance == null) {
            sInstance = new AccessoryManager();
        }
        if (listener != null && !sInstance.mListeners.contains(listener)) {
            sInstance.mListeners.add(listener);
        }
        return sInstance;
    }

    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.mBound = false;
            sInstance.mListeners.clear();
            sInstance = null;
        }
    }

    public boolean hasBoundFramework() {
        return mBound;
    }

    public List<PeerAccessory> getConnectedAccessories() {
        synchronized (AccessoryFramework.class) {
            return new ArrayList<>(AccessoryFramework.accessories);
        }
    }

    /** Connecting an accessory that is already connected changes nothing. */
    public void connect(ConnectConfig config) throws IOException {
        checkBound();
        PeerAccessory accessory;
        synchronized (AccessoryFramework.class) {
            if (find(config.getAddress(), config.getTransportType()) != null) {
                return;
            }
            accessory = new PeerAccessory(config);
            AccessoryFramework.accessories.add(accessory);
        }
        for (AccessoryEventListener listener : mListeners) {
            AccessoryFramework.post(() -> listener.onAccessoryConnected(accessory));
        }
    }

    /** The connections the accessory carried are lost; an unknown accessory changes nothing. */
    public void disconnect(String address, int transportType) throws IOException {
        checkBound();
        PeerAccessory accessory;
        synchronized (AccessoryFramework.class) {
            accessory = find(address, transportType);
            if (accessory == null) {
                return;
            }
            AccessoryFramework.accessories.remove(accessory);
        }
        AccessoryFramework.dropConnections(accessory);
        for (AccessoryEventListener listener : mListeners) {
            AccessoryFramework.post(() -> listener.onAccessoryDisconnected(accessory, DISCONNECT_REASON_NORMAL));
        }
    }

    private void checkBound() throws IOException {
        if (!mBound) {
            throw new IOException("accessory framework not bound");
        }
    }

    private static PeerAccessory find(String address, int transportType) {
        for (PeerAccessory accessory : AccessoryFramework.accessories) {
            if (accessory.getTransportType() == transportType && address != null
                    && address.equals(accessory.getAddress())) {
                return accessory;
            }
        }
        return null;
    }
}
