/*
 * Static helpers that choose which peer-agent connections to use: they gate device type 10 on
 * Bluetooth permissions, filter and rank transports per device type, compare version strings as
 * doubles, and group agents by agent id into ConnectionGroups whose agents can then be sorted by
 * transport priority. Version rules only take effect when ODMF is in use, since otherwise every
 * agent reports version 1.0.
 */
package com.oplus.vd.base.rpc.client;

import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;

import permission.PermissionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionUtil {
    public static String getAgentVersion(PeerAgent agent) {
        // Without ODMF the peer's real version is ignored and "1.0" comes back, which fails every
        // "14.0" check below.
        return GlobalConstants.mIsUseOdmf ? agent.getVersion() : "1.0";
    }

    public static boolean isPermissionGranted(PeerAgent newAgent) {
        // Agents below version 14.0 skip the check and count as granted; from 14.0 up the local
        // Bluetooth permissions decide.
        if(!isVersionAtMost("14.0", getAgentVersion(newAgent))) {
            Logger.v("ConnectionController", "ignore permission check, remote does not support ODMF.");
            return true;
        }
        return PermissionManager.getInstance().hasBluetoothPermissions();
    }

    public static boolean isTransportSupported(final PeerAgent peerAgent) {
        final PeerAccessory accessory = peerAgent.getPeerAccessory();
        final int transportType = accessory.getTransportType();
        final int deviceType = accessory.getDeviceType();
        // Device type 10 accepts only transport 2; every other device type accepts only transport
        // 1.
        if (deviceType == 10) {
            return transportType == 2;
        }
        return transportType == 1;
    }

    /**
     * True when the first argument is numerically less than or equal to the second, e.g. ("14.0",
     * "14.1") is true and ("1.2", "1.1") is false; non-numeric input throws NumberFormatException.
     */
    public static boolean isVersionAtMost(final String version, final String minVersion) {
        if (Double.valueOf(version).compareTo(Double.valueOf(minVersion)) <= 0) {
            return true;
        }
        return false;
    }

    public static class ConnectionGroup {
        public boolean multiChannel = false;
        public int deviceType;
        public List<PeerAgent> agents = new ArrayList<>();

        public ConnectionGroup(String agentId, String version, int deviceType, boolean deviceSupportMultiChannel) {
            this.deviceType = deviceType;
            // Multi-channel is on only when the agent version is 14.0 or higher and the caller
            // allows it; version "1.0" stays single-channel.
            if (ConnectionUtil.isVersionAtMost("14.0", version)) {
                if (deviceSupportMultiChannel) {
                    this.multiChannel = true;
                }
            }
            Logger.d("ConnectionController", agentId + ": version = " + version + ", SupportMultiChannel = " + multiChannel);
        }

        public void addAgent(PeerAgent peerAgent) {
            // Multi-channel groups keep every agent; otherwise only agents on the device type's
            // single accepted transport are kept.
            if (multiChannel || ConnectionUtil.isTransportSupported(peerAgent)) {
                agents.add(peerAgent);
            }
        }

        public final int compareAgents(PeerAgent lhs, PeerAgent rhs) {
            int p1 = ConnectionUtil.getChannelPriority(deviceType, lhs.getPeerAccessory().getTransportType());
            int p2 = ConnectionUtil.getChannelPriority(deviceType, rhs.getPeerAccessory().getTransportType());
            // p2 minus p1 puts higher-priority agents first; both values lie in 0 to 2.
            return p2 - p1;
        }

        public void sortAgents() {
            agents.sort((lhs, rhs) -> compareAgents(lhs, rhs));
        }
    }

    // Higher value means the transport is preferred for this device type
    public static int getChannelPriority(int deviceType, int transportType) {
        // Type 10 ranks transport 2 as 2 and transport 8 as 1; other types rank transport 1 as 2
        // and transport 8 as 1; any other transport falls through to 0.
        if (deviceType == 10) {
            switch (transportType) {
                case 2:
                    return 2;
                case 8:
                    return 1;
            }
        } else {
            if (transportType  == 1) {
                return 2;
            }
            else if (transportType == 8) {
                return 1;
            }
        }
        return 0;
    }

    public static Collection<ConnectionGroup> groupByAgent(PeerAgent[] allAgents, boolean supportMultiChannel) {
        // The first agent seen for an id fixes its group's version and device type; later agents
        // with that id are only filtered and appended. HashMap gives the returned groups no
        // defined order.
        Map<String, ConnectionGroup> groups = new HashMap<>();
        for (PeerAgent agent : allAgents) {
            String agentId = agent.getAgentId();
            ConnectionGroup group = groups.get(agentId);
            if (group == null) {
                group = new ConnectionGroup(agentId, getAgentVersion(agent), agent.getPeerAccessory().getDeviceType(), supportMultiChannel);
                groups.put(agentId, group);
            }
            group.addAgent(agent);
        }
        return groups.values();
    }
}
