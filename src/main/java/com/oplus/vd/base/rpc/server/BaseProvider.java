/*
 * Server-side job agent that accepts connections from one peer at a time. It counts that peer's
 * connections and keeps the address reported by each transport. The first accepted connection
 * records the peer identity, calls initIfNecessary and, if the vdc_support_p2p system setting is
 * non-zero, starts a P2pNetworkHandler. When the count falls back to zero, the identity is
 * cleared, onAllConnectionDown runs and the handler is released. Every peerState change happens
 * under its monitor, which subclasses also lock when they read it.
 */
package com.oplus.vd.base.rpc.server;

import android.content.Context;
import android.provider.Settings;

import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import p2p.P2pNetworkHandler;

import app.vd.audio.AliveProviderRegister;

public abstract class BaseProvider extends BaseJobAgent {
    public String tag;
    /**
     * Serves both as the monitor and as the state of the current peer; a null peerAgentId means no
     * peer is attached.
     */
    public final PeerState peerState = new PeerState();

    public P2pNetworkHandler p2pSetup = null;

    public final boolean p2pSupported;

    public BaseProvider(Context context) {
        super(context, 1, false);
        tag = getClass().getSimpleName();
        Logger.d(tag, "construct");

        AliveServicesRegister.registerAliveService(this);
        AliveProviderRegister.register(this);
        // Read once at construction. A missing setting counts as 0, so P2P stays off.
        p2pSupported = (Settings.System.getInt(getApplicationContext().getContentResolver(),
                "vdc_support_p2p", 0) != 0);
    }

    @Override
    public void destroy() {
        Logger.d(tag, "destroy " + this.hashCode());
        super.destroy();

        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onConnectionRequest(final PeerAgent peerAgent) {
        // malicious attempt?
        if (isConnectionAllowed(peerAgent) == false) {
            // isConnectionAllowed is consulted before taking the lock, and a refused peer never
            // touches peerState.
            rejectConnection(peerAgent);
            return;
        }

        synchronized (peerState) {
            Logger.i(tag, "onConnectionRequest " + peerAgent.getUuid());

            // A second peer is refused while one is attached. Further connections from the same
            // agent id are accepted and counted.
            if ((peerState.peerAgentId != null) && (peerAgent.getAgentId().equals(peerState.peerAgentId) == false)) {
                rejectConnection(peerAgent);
                return;
            }

            allowConnection(peerAgent);
            // Only the first connection sets up the identity and the per-peer resources.
            if (peerState.peerAgentId == null) {
                peerState.peerAgentId = peerAgent.getAgentId();
                peerState.deviceOrn = peerAgent.getPeerAccessory().getDeviceOrn();

                initIfNecessary();

                if (p2pSupported) {
                    Logger.d(tag, "support p2p setup");

                    p2pSetup = new P2pNetworkHandler(getApplicationContext());
                    p2pSetup.init();
                }
            }

            peerState.connectionCount++;
            PeerAccessory accessory = peerAgent.getPeerAccessory();
            int transportType = accessory.getTransportType();
            String deviceAddress = accessory.getDeviceIpAddress();
            // Transport 8 is stored as the WLAN address, 2 as Bluetooth and 1 as P2P; any other
            // type records no address.
            if (transportType == 8) {
                peerState.wlanAddress = deviceAddress;
            } else if (transportType == 2) {
                peerState.btAddress = deviceAddress;
            } else if (transportType == 1) {
                peerState.p2pAddress = deviceAddress;
            }
        }
    }

    @Override
    public void onConnectionResponse(final PeerAgent peerAgent, final CreateChannelResult ret) {
        synchronized (peerState) {
            Logger.i(tag, "onConnectionResponse " + peerAgent.getUuid() + ", ret = " + ret);

            if (ret.equals(CreateChannelResult.SUCCESS) == false) {
                // A failed channel creation is handled as that peer going down, which reuses its
                // decrement and cleanup. The monitor is reentrant, so the nested synchronized
                // block does not block.
                onPeerAgentDown(peerAgent, 0);
            }
        }
    }

    @Override
    public void onPeerAgentDown(final PeerAgent peerAgent, final int ret) {
        synchronized (peerState) {
            Logger.i(tag, "onPeerAgentDown " + peerAgent);

            // Down events from agents other than the current peer are ignored.
            if (peerAgent.getAgentId().equals(peerState.peerAgentId) == false) {
                return;
            }

            peerState.connectionCount--;
            int transportType = peerAgent.getPeerAccessory().getTransportType();
            if (transportType == 8) {
                peerState.wlanAddress = null;
            } else if (transportType == 2) {
                peerState.btAddress = null;
            } else if (transportType == 1) {
                peerState.p2pAddress = null;
            }

            // For example, connections over WLAN and Bluetooth give a count of 2. The first down
            // clears one address and leaves the count at 1; the second reaches 0 and tears the
            // peer down.
            if (peerState.connectionCount == 0) {
                peerState.peerAgentId = null;
                peerState.deviceOrn = null;

                onAllConnectionDown();

                if (p2pSetup != null) {
                    p2pSetup.release();
                    p2pSetup = null;
                }
            }
        }
    }

    // called before accept connection, a chance to reject a malicious attempt
    public abstract boolean isConnectionAllowed(final PeerAgent peerAgent);

    // Paired with onAllConnectionDown(), where resources acquired here can be released.
    // Called for the first connection of a peer, once the peer agent id is set.
    public abstract void initIfNecessary();

    // called when all connections are down
    public abstract void onAllConnectionDown();

    /**
     * In the code shown, these fields are read and written only while holding this instance's
     * lock.
     */
    public static class PeerState {
        public String btAddress = null;
        public String wlanAddress = null;
        public String p2pAddress = null;
        public String peerAgentId = null;
        public String deviceOrn = null;

        public int connectionCount = 0;
    }
}
