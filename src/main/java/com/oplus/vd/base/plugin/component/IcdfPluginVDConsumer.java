/*
 * Consumer-side plugin base for the ICDF transport: subclasses receive the outcome of gRPC channel
 * creation together with the peer and channel, and are told when a peer goes down.
 */
package com.oplus.vd.base.plugin.component;

import androidx.annotation.Keep;

import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.model.PeerAgent;

import io.grpc.Channel;

@Keep
public abstract class IcdfPluginVDConsumer extends PluginVDConsumer {

    /**
     * Bundles the three arguments of a channel-creation response into one value object.
     */
    public static class ConnectionMsg {

        public CreateChannelResult result;
        public PeerAgent peerAgent;
        public Channel channel;

        public ConnectionMsg(CreateChannelResult result, PeerAgent peerAgent, Channel channel) {
            this.result = result;
            this.peerAgent = peerAgent;
            this.channel = channel;
        }
    }

    public abstract void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent peerAgent, Channel channel);

    public abstract void onPeerAgentDown(PeerAgent peerAgent);
}
