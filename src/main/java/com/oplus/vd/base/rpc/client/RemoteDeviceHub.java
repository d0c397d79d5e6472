/*
 * Hub for one remote peer agent, holding its id, version and device identifier plus a concurrent
 * map of gRPC channels keyed by the peer agent each came through. Subclass overrides of addChannel
 * and removeChannel must call super to keep the map current; removeChannel's returned count shows
 * when none remain. Release reaches the observer before the base hub.
 */
package com.oplus.vd.base.rpc.client;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.client.VirtualDeviceHub;

import io.grpc.ManagedChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RemoteDeviceHub extends VirtualDeviceHub {

    public final static String TAG = "RemoteDeviceHub";

    public interface HubObserver {
        void onHubAttached(RemoteDeviceHub hub);

        void onHubDetached(RemoteDeviceHub hub);

        /**
         * Fire when this hub released in high level.
         *
         * @param hub item
         */
        void onHubReleased(RemoteDeviceHub hub);
    }

    protected final HubObserver mObserver;
    protected final String mAgentId;
    protected final String mVersion;
    protected final String mDeviceId;

    /**
     * Concurrent so channels can change from different threads; adding again for the same agent
     * replaces its channel.
     */
    public final Map<PeerAgent, ManagedChannel> mChannels = new ConcurrentHashMap<>();

    public RemoteDeviceHub(@NonNull PeerAgent peerAgent, @NonNull HubObserver observer) {
        mObserver = observer;
        mAgentId = peerAgent.getAgentId();
        mVersion = ConnectionUtil.getAgentVersion(peerAgent);
        mDeviceId = peerAgent.getPeerAccessory().getDeviceOrn();
    }

    @CallSuper
    public void addChannel(PeerAgent peerAgent, ManagedChannel channel) {
        mChannels.put(peerAgent, channel);
    }

    @CallSuper
    public int removeChannel(PeerAgent peerAgent) {
        mChannels.remove(peerAgent);
        return mChannels.size();
    }

    public String getAgentId() {
        return mAgentId;
    }

    public int getAccessoryId() {
        // Parses the agent id as an int, so a non-numeric id throws NumberFormatException.
        return Integer.parseInt(mAgentId);
    }

    @Override
    public String getImplVersion() {
        return mVersion;
    }

    @Override
    public void onHubReleased() {
        mObserver.onHubReleased(this);
        super.onHubReleased();
    }
}
