/*
 * Holds a Protocol Buffers message with an optional embedded Rule as field 1, a UTF-8
 * characteristics string as field 2, and any fields the input carried that are not recognised.
 * Instances come from PARSER, which runs the stream-reading constructor, or from
 * DeviceInfoBuilder, whose buildPartial copies the builder's fields into a new message. writeTo
 * and getSerializedSize emit only fields that differ from their defaults, followed by the
 * preserved unknown fields. Size and hash are computed once and cached on the instance. Merging
 * from another message or from a stream merges the nested Rule field by field and overwrites
 * characteristics only when the incoming string is non-empty.
 */
package app.camera;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import app.proto.Rule;

import java.io.IOException;

public final class DeviceInfo2 extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    // Use DeviceInfo2.newBuilder() to construct.
    public DeviceInfo2(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; buildPartial assigns the
        // declared fields on the new instance right after this returns.
        super(builder);
    }

    public DeviceInfo2() {
        // Starting from "" means getCharacteristics never meets null, and a message without field
        // 2 reads back as empty.
        characteristics_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    public DeviceInfo2(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so characteristics_ is "" when tag 18 never
        // appears in the input.
        this();
        // Makes a null registry fail at once with NullPointerException, before any input is read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3 and OR'd with the wire type; readTag
                // returns 0 at the end of input, which the case below turns into the end of the
                // loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                    case 10: {
                        // Merge into an already read value, if any
                        Rule.Builder subBuilder = null;
                        // If field 1 appears more than once, later copies merge into earlier ones.
                        // For example, a first copy setting two Rule fields and a second copy
                        // setting only one of them keeps the other field from the first copy.
                        if (basic != null) {
                            subBuilder = basic.toBuilder();
                        }
                        basic = input.readMessage(Rule.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeRule(basic);
                            basic = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 18: {

                        // Tag 18 is (2 << 3) | 2; bytes that are not valid UTF-8 make this read
                        // throw InvalidProtocolBufferException, and a repeated field 2 keeps only
                        // its last value.
                        characteristics_ = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Unrecognised tags are stored so they are written back out by writeTo; a
                        // false return means an end-group tag was read, which also ends this
                        // message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller such as the
            // builder's stream mergeFrom can still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers see one exception type, still carrying
            // the unfinished message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // has its unknown fields set as well.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return CameraProto.cameraInfoDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection-based access such as setField and getField resolves through this table, which
        // is bound to the message and builder classes on first use.
        return CameraProto.cameraInfoAccessorTable
                .ensureFieldAccessorsInitialized(
                        DeviceInfo2.class, DeviceInfo2.DeviceInfoBuilder.class);
    }

    public static final int BASIC_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent; hasBasic tests this directly, while getBasic hides it by
     * returning the default Rule.
     */
    public Rule basic;

    /**
     * @return Whether the basic field is set.
     */
    public boolean hasBasic() {
        return basic != null;
    }

    /**
     * @return The basic.
     */
    public Rule getBasic() {
        return basic == null ? Rule.getDefaultInstance() : basic;
    }

    public static final int CHARACTERISTICS_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, whichever form was last produced; volatile makes a
     * reference swapped in by one accessor visible to other threads.
     */
    @SuppressWarnings("serial")
    public volatile Object characteristics_;

    /**
     * <pre>
     * Device characteristics.
     * </pre>
     *
     * <code>string characteristics = 2;</code>
     *
     * @return The characteristics.
     */
    public String getCharacteristics() {
        // A String is returned as is; otherwise the bytes are decoded once and the String replaces
        // them, so later calls skip the decoding.
        Object ref = characteristics_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            characteristics_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * Device characteristics.
     * </pre>
     *
     * <code>string characteristics = 2;</code>
     *
     * @return The bytes for characteristics.
     */
    public ByteString
    getCharacteristicsBytes() {
        // Encodes the String to UTF-8 once and stores the bytes in its place; writeTo and
        // getSerializedSize rely on this to test for emptiness.
        Object ref = characteristics_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            characteristics_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No required fields are checked, so the first call stores 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, and field 1 only when present, even if the
        // Rule it holds is all defaults.
        if (basic != null) {
            output.writeMessage(1, getBasic());
        }
        // An empty string is skipped, so "" and an absent field 2 produce the same bytes.
        if (!getCharacteristicsBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, characteristics_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; after that the stored total is returned without
        // walking the fields again.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (basic != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getBasic());
        }
        if (!getCharacteristicsBytes().isEmpty()) {
            // For example, characteristics "ab" adds 4 bytes: 1 for the tag, 1 for the length 2,
            // and 2 for the UTF-8 bytes.
            size += GeneratedMessageV3.computeStringSize(2, characteristics_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceInfo2)) {
            // An object of another type is handed to the base class comparison instead of being
            // rejected here.
            return super.equals(obj);
        }
        DeviceInfo2 other = (DeviceInfo2) obj;

        // Presence is compared before value, so an absent basic is not equal to a basic set to the
        // default Rule.
        if (hasBasic() != other.hasBasic()) return false;
        if (hasBasic()) {
            if (!getBasic()
                    .equals(other.getBasic())) return false;
        }
        // Both sides are compared as decoded Strings, so one holding a String and the other a
        // ByteString with the same text are equal.
        if (!getCharacteristics()
                .equals(other.getCharacteristics())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 is the "not yet computed" marker for the cached hash.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then the field number and value of each field with different
        // multipliers; basic adds to the hash only when present, characteristics always does.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasBasic()) {
            hash = (37 * hash) + BASIC_FIELD_NUMBER;
            hash = (53 * hash) + getBasic().hashCode();
        }
        hash = (37 * hash) + CHARACTERISTICS_FIELD_NUMBER;
        hash = (53 * hash) + getCharacteristics().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public DeviceInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DeviceInfoBuilder newBuilder() {
        // The default instance turns into an empty builder; any other instance has its fields
        // merged into a new builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public DeviceInfoBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new DeviceInfoBuilder() : new DeviceInfoBuilder().mergeDeviceInfo(this);
    }

    @Override
    public DeviceInfoBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        DeviceInfoBuilder builder = new DeviceInfoBuilder(parent);
        return builder;
    }

    public static final class DeviceInfoBuilder extends
            GeneratedMessageV3.Builder<
                    DeviceInfoBuilder
                    > implements
            MessageOrBuilder {
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CameraProto.cameraInfoAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceInfo2.class, DeviceInfoBuilder.class);
        }

        public DeviceInfoBuilder() {
            maybeForceBuilderInitialization();
        }

        public DeviceInfoBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public DeviceInfoBuilder clear() {
            super.clear();
            if (basicBuilder == null) {
                basic = null;
            } else {
                basic = null;
                basicBuilder = null;
            }
            characteristics_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CameraProto.cameraInfoDescriptor;
        }

        @Override
        public DeviceInfo2 getDefaultInstanceForType() {
            return DeviceInfo2.getDefaultInstance();
        }

        @Override
        public DeviceInfo2 build() {
            // The new result starts with its isInitialized cache at -1, and with no required
            // fields its check returns true, so build gives the same message as buildPartial.
            DeviceInfo2 result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DeviceInfo2 buildPartial() {
            // Copies whichever form characteristics_ holds at the moment, String or ByteString,
            // and takes basic from basicBuilder when that is non-null.
            DeviceInfo2 result = new DeviceInfo2(this);
            if (basicBuilder == null) {
                result.basic = basic;
            } else {
                result.basic = basicBuilder.build();
            }
            result.characteristics_ = characteristics_;
            onBuilt();
            return result;
        }

        @Override
        public DeviceInfoBuilder clone() {
            return super.clone();
        }

        @Override
        public DeviceInfoBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public DeviceInfoBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public DeviceInfoBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public DeviceInfoBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public DeviceInfoBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public DeviceInfoBuilder mergeFrom(Message other) {
            // A DeviceInfo2 takes the typed merge below; any other message goes through the base
            // class's descriptor-driven merge.
            if (other instanceof DeviceInfo2) {
                return mergeDeviceInfo((DeviceInfo2) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DeviceInfoBuilder mergeDeviceInfo(DeviceInfo2 other) {
            // The shared default instance has nothing to add, and it is recognised by identity,
            // not by comparing fields.
            if (other == DeviceInfo2.getDefaultInstance()) return this;
            if (other.hasBasic()) {
                // Merges into any basic already held instead of replacing it.
                mergeBasic(other.getBasic());
            }
            // Only a non-empty string overwrites; merging a message with characteristics "" into a
            // builder holding "cam" keeps "cam".
            if (!other.getCharacteristics().isEmpty()) {
                characteristics_ = other.characteristics_;
                onChanged();
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public DeviceInfoBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DeviceInfo2 parsedMessage = null;
            try {
                // Even when parsing fails, whatever was read before the failure is merged in the
                // finally block before the underlying IOException is rethrown.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DeviceInfo2) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeDeviceInfo(parsedMessage);
                }
            }
            return this;
        }

        public Rule basic;
        /**
         * When non-null this takes precedence over basic in buildPartial, setBasic and mergeBasic.
         */
        public SingleFieldBuilderV3<
                Rule, Rule.Builder, ?> basicBuilder;

        public DeviceInfoBuilder setBasic(
                Rule.Builder builderForValue) {
            if (basicBuilder == null) {
                // The passed builder is built right away, so later changes to it do not reach this
                // field.
                basic = builderForValue.build();
                onChanged();
            } else {
                basicBuilder.setMessage(builderForValue.build());
            }
            return this;
        }

        public DeviceInfoBuilder mergeBasic(Rule value) {
            if (basicBuilder == null) {
                if (basic != null) {
                    // Fields set in value override those in the held Rule and the rest are kept,
                    // so a held Rule with two fields merged with a value setting one of them still
                    // has both.
                    basic = Rule.newBuilder(basic).mergeRule(value).buildPartial();
                } else {
                    // With nothing held yet, the given Rule is stored as is, with no copy.
                    basic = value;
                }
                onChanged();
            } else {
                basicBuilder.mergeFrom(value);
            }
            return this;
        }

        public Object characteristics_ = "";

        /**
         * <pre>
         * Device characteristics.
         * </pre>
         *
         * <code>string characteristics = 2;</code>
         *
         * @param value The characteristics to set.
         * @return This builder for chaining.
         */
        public DeviceInfoBuilder setCharacteristics(
                String value) {
            // Null is refused here; pass "" to leave field 2 unset on the wire.
            if (value == null) {
                throw new NullPointerException();
            }
            characteristics_ = value;
            onChanged();
            return this;
        }

        @Override
        public final DeviceInfoBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final DeviceInfoBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final DeviceInfo2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DeviceInfo2();
    }

    public static DeviceInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<DeviceInfo2>
            PARSER = new AbstractParser<DeviceInfo2>() {
        @Override
        public DeviceInfo2 parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DeviceInfo2(input, extensionRegistry);
        }
    };

    public static Parser<DeviceInfo2> parser() {
        return PARSER;
    }

    @Override
    public Parser<DeviceInfo2> getParserForType() {
        return PARSER;
    }

    @Override
    public DeviceInfo2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
