package app.camera;

import com.google.protobuf.Message;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import app.proto.CallProtoHolder;

public final class CameraProto {

    public static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor descriptor) {
        return CameraProto.descriptor = descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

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
        String[] descriptorData = { "", };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                CameraProto.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CallProtoHolder.getDescriptor() }, assigner);
        // Message descriptors can only be looked up once the file descriptor is built.
        sizeDescriptor = getDescriptor().getMessageTypes().get(0);
        sizeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sizeDescriptor, new String[] { "Width", "Height", });
        rangeDescriptor = getDescriptor().getMessageTypes().get(1);
        rangeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rangeDescriptor, new String[] { "Lower", "Upper", });
        streamConfigDescriptor = getDescriptor().getMessageTypes().get(2);
        streamConfigAccessorTable = new GeneratedMessageV3.FieldAccessorTable(streamConfigDescriptor, new String[] { "", "Size", "FpsRange", });
        cameraInfoDescriptor = getDescriptor().getMessageTypes().get(3);
        cameraInfoAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cameraInfoDescriptor, new String[] { "Basic", "Characteristics", });
        accessoryDescriptor = getDescriptor().getMessageTypes().get(4);
        accessoryAccessorTable = new GeneratedMessageV3.FieldAccessorTable(accessoryDescriptor, new String[] { "AccessoryId", });
        devicesDescriptor = getDescriptor().getMessageTypes().get(5);
        devicesAccessorTable = new GeneratedMessageV3.FieldAccessorTable(devicesDescriptor, new String[] { "Holder", "Devices", });
        dataDescriptor = getDescriptor().getMessageTypes().get(6);
        dataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dataDescriptor, new String[] { "Data", });
        metadataDescriptor = getDescriptor().getMessageTypes().get(7);
        metadataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(metadataDescriptor, new String[] { "", "Metadata", });
        frameDescriptor = getDescriptor().getMessageTypes().get(8);
        frameAccessorTable = new GeneratedMessageV3.FieldAccessorTable(frameDescriptor, new String[] { "", "Type", "FrameNumber", "Raw", });
        resultDescriptor = getDescriptor().getMessageTypes().get(9);
        resultAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resultDescriptor, new String[] { "Result", });
        CallProtoHolder.getDescriptor();
    }
}
