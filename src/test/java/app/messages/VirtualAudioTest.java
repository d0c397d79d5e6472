package app.messages;

import static app.proto.SyncBusMessagesTest.assertWire;

import app.proto.HolderInfo;
import app.proto.LongWrapper;
import app.proto.Rule;
import app.proto.Status;
import com.google.protobuf.ByteString;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** VirtualAudioProto's descriptor against each message's code. */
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
}
