/*
 * Holds one protobuf message with four fields: a LongWrapper id (field 1), a PacketType number
 * (field 2), an unsigned 64-bit timestamp (field 3) and a BytesValue info (field 4). Bytes are
 * decoded by the shared parser, which calls the stream constructor; that constructor reads tags
 * until the input ends and keeps unrecognized fields in an UnknownFieldSet. writeTo and
 * getSerializedSize emit the same fields in the same order and skip any field left at its default.
 * The nested Builder gathers and merges values, and buildPartial copies them into a new Packet
 * through the static setters. Size and hash are cached on first use, so fields are filled before
 * either is read.
 */
package app.camera;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.LongWrapper;

import java.io.IOException;

/**
 * Protobuf type {@code Packet}
 */
public final class Packet extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared instance with every field at its default; toBuilder and mergeFromPacket test for it
     * by identity.
     */
    public static final Packet defaultInstance = new Packet();
    /**
     * Delegates to the stream constructor; if reading fails, the exception carries the half-read
     * Packet.
     */
    public static final Parser<Packet> parser = new AbstractParser<Packet>() {
        @Override
        public Packet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Packet(input, extensionRegistry);
        }
    };
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not; isInitialized only ever
     * stores 1.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * These static setters let Builder.buildPartial write into a freshly built Packet; each
     * returns the value it stored.
     */
    public static LongWrapper setId(Packet packet, LongWrapper value) {
        packet.id = value;
        return value;
    }

    public static int getType(Packet packet) { return packet.type; }

    public static int setType(Packet packet, int value) { packet.type = value; return value; }

    public static long setTimestamp(Packet packet, long value) { packet.timestamp = value; return value; }

    public static BytesValue setInfo(Packet packet, BytesValue value) { packet.info = value; return value; }

    /**
     * Lets Builder.mergeFromPacket read another packet's unknown fields.
     */
    public static UnknownFieldSet unknownFieldsOf(Packet packet) { return packet.unknownFields; }

    public static Packet getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Also mixed into hashCode, so packets of different message types hash apart.
        return CameraProto.frameDescriptor;
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance yields an empty Builder, so every new builder starts
        // from defaults.
        return defaultInstance.toBuilder();
    }

    /**
     * Fields stay at Java defaults here; buildPartial assigns them right after this call.
     */
    public Packet(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public Packet() {
        // 0 is the number of TYPE_CSD, the default value for field 2.
        type = 0;
    }

    public Packet(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left three bits ORed with the wire type: 10 is
                // field 1 length-delimited, 16 is field 2 varint, 24 is field 3 varint, 34 is
                // field 4 length-delimited. readTag returns 0 when the input ends.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    LongWrapper.LongWrapperBuilder subBuilder = null;
                    // If field 1 occurs more than once, each later copy is merged into the earlier
                    // value instead of replacing it.
                    if (id != null) {
                        subBuilder = id.toBuilder();
                    }
                    id = input.readMessage(LongWrapper.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFromWrapper(id);
                        id = subBuilder.buildPartial();
                    }
                } else if (tag == 16) {
                    // The raw number is kept even if PacketType has no constant for it, so type
                    // may hold any int.
                    type = input.readEnum();
                } else if (tag == 24) {
                    // The uint64 is stored in a signed long, so values above Long.MAX_VALUE read
                    // back as negative.
                    timestamp = input.readUInt64();
                } else if (tag == 34) {
                    BytesValue.Builder subBuilder = null;
                    // Same merge-on-repeat handling as field 1, applied to the info message.
                    if (info != null) {
                        subBuilder = info.toBuilder();
                    }
                    info = input.readMessage(BytesValue.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFromMessage(info);
                        info = subBuilder.buildPartial();
                    }
                } else {
                    // The unrecognized field is saved in unknownFieldBuilder; a false return, for
                    // example on an end-group tag, stops the loop.
                    if (!parseUnknownField(input, unknownFieldBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partial message lets Builder.mergeFrom still merge whatever was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has its unknown
            // fields set.
            unknownFields = unknownFieldBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Packet)) {
            // Non-Packet objects fall back to the superclass comparison.
            return super.equals(obj);
        }
        Packet other = (Packet) obj;

        // Message fields are compared on presence first, so an absent id never equals an id set to
        // its default value.
        if (hasId() != other.hasId()) return false;
        if (hasId()) {
            if (!getId()
                    .equals(other.getId())) return false;
        }
        // Compared as raw ints, so two unrecognized numbers that differ make the packets unequal.
        if (type != other.type) return false;
        if (getTimestamp()
                != other.getTimestamp()) return false;
        if (hasInfo() != other.hasInfo()) return false;
        if (hasInfo()) {
            if (!getInfo()
                    .equals(other.getInfo())) return false;
        }
        // Unknown fields count too: two packets that differ only in unparsed data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public Parser<Packet> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; after the first call the cached total is
        // returned.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (id != null) {
            size += CodedOutputStream.computeMessageSize(1, getId());
        }
        // Type 0 (TYPE_CSD) and timestamp 0 are defaults and are not written. Example: a packet
        // with only timestamp 5 sizes to 2 bytes, one for tag 24 and one for the varint 5.
        if (type != PacketType.TYPE_CSD.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, type);
        }
        if (timestamp != 0L) {
            size += CodedOutputStream.computeUInt64Size(3, timestamp);
        }
        if (info != null) {
            size += CodedOutputStream.computeMessageSize(4, getInfo());
        }
        // Unknown fields are re-emitted, so the size includes them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Packet getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * <code>LongWrapper id = 1;</code>
     */
    public LongWrapper id;
    /**
     * Presence is simply a non-null reference; getId can't show it because it never returns null.
     */
    public boolean hasId() {
        return id != null;
    }

    @Override
    public int hashCode() {
        final int hashCode = memoizedHashCode;
        // 0 marks the hash as not computed, so a hash that actually comes out 0 is recomputed on
        // every call.
        if (hashCode != 0) return hashCode;

        // Each present field mixes in its field number times 37 and then its value times 53;
        // unknown fields are added last with factor 29.
        int hash = 779;
        hash = hash + getDescriptor().hashCode();
        if (hasId()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getId().hashCode();
        }
        hash = (37 * hash) + 2;
        hash = (53 * hash) + type;
        hash = (37 * hash) + 3;
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        if (hasInfo()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * <code>LongWrapper id = 1;</code>
     */
    public LongWrapper getId() {
        // An absent id reads as LongWrapper's default instance; use hasId to tell absence from a
        // default value.
        return id == null ? LongWrapper.getDefaultInstance() : id;
    }
    /**
     * <code>PacketType type = 2;</code>
     */
    public int type;
    /**
     * Raw wire number; it can be a value for which PacketType.forNumber gives null.
     */
    public int getType() { return type; }
    /**
     * <code>uint64 timestamp = 3;</code>
     */
    public long timestamp;

    /**
     * <code>uint64 timestamp = 3;</code>
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * <code>BytesValue info = 4;</code>
     */
    public BytesValue info;
    /**
     * <code>BytesValue info = 4;</code>
     */
    public BytesValue getInfo() {
        // An absent info reads as BytesValue's default instance; hasInfo tells it apart.
        return info == null ? BytesValue.getDefaultInstance() : info;
    }
    public boolean hasInfo() {
        return info != null;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access for Packet and its Builder on first use.
        return CameraProto.frameAccessorTable
                .ensureFieldAccessorsInitialized(Packet.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is required, so the check always ends by caching and returning true.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }
    @Override
    public Builder toBuilder() {
        // Any packet other than the default is copied field by field through mergeFromPacket.
        return this == defaultInstance
                ? new Builder() : new Builder().mergeFromPacket(this);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Must stay in step with getSerializedSize: same field order and the same skip-if-default
        // rules.
        if (id != null) {
            output.writeMessage(1, getId());
        }
        if (type != PacketType.TYPE_CSD.getNumber()) {
            output.writeEnum(2, type);
        }
        if (timestamp != 0L) {
            output.writeUInt64(3, timestamp);
        }
        if (info != null) {
            output.writeMessage(4, getInfo());
        }
        unknownFields.writeTo(output);
    }


    /**
     * Protobuf type {@code Packet}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

        /**
         * <code>LongWrapper id = 1;</code>
         */
        public LongWrapper id;
        /**
         * When non-null it takes precedence over id in setId, mergeId and buildPartial.
         */
        public SingleFieldBuilderV3<LongWrapper, LongWrapper.LongWrapperBuilder, MessageOrBuilder> idBuilder;
        /**
         * <code>LongWrapper id = 1;</code>
         */
        public Builder setId(LongWrapper value) {
            // The null check runs only on the plain-field path; with idBuilder set, the value goes
            // straight to it.
            if (idBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                id = value;
                onChanged();
            } else {
                idBuilder.setMessage(value);
            }
            return this;
        }

        /**
         * <code>PacketType type = 2;</code>
         */
        public int type = 0;

        /**
         * Null is rejected; passing UNRECOGNIZED throws from getNumber.
         */
        public Builder setType(PacketType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            type = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Accepts any int, including numbers with no PacketType constant, matching what the parser
         * keeps.
         */
        public Builder setTypeValue(int value) {
            type = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 timestamp = 3;</code>
         */
        public long timestamp;

        public Builder setTimestamp(long value) {
            timestamp = value;
            onChanged();
            return this;
        }

        /**
         * <code>BytesValue info = 4;</code>
         */
        public BytesValue info;
        /**
         * When non-null it takes precedence over info in setInfo, mergeInfo and buildPartial.
         */
        public SingleFieldBuilderV3<BytesValue, BytesValue.Builder, MessageOrBuilder> infoBuilder;
        /**
         * <code>BytesValue info = 4;</code>
         */
        public Builder setInfo(BytesValue value) {
            // Same null handling as setId, applied to field 4.
            if (infoBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                info = value;
                onChanged();
            } else {
                infoBuilder.setMessage(value);
            }
            return this;
        }

        // Construct using Packet.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets every field to the same defaults a new Packet has: null messages, type 0 and
            // timestamp 0.
            super.clear();
            if (idBuilder == null) {
                id = null;
            } else {
                id = null;
                idBuilder = null;
            }
            type = 0;

            timestamp = 0L;

            if (infoBuilder == null) {
                info = null;
            } else {
                info = null;
                infoBuilder = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CameraProto.frameDescriptor;
        }

        @Override
        public Packet getDefaultInstanceForType() {
            return Packet.getDefaultInstance();
        }

        @Override
        public Packet build() {
            // Packet.isInitialized always returns true, so this never throws and returns the same
            // result as buildPartial.
            Packet result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Packet buildPartial() {
            // The builder is handed to the Packet constructor, and each field is then copied in
            // through the static setters.
            Packet result = new Packet(this);
            if (idBuilder == null) {
                Packet.setId(result, id);
            } else {
                Packet.setId(result, idBuilder.build());
            }
            Packet.setType(result, type);
            Packet.setTimestamp(result, timestamp);
            if (infoBuilder == null) {
                Packet.setInfo(result, info);
            } else {
                Packet.setInfo(result, infoBuilder.build());
            }
            // Tells the base builder a message was produced from its current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() { return super.clone(); }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Packet) {
                return mergeFromPacket((Packet) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromPacket(Packet other) {
            // Merging the shared default instance changes nothing, so it returns at once.
            if (other == Packet.getDefaultInstance()) return this;
            if (other.hasId()) {
                mergeId(other.getId());
            }
            // Scalars overwrite only when non-zero, since 0 can't be told from unset. Example:
            // this builder has type 1 and other has type 0, so type stays 1; if other has type 1
            // and this has 0, type becomes 1.
            if (Packet.getType(other) != 0) {
                setTypeValue(other.getType());
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            // Message fields are merged into existing values, not replaced.
            if (other.hasInfo()) {
                mergeInfo(other.getInfo());
            }
            this.mergeUnknownFields(Packet.unknownFieldsOf(other));
            // Fires even if no field above changed.
            onChanged();
            return this;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CameraProto.frameAccessorTable
                    .ensureFieldAccessorsInitialized(Packet.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Packet parsedMessage = null;
            try {
                // Parse errors still leave the partial packet, which the finally block merges
                // before the error propagates.
                parsedMessage = (Packet) Packet.parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException ex) {
                parsedMessage = (Packet) ex.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse failure wrapped one.
                throw ex.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromPacket(parsedMessage);
                }
            }
            return this;
        }

        /**
         * <code>LongWrapper id = 1;</code>
         */
        public Builder mergeId(LongWrapper value) {
            // An existing id is combined with value through a copy builder; with no id yet, value
            // is stored as is.
            if (idBuilder == null) {
                if (id != null) {
                    id =
                            LongWrapper.newBuilderFrom(id).mergeFromWrapper(value).buildPartial();
                } else {
                    id = value;
                }
                onChanged();
            } else {
                idBuilder.mergeFrom(value);
            }
            return this;
        }

        /**
         * <code>BytesValue info = 4;</code>
         */
        public Builder mergeInfo(BytesValue value) {
            // Same merge rule as mergeId: combine with an existing info, otherwise store value
            // directly.
            if (infoBuilder == null) {
                if (info != null) {
                    info =
                            BytesValue.toBuilderFrom(info).mergeFromMessage(value).buildPartial();
                } else {
                    info = value;
                }
                onChanged();
            } else {
                infoBuilder.mergeFrom(value);
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }
}
