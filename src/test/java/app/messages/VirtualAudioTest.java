package app.messages;

import static app.proto.SyncBusMessagesTest.assertWire;
import static org.junit.Assert.assertEquals;

import app.proto.HolderInfo;
import app.proto.LongWrapper;
import app.proto.Rule;
import app.proto.Status;
import com.google.protobuf.ByteString;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** VirtualAudioProto's descriptor against each message's code, and the four call kinds of VirtualAudio in process. */
public class VirtualAudioTest {

    private static app.proto.AccessoryInfo session(long id) {
        return app.proto.AccessoryInfo.newBuilder().setAccessoryId(1)
                .setDeviceId(LongWrapper.newBuilder().setValue(id)).build();
    }

    @Test
    public void descriptorAgreesWithWhatEachClassWrites() throws Exception {
        Rule rule = Rule.newBuilder().setName("mic").setType(2).build();
        PagingSettings paging = PagingSettings.newBuilder().setBasic(rule).setState(1).setOffset(3).build();
        assertWire(paging, PagingSettings.getDescriptor(), "basic", rule.toByteString(), "state", 1, "offset", 3);
        assertWire(AccessoryInfo.newBuilder().setAccessoryId(4).addId(3).addId(0).build(), AccessoryInfo.getDescriptor(),
                "accessory_id", 4, "id", Arrays.asList(3, 0));
        HolderInfo holder = HolderInfo.newBuilder().setHolderName("car").build();
        assertWire(DeviceSetMessage.newBuilder().setHolder(holder).addDevices(paging.toBuilder()).setVersion(2).build(),
                DeviceSetMessage.getDescriptor(), "holder", holder.toByteString(),
                "devices", Collections.singletonList(paging.toByteString()), "version", 2);
        app.proto.AccessoryInfo info = session(8);
        assertWire(TripleWithMessage.newBuilder().setSampleRate(48000).setChannelMask(12).setFormat(2).setSession(info).build(),
                TripleWithMessage.getDescriptor(), "sample_rate", 48000, "channel_mask", 12, "format", 2,
                "session", info.toByteString());
        assertWire(ResultResponse.newBuilder().setResultEnum(Status.FAILED).build(), ResultResponse.getDescriptor(),
                "result", "FAILED");
        assertWire(Record.newBuilder().setData(ByteString.copyFromUtf8("pcm")).setLevel(3).setInfo(info).setTimestamp(5L).build(),
                Record.getDescriptor(), "data", ByteString.copyFromUtf8("pcm"), "level", 3, "info", info.toByteString(),
                "timestamp", 5L);
        assertWire(LongQuad.newBuilder().setFirst(1).setSecond(2).setThird(3).setFourth(4).build(), LongQuad.getDescriptor(),
                "first", 1L, "second", 2L, "third", 3L, "fourth", 4L);
        assertWire(ScalarIntMessage.newBuilder().setValue(1).build(), ScalarIntMessage.getDescriptor(), "value", 1);
        assertWire(SecondIntMessage.newBuilder().setValue(0).build(), SecondIntMessage.getDescriptor(), "value", 0);
    }

