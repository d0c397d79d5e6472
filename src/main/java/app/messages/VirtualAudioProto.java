package app.messages;

import app.proto.CallProtoHolder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.j0_2;

public final class VirtualAudioProto {
	public static Descriptors.FileDescriptor descriptor;
	
	public static final Descriptors.Descriptor basicDescriptor;

	public static final j0_2.FieldAccessorTable basicFieldAccessorTable;

	public static final Descriptors.Descriptor accessoryIdDescriptor;

	public static final j0_2.FieldAccessorTable accessoryIdFieldAccessorTable;

	public static final Descriptors.Descriptor holderDescriptor;

	public static final j0_2.FieldAccessorTable holderFieldAccessorTable;

	public static final Descriptors.Descriptor sampleRateDescriptor;

	public static final j0_2.FieldAccessorTable sampleRateFieldAccessorTable;

	public static final Descriptors.Descriptor resultDescriptor;

	public static final j0_2.FieldAccessorTable resultFieldAccessorTable;

	public static final Descriptors.Descriptor dataDescriptor;

	public static final j0_2.FieldAccessorTable dataFieldAccessorTable;

	public static final Descriptors.Descriptor delayDescriptor;

	public static final j0_2.FieldAccessorTable delayFieldAccessorTable;

	public static final Descriptors.Descriptor muteDescriptor;

	public static final j0_2.FieldAccessorTable muteFieldAccessorTable;

	public static final Descriptors.Descriptor muteResponseDescriptor;

	public static final j0_2.FieldAccessorTable muteResponseFieldAccessorTable;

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
		basicDescriptor = getDescriptor().o().get(0);
		basicFieldAccessorTable = new j0_2.FieldAccessorTable(basicDescriptor,
				new String[] {"Basic", "State", "CodecType"});
		accessoryIdDescriptor = getDescriptor().o().get(1);
		accessoryIdFieldAccessorTable = new j0_2.FieldAccessorTable(accessoryIdDescriptor,
				new String[] {"AccessoryId", "CodecTypes"});
		holderDescriptor = getDescriptor().o().get(2);
		holderFieldAccessorTable = new j0_2.FieldAccessorTable(holderDescriptor,
				new String[] {"Holder", "Devices", "OsVersion"});
		sampleRateDescriptor = getDescriptor().o().get(3);
		sampleRateFieldAccessorTable = new j0_2.FieldAccessorTable(sampleRateDescriptor,
				new String[] {"SampleRate", "ChannelMask", "Format",	"Session"});
		resultDescriptor = getDescriptor().o().get(4);
		resultFieldAccessorTable = new j0_2.FieldAccessorTable(resultDescriptor,
				new String[] {"Result"});
		dataDescriptor = getDescriptor().o().get(5);
		dataFieldAccessorTable = new j0_2.FieldAccessorTable(dataDescriptor,
				new String[] {"Data", "Length", "Session", ""});
		delayDescriptor = getDescriptor().o().get(6);
		delayFieldAccessorTable = new j0_2.FieldAccessorTable(delayDescriptor,
				new String[] {"RequestSendTime", "RequestRevTime", "ReplySendTime", 	"ReplyRevTime"});
		
		muteDescriptor = getDescriptor().o().get(7);
		muteFieldAccessorTable = new j0_2.FieldAccessorTable(muteDescriptor,
				new String[] {"Mute"});
		muteResponseDescriptor = getDescriptor().o().get(8);
		muteResponseFieldAccessorTable = new j0_2.FieldAccessorTable(muteResponseDescriptor,
				new String[] {"Mute"});
		CallProtoHolder.getDescriptor();
	}
}
