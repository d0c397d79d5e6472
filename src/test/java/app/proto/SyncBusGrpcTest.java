package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** sync and timeSync carried across an in-process server and client built from SyncBusGrpc. */
public class SyncBusGrpcTest {

    /** Answers sync with the querying host as the one address; timeSync echoes each level stamped 1000x. */
    static class Bus extends SyncBusGrpc.SyncBusImplBase {
        @Override
        public void sync(SyncQuery query, StreamObserver<Response2> observer) {
            observer.onNext(Response2.newBuilder().setAction(Action.RETURN_IP)
                    .addEntries(NetworkInfo2.newBuilder().setType(NetworkType.NETWORK_P2P)
                            .setAddress(query.getHost() + ":" + query.getPort()).build())
                    .build());
            observer.onCompleted();
        }

        @Override
        public StreamObserver<ValueMessage> timeSync(StreamObserver<ValueMessage> observer) {
            return new StreamObserver<ValueMessage>() {
                @Override public void onNext(ValueMessage v) {
                    observer.onNext(ValueMessage.newBuilder().setLevel(v.getLevel())
                            .setTimeMillis(v.getLevel() * 1000L).build());
                }
                @Override public void onError(Throwable t) { }
                @Override public void onCompleted() { observer.onCompleted(); }
            };
        }
    }

    @Test
    public void syncAndTimeSyncCrossTheChannel() throws Exception {
        String name = InProcessServerBuilder.generateName();
        Server server = InProcessServerBuilder.forName(name).directExecutor().addService(new Bus()).build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        try {
            Response2 response = SyncBusGrpc.newSyncStub(channel).sync(SyncQuery.newBuilder()
                    .setMode(SyncMode.QUERY_IP).setHost("peer").setPort(9).build());
            assertEquals(Action.RETURN_IP, response.getAction());
            assertEquals("peer:9", response.getEntriesList().get(0).getAddress());

            BlockingQueue<ValueMessage> replies = new ArrayBlockingQueue<>(4);
            StreamObserver<ValueMessage> requests = SyncBusGrpc.newTimeSyncStub(channel)
                    .timeSync(new StreamObserver<ValueMessage>() {
                        @Override public void onNext(ValueMessage v) { replies.add(v); }
                        @Override public void onError(Throwable t) { }
                        @Override public void onCompleted() { }
                    });
            requests.onNext(ValueMessage.newBuilder().setLevel(3).build());
            requests.onCompleted();
            ValueMessage reply = replies.poll(5, TimeUnit.SECONDS);
            assertEquals(3, reply.getLevel());
            assertEquals(3000L, reply.getTimeMillis());
        } finally {
            channel.shutdownNow();
            server.shutdownNow();
            assertTrue(server.awaitTermination(5, TimeUnit.SECONDS));
        }
    }
}