    /** Lists one speaker, counts written frames, reads back two frames, and answers each mute with its inverse. */
    static class Audio extends VirtualAudioGrpc.AudioImplBase {
        private static void reply(StreamObserver<ResultResponse> o, Status s) {
            o.onNext(ResultResponse.newBuilder().setResultEnum(s).build());
            o.onCompleted();
        }
        @Override public void getRemoteDevices(AccessoryInfo request, StreamObserver<DeviceSetMessage> o) {
            o.onNext(DeviceSetMessage.newBuilder().setVersion(request.getIdCount())
                    .addDevices(PagingSettings.newBuilder().setBasic(Rule.newBuilder().setName("spk"))
                            .setOffset(request.getIdList().get(0)))
                    .build());
            o.onCompleted();
        }
        @Override public void getDelay(LongQuad request, StreamObserver<LongQuad> o) { }
        @Override public StreamObserver<Record> write(StreamObserver<ResultResponse> o) {
            return new StreamObserver<Record>() {
                int bytes;
                @Override public void onNext(Record r) { bytes += r.getLevel(); }
                @Override public void onError(Throwable t) { }
                @Override public void onCompleted() { reply(o, bytes == 6 ? Status.OK : Status.FAILED); }
            };
        }
        @Override public void read(app.proto.AccessoryInfo request, StreamObserver<Record> o) {
            for (int i = 1; i <= 2; i++) {
                o.onNext(Record.newBuilder().setInfo(request).setTimestamp(i).build());
            }
            o.onCompleted();
        }
        @Override public void closeAudioPlayer(app.proto.AccessoryInfo r, StreamObserver<ResultResponse> o) { }
        @Override public void closeAudioRecord(app.proto.AccessoryInfo r, StreamObserver<ResultResponse> o) { }
        @Override public StreamObserver<ScalarIntMessage> setParameter(StreamObserver<SecondIntMessage> o) {
            return new StreamObserver<ScalarIntMessage>() {
                @Override public void onNext(ScalarIntMessage m) { o.onNext(SecondIntMessage.newBuilder().setValue(1 - m.getValue()).build()); }
                @Override public void onError(Throwable t) { }
                @Override public void onCompleted() { o.onCompleted(); }
            };
        }
        @Override public void createAudioPlayer(TripleWithMessage r, StreamObserver<ResultResponse> o) { }
        @Override public void createAudioRecord(TripleWithMessage r, StreamObserver<ResultResponse> o) { }
    }

    private static <T> StreamObserver<T> into(BlockingQueue<T> queue) {
        return new StreamObserver<T>() {
            @Override public void onNext(T v) { queue.add(v); }
            @Override public void onError(Throwable t) { }
            @Override public void onCompleted() { }
        };
    }

    @Test
    public void unaryClientServerAndBidiCallsCrossTheChannel() throws Exception {
        String name = InProcessServerBuilder.generateName();
        Server server = InProcessServerBuilder.forName(name).directExecutor().addService(new Audio()).build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        try {
            DeviceSetMessage set = VirtualAudioGrpc.newBlockingStub(channel)
                    .getRemoteDevices(AccessoryInfo.newBuilder().addId(3).addId(0).build());
            assertEquals(2, set.getVersion());
            assertEquals(3, set.getDevices(0).getOffset());
            assertEquals("spk", set.getDevices(0).getBasic().getName());

            BlockingQueue<ResultResponse> results = new ArrayBlockingQueue<>(2);
            StreamObserver<Record> frames = VirtualAudioGrpc.newStub(channel).write(into(results));
            frames.onNext(Record.newBuilder().setLevel(2).build());
            frames.onNext(Record.newBuilder().setLevel(4).build());
            frames.onCompleted();
            assertEquals(Status.OK, results.poll(5, TimeUnit.SECONDS).getResultEnum());

            BlockingQueue<Record> read = new ArrayBlockingQueue<>(4);
            VirtualAudioGrpc.newStub(channel).read(session(42), into(read));
            assertEquals(42L, read.poll(5, TimeUnit.SECONDS).getInfo().getDeviceId().getValue());
            assertEquals(2L, read.poll(5, TimeUnit.SECONDS).getTimestamp());

            BlockingQueue<SecondIntMessage> mutes = new ArrayBlockingQueue<>(2);
            StreamObserver<ScalarIntMessage> mute = VirtualAudioGrpc.newStub(channel).setParameter(into(mutes));
            mute.onNext(ScalarIntMessage.newBuilder().setValue(1).build());
            assertEquals(0, mutes.poll(5, TimeUnit.SECONDS).getValue());
            mute.onCompleted();
        } finally {
            channel.shutdownNow();
            server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
        }
    }
}
