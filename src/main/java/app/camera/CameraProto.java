/*
 * Builds the protobuf file descriptor for the camera schema once, during class initialization,
 * from an embedded serialized descriptor that depends on the descriptor exposed by
 * CallProtoHolder. The static block hands the built root to an assigner callback, which stores it
 * through setDescriptor, and getDescriptor returns that stored value. The block then takes the ten
 * message descriptors out by position and pairs each one with a reflection accessor table keyed by
 * camel-case field names. Every descriptor and table field is final and is assigned exactly once,
 * in that block.
 */
package app.camera;

import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import app.proto.CallProtoHolder;

public final class CameraProto {

    /**
     * Public and writable from outside. It stays null until the static block's assigner callback
     * calls setDescriptor, and every message lookup below reads it through getDescriptor.
     */
    public static Descriptors.FileDescriptor descriptor;

    /**
     * Assigns and returns the same value in one expression, so the callback can store the root
     * without a temporary variable.
     */
    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor descriptor) {
        return CameraProto.descriptor = descriptor;
    }

    /**
     * Returns whatever setDescriptor last stored. The static block needs it to be non-null before
     * its first getMessageTypes lookup, or that lookup throws.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Each descriptor here is paired with the accessor table declared right after it, and both are
     * filled in by the static block using the same list position.
     */
    public static final Descriptors.Descriptor sizeDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable sizeAccessorTable;

    public static final Descriptors.Descriptor rangeDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable rangeAccessorTable;

    public static final Descriptors.Descriptor streamConfigDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable streamConfigAccessorTable;

    public static final Descriptors.Descriptor cameraInfoDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable cameraInfoAccessorTable;

    public static final Descriptors.Descriptor accessoryDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable accessoryAccessorTable;

    public static final Descriptors.Descriptor devicesDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable devicesAccessorTable;

    public static final Descriptors.Descriptor dataDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable dataAccessorTable;

    public static final Descriptors.Descriptor metadataDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable metadataAccessorTable;

    public static final Descriptors.Descriptor frameDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable frameAccessorTable;

    public static final Descriptors.Descriptor resultDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable resultAccessorTable;

    static {
        // A single-element array whose adjacent literals are joined by the plus signs. Its bytes
        // must stay exactly as they are, because the positions and field names used below are read
        // from the descriptor built from it.
        String[] descriptorData = {
                "\n\024virtual_camera.proto\022\006camera\032\016sync_bus" +
                ".proto\"+\n\nDimensions\022\r\n\005width\030\001 \001(\005\022\016\n\006h" +
                "eight\030\002 \001(\005\"(\n\007IntPair\022\r\n\005first\030\001 \001(\005\022\016\n" +
                "\006second\030\002 \001(\005\"p\n\010Envelope\022\030\n\002id\030\001 \001(\0132\014." +
                "LongWrapper\022&\n\ndimensions\030\002 \001(\0132\022.camera" +
                ".Dimensions\022\"\n\tfps_range\030\003 \001(\0132\017.camera." +
                "IntPair\"<\n\013DeviceInfo2\022\024\n\005basic\030\001 \001(\0132\005." +
                "Rule\022\027\n\017characteristics\030\002 \001(\t\",\n\024GetCame" +
                "raInfoRequest\022\024\n\014accessory_id\030\001 \001(\005\"T\n\017D" +
                "evicesResponse\022\033\n\006holder\030\001 \001(\0132\013.HolderI" +
                "nfo\022$\n\007devices\030\002 \003(\0132\023.camera.DeviceInfo" +
                "2\"\032\n\nBytesValue\022\014\n\004data\030\001 \001(\014\"@\n\022Identif" +
                "iedMetadata\022\030\n\002id\030\001 \001(\0132\014.LongWrapper\022\020\n" +
                "\010metadata\030\002 \001(\t\"y\n\006Packet\022\030\n\002id\030\001 \001(\0132\014." +
                "LongWrapper\022 \n\004type\030\002 \001(\0162\022.camera.Packe" +
                "tType\022\021\n\ttimestamp\030\003 \001(\004\022 \n\004info\030\004 \001(\0132\022" +
                ".camera.BytesValue\")\n\016StatusResponse\022\027\n\006" +
                "status\030\001 \001(\0162\007.Status*)\n\nPacketType\022\014\n\010T" +
                "YPE_CSD\020\000\022\r\n\tTYPE_DATA\020\0012\252\002\n\rVirtualCame" +
                "ra\022F\n\rgetCameraInfo\022\034.camera.GetCameraIn" +
                "foRequest\032\027.camera.DevicesResponse\0220\n\004op" +
                "en\022\020.camera.Envelope\032\026.camera.StatusResp" +
                "onse\0225\n\tconfigure\022\020.camera.Envelope\032\026.ca" +
                "mera.StatusResponse\022-\n\005close\022\014.LongWrapp" +
                "er\032\026.camera.StatusResponse\0229\n\007capture\022\032." +
                "camera.IdentifiedMetadata\032\016.camera.Packe" +
                "t(\0010\001B\033\n\napp.cameraB\013CameraProtoP\001b\006prot" +
                "o3"
        };
        // Callback the builder invokes with the finished root descriptor. Storing the root here is
        // what makes getDescriptor usable for the lookups that follow in this block.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                CameraProto.setDescriptor(root);
                // Returning null tells the builder there are no extensions to register for this
                // file.
                return null;
            }
        };
        // Parses the serialized data and links it against CallProtoHolder's descriptor, which must
        // be passed here so that the types this schema refers to from that file can be resolved.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CallProtoHolder.getDescriptor() }, assigner);
        // Message descriptors can only be looked up once the file descriptor is built.
        sizeDescriptor = getDescriptor().getMessageTypes().get(0);
        // The names are the camel-case accessor names used by reflection, and entry i is matched
        // to field i of the message. A misspelled or reordered entry breaks reflective access to
        // that message's fields.
        sizeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sizeDescriptor, new String[] { "Width", "Height", });
        // Each get(i) depends on the order in which messages appear in the serialized data, so
        // position 1 must be the message whose fields are First and Second.
        rangeDescriptor = getDescriptor().getMessageTypes().get(1);
        rangeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rangeDescriptor, new String[] { "First", "Second", });
        streamConfigDescriptor = getDescriptor().getMessageTypes().get(2);
        streamConfigAccessorTable = new GeneratedMessageV3.FieldAccessorTable(streamConfigDescriptor, new String[] { "Id", "Dimensions", "FpsRange", });
        cameraInfoDescriptor = getDescriptor().getMessageTypes().get(3);
        cameraInfoAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cameraInfoDescriptor, new String[] { "Basic", "Characteristics", });
        accessoryDescriptor = getDescriptor().getMessageTypes().get(4);
        accessoryAccessorTable = new GeneratedMessageV3.FieldAccessorTable(accessoryDescriptor, new String[] { "AccessoryId", });
        devicesDescriptor = getDescriptor().getMessageTypes().get(5);
        devicesAccessorTable = new GeneratedMessageV3.FieldAccessorTable(devicesDescriptor, new String[] { "Holder", "Devices", });
        dataDescriptor = getDescriptor().getMessageTypes().get(6);
        dataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dataDescriptor, new String[] { "Data", });
        metadataDescriptor = getDescriptor().getMessageTypes().get(7);
        metadataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(metadataDescriptor, new String[] { "Id", "Metadata", });
        frameDescriptor = getDescriptor().getMessageTypes().get(8);
        frameAccessorTable = new GeneratedMessageV3.FieldAccessorTable(frameDescriptor, new String[] { "Id", "Type", "Timestamp", "Info", });
        // Position 9 is the last one used. A position past the end of the list throws
        // IndexOutOfBoundsException, which fails initialization of this whole class.
        resultDescriptor = getDescriptor().getMessageTypes().get(9);
        resultAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resultDescriptor, new String[] { "Status", });
        // The return value is discarded. The call only touches the dependency's holder class again
        // after all the tables exist.
        CallProtoHolder.getDescriptor();
    }
}
