/*
 * Request/response RPC over an OAF socket. invokeMethod wraps a method name, a fresh stream id and
 * a payload in a Config message, sends it, and blocks until onReceive completes the future
 * registered under that id or the timeout expires. Responses are matched on the Config version
 * field, which carries the stream id. pendingFutures is shared by the calling thread, the receive
 * callback and connection loss, so every access locks it. On connection loss all waiting calls
 * fail together and the listener is told.
 */
package com.oplus.vd.base.rpc.oaf;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.heytap.accessory.BaseSocket;
import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.proto.Config;

public class OAFSocket extends BaseSocket {

    /**
     * Incremented before each request, so the first stream id is 1.
     */
    public final AtomicInteger streamIdCounter = new AtomicInteger(0);
    /**
     * This is a plain HashMap, so every access is made inside synchronized(pendingFutures).
     */
    public final Map<Integer, CompletableFuture<byte[]>> pendingFutures = new HashMap<>();

    public ConnectionLostListener connectionLostListener = null;

    public OAFSocket() {
        super(OAFSocket.class.getName());
    }

    public byte[] invokeMethod(String method, byte[] arg, long timeoutInMs, boolean secure) {
        int streamId = streamIdCounter.addAndGet(1);

        Logger.d("OAFSocket", "send request stream=" + streamId + ", method=" + method);
        CompletableFuture<byte[]> future = new CompletableFuture<>();
        synchronized (pendingFutures) {
            // The future is registered before sending so that a response arriving quickly still
            // finds it.
            pendingFutures.put(streamId, future);
        }

        Config config = Config.newBuilder()
                .setName(method)
                .setVersion(streamId)
                .setPayload(ByteString.copyFrom(arg))
                .build();

        try {
            if (secure) {
                secureSend(104, config.toByteArray());
            } else {
                send(104, config.toByteArray());
            }
            // Timeout, interruption, send failure and connection loss all end in the catch. The
            // entry is removed and null is returned, so callers must treat null as failure.
            return future.get(timeoutInMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            synchronized (pendingFutures) {
                pendingFutures.remove(streamId);
            }
            Logger.e("OAFSocket", "invokeMethod " + method + " id " + streamId + " failed, " + e.getMessage());
            return null;
        }
    }

    public void setConnectionLostListener(ConnectionLostListener listener) {
        this.connectionLostListener = listener;
    }

    @Override
    public void onError(int channelId, String errorMessage, int errorCode) {
        Logger.e("OAFSocket", "connection " + getConnectionId()  + " error: " + errorCode);
    }

    @Override
    public void onReceive(long connectionId, int channelId, byte[] data) {
        try {
            Config config = Config.parseFrom(data);
            int id = config.getVersion();
            String method = config.getName();
            Logger.d("OAFSocket", "recv response stream=" + id + ", method=" + method);

            ByteString payload = config.getPayload();
            CompletableFuture<byte[]> future;
            synchronized (pendingFutures) {
                // Removing rather than reading means each future is completed at most once. A late
                // reply that arrives after a timeout finds nothing and is dropped.
                future = pendingFutures.remove(id);
            }

            if (future == null) {
                Logger.w("OAFSocket", "no future, drop stream=" + id + " method=" + method);
                return;
            }

            future.complete(payload.toByteArray());
        } catch (InvalidProtocolBufferException e) {
            Logger.w("OAFSocket", "onBytesReceived parse failed " + e.getMessage());
        }
    }

    @Override
    public void onServiceConnectionLost(long connectionId, final int reason) {
        Logger.w("OAFSocket", "connection " + connectionId + " lost, reason " + reason);

        List<CompletableFuture<byte[]>> futures;
        synchronized (pendingFutures) {
            // The futures are copied and cleared under the lock, then completed outside it, so no
            // completion runs while the lock is held.
            futures = new ArrayList<>(pendingFutures.values());
            pendingFutures.clear();
        }

        for (CompletableFuture<byte[]> future : futures) {
            // A blocked invokeMethod gets an ExecutionException from get, lands in its catch and
            // returns null.
            future.completeExceptionally(new IllegalStateException("connection lost"));
        }

        ConnectionLostListener listener = connectionLostListener;
        if (listener != null) {
            listener.onConnectionLost(getConnectedPeerAgent(), this, reason);
        }
    }
}
