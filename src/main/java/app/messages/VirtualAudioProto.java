/*
 * Builds the protobuf file descriptor for the audio messages when the class loads and exposes a
 * descriptor and a field accessor table for each message type. The static block parses the
 * serialized descriptor data against the descriptor of CallProtoHolder, which it depends on. The
 * block stores the result through the assigner callback and then looks up nine message types by
 * position. The accessor tables take camel-case field names, which the message classes use for
 * reflective field access.
 */
package app.messages;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import app.proto.CallProtoHolder;

public final class VirtualAudioProto {
	/**
	 * Not final because the assigner callback sets it during the static block. Every later lookup
	 * reads it through getDescriptor.
	 */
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

	/**
	 * Returns null only if read before the static block has run setDescriptor.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return VirtualAudioProto.descriptor;
	}
	
	/**
	 * Stores the descriptor and returns the same value, so the assigner can set it in one
	 * expression.
	 */
	public static Descriptors.FileDescriptor setDescriptor(final Descriptors.FileDescriptor descriptor) {
		return VirtualAudioProto.descriptor = descriptor;
	}

	// Builds the file descriptor, then the accessor tables of its message types
	static {
		// Serialized descriptor data, split into several literals and joined by the protobuf
		// runtime. The encoding is length-prefixed, so any edit must keep every length consistent
		// or the build below fails.
		final String[] descriptorData = {
			"\n\023virtual_audio.proto\022\005audio\032\016sync_bus.p" +
			"roto\"E\n\016PagingSettings\022\024\n\005basic\030\001 \001(\0132\005." +
			"Rule\022\r\n\005state\030\002 \001(\005\022\016\n\006offset\030\003 \001(\005\"1\n\rA" +
			"ccessoryInfo\022\024\n\014accessory_id\030\002 \001(\005\022\n\n\002id" +
			"\030\003 \003(\005\"h\n\020DeviceSetMessage\022\033\n\006holder\030\001 \001" +
			"(\0132\013.HolderInfo\022&\n\007devices\030\002 \003(\0132\025.audio" +
			".PagingSettings\022\017\n\007version\030\003 \001(\005\"o\n\021Trip" +
			"leWithMessage\022\023\n\013sample_rate\030\001 \001(\005\022\024\n\014ch" +
			"annel_mask\030\002 \001(\005\022\016\n\006format\030\003 \001(\005\022\037\n\007sess" +
			"ion\030\004 \001(\0132\016.AccessoryInfo\")\n\016ResultRespo" +
			"nse\022\027\n\006result\030\001 \001(\0162\007.Status\"V\n\006Record\022\014" +
			"\n\004data\030\001 \001(\014\022\r\n\005level\030\002 \001(\005\022\034\n\004info\030\003 \001(" +
			"\0132\016.AccessoryInfo\022\021\n\ttimestamp\030\004 \001(\003\"H\n\010" +
			"LongQuad\022\r\n\005first\030\001 \001(\003\022\016\n\006second\030\002 \001(\003\022" +
			"\r\n\005third\030\003 \001(\003\022\016\n\006fourth\030\004 \001(\003\"!\n\020Scalar" +
			"IntMessage\022\r\n\005value\030\001 \001(\005\"!\n\020SecondIntMe" +
			"ssage\022\r\n\005value\030\001 \001(\0052\241\004\n\014VirtualAudio\022A\n" +
			"\020getRemoteDevices\022\024.audio.AccessoryInfo\032" +
			"\027.audio.DeviceSetMessage\022,\n\010getDelay\022\017.a" +
			"udio.LongQuad\032\017.audio.LongQuad\022/\n\005write\022" +
			"\r.audio.Record\032\025.audio.ResultResponse(\001\022" +
			"\'\n\004read\022\016.AccessoryInfo\032\r.audio.Record0\001" +
			"\0229\n\020closeAudioPlayer\022\016.AccessoryInfo\032\025.a" +
			"udio.ResultResponse\0229\n\020closeAudioRecord\022" +
			"\016.AccessoryInfo\032\025.audio.ResultResponse\022D" +
			"\n\014setParameter\022\027.audio.ScalarIntMessage\032" +
			"\027.audio.SecondIntMessage(\0010\001\022D\n\021createAu" +
			"dioPlayer\022\030.audio.TripleWithMessage\032\025.au" +
			"dio.ResultResponse\022D\n\021createAudioRecord\022" +
			"\030.audio.TripleWithMessage\032\025.audio.Result" +
			"ResponseB#\n\014app.messagesB\021VirtualAudioPr" +
			"otoP\001b\006proto3"
		};
		// The runtime calls this with the built descriptor before internalBuildGeneratedFileFrom
		// returns. Returning null means no extension registry needs updating.
		final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
				setDescriptor(root);
				return null;
			}
		};
		// The dependency array must list the files that the serialized data imports, in the same
		// order. A mismatch makes the runtime reject the data, and the class then fails to
		// initialize.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, 
				new Descriptors.FileDescriptor[] { 
					CallProtoHolder.getDescriptor() 
				}, 
				assigner);
		// Message types are taken by index in declaration order, so index 0 here must stay the
		// first message declared in the data. The name array follows that message's field order
		// and is later used to locate accessors such as getBasic and getState.
		basicDescriptor = getDescriptor().getMessageTypes().get(0);
		basicFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(basicDescriptor,
				new String[] {"Basic", "State", "Offset"});
		// Index 1 type, with its two fields in declaration order.
		accessoryIdDescriptor = getDescriptor().getMessageTypes().get(1);
		accessoryIdFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(accessoryIdDescriptor,
				new String[] {"AccessoryId", "Id"});
		// Index 2 type, with three fields.
		holderDescriptor = getDescriptor().getMessageTypes().get(2);
		holderFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(holderDescriptor,
				new String[] {"Holder", "Devices", "Version"});
		// Index 3 type, with four fields; the names are camel-cased, for example SampleRate.
		sampleRateDescriptor = getDescriptor().getMessageTypes().get(3);
		sampleRateFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sampleRateDescriptor,
				new String[] {"SampleRate", "ChannelMask", "Format", "Session"});
		// Index 4 type, with a single field.
		resultDescriptor = getDescriptor().getMessageTypes().get(4);
		resultFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resultDescriptor,
				new String[] {"Result"});
		// Index 5 type, with four fields.
		dataDescriptor = getDescriptor().getMessageTypes().get(5);
		dataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dataDescriptor,
				new String[] {"Data", "Level", "Info", "Timestamp"});
		// Index 6 type, with four numbered fields.
		delayDescriptor = getDescriptor().getMessageTypes().get(6);
		delayFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(delayDescriptor,
				new String[] {"First", "Second", "Third", "Fourth"});
		
		// Indexes 7 and 8 are two separate types that each have one field named Value.
		muteDescriptor = getDescriptor().getMessageTypes().get(7);
		muteFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(muteDescriptor,
				new String[] {"Value"});
		muteResponseDescriptor = getDescriptor().getMessageTypes().get(8);
		muteResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(muteResponseDescriptor,
				new String[] {"Value"});
		// The returned value is discarded. The same call already ran during the build above, so
		// CallProtoHolder's class is initialized by this point.
		CallProtoHolder.getDescriptor();
	}
}
