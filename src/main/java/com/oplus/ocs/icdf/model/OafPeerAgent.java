/*
 * Wraps an accessory-library peer agent as an AgentBase by copying its name, hash, id, accessory
 * and profile version at construction, and tags it with the peer agent type "oaf". Both public
 * constructors share one private initializer, then bind the peer to either a BaseAgent or a
 * BaseJobAgent.
 */
package com.oplus.ocs.icdf.model;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.BaseAgent;
import com.oplus.ocs.icdf.BaseJobAgent;

/**
 * PeerAgent Entity
 */
public class OafPeerAgent extends AgentBase {

    private com.heytap.accessory.bean.PeerAgent mOafPeerAgent;

    /**
     * Computed once in the constructor, so setOafPeerAgent does not change it.
     */
    private String mAgentId;

    public OafPeerAgent(BaseAgent agent, com.heytap.accessory.bean.PeerAgent oafPeerAgent, int roleType) {
        this(oafPeerAgent, roleType);
        setBaseAgent(agent);
    }

    public OafPeerAgent(BaseJobAgent baseJobAgent, com.heytap.accessory.bean.PeerAgent oafPeerAgent, int roleType) {
        this(oafPeerAgent, roleType);
        setBaseJobAgent(baseJobAgent);
    }

    /**
     * The peer agent and its accessory must be non-null, because both are dereferenced here.
     */
    private OafPeerAgent(com.heytap.accessory.bean.PeerAgent oafPeerAgent, int roleType) {
        setAppName(oafPeerAgent.getAppName());
        setAppOrn(oafPeerAgent.getAppHash());
        setServiceUrn(oafPeerAgent.getAgentId());
        setServiceType(oafPeerAgent.getAgentId());
        setPeerAccessory(new PeerAccessory(oafPeerAgent.getAccessory()));
        setPeerAgentType("oaf");
        setRoleType(roleType);
        setVersion(oafPeerAgent.getProfileVersion());
        setOafPeerAgent(oafPeerAgent);
        mAgentId = generateAgentId(oafPeerAgent.getAccessory().getTransportType(), oafPeerAgent.getAgentId());
    }

    /**
     * Transport type 2 with id "abc" gives "2-abc", so the same id on different transports yields
     * distinct keys.
     */
    public static String generateAgentId(int tranportType, @NonNull String orignAgentId) {
        return tranportType + "-" + orignAgentId;
    }

    @Override
    public String getAgentId() {
        // Read live from the wrapped object, without the transport prefix that getUuid adds.
        return mOafPeerAgent.getAgentId();
    }

    public com.heytap.accessory.bean.PeerAgent getOafPeerAgent() {
        return mOafPeerAgent;
    }

    @Override
    public String getUuid() {
        return mAgentId;
    }

    /**
     * Replaces only the wrapped object, while the copied fields and the cached uuid keep their
     * constructor values.
     */
    public void setOafPeerAgent(com.heytap.accessory.bean.PeerAgent oafPeerAgent) {
        this.mOafPeerAgent = oafPeerAgent;
    }
}
