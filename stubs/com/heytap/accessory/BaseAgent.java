// Stand-in for the accessory framework SDK's agent service (com.heytap.accessory.BaseAgent). Agents
// of this process registered under the same agent id find each other over every connected
// accessory; a connection request is accepted at once and pairs one socket of each agent's class.
package com.heytap.accessory;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.PeerAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseAgent extends Service {
    public static final int FIND_PEER_SUCCESS = 0;
    public static final int FIND_PEER_DEVICE_NOT_CONNECTED = 1;
    public static final int FIND_PEER_SERVICE_NOT_FOUND = 2;
    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_FAILURE_PEER_AGENT_NOT_FOUND = 10002;

    private static final AtomicLong connectionIds = new AtomicLong(0);

    private final String mAgentId;
    private final Class<? extends BaseSocket> mSocketClass;
    private String mAppName = "";

    protected BaseAgent(String agentId, Class<? extends BaseSocket> socketClass) {
        mAgentId = agentId;
        mSocketClass = socketClass;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppName = getPackageName();
        synchronized (AccessoryFramework.class) {
            AccessoryFramework.agents.add(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Unregisters the agent; the far end of each of its connections hears of the loss. */
    @Override
    public void onDestroy() {
        List<BaseSocket> closed = new ArrayList<>();
        synchronized (AccessoryFramework.class) {
            AccessoryFramework.agents.remove(this);
            for (BaseSocket socket : AccessoryFramework.sockets) {
                if (socket.mAgent == this) {
                    closed.add(socket);
                }
            }
        }
        for (BaseSocket socket : closed) {
            socket.close();
        }
        super.onDestroy();
    }

    public String getLocalAgentId() {
        return mAgentId;
    }

    public void findPeerAgents() {
        List<PeerAgent> found = new ArrayList<>();
        boolean connected;
        synchronized (AccessoryFramework.class) {
            connected = !AccessoryFramework.accessories.isEmpty();
            for (PeerAccessory accessory : AccessoryFramework.accessories) {
                for (BaseAgent agent : AccessoryFramework.agents) {
                    if (agent != this && agent.mAgentId.equals(mAgentId)) {
                        found.add(agent.asPeer(accessory));
                    }
                }
            }
        }
        int result = !connected ? FIND_PEER_DEVICE_NOT_CONNECTED
                : found.isEmpty() ? FIND_PEER_SERVICE_NOT_FOUND : FIND_PEER_SUCCESS;
        PeerAgent[] agents = found.toArray(new PeerAgent[0]);
        AccessoryFramework.post(() -> onFindPeerAgentsResponse(agents, result));
    }

    public void requestServiceConnection(PeerAgent peerAgent) {
        BaseAgent remote = peerAgent.getAgent();
        BaseSocket local;
        BaseSocket far;
        synchronized (AccessoryFramework.class) {
            if (!AccessoryFramework.agents.contains(remote)
                    || !AccessoryFramework.accessories.contains(peerAgent.getAccessory())) {
                AccessoryFramework.post(() -> {
                    onError(peerAgent, "peer agent not available", CONNECTION_FAILURE_PEER_AGENT_NOT_FOUND);
                    onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_PEER_AGENT_NOT_FOUND);
                });
                return;
            }
            long id = connectionIds.incrementAndGet();
            local = newSocket(id, peerAgent);
            far = remote.newSocket(id, asPeer(peerAgent.getAccessory()));
            local.mPeer = far;
            far.mPeer = local;
            AccessoryFramework.sockets.add(local);
            AccessoryFramework.sockets.add(far);
        }
        PeerAgent self = far.getConnectedPeerAgent();
        AccessoryFramework.post(() -> remote.onServiceConnectionResponse(self, far, CONNECTION_SUCCESS));
        AccessoryFramework.post(() -> onServiceConnectionResponse(peerAgent, local, CONNECTION_SUCCESS));
    }

    private BaseSocket newSocket(long connectionId, PeerAgent peer) {
        try {
            java.lang.reflect.Constructor<? extends BaseSocket> ctor = mSocketClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            BaseSocket socket = ctor.newInstance();
            socket.mAgent = this;
            socket.mConnectionId = connectionId;
            socket.mPeerAgent = peer;
            return socket;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create socket " + mSocketClass, e);
        }
    }

    private PeerAgent asPeer(PeerAccessory accessory) {
        // a peer agent's id is the number of the accessory it is reached over
        return new PeerAgent(this, String.valueOf(accessory.getId()), "1.0", accessory, mAppName,
                Integer.toHexString(mAppName.hashCode()));
    }

    public void onError(PeerAgent peerAgent, String errorMessage, int errorCode) {
    }

    public abstract void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result);

    public abstract void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result);
}
