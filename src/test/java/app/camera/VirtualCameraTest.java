package app.camera;

import static app.proto.SyncBusMessagesTest.assertWire;

import app.proto.HolderInfo;
import app.proto.LongWrapper;
import app.proto.Rule;
import app.proto.Status;
import com.google.protobuf.ByteString;
import java.util.Collections;
import org.junit.Test;

/** CameraProto's descriptor against each message's code. */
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
}
