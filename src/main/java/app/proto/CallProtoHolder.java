/*
 * Builds a protobuf file descriptor from an embedded serialized form when the class loads. It then
 * caches a message-type descriptor and a reflection field-accessor table for each of the message
 * types at indexes 0 to 8. The static block passes an assigner callback to the protobuf runtime,
 * which hands the built FileDescriptor back through setDescriptor. Every later lookup reads it
 * through getDescriptor, so that callback must have run before the lookups. Each index used with
 * getMessageTypes must match the order in which the message types sit in the embedded descriptor.
 */
package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;


public final class CallProtoHolder {
    /**
     * Not final because it is set from inside the assigner callback rather than assigned directly
     * in the static block.
     */
    public static Descriptors.FileDescriptor descriptor;
    /**
     * Each Descriptor and FieldAccessorTable pair is filled from one index of getMessageTypes in
     * the static block. The field names do not always describe the fields in their table, so go by
     * the index and the name list assigned below.
     */
    public static final GeneratedMessageV3.FieldAccessorTable accessoryFieldAccessor;
    public static final Descriptors.Descriptor accessoryTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable keyFieldAccessor;
    public static final Descriptors.Descriptor keyTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable nameFieldAccessor;
    public static final Descriptors.Descriptor nameTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable resultFieldAccessor;
    public static final Descriptors.Descriptor resultTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable serialFieldAccessor;
    public static final Descriptors.Descriptor serialTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable streamFieldAccessor;
    public static final Descriptors.Descriptor streamTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable valueFieldAccessor;
    public static final Descriptors.Descriptor valueTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable holderFieldAccessor;
    public static final Descriptors.Descriptor holderTypeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable networkFieldAccessor;
    public static final Descriptors.Descriptor networkTypeDescriptor;

    /**
     * Returns its argument unchanged. Here it is only called by the assigner during static
     * initialization.
     */
    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor h2) {
        CallProtoHolder.descriptor = h2;
        return h2;
    }

    /**
     * Any caller outside this class triggers the static block first, so it sees the built
     * descriptor. The static block itself reads it only after internalBuildGeneratedFileFrom has
     * returned.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return CallProtoHolder.descriptor;
    }

    static {
        // Each char stands for one byte of the serialized descriptor that the protobuf runtime
        // parses. Changing any character by hand corrupts the descriptor and makes class
        // initialization fail.
        String[] strarray = new String[]{
                "\n\016sync_bus.proto\"\034\n\013LongWrapper\022\r\n\005value" +
                "\030\001 \001(\003\"F\n\rAccessoryInfo\022\024\n\014accessory_id\030" +
                "\001 \001(\005\022\037\n\tdevice_id\030\002 \001(\0132\014.LongWrapper\"O" +
                "\n\004Rule\022\014\n\004name\030\001 \001(\t\022\030\n\002id\030\002 \001(\0132\014.LongW" +
                "rapper\022\021\n\tdirection\030\003 \001(\005\022\014\n\004type\030\004 \001(\005\"" +
                "I\n\nHolderInfo\022\023\n\013holder_type\030\001 \001(\005\022\021\n\tho" +
                "lder_id\030\002 \001(\003\022\023\n\013holder_name\030\003 \001(\t\"m\n\tSy" +
                "ncQuery\022\027\n\004mode\030\001 \001(\0162\t.SyncMode\022\014\n\004host" +
                "\030\002 \001(\t\022\014\n\004path\030\003 \001(\t\022\014\n\004port\030\004 \001(\005\022\r\n\005ex" +
                "tra\030\005 \001(\t\022\016\n\006offset\030\006 \001(\005\";\n\014NetworkInfo" +
                "2\022\032\n\004type\030\001 \001(\0162\014.NetworkType\022\017\n\007address" +
                "\030\002 \001(\t\"]\n\tResponse2\022\027\n\006action\030\001 \001(\0162\007.Ac" +
                "tion\022\027\n\006status\030\002 \001(\0162\007.Status\022\036\n\007entries" +
                "\030\003 \003(\0132\r.NetworkInfo2\"2\n\014ValueMessage\022\r\n" +
                "\005level\030\001 \001(\005\022\023\n\013time_millis\030\002 \001(\003\"F\n\006Con" +
                "fig\022\017\n\007version\030\001 \001(\005\022\014\n\004name\030\002 \001(\t\022\017\n\007pa" +
                "yload\030\003 \001(\014\022\014\n\004code\030\004 \001(\005*#\n\006Action\022\n\n\006R" +
                "ESULT\020\000\022\r\n\tRETURN_IP\020\001*:\n\006Status\022\006\n\002OK\020\000" +
                "\022\n\n\006FAILED\020\001\022\034\n\030FAILED_PERMISSION_DENIED" +
                "\020\002*4\n\010SyncMode\022\014\n\010QUERY_IP\020\000\022\r\n\tSYNC_POR" +
                "T\020\001\022\013\n\007SYNC_BT\020\002*0\n\013NetworkType\022\020\n\014NETWO" +
                "RK_WLAN\020\000\022\017\n\013NETWORK_P2P\020\0012W\n\007SyncBus\022\036\n" +
                "\004sync\022\n.SyncQuery\032\n.Response2\022,\n\010timeSyn" +
                "c\022\r.ValueMessage\032\r.ValueMessage(\0010\001B\036\n\ta" +
                "pp.protoB\017CallProtoHolderP\001b\006proto3"
        };
        // The runtime calls this with the finished descriptor. Returning null supplies no
        // extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor h2) {
                CallProtoHolder.setDescriptor(h2);
                return null;
            }
        };
        // The empty array means this descriptor depends on no other descriptor files. The build
        // runs synchronously and calls the assigner before returning, which the lookups below rely
        // on.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strarray, new Descriptors.FileDescriptor[0], assigner);
        // Each accessor table takes the camel-case field names of its message in declaration
        // order, and the runtime uses them to find accessors by reflection. The count of names
        // must equal that message's field count.
        valueTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(0);
        valueFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(valueTypeDescriptor, new String[]{"Value"});
        accessoryTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(1);
        accessoryFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(accessoryTypeDescriptor, new String[]{"AccessoryId", "DeviceId"});
        nameTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(2);
        nameFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(nameTypeDescriptor, new String[]{"Name", "Id", "Direction", "Type"});
        holderTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(3);
        holderFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(holderTypeDescriptor, new String[]{"HolderType", "HolderId", "HolderName"});
        keyTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(4);
        // Index 4 gets six names, so that message type must declare exactly six fields, with Mode
        // first and Offset last.
        keyFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(keyTypeDescriptor, new String[]{"Mode", "Host", "Path", "Port", "Extra", "Offset"});
        networkTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(5);
        networkFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(networkTypeDescriptor, new String[]{"Type", "Address"});
        resultTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(6);
        // Entries is paired with index 6. Keep this name list in step with any field added to or
        // removed from that message type.
        resultFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(resultTypeDescriptor, new String[]{"Action", "Status", "Entries"});
        serialTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(7);
        serialFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(serialTypeDescriptor, new String[]{"Level", "TimeMillis"});
        streamTypeDescriptor = CallProtoHolder.getDescriptor().getMessageTypes().get(8);
        // Index 8 is the last one cached. Any message types after it in the descriptor get no
        // descriptor or accessor field here.
        streamFieldAccessor = new GeneratedMessageV3.FieldAccessorTable(streamTypeDescriptor, new String[]{"Version", "Name", "Payload", "Code"});
    }
}
