/*
 * Wraps one connected OAF peer as a VirtualDeviceHub. The peer's agent id, profile version and
 * device id (as a hex string) are captured once at construction, and the socket used to talk to
 * the peer is kept. A HubObserver is told when the hub is released, so whoever tracks hubs can
 * drop it.
 */
package com.oplus.vd.base.rpc.oaf;

import androidx.annotation.NonNull;

import com.heytap.accessory.bean.PeerAgent;
import com.heytap.accessory.utils.HexUtils;
import com.oplus.vd.base.client.VirtualDeviceHub;

public class OAFDeviceHub extends VirtualDeviceHub {
    private static final String TAG = "OAFDeviceHub";

    /**
     * Peer agent id, actually the accessoryId
     */
    protected final String mAgentId;

    /**
     * Device unique id
     */
    protected final String mDeviceId;

    /**
     * Peer agent version
     */
    protected final String mVersion;

    /**
     * OAF socket to the device
     */
    protected final OAFSocket mSocket;

    /**
     * Only onHubRemoved is called from this class; onHubAdded and onHubUpdated are left to other
     * code.
     */
    protected final HubObserver mObserver;

    public interface HubObserver {
        void onHubAdded(OAFDeviceHub hub);

        void onHubUpdated(OAFDeviceHub hub);

        void onHubRemoved(OAFDeviceHub hub);
    }

    public OAFDeviceHub(@NonNull PeerAgent peerAgent, @NonNull OAFSocket socket,
                        @NonNull HubObserver observer) {
        mSocket = socket;
        mObserver = observer;
        mAgentId = peerAgent.getAgentId();
        mVersion = peerAgent.getProfileVersion();
        mDeviceId = HexUtils.byteArrayToHexStr(peerAgent.getAccessory().getDeviceId());
    }

    public int getAccessoryId() {
        // Throws NumberFormatException when the agent id is not a decimal integer.
        return Integer.parseInt(mAgentId);
    }

    public String getAgentId() {
        return mAgentId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    @Override
    public String getImplVersion() {
        return mVersion;
    }

    public OAFSocket getSocket() {
        return mSocket;
    }

    @Override
    public void onHubReleased() {
        // The observer is notified before the base release runs.
        mObserver.onHubRemoved(this);
        super.onHubReleased();
    }
}
