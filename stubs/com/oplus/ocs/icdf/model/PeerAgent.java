// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: one agent as its peers see it.
// Two PeerAgents are equal when they name the same agent instance (its uuid).
package com.oplus.ocs.icdf.model;

import androidx.annotation.NonNull;

public class PeerAgent {
    private final String agentId;
    private final String uuid;
    private final String version;
    private final PeerAccessory accessory;

    public PeerAgent(String agentId, String uuid, String version, PeerAccessory accessory) {
        this.agentId = agentId;
        this.uuid = uuid;
        this.version = version;
        this.accessory = accessory;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public PeerAccessory getPeerAccessory() {
        return accessory;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PeerAgent && uuid.equals(((PeerAgent) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "PeerAgent[" + agentId + ", " + uuid + ", v" + version + ", " + accessory + "]";
    }
}
