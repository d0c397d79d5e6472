/*
 * Connects each device to a shared distributed engine by setting up a BT channel and an IP channel
 * through SyncQuery exchanges over the device's gRPC channels. Only peers of device type 10 are
 * kept, and the engine is created lazily once a connection has been counted. The engine gets a
 * listener that rescans devices on media disconnect and restarts the signaling server when local
 * signaling is lost. Readiness hooks put ensureBtChannel or ensureIpChannel on per-device queues 1
 * and 2. Two system settings read at construction can turn BT or IP setup off.
 */
package com.oplus.vd.base.rpc.client;

import android.provider.Settings;

import androidx.annotation.NonNull;

import app.dist.BaseOdmfEngine;
import app.dist.ChannelStateListener;
import app.dist.DistEngineDelegate;
import app.dist.DistSignalingServer;
import app.dist.OdmfDevice;
import app.proto.Action;
import app.proto.NetworkInfo2;
import app.proto.Response2;
import app.proto.Status;
import app.proto.SyncMode;
import app.proto.SyncQuery;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.odmf.OdmfListener;
import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OdmfAdapter extends ServiceAdapter {

    private static final String TAG = "ODMFAdapter";
    /**
     * Static, so every adapter instance and every device shares this one engine delegate and its
     * channel and cast-state bookkeeping.
     */
    public static final DistEngineDelegate odmf = DistEngineDelegate.getInstance(5);
    /**
     * Guards restartSignalingServer: set by compareAndSet and cleared by the scheduled action
     * after createIpChannel(true) returns, so a loss report arriving in between is ignored.
     */
    public final AtomicBoolean restarting = new AtomicBoolean();
    public final boolean blockIp;
    public final boolean blockBt;
    /**
     * Installed on the engine in prepare and removed in onDestroy; a null state and any other
     * state are ignored.
     */
    public final ChannelStateListener connectionListener = new ChannelStateListener() {
        @Override
        public void onChannelStateChanged(OdmfDevice info, OdmfListener.ConnectionState state) {
            if (state == null) {
                return;
            }
            Logger.d(TAG, "connection changed " + state);
            switch (state) {
                case MEDIA_DISCONNECTED:
                    // Rescanning calls prepare and then re-runs onIpReady/onBtReady for every
                    // known device, so missing channels are rebuilt while the ensure checks leave
                    // existing ones alone.
                    scanAvailableDevices();
                    break;
                case SIG_LOCAL_LOST:
                    restartSignalingServer(info.deviceId);
                    break;
                default:
                    break;
            }
        }
    };

    public OdmfAdapter(BaseConsumer consumer) {
        super(consumer);
        // A missing setting reads as 0, meaning not blocked; any non-zero value blocks.
        blockBt = Settings.System.getInt(context.getContentResolver(), "vdc_block_bt",
                0) != 0;
        blockIp = Settings.System.getInt(context.getContentResolver(), "vdc_block_ip",
                0) != 0;
    }

    @Override
    public OafDevice createDevice(String deviceOrn, String localAgentId) {
        return new DistDevice(deviceOrn, localAgentId);
    }

    @Override
    public List<PeerAgent> filterAgents(@NonNull PeerAgent[] agents) {
        List<PeerAgent> filterList = new ArrayList<>();
        for (PeerAgent a : agents) {
            if (a.getPeerAccessory().getDeviceType() == 10) {
                filterList.add(a);
            } else {
                Logger.d(TAG, "drop " + a);
            }
        }
        return filterList;
    }

    @Override
    public void prepare() {
        if (odmf.isEngineReady()) {
            return;
        }
        // onCreateChannelResult increments the count before calling prepare, so the first
        // successful channel creates the engine, while a scan before any connection does nothing
        // here.
        if (connectionCount.get() != 0) {
            ((BaseOdmfEngine) odmf).setListener(connectionListener);
            odmf.createEngine(true, consumer.getLocalAgentId());
        }
    }

    @Override
    public void onAllConnectionDown() {
        odmf.clearAllChannels();
    }

    @Override
    public void onDestroy() {
        ((BaseOdmfEngine) odmf).clearListener();
        super.onDestroy();
    }

    public final void restartSignalingServer(String deviceId) {
        // The id the engine reports must be a key of devices; otherwise nothing is restarted.
        DistDevice device = (DistDevice) devices.get(deviceId);
        if (device == null) {
            Logger.e(TAG, "restartSignalingServer failed, invalid oaf device " + deviceId);
            return;
        }
        if (!restarting.compareAndSet(false, true)) {
            Logger.w(TAG, "ignore restartSignalingServer");
            return;
        }
        Logger.v(TAG, "try to restartSignalingServer");
        // Marks the cast-state monitor as not started; the scheduled action then starts the
        // signaling server again through createIpChannel(true).
        odmf.getCastStateMonitor().setStarted(false);
        Runnable action = ()->{
            device.createIpChannel(true);
            restarting.set(false);
        };
        // Uses queue 2, the same as onIpReady, so the restart waits behind any IP setup already
        // queued for this device.
        device.schedule(2, HexUtils.hide(deviceId) +
                " restartSignalingServer", action);
    }

    public class DistDevice extends OafDevice {

        private static final String TAG = "DistDevice";

        public DistDevice(String deviceId, String localAgentId) {
            super(deviceId, localAgentId);
        }

        @Override
        public void onBtReady() {
            if (blockBt) {
                Logger.d(TAG, "BT is blocked");
                return;
            }
            // Queue 1 serializes BT setup per device: a new call waits for the previous BT task
            // before checking the channel again.
            Runnable action = this::ensureBtChannel;
            schedule(1, HexUtils.hide(deviceId) +
                    " onBTReady", action);
        }

        @Override
        public void onIpReady() {
            if (blockIp) {
                Logger.d(TAG, "IP is blocked");
                return;
            }
            Runnable action = this::ensureIpChannel;
            schedule(2, HexUtils.hide(deviceId) +
                    " onIPReady", action);
        }

        @Override
        public int removeChannel(int channelType) {
            // super returns how many gRPC channels remain. With BT and IP up, losing BT returns 1
            // and keeps the engine channel; losing IP then returns 0 and destroys it.
            int ret = super.removeChannel(channelType);
            if (ret == 0) {
                Logger.d(TAG, "destroyDistChannel");
                odmf.destroyChannel(deviceId);
            }
            return ret;
        }

        /**
         * Needs engine auth info and a BT server key; missing either ends the attempt without
         * contacting the peer. A missing or non-OK reply hands the key back to the engine with
         * state 1.
         */
        public final void createBtChannel() {
            JSONObject authData = odmf.getNearFieldAuthInfo(true);
            if (authData == null) {
                Logger.w(TAG, "createNearBtChannel failed, invalid auth.");
                return;
            }
            String key = odmf.createNearBtServer(deviceId);
            if (key == null) {
                Logger.w(TAG, "createNearBtChannel failed.");
                return;
            }
            Logger.d(TAG, "createNearBtChannel sync BT request");
            SyncQuery btQuery = SyncQuery.newBuilder()
                    .setMode(SyncMode.SYNC_BT)
                    .setExtra(authData.toString())
                    .setHost(localAgentId)
                    .build();
            // Target priority 1 tries priority-1 holders first and priority-2 holders as
            // fallbacks.
            Response2 response = sendRequest(btQuery, 1);
            if (response == null || response.getStatus() != Status.OK) {
                Logger.e(TAG, "createNearBtChannel, sync BT failed.");
                odmf.updateChannelState(key, 1);
                return;
            }
            Logger.d(TAG, "createNearBtChannel request finished");
        }

        public final void createIpChannel(boolean newStartup) {
            // The peer is first asked for its networks and the signaling server started; the
            // server's address and bind id are then sent to the peer as path and port.
            if (!startSignalingServer(newStartup)) {
                Logger.e(TAG, "start server failed.");
                return;
            }
            DistSignalingServer.SignalingInfo signalingInfo = odmf.getCastStateMonitor()
                    .getSignalingInfo();
            JSONObject authData = odmf.getNearFieldAuthInfo(false);
            // If signaling info or auth info is null, the method returns with no request and no
            // log.
            if (signalingInfo != null && authData != null) {
                String key = odmf.createNearIpChannel(deviceId, signalingInfo.address,
                        signalingInfo.bindId, newStartup);
                if (key == null) {
                    Logger.e(TAG, "createNearIpChannel failed.");
                    return;
                }
                Logger.d(TAG, "createNearIpChannel sync port");
                SyncQuery.Builder builder = SyncQuery.newBuilder()
                        .setMode(SyncMode.SYNC_PORT)
                        .setPath(signalingInfo.address)
                        .setPort(signalingInfo.bindId)
                        .setExtra(authData.toString())
                        .setHost(localAgentId);
                // Offset 1 is set only on the restart path; a normal setup leaves it unset.
                if (newStartup) {
                    builder.setOffset(1);
                }
                // Target priority 2 tries IP holders (types 8 and 1) before the others.
                Response2 response = sendRequest(builder.build(), 2);
                if (response == null || response.getStatus() != Status.OK) {
                    Logger.e(TAG, "sync port failed.");
                    // On the restart path a failed reply leaves the engine channel state
                    // untouched; a normal setup reports state 2 for the key.
                    if (!newStartup) {
                        odmf.updateChannelState(key, 2);
                    }
                    return;
                }
                Logger.d(TAG, "createNearIpChannel request succeed.");
            }
        }

        public final void ensureBtChannel() {
            // Skips setup when the engine already reports a type-1 channel for this device, so
            // repeated onBtReady calls from rescans don't rebuild it.
            if (odmf.isChannelReady(deviceId, 1)) {
                Logger.d(TAG, "BTChannel already existed");
                return;
            }
            createBtChannel();
        }

        public final void ensureIpChannel() {
            if (odmf.isChannelReady(deviceId, 2)) {
                Logger.d(TAG, "IPChannel already existed");
                return;
            }
            createIpChannel(false);
        }

        public final boolean startSignalingServer(boolean newStartup) {
            // Returns false at the first failing step, which stops createIpChannel: the peer must
            // answer RETURN_IP with at least one network entry, auth info must exist, and the
            // monitor must start on those networks.
            Logger.d(TAG, "startSignalingServer, try query local ip");
            SyncQuery query = SyncQuery.newBuilder().setMode(SyncMode.QUERY_IP)
                    .setHost(localAgentId).build();
            Response2 response = sendRequest(query, 2);
            if (response == null || response.getAction() != Action.RETURN_IP) {
                Logger.e(TAG, "startSignalingServer failed, invalid response.");
                return false;
            }
            List<NetworkInfo2> networks = response.getEntriesList();
            if (networks.size() <= 0) {
                Logger.e(TAG, "startSignalingServer failed, no available " + "network.");
                return false;
            }
            // Here the auth info is only checked for null; createIpChannel fetches its own copy
            // with argument false.
            JSONObject authData = odmf.getNearFieldAuthInfo(true);
            if (authData == null) {
                Logger.e(TAG, "startSignalingServer failed, invalid auth.");
                return false;
            }
            if (!odmf.getCastStateMonitor().startWithRetry(networks, newStartup)) {
                Logger.e(TAG, "startSignalingServer failed, start server " + "failed.");
                return false;
            }
            return true;
        }
    }
}
