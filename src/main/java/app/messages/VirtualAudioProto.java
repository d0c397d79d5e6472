package app.messages;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import app.proto.CallProtoHolder;

public final class VirtualAudioProto {
	public static Descriptors.FileDescriptor descriptor;
	
	public static final Descriptors.Descriptor basicDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable basicFieldAccessorTable;

	public static final Descriptors.Descriptor accessoryIdDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable accessoryIdFieldAccessorTable;

	public static final Descriptors.Descriptor holderDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable holderFieldAccessorTable;

	public static final Descriptors.Descriptor sampleRateDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable sampleRateFieldAccessorTable;

	public static final Descriptors.Descriptor resultDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable resultFieldAccessorTable;

	public static final Descriptors.Descriptor dataDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable dataFieldAccessorTable;

	public static final Descriptors.Descriptor delayDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable delayFieldAccessorTable;

	public static final Descriptors.Descriptor muteDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable muteFieldAccessorTable;

	public static final Descriptors.Descriptor muteResponseDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable muteResponseFieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		return VirtualAudioProto.descriptor;
	}
	
	public static Descriptors.FileDescriptor setDescriptor(final Descriptors.FileDescriptor descriptor) {
		return VirtualAudioProto.descriptor = descriptor;
	}

	// Builds the file descriptor, then the accessor tables of its message types
	static {
		final String[] descriptorData = { 
			""
		};
		final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
				setDescriptor(root);
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, 
				new Descriptors.FileDescriptor[] { 
					CallProtoHolder.getDescriptor() 
				}, 
				assigner);
		basicDescriptor = getDescriptor().getMessageTypes().get(0);
		basicFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(basicDescriptor,
				new String[] {"Basic", "State", "CodecType"});
		accessoryIdDescriptor = getDescriptor().getMessageTypes().get(1);
		accessoryIdFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(accessoryIdDescriptor,
				new String[] {"AccessoryId", "CodecTypes"});
		holderDescriptor = getDescriptor().getMessageTypes().get(2);
		holderFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(holderDescriptor,
				new String[] {"Holder", "Devices", "OsVersion"});
		sampleRateDescriptor = getDescriptor().getMessageTypes().get(3);
		sampleRateFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sampleRateDescriptor,
				new String[] {"SampleRate", "ChannelMask", "Format",	"Session"});
		resultDescriptor = getDescriptor().getMessageTypes().get(4);
		resultFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resultDescriptor,
				new String[] {"Result"});
		dataDescriptor = getDescriptor().getMessageTypes().get(5);
		dataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dataDescriptor,
				new String[] {"Data", "Length", "Session", ""});
		delayDescriptor = getDescriptor().getMessageTypes().get(6);
		delayFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(delayDescriptor,
				new String[] {"RequestSendTime", "RequestRevTime", "ReplySendTime", 	"ReplyRevTime"});
		
		muteDescriptor = getDescriptor().getMessageTypes().get(7);
		muteFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(muteDescriptor,
				new String[] {"Mute"});
		muteResponseDescriptor = getDescriptor().getMessageTypes().get(8);
		muteResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(muteResponseDescriptor,
				new String[] {"Mute"});
		CallProtoHolder.getDescriptor();
	}
}
