// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: a consumer agent, a Service that
// finds the job agents sharing its agent id and opens gRPC channels to them. Every agent runs in this
// process (see AgentHub); callbacks arrive on the SDK's "icdf" thread.
package com.oplus.ocs.icdf;

import android.app.Service;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

import io.grpc.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAgent extends Service {
    private final boolean multiChannel;
    private PeerAgent self;
    final Map<PeerAgent, AgentHub.Connection> connections = new ConcurrentHashMap<>();

    /**
     * @param apiLevel     the SDK level the agent is written against
     * @param multiChannel whether the agent may hold channels on several transports of one peer
     * @param syncMode     whether calls wait for their channel (every in-process channel is ready at once)
     */
    public BaseAgent(int apiLevel, boolean multiChannel, boolean syncMode) {
        this.multiChannel = multiChannel;
    }

    synchronized PeerAgent self() {
        if (self == null) {
            self = AgentHub.describe(this, getClass());
        }
        return self;
    }

    public String getLocalAgentId() {
        return self().getAgentId();
    }

    public boolean supportMultiChannel() {
        return multiChannel;
    }

    /** Sets the channel type, priority and encryption of one RPC method; in-process channels carry all alike. */
    public void configRpcMethod(String method, int channelType, int priority, boolean encrypt) {
        ICDFLog.d(AgentHub.TAG, getLocalAgentId() + " config " + method + " type " + channelType
                + ", priority " + priority + ", encrypt " + encrypt);
    }

    /** Answers through onFindPeerAgentResponse with the job agents running here that share the agent id. */
    public void findPeerAgent() {
        AgentHub.EXECUTOR.execute(() -> {
            List<PeerAgent> found = new ArrayList<>();
            for (BaseJobAgent agent : AgentHub.JOB_AGENTS) {
                if (agent.getLocalAgentId().equals(getLocalAgentId())) {
                    found.add(agent.self());
                }
            }
            onFindPeerAgentResponse(found.isEmpty() ? FindPeerAgentResult.PEER_AGENT_NOT_FOUND
                    : FindPeerAgentResult.SUCCESS, found.toArray(new PeerAgent[0]));
        });
    }

    /** Asks the peer's job agent to connect; the answer comes through onCreateGrpcChannelResponse. */
    public void createGrpcChannel(PeerAgent peer, int connectType) {
        AgentHub.EXECUTOR.execute(() -> {
            AgentHub.Connection existing = connections.get(peer);
            if (existing != null && !existing.channel.isShutdown()) {
                onCreateGrpcChannelResponse(CreateChannelResult.CHANNEL_ALREADY_EXIST, peer, null);
                return;
            }
            if (existing != null) {
                // closed by this side: the job agent learns that its peer went away
                AgentHub.disconnect(existing, false);
            }
            BaseJobAgent job = AgentHub.findJobAgent(peer);
            if (job == null) {
                onCreateGrpcChannelResponse(CreateChannelResult.PEER_AGENT_NOT_FOUND, peer, null);
            } else if (!job.request(this)) {
                onCreateGrpcChannelResponse(CreateChannelResult.TOO_FREQUENTLY, peer, null);
            } else {
                job.onConnectionRequest(self());
            }
        });
    }

    @Override
    public void onDestroy() {
        for (AgentHub.Connection connection : new ArrayList<>(connections.values())) {
            AgentHub.disconnect(connection, false);
        }
        super.onDestroy();
    }

    public abstract void onFindPeerAgentResponse(FindPeerAgentResult result, PeerAgent[] peerAgents);

    public abstract void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent peerAgent,
            Channel channel);

    public abstract void onPeerAgentDown(PeerAgent peerAgent, int reason);
}
