/*
 * Provider that admits only peers whose permission is granted and answers sync queries that set up
 * data channels through a shared DistEngineDelegate. The first connection creates the engine with
 * the local agent id, and the last one going down clears all its channels. Each query must name
 * the currently attached peer. It then either returns the peer's known network addresses or, after
 * near-field auth succeeds, replies OK and asks the engine for an IP or Bluetooth channel to the
 * peer's device ORN. Every query path completes the observer exactly once, and all run under the
 * peerState lock.
 */
package com.oplus.vd.base.rpc.server;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.rpc.client.ConnectionUtil;
import com.oplus.vd.log.Logger;

import io.grpc.BindableService;
import io.grpc.stub.StreamObserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.proto.Action;
import app.proto.NetworkInfo2;
import app.proto.NetworkType;
import app.proto.Response2;
import app.proto.Status;
import app.proto.SyncBusGrpc;
import app.proto.SyncMode;
import app.proto.SyncQuery;

import app.dist.DistEngineDelegate;

import app.vd.audio.AccessoryHelper;

public class SyncProvider extends BaseProvider {
    /**
     * Static, so all SyncProvider instances share one engine delegate.
     */
    public static final DistEngineDelegate syncManager = DistEngineDelegate.getInstance(5);
    public static DistEngineDelegate getSyncManager() {
        return syncManager;
    }

    public final SyncService syncService = new SyncService();

    public SyncProvider(Context context) {
        super(context);
    }

    @Override
    public void initIfNecessary() {
        final boolean VD_JNI_DEBUG = false;
        // Runs only for the first connection of a peer, as BaseProvider calls it.
        syncManager.createEngine(VD_JNI_DEBUG, getLocalAgentId());
    }

    @Override
    public void onAllConnectionDown() {
        syncManager.clearAllChannels();
    }

    @Override
    public boolean isConnectionAllowed(final PeerAgent peerAgent) {
        if (ConnectionUtil.isPermissionGranted(peerAgent) == false) {
            Logger.d(tag, "reject ConnectionRequest, permission denied.");
            return false;
        }

        return true;
    }

    @Override
    public BindableService onReadGrpcServiceObject() {
        return syncService;
    }

    public class SyncService extends SyncBusGrpc.SyncBusImplBase
    {
        @Override
        public void sync(SyncQuery query, StreamObserver<Response2> observer) {
            String peerAgentId = query.getHost();
            SyncMode mode = query.getMode();
            Response2.ResponseBuilder response = Response2.newBuilder();

            Logger.d(tag, "recv sync msg from " + peerAgentId + ", key " + mode);

            synchronized (peerState) {
                // validate
                if (peerAgentId.equals(peerState.peerAgentId) == false) {
                    Logger.e(tag, "remote id does not match with request id");
                    sendResult(false, observer);
                    return;
                }

                switch (mode) {
                    case QUERY_IP:
                        fillNetworkAddresses(response);
                        observer.onNext(response.build());
                        observer.onCompleted();
                        break;
                    case SYNC_PORT:
                        if (checkNearFieldAuth(query.getExtra()) == false) {
                            sendResult(false, observer);
                            return;
                        }

                        // OK is sent before the channel is created, so it confirms only that auth
                        // passed, not that the channel was made.
                        sendResult(true, observer);

                        String ipdserver = query.getPath();
                        int port = query.getPort();
                        int offset = query.getOffset();
                        // An offset of 1 selects proxy mode; any other offset means direct.
                        boolean proxy = (offset == 1);
                        getSyncManager().createNearIpChannel(peerState.deviceOrn, ipdserver, port, proxy);
                        break;
                    case SYNC_BT:
                    {
                        // A Bluetooth channel needs both passing auth and an address recorded from
                        // a transport-2 connection.
                        if ((checkNearFieldAuth(query.getExtra()) == false) ||
                            (peerState.btAddress == null)) {
                            sendResult(false, observer);
                            return;
                        }

                        sendResult(true, observer);

                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        // Without an adapter, or without a resolved device, no channel is
                        // attempted even though OK was already sent.
                        BluetoothDevice device = (adapter != null) ? adapter.getRemoteDevice(peerState.btAddress) : null;
                        if (device != null) {
                            getSyncManager().createBtChannel(peerState.deviceOrn, device);
                        } else {
                            Logger.e(tag, "no valid BT device found.");
                        }
                    }
                    break;
                    default:
                        // Unrecognised modes get a FAILED result.
                        sendResult(false, observer);
                        break;
                }
            }
        }

        /**
         * Builds a RESULT response with OK or FAILED status and completes the stream. Callers
         * return afterwards and do not touch the observer again.
         */
        public final void sendResult(boolean result, StreamObserver<Response2> observer) {
            if (result) {
                observer.onNext(Response2.newBuilder()
                    .setAction(Action.RESULT)
                    .setStatus(Status.OK)
                    .build());
            } else {
                observer.onNext(Response2.newBuilder()
                    .setAction(Action.RESULT)
                    .setStatus(Status.FAILED)
                    .build());
            }
            observer.onCompleted();
        }

        public final void fillNetworkAddresses(Response2.ResponseBuilder response) {
            String wlanHost = peerState.wlanAddress;
            String p2pHost = peerState.p2pAddress;

            // When the helper returns a map for this device ORN, it replaces both cached
            // addresses; a key missing from the map yields null even if peerState held an address.
            Map<Integer, String> pairs =
                    AccessoryHelper.getInstance().getAddresses(peerState.deviceOrn);
            if (pairs != null) {
                Logger.v(tag, "refresh addresses");

                // keys are transport types: 8 = WLAN, 1 = P2P
                wlanHost = pairs.get(8);
                p2pHost = pairs.get(1);
            }

            // For example, a known WLAN address and a null P2P address give one NETWORK_WLAN entry
            // with RETURN_IP. If neither is known, there are no entries and the result is FAILED.
            boolean found = false;
            if (wlanHost != null) {
                found = true;
                NetworkInfo2 info = NetworkInfo2.newBuilder()
                        .setType(NetworkType.NETWORK_WLAN)
                        .setAddress(wlanHost)
                        .build();
                response.addEntries(info);
            }
            if (p2pHost != null) {
                found = true;
                NetworkInfo2 info = NetworkInfo2.newBuilder()
                        .setType(NetworkType.NETWORK_P2P)
                        .setAddress(p2pHost)
                        .build();
                response.addEntries(info);
            }

            if (found == false) {
                response.setAction(Action.RESULT).setStatus(Status.FAILED);
            } else {
                response.setAction(Action.RETURN_IP);
            }
        }

        public final boolean checkNearFieldAuth(String extra) {
            try {
                // Malformed JSON counts as failed auth; otherwise the engine's verdict is
                // returned.
                return getSyncManager().setNearFieldAuthInfo((new JSONObject(extra)));
            } catch (JSONException e) {
                Logger.e(tag, "setNearFieldAuthInfo failed, " + e.getMessage());
            }
            return false;
        }
    }
}
