package com.oplus.vd.location.rpc;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** The location messages against their descriptors, and the VirtualLocation service in process. */
public class VirtualLocationRpcTest {
    private Server server;
    private ManagedChannel channel;

    /** Every field set: the bytes parse through the descriptor alone to the same fields and bytes. */
    private static void assertAgrees(Message msg) throws Exception {
        DynamicMessage dyn = DynamicMessage.parseFrom(msg.getDescriptorForType(), msg.toByteString());
        assertEquals(msg.getDescriptorForType().getFields().size(), msg.getAllFields().size());
        assertEquals(msg.toString(), dyn.toString());
        assertEquals(msg.toByteString(), dyn.toByteString());
        assertEquals(msg, msg.getParserForType().parseFrom(dyn.toByteString()));
    }

    private static Location location(String provider) {
        return Location.newBuilder().setFieldsMask(0x7f).setProvider(provider).setLongitude(116.4)
                .setLatitude(39.9).setTimeMs(1700000000000L).setElapsedRealtimeNs(123456789L)
                .setElapsedRealtimeUncertaintyNs(2.5).setLatitudeDegrees(39.91).setLongitudeDegrees(116.41)
                .setHorizontalAccuracyMeters(3.5f).setAltitudeMeters(44.5).setAltitudeAccuracyMeters(1.5f)
                .setSpeedMetersPerSecond(12.5f).setSpeedAccuracyMetersPerSecond(0.5f).setBearingDegrees(90f)
                .setBearingAccuracyDegrees(4f).setExtras(Extras.newBuilder().putExtras("satellites", "9"))
                .setCurTimes(3).build();
    }

    private static VirtualLocationDevice device() {
        return VirtualLocationDevice.newBuilder().setBasic(BasicDevice.newBuilder().setName("GPS")
                .setId(DeviceId.newBuilder().setValue(0x900000001L)).setDirection(1).setType(9))
                .setCharacteristics("gps").build();
    }

    @Test
    public void descriptorsAgreeWithMessageCode() throws Exception {
        assertAgrees(location("gps"));
        assertAgrees(GnssStatus.newBuilder().setSvCount(2).addSvidWithFlags(0x101).addSvidWithFlags(-7)
                .addCn0DbHzs(30.5f).addElevations(45f).addAzimuths(180f).addCarrierFrequencies(1.57542e9f)
                .addBasebandCn0DbHzs(28f).addConstellationType(1).addHasEphemeris(true).addHasAlmanac(true)
                .addUsedInFix(true).addHasCarrierFrequency(true).addHasBasebandCn0DbHz(true).build());
        assertAgrees(BasicHolder.newBuilder().setHolderType(2).setHolderId(77L).setHolderName("phone").build());
        assertAgrees(device());
        assertAgrees(CaptureResult.newBuilder().setId(DeviceId.newBuilder().setValue(5L)).build());
        assertAgrees(locActionRequest.newBuilder().setId(DeviceId.newBuilder().setValue(5L)).setActionId(3).build());
    }

    /** Each gRPC method finds itself in the file descriptor with the same kind and message types. */
    @Test
    public void serviceSchemaAgreesWithMethodDescriptors() {
        for (MethodDescriptor<?, ?> m : VirtualLocationGrpc.getServiceDescriptor().getMethods()) {
            Descriptors.MethodDescriptor d = ((VirtualLocationGrpc.VirtualLocationMethodDescriptorSupplier)
                    m.getSchemaDescriptor()).getMethodDescriptor();
            assertEquals(m.getType().clientSendsOneMessage(), !d.isClientStreaming());
            assertEquals(m.getType().serverSendsOneMessage(), !d.isServerStreaming());
            assertEquals(d.getInputType(), prototype(m.getRequestMarshaller()).getDescriptorForType());
            assertEquals(d.getOutputType(), prototype(m.getResponseMarshaller()).getDescriptorForType());
        }
    }

    private static Message prototype(MethodDescriptor.Marshaller<?> marshaller) {
        return (Message) ((MethodDescriptor.PrototypeMarshaller<?>) marshaller).getMessagePrototype();
    }

    private void start(VirtualLocationGrpc.VirtualLocationImplBase impl) throws Exception {
        String name = InProcessServerBuilder.generateName();
        server = InProcessServerBuilder.forName(name).directExecutor().addService(impl).build().start();
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
    }

    @After
    public void tearDown() {
        if (channel != null) channel.shutdownNow();
        if (server != null) server.shutdownNow();
    }

    @Test
    public void getLocationInfoAndRequestLocationUpdatesCrossTheChannel() throws Exception {
        start(new VirtualLocationGrpc.VirtualLocationImplBase() {
            @Override
            public void getLocationInfo(LocationInfoRequest request, StreamObserver<LocationInfoResult> out) {
                out.onNext(LocationInfoResult.newBuilder().setHolder(BasicHolder.newBuilder()
                        .setHolderId(request.getAccessoryId())).addDevices(device()).build());
                out.onCompleted();
            }

            @Override
            public StreamObserver<locUpdatesRequest> requestLocationUpdates(StreamObserver<Location> out) {
                return new StreamObserver<locUpdatesRequest>() {
                    public void onNext(locUpdatesRequest r) {
                        out.onNext(location(r.getProvider() + "/" + r.getMinTimeMs() + "/" + r.getMinDistanceM()));
                    }
                    public void onError(Throwable t) {}
                    public void onCompleted() { out.onCompleted(); }
                };
            }
        });
        LocationInfoResult info = VirtualLocationGrpc.newBlockingStub(channel)
                .getLocationInfo(LocationInfoRequest.newBuilder().setAccessoryId(42).build());
        assertEquals(42L, info.getHolder().getHolderId());
        assertEquals(device(), info.getDevices(0));

        LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<>();
        StreamObserver<locUpdatesRequest> requests = VirtualLocationGrpc.newStub(channel)
                .requestLocationUpdates(new StreamObserver<Location>() {
                    public void onNext(Location l) { got.add(l); }
                    public void onError(Throwable t) { got.add(t); }
                    public void onCompleted() { got.add("done"); }
                });
        requests.onNext(locUpdatesRequest.newBuilder().setProvider("gps").setMinTimeMs(1000).setMinDistanceM(2.5f).build());
        assertEquals(location("gps/1000/2.5"), got.poll(5, TimeUnit.SECONDS));
        requests.onCompleted();
        assertEquals("done", got.poll(5, TimeUnit.SECONDS));
    }
}
