package app.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** CallProtoHolder's descriptor against what each class writes. */
public class SyncBusMessagesTest {

    private static LongWrapper id(long v) {
        return LongWrapper.newBuilder().setValue(v).build();
    }

    /** Parses msg's bytes through DynamicMessage of desc and checks each named field's value. */
    public static void assertWire(Message msg, Descriptors.Descriptor desc, Object... nameValues) throws Exception {
        DynamicMessage dyn = DynamicMessage.parseFrom(desc, msg.toByteArray());
        assertEquals(nameValues.length / 2, desc.getFields().size());
        for (int i = 0; i < nameValues.length; i += 2) {
            Descriptors.FieldDescriptor field = desc.findFieldByName((String) nameValues[i]);
            Object value = dyn.getField(field);
            if (value instanceof Descriptors.EnumValueDescriptor) {
                value = ((Descriptors.EnumValueDescriptor) value).getName();
            } else if (value instanceof Message) {
                value = ((Message) value).toByteString();
            } else if (value instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object m : (List<?>) value) {
                    items.add(m instanceof Message ? ((Message) m).toByteString() : m);
                }
                value = items;
            }
            assertEquals((String) nameValues[i], nameValues[i + 1], value);
        }
    }

    @Test
    public void descriptorAgreesWithWhatEachClassWrites() throws Exception {
        LongWrapper dev = id(-5L);
        assertWire(dev, LongWrapper.getDescriptor(), "value", -5L);
        assertWire(AccessoryInfo.newBuilder().setAccessoryId(3).setDeviceId(dev.toBuilder()).build(),
                AccessoryInfo.getDescriptor(), "accessory_id", 3, "device_id", dev.toByteString());
        assertWire(Rule.newBuilder().setName("mic").setId(dev.toBuilder()).setDirection(2).setType(5).build(),
                Rule.getDescriptor(), "name", "mic", "id", dev.toByteString(), "direction", 2, "type", 5);
        assertWire(HolderInfo.newBuilder().setHolderType(1).setHolderId(77L).setHolderName("car").build(),
                HolderInfo.getDescriptor(), "holder_type", 1, "holder_id", 77L, "holder_name", "car");
        assertWire(SyncQuery.newBuilder().setMode(SyncMode.SYNC_BT).setHost("agent").setPath("1.2.3.4")
                        .setPort(8000).setExtra("{}").setOffset(1).build(),
                SyncQuery.getDescriptor(), "mode", "SYNC_BT", "host", "agent", "path", "1.2.3.4",
                "port", 8000, "extra", "{}", "offset", 1);
        NetworkInfo2 net = NetworkInfo2.newBuilder().setType(NetworkType.NETWORK_P2P).setAddress("a").build();
        assertWire(net, NetworkInfo2.getDescriptor(), "type", "NETWORK_P2P", "address", "a");
        Response2 response = Response2.newBuilder().setAction(Action.RETURN_IP)
                .setStatus(Status.FAILED_PERMISSION_DENIED).addEntries(net).build();
        assertWire(response, Response2.getDescriptor(), "action", "RETURN_IP",
                "status", "FAILED_PERMISSION_DENIED", "entries", Collections.singletonList(net.toByteString()));
        assertWire(ValueMessage.newBuilder().setLevel(4).setTimeMillis(1700000000000L).build(),
                ValueMessage.getDescriptor(), "level", 4, "time_millis", 1700000000000L);
        assertWire(Config.newBuilder().setVersion(12).setName("sync").setPayload(ByteString.copyFromUtf8("x"))
                        .setCode(2).build(),
                Config.getDescriptor(), "version", 12, "name", "sync", "payload", ByteString.copyFromUtf8("x"),
                "code", 2);
    }
}
