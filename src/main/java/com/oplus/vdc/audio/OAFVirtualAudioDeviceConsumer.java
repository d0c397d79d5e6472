/*
 * Runs as a bound service that searches for peer agents and connects to the first one whose
 * accessory has device type 14 and transport type 4, provided Bluetooth permissions are granted.
 * The resulting OAFSocket is handed to both hubController and audioSession. socket and
 * connectingAgent, guarded by stateLock, allow only one connection or attempt at a time. A loss on
 * the current socket notifies both adapters and clears socket, and onResult has the adapters reuse
 * the current socket before the search runs again.
 */
package com.oplus.vdc.audio;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.vd.base.client.BooleanCallback;
import com.oplus.vd.base.rpc.oaf.ConnectionLostListener;
import com.oplus.vd.base.rpc.oaf.OAFConsumer;
import com.oplus.vd.base.rpc.oaf.OAFSocket;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import app.system.monitor.UnlimitedThreadPool;
import permission.PermissionManager;

import java.util.concurrent.TimeUnit;

/**
 * Audio virtual device consumer.
 */
public class OAFVirtualAudioDeviceConsumer extends OAFConsumer implements BooleanCallback {

    /**
     * onBind returns this binder for every intent, so any bound client reaches this service
     * instance through getService.
     */
    public final IBinder localBinder = new LocalBinder();
    public final OdmfSocketAdapter hubController = new OdmfSocketAdapter();
    public final AudioSocketAdapter audioSession = new AudioSocketAdapter();
    /**
     * Guards socket and connectingAgent; the loss listener, onResult, onFindPeerAgentsResponse and
     * onServiceConnectionResponse touch them only inside synchronized (stateLock).
     */
    public final Object stateLock = new Object();
    /**
     * Set only by a successful connection response and cleared only by a loss reported for this
     * same socket.
     */
    public OAFSocket socket = null;
    /**
     * Holds the agent passed to requestConnection; it is cleared when a connection response with
     * the same agent id arrives, whatever the result.
     */
    public PeerAgent connectingAgent = null;

    public class LocalBinder extends Binder {

        public OAFVirtualAudioDeviceConsumer getService() {
            return OAFVirtualAudioDeviceConsumer.this;
        }
    }

    public final ConnectionLostListener connectionListener = new ConnectionLostListener() {

        @Override
        public void onConnectionLost(PeerAgent peerAgent, BaseSocket baseSocket, int reason) {
            synchronized (stateLock) {
                // An identity check: a loss reported for any other socket leaves the current
                // socket and both adapters untouched.
                if (baseSocket == socket) {
                    Logger.i("OAFVirtualAudioDeviceConsumer",
                            "onConnectionLost agent=" + peerAgent);
                    hubController.onConnectionLost(peerAgent, baseSocket, reason);
                    audioSession.onConnectionLost(peerAgent, baseSocket, reason);
                    socket = null;
                } else {
                    Logger.w("OAFVirtualAudioDeviceConsumer",
                            "onConnectionLost socket not match");
                }
            }
        }
    };

    /**
     * Reuses the current socket when the result is true, then searches for peer agents.
     *
     * @param result the callback result.
     */
    @Override
    public void onResult(boolean result) {
        // relaunch previous socket/connection.
        String selfAgentId = getLocalAgentId();
        synchronized (stateLock) {
            // When result is false the adapters are left as they are, but the search after this
            // block still runs.
            if (result) {
                audioSession.reuseIdleSocket(socket, selfAgentId);
                hubController.reuseSocket(socket, selfAgentId);
            }
        }
        // launch find action
        findOafPeerAgents();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("OAFVirtualAudioDeviceConsumer", "onBind");
        return localBinder;
    }

    @Override
    public void onCreate() {
        Logger.d("OAFVirtualAudioDeviceConsumer", "onCreate " + this);
        super.onCreate();
        // The service is registered after super.onCreate and unregistered after super.onDestroy.
        AliveServicesRegister.registerAliveService(this);
    }

