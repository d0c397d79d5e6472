package com.oplus.vd.base.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.rpc.client.ConnectionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/** How the builtin consumers group, filter and order the peer agents they connect to. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionUtilTest {
    private static PeerAgent agent(String id, String uuid, int deviceType, int transport) {
        return new PeerAgent(id, uuid, "1.0", new PeerAccessory(transport, deviceType, "orn", "ip", "dev"));
    }

    @Test
    public void groupsByAgentIdKeepOnlySupportedTransportsBestFirst() {
        PeerAgent padBt = agent("1", "a", 10, 2);
        PeerAgent padWifi = agent("1", "b", 10, 8);
        PeerAgent carWlan = agent("2", "c", 8, 8);
        PeerAgent carP2p = agent("2", "d", 8, 1);
        Collection<ConnectionUtil.ConnectionGroup> groups = ConnectionUtil.groupByAgent(
                new PeerAgent[] {padBt, padWifi, carWlan, carP2p}, true);
        assertEquals(2, groups.size());
        for (ConnectionUtil.ConnectionGroup group : groups) {
            group.sortAgents();
            // version 1.0 peers get no multi-channel: a pad keeps Bluetooth only, others the P2P link only
            assertFalse(group.multiChannel);
            assertEquals(group.deviceType == 10 ? Arrays.asList(padBt) : Arrays.asList(carP2p), group.agents);
        }
        assertTrue(ConnectionUtil.getChannelPriority(10, 2) > ConnectionUtil.getChannelPriority(10, 8));
        assertTrue(ConnectionUtil.getChannelPriority(8, 1) > ConnectionUtil.getChannelPriority(8, 8));
        assertTrue(ConnectionUtil.isVersionAtMost("14.0", "14.0"));
        assertFalse(ConnectionUtil.isVersionAtMost("14.0", "1.2"));
    }
}
