package app.camera;

import app.proto.CallProtoHolder;
import com.google.protobuf.j0_2;
import com.google.protobuf.q_2;
import com.google.protobuf.v_2;

public final class CameraProto {

    public static q_2.h_2 descriptor;

    public static q_2.h_2 setDescriptor(q_2.h_2 descriptor) {
        return CameraProto.descriptor = descriptor;
    }

    public static q_2.h_2 getDescriptor() {
        return descriptor;
    }

    public static final q_2.b_2 sizeDescriptor;

    public static final j0_2.g_2 sizeAccessorTable;

    public static final q_2.b_2 rangeDescriptor;

    public static final j0_2.g_2 rangeAccessorTable;

    public static final q_2.b_2 streamConfigDescriptor;

    public static final j0_2.g_2 streamConfigAccessorTable;

    public static final q_2.b_2 cameraInfoDescriptor;

    public static final j0_2.g_2 cameraInfoAccessorTable;

    public static final q_2.b_2 accessoryDescriptor;

    public static final j0_2.g_2 accessoryAccessorTable;

    public static final q_2.b_2 devicesDescriptor;

    public static final j0_2.g_2 devicesAccessorTable;

    public static final q_2.b_2 dataDescriptor;

    public static final j0_2.g_2 dataAccessorTable;

    public static final q_2.b_2 metadataDescriptor;

    public static final j0_2.g_2 metadataAccessorTable;

    public static final q_2.b_2 frameDescriptor;

    public static final j0_2.g_2 frameAccessorTable;

    public static final q_2.b_2 resultDescriptor;

    public static final j0_2.g_2 resultAccessorTable;

    static {
        String[] descriptorData = { "", };
        q_2.h_2.a_2 assigner = new q_2.h_2.a_2() {

            @Override
            public v_2 assignDescriptors(q_2.h_2 root) {
                CameraProto.setDescriptor(root);
                return null;
            }
        };
        q_2.h_2.u(descriptorData, new q_2.h_2[] { CallProtoHolder.getDescriptor() }, assigner);
        // Message descriptors can only be looked up once the file descriptor is built.
        sizeDescriptor = getDescriptor().o().get(0);
        sizeAccessorTable = new j0_2.g_2(sizeDescriptor, new String[] { "Width", "Height", });
        rangeDescriptor = getDescriptor().o().get(1);
        rangeAccessorTable = new j0_2.g_2(rangeDescriptor, new String[] { "Lower", "Upper", });
        streamConfigDescriptor = getDescriptor().o().get(2);
        streamConfigAccessorTable = new j0_2.g_2(streamConfigDescriptor, new String[] { "", "Size", "FpsRange", });
        cameraInfoDescriptor = getDescriptor().o().get(3);
        cameraInfoAccessorTable = new j0_2.g_2(cameraInfoDescriptor, new String[] { "Basic", "Characteristics", });
        accessoryDescriptor = getDescriptor().o().get(4);
        accessoryAccessorTable = new j0_2.g_2(accessoryDescriptor, new String[] { "AccessoryId", });
        devicesDescriptor = getDescriptor().o().get(5);
        devicesAccessorTable = new j0_2.g_2(devicesDescriptor, new String[] { "Holder", "Devices", });
        dataDescriptor = getDescriptor().o().get(6);
        dataAccessorTable = new j0_2.g_2(dataDescriptor, new String[] { "Data", });
        metadataDescriptor = getDescriptor().o().get(7);
        metadataAccessorTable = new j0_2.g_2(metadataDescriptor, new String[] { "", "Metadata", });
        frameDescriptor = getDescriptor().o().get(8);
        frameAccessorTable = new j0_2.g_2(frameDescriptor, new String[] { "", "Type", "FrameNumber", "Raw", });
        resultDescriptor = getDescriptor().o().get(9);
        resultAccessorTable = new j0_2.g_2(resultDescriptor, new String[] { "Result", });
        CallProtoHolder.getDescriptor();
    }
}
