/*
 * Runs near-field channel setup tasks strictly one after another on a thread pool. Each enqueue
 * submits a runnable that first waits for the previously submitted task, so tasks run in
 * submission order. onPeerReady makes sure the engine exists, then queues a NearBtChannelTask.
 * Unless the device's channel is already ready, that task fetches auth info, creates a BLE server
 * and sends a sync query over the socket. onConnectionLost clears every channel.
 */
package com.oplus.vdc.audio;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.vd.base.rpc.oaf.OAFSocket;
import com.oplus.vd.log.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

import app.proto.Response2;
import app.proto.Status;
import app.proto.SyncMode;
import app.proto.SyncQuery;

import app.dist.DistEngineDelegate;

import app.system.monitor.UnlimitedThreadPool;

public class OdmfSocketAdapter {
    public final static String TAG = "ODMFSocketAdapter";
    private final DistEngineDelegate channelManager = DistEngineDelegate.getInstance(3);
    /**
     * Future of the most recently submitted task; only the synchronized enqueue reads and replaces
     * it.
     */
    private Future<?> pendingTask = null;

    /**
     * Waits for the predecessor, then logs and ignores its failure or an interrupt so the chain
     * keeps going. Any Throwable from r is also caught, so this task's own future always completes
     * normally.
     */
    static private void executeInOrder(Future<?> lastTask, String taskName, Runnable r) {
        if (lastTask != null && !lastTask.isDone()) {
            Logger.d(TAG, "stand by: " + taskName);
            try {
                lastTask.get();
            } catch (ExecutionException | InterruptedException e) {
                Logger.w(TAG, taskName + " run async failed " + e);
            }
        }
        Logger.d(TAG, "execute: " + taskName);
        try {
            r.run();
        } catch (Throwable e) {
            Logger.e(TAG, "hint failed, reason " + e.getMessage());
        }
        Logger.d(TAG, "finish: " + taskName);
    }

    private void ensureConnected(String sessionId) {
        if (!channelManager.isEngineReady()) {
            channelManager.createEngine(true, sessionId);
        }
    }

    public void onConnectionLost(PeerAgent peerAgent, BaseSocket socket, int i) {
        Logger.d(TAG, "onConnectionLost");
        channelManager.clearAllChannels();
    }

    public void onPeerReady(@NonNull final OAFSocket socket, @NonNull final PeerAgent peerAgent, final String sessionId) {
        this.ensureConnected(sessionId);
        // The peer's device id bytes as hex identify the channel; only the hidden form goes into
        // the task name, which is used for logging.
        final String rUid = HexUtils.byteArrayToHexStr(peerAgent.getAccessory().getDeviceId());
        enqueue(HexUtils.hide(rUid) + " onBTReady", new NearBtChannelTask(socket, sessionId, rUid));
    }

    public void reuseSocket(@Nullable OAFSocket socket, String sessionId) {
        Logger.d(TAG, "reuseSocket " + socket);
        if (socket != null) {
            onPeerReady(socket, socket.getConnectedPeerAgent(), sessionId);
        }
    }

    /**
     * Synchronized so that each task captures exactly the task submitted before it. Example: for
     * A, B and C enqueued in that order, B waits on A and C waits on B.
     */
    public synchronized void enqueue(String taskName, Runnable r) {
        Future<?> lastTask = pendingTask;
        Runnable asyncR = () -> executeInOrder(lastTask, taskName, r);
        pendingTask = UnlimitedThreadPool.getExecutor().submit(asyncR);
    }

    class NearBtChannelTask implements Runnable {
        final OAFSocket socket;
        final String sessionId;
        final String deviceId;

        public NearBtChannelTask(OAFSocket socket, String sessionId, String deviceId) {
            this.socket = socket;
            this.sessionId = sessionId;
            this.deviceId = deviceId;
        }

        /**
         * Calls the remote "sync" method with a 4000 ms timeout. Any exception, including a parse
         * failure, yields null.
         */
        Response2 sendSync(SyncQuery query) {
            try {
                byte[] resp = socket.invokeMethod("sync", query.toByteArray(), 4000L, true);
                Response2 syncResp = Response2.parseFrom(resp);
                if (syncResp != null) {
                    return syncResp;
                }
            } catch (Exception e) {
                Logger.d(TAG, "sync failed " + e.getMessage());
            }
            return null;
        }

        @Override
        public void run() {
            // Returns early when a channel already exists for this device, so a repeated
            // peer-ready event does not rebuild it.
            if (channelManager.isChannelReady(deviceId, 1)) {
                Logger.d(TAG, "BTChannel already existed");
                return;
            }
            JSONObject auth = channelManager.getNearFieldAuthInfo(true);
            if (auth == null) {
                Logger.w(TAG, "createNearBtChannel failed, invalid auth.");
                return;
            }
            Pair<String, Integer> info = channelManager.createBleServer(deviceId);
            if (info == null) {
                Logger.w(TAG, "createNearBleChannel failed.");
                return;
            }
            Logger.d(TAG, "createNearBleChannel sync BT request");
            // The query carries the auth JSON, the session id as host and the BLE server's port.
            SyncQuery query = SyncQuery.newBuilder()
                    .setMode(SyncMode.SYNC_BT)
                    .setExtra(auth.toString())
                    .setHost(sessionId)
                    .setPort(info.second)
                    .build();
            Response2 resp = sendSync(query);
            if (resp == null || resp.getStatus() != Status.OK) {
                Logger.e(TAG, "createNearBleChannel, sync BT failed.");
                // A failed or non-OK sync updates the state of the pair's first element to 1
                // before giving up.
                channelManager.updateChannelState(info.first, 1);
                return;
            }
            Logger.d(TAG, "createNearBleChannel request finished");
        }
    }

}
