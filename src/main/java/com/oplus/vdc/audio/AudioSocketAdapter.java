package com.oplus.vdc.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.vd.base.rpc.oaf.OAFDeviceHub;
import com.oplus.vd.base.rpc.oaf.OAFSocket;
import com.oplus.vd.log.Logger;

import event.EventBus;

/**
 * Audio socket manager.
 */
public class AudioSocketAdapter {

    private static final String TAG = "AudioSocketAdapter";

    /**
     * reference to audio hub, there is only one hub at the same time.
     */
    public OAFAudioHub hub;
    /**
     * hold one idle socket when no audio hubs exist.
     */
    public OAFSocket idleSocket;

    /**
     * listen to hub detach, for VDC
     */
    public final OAFDeviceHub.HubObserver hubListener = new OAFDeviceHub.HubObserver() {
        // OAFAudioHub reports onHubAdded when it ends without devices or a dist channel: the hub
        // is dropped and a remove event posted.
        @Override
        public void onHubAdded(OAFDeviceHub hub) {
            notifyHubRemove(hub);
        }

        // OAFAudioHub reports onHubUpdated once it holds its devices: the hub is put up.
        @Override
        public void onHubUpdated(OAFDeviceHub hub) {
            notifyHubAdd(hub);
        }

        // Clears the reference only if it is the current hub. A still-connected socket becomes the
        // idle socket, replacing any earlier one, for reuseIdleSocket.
        @Override
        public void onHubRemoved(OAFDeviceHub hub) {
            synchronized (AudioSocketAdapter.this) {
                if (hub == AudioSocketAdapter.this.hub) {
                    AudioSocketAdapter.this.hub = null;
                }
                if (hub.getSocket().isConnected()) {
                    Logger.d(TAG, "onHubReleased " + hub.getAgentId());
                    idleSocket = hub.getSocket();
                }
            }
        }
    };

    /**
     * Acts only when the agent matches the current hub. Dropping the reference lets
     * onSocketAvailable create a new hub.
     */
    public final synchronized void notifyAgentError(@NonNull PeerAgent agent) {
        if (hub != null && hub.getAgentId().equals(agent.getAgentId())) {
            Logger.w(TAG, "notifyAgentError " + agent.getAgentId());
            hub.mVDHubState.set(4);
            EventBus.getInstance().post("event_hub_remove", hub);
            hub = null;
        } else {
            Logger.w(TAG, "notifyAgentError, no valid hub found");
        }
    }

    /**
     * Not synchronized and leaves the hub field alone; it only posts the add event.
     */
    public final void notifyHubAdd(OAFDeviceHub hub) {
        Logger.d(TAG, "notifyHubAdd " + hub);
        EventBus.getInstance().post("event_hub_add", hub);
    }

    /**
     * Sets state 4 and posts removal for any hub passed in, even one that is not current.
     */
    public final synchronized void notifyHubRemove(OAFDeviceHub hub) {
        Logger.d(TAG, "notifyHubRemove " + hub);
        if (hub == this.hub) {
            this.hub = null;
        }
        hub.mVDHubState.set(4);
        EventBus.getInstance().post("event_hub_remove", hub);
    }

    /**
     * The idle socket is dropped only if it is the lost socket. Agent cleanup and the scan event
     * follow either way.
     */
    public synchronized void onConnectionLost(PeerAgent agent, BaseSocket socket, int result) {
        Logger.w(TAG, "onConnectionLost " + agent.getAgentId());
        if (idleSocket == socket) {
            Logger.d(TAG, "reset mIdleSocket");
            idleSocket = null;
        }
        notifyAgentError(agent);
        // prepare remote scanning
        EventBus.getInstance().post("event_remote_scan", Boolean.FALSE);
    }

    /**
     * Only one hub at a time: while one exists, the new socket is ignored, not stored as idle. If
     * getRemoteDevices throws, the new hub stays assigned; if the constructor throws, hub stays
     * null.
     */
    public synchronized void onSocketAvailable(@NonNull OAFSocket socket,
                                               @NonNull PeerAgent agent, String aesKey) {
        if (hub != null) {
            Logger.e(TAG, "skip onSocketAvailable while last hub not released");

        } else {
            try {
                Logger.d(TAG, "onSocketAvailable " + agent.getAgentId());
                this.hub = new OAFAudioHub(agent, socket, hubListener);
                this.hub.getRemoteDevices();
            } catch (Exception e) {
                Logger.e(TAG, "onSocketAvailable error " + e.getMessage());
            }
        }
    }

    /**
     * reuse the idle connection for a second audio hub creation.
     */
    public synchronized void reuseIdleSocket(@Nullable OAFSocket socket, String aesKey) {
        // The socket argument is not used. idleSocket is cleared before the check, so a
        // disconnected one, or one skipped because a hub exists, is not kept. The nested
        // synchronized call is allowed because Java monitors are reentrant.
        Logger.d(TAG, "reuseIdleSocket " + idleSocket);
        OAFSocket connection = idleSocket;
        idleSocket = null;
        if (connection != null && connection.isConnected()) {
            onSocketAvailable(connection, connection.getConnectedPeerAgent(), aesKey);
        }
    }
}
