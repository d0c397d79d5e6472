// Stand-in for the accessory framework SDK's socket (com.heytap.accessory.BaseSocket): one end of
// a connection between two agents of this process. What one end sends arrives as onReceive on the
// other; when one end closes, the other gets onServiceConnectionLost.
package com.heytap.accessory;

import com.heytap.accessory.bean.PeerAgent;

import java.io.IOException;

public abstract class BaseSocket {
    private final String mName;
    BaseAgent mAgent;
    long mConnectionId;
    PeerAgent mPeerAgent;
    BaseSocket mPeer;
    private volatile boolean mConnected = true;

    protected BaseSocket(String name) {
        mName = name;
    }

    public long getConnectionId() {
        return mConnectionId;
    }

    public PeerAgent getConnectedPeerAgent() {
        return mPeerAgent;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (!mConnected) {
            throw new IOException(mName + " connection " + mConnectionId + " is closed");
        }
        BaseSocket peer = mPeer;
        byte[] copy = data.clone();
        AccessoryFramework.postData(() -> {
            if (peer.mConnected) {
                peer.onReceive(peer.mConnectionId, channelId, copy);
            }
        });
    }

    /** The link between two agents of one process needs no encryption; this sends as send does. */
    public void secureSend(int channelId, byte[] data) throws IOException {
        send(channelId, data);
    }

    /** Closes this end; the other end gets onServiceConnectionLost. */
    public void close() {
        if (disconnect()) {
            mPeer.lose(AccessoryFramework.LOST_PEER_CLOSED);
        }
    }

    void lose(int reason) {
        if (disconnect()) {
            AccessoryFramework.post(() -> onServiceConnectionLost(mConnectionId, reason));
        }
    }

    private boolean disconnect() {
        synchronized (AccessoryFramework.class) {
            if (!mConnected) {
                return false;
            }
            mConnected = false;
            AccessoryFramework.sockets.remove(this);
            return true;
        }
    }

    public void onError(int channelId, String errorMessage, int errorCode) {
    }

    public abstract void onReceive(long connectionId, int channelId, byte[] data);

    public abstract void onServiceConnectionLost(long connectionId, int reason);
}