    @Override
    public void onDestroy() {
        Logger.d("OAFVirtualAudioDeviceConsumer", "onDestroy");
        super.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onFindPeerAgentsResponse(PeerAgent[] agents, int result) {
        // A null or empty array, or any nonzero result, returns without touching the connection
        // state.
        if (agents == null || agents.length < 1 || result != 0) {
            Logger.i("OAFVirtualAudioDeviceConsumer",
                    "onFindPeerAgentResponse no agent found, result = " + result);
            return;
        }

        Logger.i("OAFVirtualAudioDeviceConsumer",
                "onFindPeerAgentResponse, result = " + result);

        synchronized (stateLock) {
            // A response that arrives while a socket exists or an attempt is pending is dropped,
            // which keeps at most one connection in progress.
            if (socket != null || connectingAgent != null) {
                Logger.i("OAFVirtualAudioDeviceConsumer",
                        "skip connect while still connected or connecting.");
                return;
            }
            int length = agents.length;
            for (int i = 0; i < length; i++) {
                PeerAgent agent = agents[i];
                PeerAccessory accessory = agent.getAccessory();
                int deviceType = accessory.getDeviceType();
                int transportType = accessory.getTransportType();
                Logger.d("OAFVirtualAudioDeviceConsumer", "[onFindPeerAgentsResponse] deviceType=" + deviceType + ", transportType=" + transportType);
                // only the peer with device type 14 and transport type 4 is connected
                if (deviceType == 14
                        && transportType == 4) {
                    // Only the first peer matching both types is considered. The break follows
                    // either branch, so a match without Bluetooth permissions ends the search with
                    // no attempt.
                    if (PermissionManager.getInstance().hasBluetoothPermissions()) {
                        Logger.d("OAFVirtualAudioDeviceConsumer",
                                "connectPeerAgent " + agent);
                        requestConnection(agent);
                        // This is set while stateLock is still held, so a connection response,
                        // which needs the same lock, is processed only after connectingAgent is
                        // recorded.
                        connectingAgent = agent;
                    } else {
                        Logger.w("OAFVirtualAudioDeviceConsumer", "odmf permission denied");
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket baseSocket, int i) {
        Logger.i("OAFVirtualAudioDeviceConsumer", "onServiceConnectionResponse agent="
                + peerAgent.getAgentId() + ", socket=" + baseSocket + ", result=" + i);
        synchronized (stateLock) {
            // A response for the pending agent clears connectingAgent first, so the retry and
            // failure returns below leave room for a new attempt.
            if (connectingAgent != null && connectingAgent.getAgentId().equals(peerAgent.getAgentId())) {
                connectingAgent = null;
                Logger.d("OAFVirtualAudioDeviceConsumer", "reset connecting agent");
            }
            // Result 10005 schedules a new search 250 ms later on the shared executor instead of
            // ending the connection process.
            if (i == 10005) {
                Runnable runnable = () -> OAFVirtualAudioDeviceConsumer.this.findOafPeerAgents();
                // retry 250ms later
                UnlimitedThreadPool.getExecutor().schedule(runnable, 250, TimeUnit.MILLISECONDS);
                return;
            }
            // Any other nonzero result, or a null socket, returns here and leaves socket null.
            if (i != 0 || baseSocket == null) return;
            // A socket that is not an OAFSocket is ignored, and socket stays null.
            if (baseSocket instanceof OAFSocket) {
                OAFSocket connectSocket = (OAFSocket) baseSocket;
                socket = connectSocket;
                // The loss listener is attached before either adapter gets the socket, and both
                // adapters receive the same socket and local agent id.
                connectSocket.setConnectionLostListener(connectionListener);
                String selfAgentId = getLocalAgentId();
                hubController.onPeerReady(connectSocket, peerAgent, selfAgentId);
                audioSession.onSocketAvailable(connectSocket, peerAgent, selfAgentId);
            }
        }
    }
}
