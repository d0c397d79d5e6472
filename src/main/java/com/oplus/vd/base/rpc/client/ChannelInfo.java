/*
 * Per-peer gRPC audio channel record: builds async and blocking stubs over the channel, a priority
 * from the accessory's device and transport types, and a multi-channel support flag.
 */
package com.oplus.vd.base.rpc.client;

import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;

import io.grpc.ManagedChannel;

import app.messages.VirtualAudioGrpc;

public class ChannelInfo implements Comparable<ChannelInfo> {
    public final boolean multiChannelSupported;
    public final VirtualAudioGrpc.BlockingStub blockingStub;
    public final VirtualAudioGrpc.AsyncStub asyncStub;
    public final int priority;

    public ChannelInfo(PeerAgent agent, ManagedChannel channel) {
        PeerAccessory accessory = agent.getPeerAccessory();
        priority = ConnectionUtil.getChannelPriority(accessory.getDeviceType(), accessory.getTransportType());
        asyncStub = VirtualAudioGrpc.newStub(channel);
        blockingStub = VirtualAudioGrpc.newBlockingStub(channel);
        multiChannelSupported = isVersionSupported(agent.getVersion(), accessory.getDeviceType());
    }

    public final boolean isVersionSupported(final String version, final int deviceType) {
        // Any device type other than 6 passes; type 6 needs agent version 1.2 or higher, e.g.
        // "1.1" gives false and "1.2" gives true.
        return deviceType != 6 || ConnectionUtil.isVersionAtMost("1.2", version);
    }

    @Override
    public int compareTo(ChannelInfo that) {
        // Higher priority sorts first; priorities range 0 to 2, so the subtraction cannot
        // overflow.
        return that.priority - this.priority;
    }
}
