// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: a job agent, the provider side.
// Created by the app's job manager; consumer agents of the same agent id find it while it lives, ask it
// to connect (onConnectionRequest, answered by allowConnection/rejectConnection) and get a grpc-inprocess
// channel to a server that serves onReadGrpcServiceObject(). See AgentHub.
package com.oplus.ocs.icdf;

import android.content.Context;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

import io.grpc.BindableService;
import io.grpc.Server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseJobAgent {
    private final Context context;
    private final boolean multiChannel;
    private final PeerAgent self;
    private final Map<PeerAgent, BaseAgent> requests = new ConcurrentHashMap<>();
    private Server server;
    final List<AgentHub.Connection> connections = new CopyOnWriteArrayList<>();

    public BaseJobAgent(Context context, int apiLevel, boolean multiChannel) {
        this.context = context;
        this.multiChannel = multiChannel;
        this.self = AgentHub.describe(context, getClass());
        AgentHub.JOB_AGENTS.add(this);
    }

    PeerAgent self() {
        return self;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public String getLocalAgentId() {
        return self.getAgentId();
    }

    public boolean supportMultiChannel() {
        return multiChannel;
    }

    /** False while a request of that consumer is still unanswered. */
    boolean request(BaseAgent consumer) {
        return requests.putIfAbsent(consumer.self(), consumer) == null;
    }

    public void allowConnection(PeerAgent peerAgent) {
        BaseAgent consumer = requests.remove(peerAgent);
        if (consumer == null) {
            ICDFLog.w(AgentHub.TAG, "allowConnection: no request of " + peerAgent);
            return;
        }
        AgentHub.EXECUTOR.execute(() -> AgentHub.connect(consumer, this));
    }

    public void rejectConnection(PeerAgent peerAgent) {
        BaseAgent consumer = requests.remove(peerAgent);
        if (consumer != null) {
            AgentHub.EXECUTOR.execute(() -> consumer.onCreateGrpcChannelResponse(
                    CreateChannelResult.CONNECTION_REJECTED, self, null));
        }
    }

    /** The in-process server of this agent, started with the first connection it allows. */
    synchronized Server server(String name) {
        if (server == null) {
            BindableService service = onReadGrpcServiceObject();
            if (service == null) {
                return null;
            }
            try {
                server = AgentHub.startServer(name, service);
            } catch (Exception e) {
                ICDFLog.w(AgentHub.TAG, "server of " + name + " failed: " + e);
            }
        }
        return server;
    }

    /** Ends the agent: its consumers get onPeerAgentDown and its channels and server close. */
    public void destroy() {
        if (!AgentHub.JOB_AGENTS.remove(this)) {
            return;
        }
        for (AgentHub.Connection connection : connections) {
            AgentHub.disconnect(connection, true);
        }
        synchronized (this) {
            if (server != null) {
                server.shutdownNow();
                server = null;
            }
        }
    }

    public abstract void onConnectionRequest(PeerAgent peerAgent);

    public void onConnectionResponse(PeerAgent peerAgent, CreateChannelResult result) {
    }

    public abstract void onPeerAgentDown(PeerAgent peerAgent, int reason);

    /** The gRPC service to serve: by default an instance of onReadGrpcServiceClassName(). */
    public BindableService onReadGrpcServiceObject() {
        String name = onReadGrpcServiceClassName();
        if (name == null) {
            return null;
        }
        try {
            return (BindableService) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            ICDFLog.w(AgentHub.TAG, "cannot create " + name + ": " + e);
            return null;
        }
    }

    public String onReadGrpcServiceClassName() {
        return null;
    }
}
