package app.camera;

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
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** CameraProto's descriptor against each message's code, and getCameraInfo and capture of VirtualCamera in process. */
public class VirtualCameraTest {

    private static final LongWrapper ID = LongWrapper.newBuilder().setValue(6).build();

    @Test
    public void descriptorAgreesWithWhatEachClassWrites() throws Exception {
        Dimensions size = Dimensions.newBuilder().setWidth(640).setHeight(480).build();
        assertWire(size, Dimensions.getDescriptor(), "width", 640, "height", 480);
        IntPair fps = IntPair.newBuilder().setFirst(15).setSecond(30).build();
        assertWire(fps, IntPair.getDescriptor(), "first", 15, "second", 30);
        assertWire(Envelope.newBuilder().setId(ID).setDimensions(size).setFpsRange(fps).build(), Envelope.getDescriptor(),
                "id", ID.toByteString(), "dimensions", size.toByteString(), "fps_range", fps.toByteString());
        Rule rule = Rule.newBuilder().setName("back").setType(2).build();
        DeviceInfo2 info = DeviceInfo2.newBuilder().setBasic(rule.toBuilder()).setCharacteristics("{}").build();
        assertWire(info, DeviceInfo2.getDescriptor(), "basic", rule.toByteString(), "characteristics", "{}");
        assertWire(GetCameraInfoRequest.newBuilder().setAccessoryId(9).build(), GetCameraInfoRequest.getDescriptor(),
                "accessory_id", 9);
        HolderInfo holder = HolderInfo.newBuilder().setHolderId(3).build();
        assertWire(DevicesResponse.newBuilder().setHolder(holder).addDevices(info).build(), DevicesResponse.getDescriptor(),
                "holder", holder.toByteString(), "devices", Collections.singletonList(info.toByteString()));
        BytesValue frame = BytesValue.newBuilder().setData(ByteString.copyFromUtf8("yuv")).build();
        assertWire(frame, BytesValue.getDescriptor(), "data", ByteString.copyFromUtf8("yuv"));
        assertWire(IdentifiedMetadata.newBuilder().setId(ID).setMetadata("{\"zoom\":2}").build(),
                IdentifiedMetadata.getDescriptor(), "id", ID.toByteString(), "metadata", "{\"zoom\":2}");
        assertWire(Packet.newBuilder().setId(ID).setType(PacketType.TYPE_DATA).setTimestamp(-1L).setInfo(frame).build(),
                Packet.getDescriptor(), "id", ID.toByteString(), "type", "TYPE_DATA", "timestamp", -1L,
                "info", frame.toByteString());
        assertWire(StatusResponse.newBuilder().setStatus(Status.FAILED).build(), StatusResponse.getDescriptor(),
                "status", "FAILED");
    }

    /** One camera per accessory id; each capture request is answered with one frame carrying its metadata. */
    static class Camera extends VirtualCameraGrpc.VirtualCameraImplBase {
        @Override public void getCameraInfo(GetCameraInfoRequest request, StreamObserver<DevicesResponse> o) {
            o.onNext(DevicesResponse.newBuilder().setHolder(HolderInfo.newBuilder().setHolderType(request.getAccessoryId()).build())
                    .addDevices(DeviceInfo2.newBuilder().setBasic(Rule.newBuilder().setName("back").setId(ID.toBuilder()))).build());
            o.onCompleted();
        }
        @Override public void open(Envelope request, StreamObserver<StatusResponse> o) { }
        @Override public void close(LongWrapper request, StreamObserver<StatusResponse> o) { }
        @Override public void configure(Envelope request, StreamObserver<StatusResponse> o) { }
        @Override public StreamObserver<IdentifiedMetadata> capture(StreamObserver<Packet> o) {
            return new StreamObserver<IdentifiedMetadata>() {
                @Override public void onNext(IdentifiedMetadata m) {
                    o.onNext(Packet.newBuilder().setId(m.getId()).setType(PacketType.TYPE_DATA).setTimestamp(1)
                            .setInfo(BytesValue.newBuilder().setData(ByteString.copyFromUtf8(m.getMetadata())).build()).build());
                }
                @Override public void onError(Throwable t) { }
                @Override public void onCompleted() { o.onCompleted(); }
            };
        }
    }

    @Test
    public void getCameraInfoAndCaptureCrossTheChannel() throws Exception {
        String name = InProcessServerBuilder.generateName();
        Server server = InProcessServerBuilder.forName(name).directExecutor().addService(new Camera()).build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        try {
            BlockingQueue<DevicesResponse> infos = new ArrayBlockingQueue<>(1);
            BlockingQueue<Packet> packets = new ArrayBlockingQueue<>(1);
            VirtualCameraGrpc.VirtualCameraAsyncStub stub = VirtualCameraGrpc.newStub(channel);
            stub.getCameraInfo(GetCameraInfoRequest.newBuilder().setAccessoryId(5).build(), into(infos));
            DevicesResponse devices = infos.poll(5, TimeUnit.SECONDS);
            assertEquals(5, devices.getHolder().getHolderType());
            assertEquals(6L, devices.getDevices(0).getBasic().getId().getValue());

            StreamObserver<IdentifiedMetadata> requests = stub.capture(into(packets));
            requests.onNext(IdentifiedMetadata.newBuilder().setId(ID).setMetadata("crop").build());
            Packet packet = packets.poll(5, TimeUnit.SECONDS);
            assertEquals(PacketType.TYPE_DATA.getNumber(), packet.getType());
            assertEquals("crop", packet.getInfo().getData().toStringUtf8());
            requests.onCompleted();
        } finally {
            channel.shutdownNow();
            server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
        }
    }

    private static <T> StreamObserver<T> into(BlockingQueue<T> queue) {
        return new StreamObserver<T>() {
            @Override public void onNext(T v) { queue.add(v); }
            @Override public void onError(Throwable t) { }
            @Override public void onCompleted() { }
        };
    }
}
