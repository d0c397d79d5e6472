/*
 * Consumer-side agent that finds peer agents and requests service connections to them, using
 * OAFSocket as its socket type. Subclasses supply the remaining agent callbacks.
 */
package com.oplus.vd.base.rpc.oaf;

import com.heytap.accessory.BaseAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.vd.log.Logger;

public abstract class OAFConsumer extends BaseAgent {
    private static final String AGENT_ID = "vdc_channel";

    public OAFConsumer() {
        // Every instance registers under the same fixed agent id and hands the base agent
        // OAFSocket as the socket class.
        super(AGENT_ID, OAFSocket.class);
    }

    public void requestConnection(PeerAgent peerAgent) {
        requestServiceConnection(peerAgent);
    }

    public void findOafPeerAgents() {
        Logger.d("OAFConsumer", "findOafPeerAgents");
        super.findPeerAgents();
    }

    @Override
    public void onDestroy() {
        // 解决onDestroy时源码crash
        try {
            // Any RuntimeException from the base teardown is swallowed so it does not reach the
            // caller of onDestroy.
            super.onDestroy();
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void onError(PeerAgent peerAgent, String errorMessage, int errorCode) {
        // A null peer is logged separately so that getAgentId is never called on null.
        if (peerAgent == null) {
            Logger.e("OAFConsumer", "onError: " + errorCode + ": " + errorMessage + " PeerAgent: null");
        } else {
            Logger.e("OAFConsumer", "onError: " + errorCode + ": " + errorMessage + " PeerAgent: " + peerAgent.getAgentId());
        }
    }
}
