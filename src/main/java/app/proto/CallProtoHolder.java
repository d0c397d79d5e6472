package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.j0_2;

public final class CallProtoHolder {
    public static Descriptors.FileDescriptor descriptor;
    public static final j0_2.g_2 accessoryFieldAccessor;
    public static final Descriptors.Descriptor accessoryTypeDescriptor;
    public static final j0_2.g_2 keyFieldAccessor;
    public static final Descriptors.Descriptor keyTypeDescriptor;
    public static final j0_2.g_2 nameFieldAccessor;
    public static final Descriptors.Descriptor nameTypeDescriptor;
    public static final j0_2.g_2 resultFieldAccessor;
    public static final Descriptors.Descriptor resultTypeDescriptor;
    public static final j0_2.g_2 serialFieldAccessor;
    public static final Descriptors.Descriptor serialTypeDescriptor;
    public static final j0_2.g_2 streamFieldAccessor;
    public static final Descriptors.Descriptor streamTypeDescriptor;
    public static final j0_2.g_2 valueFieldAccessor;
    public static final Descriptors.Descriptor valueTypeDescriptor;
    public static final j0_2.g_2 holderFieldAccessor;
    public static final Descriptors.Descriptor holderTypeDescriptor;
    public static final j0_2.g_2 networkFieldAccessor;
    public static final Descriptors.Descriptor networkTypeDescriptor;

    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor h2) {
        CallProtoHolder.descriptor = h2;
        return h2;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return CallProtoHolder.descriptor;
    }

    static {
        String[] strarray = new String[]{""};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor h2) {
                CallProtoHolder.setDescriptor(h2);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strarray, new Descriptors.FileDescriptor[0], assigner);
        valueTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(0);
        valueFieldAccessor = new j0_2.g_2(valueTypeDescriptor, new String[]{"Value"});
        accessoryTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(1);
        accessoryFieldAccessor = new j0_2.g_2(accessoryTypeDescriptor, new String[]{"AccessoryId", "DeviceId"});
        nameTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(2);
        nameFieldAccessor = new j0_2.g_2(nameTypeDescriptor, new String[]{"Name", "", "Direction", "Type"});
        holderTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(3);
        holderFieldAccessor = new j0_2.g_2(holderTypeDescriptor, new String[]{"HolderType", "HolderId", "HolderName"});
        keyTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(4);
        keyFieldAccessor = new j0_2.g_2(keyTypeDescriptor, new String[]{"Key", "SourceId", "", "Port", "Auth", "Reconnect", ""});
        networkTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(5);
        networkFieldAccessor = new j0_2.g_2(networkTypeDescriptor, new String[]{"Network", ""});
        resultTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(6);
        resultFieldAccessor = new j0_2.g_2(resultTypeDescriptor, new String[]{"Key", "Result", "Networks"});
        serialTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(7);
        serialFieldAccessor = new j0_2.g_2(serialTypeDescriptor, new String[]{"Serial", "Time"});
        streamTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(8);
        streamFieldAccessor = new j0_2.g_2(streamTypeDescriptor, new String[]{"StreamId", "Method", "Data", "Code"});
    }
}
