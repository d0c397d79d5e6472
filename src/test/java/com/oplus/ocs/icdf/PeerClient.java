package com.oplus.ocs.icdf;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.oplus.ocs.icdf.model.PeerAgent;

import io.grpc.Channel;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * A consumer agent of the given agent id and version for tests whose consumer is not in the build: it asks
 * the first job agent found to connect and completes with the channel, or with null when refused.
 */
public class PeerClient extends BaseAgent {
    private final PeerAgent peer;
    public final CompletableFuture<Channel> channel = new CompletableFuture<>();

    public PeerClient(Context context, String agentId, String version) {
        super(1, false, false);
        peer = new PeerAgent(agentId, UUID.randomUUID().toString(), version, AgentHub.localAccessory(context));
    }

    @Override
    synchronized PeerAgent self() {
        return peer;
    }

    @Override
    public void onFindPeerAgentResponse(FindPeerAgentResult result, PeerAgent[] peerAgents) {
        if (peerAgents.length == 0) {
            channel.complete(null);
        } else {
            createGrpcChannel(peerAgents[0], 0);
        }
    }

    @Override
    public void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent peerAgent, Channel channel) {
        this.channel.complete(channel);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPeerAgentDown(PeerAgent peerAgent, int reason) {
    }
}
