/*
 * Per-remote hub that keeps gRPC stubs for each peer agent's channel in a concurrent map. At
 * construction it records the agent id and whether the peer's version is compatible with "1.1",
 * which is taken as notification support.
 */
package com.oplus.vd.gpsconsumer.location;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.base.plugin.PluginUtil;
import com.oplus.vd.log.Logger;

import io.grpc.ManagedChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteLocationHub extends VirtualDeviceHub {
    private static final String TAG = "RemoteLocationHub";
    private static final String NOTIFICATION_VERSION = "1.1";
    protected final String mAgentId;
    public final boolean mIsNotificationVersion;

    public final Map<PeerAgent, ChannelStubs> mChannels;

    public RemoteLocationHub(@NonNull PeerAgent peerAgent) {
        mChannels = new ConcurrentHashMap<>();
        mAgentId = peerAgent.getAgentId();
        mIsNotificationVersion = PluginUtil.isVersionCompat(NOTIFICATION_VERSION, peerAgent.getVersion());
        Logger.i(TAG, "remote has notification: " + mIsNotificationVersion);
    }

    @CallSuper
    public void addChannel(PeerAgent peerAgent, ManagedChannel channel) {
        // A second channel for the same peer replaces that peer's stubs.
        mChannels.put(peerAgent, new ChannelStubs(channel));

    }

    public int getAccessoryId() {
        // Throws NumberFormatException unless the agent id is a decimal integer.
        return Integer.parseInt(mAgentId);
    }

    public List<ChannelStubs> getAvailableChannels() {
        // Returns a copy, so later channel changes do not alter the list.
        return new ArrayList<>(mChannels.values());
    }

    /**
     * Returns null when no channel exists; otherwise it returns the first value in the concurrent
     * map's iteration order, which need not be the first channel added.
     */
    public ChannelStubs getMainChannel() {
        List<ChannelStubs> channelStubs = getAvailableChannels();
        if (channelStubs.size() == 0) return null;
        return channelStubs.get(0);
    }


    @CallSuper
    public int removeChannel(PeerAgent peerAgent) {
        mChannels.remove(peerAgent);
        // Returns the number of channels left, so callers can tell when the last one is removed.
        return mChannels.size();
    }


}
