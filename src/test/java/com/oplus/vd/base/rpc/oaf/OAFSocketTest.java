package com.oplus.vd.base.rpc.oaf;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.protobuf.ByteString;
import com.heytap.accessory.BaseAgent;
import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.accessorymanager.ConnectConfig;
import com.heytap.accessory.bean.PeerAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.proto.Config;

/** An OAFConsumer reaches the far device's agent over a connected accessory and calls it through OAFSocket. */
@RunWith(RobolectricTestRunner.class)
public class OAFSocketTest {

    public static class Consumer extends OAFConsumer {
        final CompletableFuture<OAFSocket> socket = new CompletableFuture<>();

        @Override
        public void onFindPeerAgentsResponse(PeerAgent[] agents, int result) {
            requestConnection(agents[0]);
        }

        @Override
        public void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result) {
            this.socket.complete((OAFSocket) socket);
        }
    }

    /** The far side: answers each request with "name:payload", except "hold", which it never answers. */
    public static class Far extends BaseAgent {
        public Far() {
            super("vdc_channel", Answering.class);
        }

        @Override
        public void onFindPeerAgentsResponse(PeerAgent[] agents, int result) {
        }

        @Override
        public void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result) {
        }
    }

    public static class Answering extends BaseSocket {
        public Answering() {
            super("far");
        }

        @Override
        public void onReceive(long connectionId, int channelId, byte[] data) {
            try {
                Config request = Config.parseFrom(data);
                if (!request.getName().equals("hold")) {
                    send(channelId, request.toBuilder().setPayload(ByteString.copyFromUtf8(
                            request.getName() + ":" + request.getPayload().toStringUtf8())).build().toByteArray());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onServiceConnectionLost(long connectionId, int reason) {
        }
    }

    @Test
    public void requestGetsTheFarAnswerAndALostLinkFailsPendingCallsAndReachesTheListener() throws Exception {
        AccessoryManager manager = AccessoryManager.getInstance(RuntimeEnvironment.getApplication(), null);
        manager.connect(new ConnectConfig("AA:BB:CC:DD:EE:FF", 4, new byte[] {1, 2}, "car", 14, 0));
        Far far = Robolectric.setupService(Far.class);
        Consumer consumer = Robolectric.setupService(Consumer.class);
        consumer.findOafPeerAgents();
        OAFSocket socket = consumer.socket.get(5, TimeUnit.SECONDS);

        assertEquals("getRemoteDevices:hi",
                new String(socket.invokeMethod("getRemoteDevices", "hi".getBytes(UTF_8), 2000, true), UTF_8));

        CompletableFuture<BaseSocket> lost = new CompletableFuture<>();
        socket.setConnectionLostListener((agent, s, reason) -> lost.complete(s));
        CompletableFuture<byte[]> held = CompletableFuture.supplyAsync(
                () -> socket.invokeMethod("hold", new byte[0], 20000, false));
        while (socket.pendingFutures.isEmpty()) {
            Thread.sleep(10);
        }
        manager.disconnect("AA:BB:CC:DD:EE:FF", 4);
        assertSame(socket, lost.get(5, TimeUnit.SECONDS));
        assertNull(held.get(5, TimeUnit.SECONDS));
        consumer.onDestroy();
        far.onDestroy();
    }
}
