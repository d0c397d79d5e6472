package com.oplus.vd.location.rpc;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import io.grpc.MethodDescriptor;

import org.junit.Test;

/** The location messages against their descriptors, and VirtualLocation's methods against its schema. */
public class VirtualLocationRpcTest {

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
}
