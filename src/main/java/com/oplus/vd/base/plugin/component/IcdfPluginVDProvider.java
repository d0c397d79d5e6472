/*
 * Provider-side ICDF plugin base: subclasses supply the gRPC service to bind and react to peers
 * connecting or going down.
 */
package com.oplus.vd.base.plugin.component;

import com.oplus.ocs.icdf.model.PeerAgent;

import io.grpc.BindableService;

public abstract class IcdfPluginVDProvider extends PluginVDProvider {

    public abstract BindableService getGrpcServiceImpl();

    public abstract void onPeerAgentConnected(PeerAgent peerAgent);

    public abstract void onPeerAgentDown(PeerAgent peerAgent);
}
