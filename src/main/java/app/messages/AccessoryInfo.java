/*
 * Holds a protobuf message with one int32 accessory id (field 2) and a repeated int32 id list
 * (field 3), plus an inner builder that assembles it. Bytes come in through PARSER, which runs the
 * stream constructor. Messages go out through writeTo, which needs getSerializedSize to have
 * cached the packed list length first. The builder and a built message can share one id list: the
 * builder's flags bit 2 records whether it owns a private mutable copy, and the list is frozen
 * before a message gets it, so edits after build copy it first.
 */
package app.messages;


import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.util.List;

public final class AccessoryInfo extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message; toBuilder and mergeAccessoryInfo compare against it by reference to
     * skip work.
     */
    public static final AccessoryInfo DEFAULT_INSTANCE = new AccessoryInfo();
    public static final Parser<AccessoryInfo> PARSER = new AbstractParser<AccessoryInfo>() {

        // The stream constructor does all the parsing; on malformed input the exception carries
        // the partly filled message.
        public AccessoryInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AccessoryInfo(input, extensionRegistry);
        }
    };
    public int accessoryId_;
    public int flags;
    /**
     * Repeated field 3; it is frozen with makeImmutable by the parse constructor and by the
     * builder's buildPartial before a message exposes it.
     */
    public Internal.IntList id_;
    /**
     * Byte length of the packed id payload, without tag and length prefix; getSerializedSize sets
     * it and writeTo reads it, and it is -1 until the first size computation.
     */
    public int idMemoizedSerializedSize = -1;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means computed as true.
     */
    public byte memoizedIsInitialized = -1;

    public AccessoryInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public AccessoryInfo() {
        // Starts with the shared empty list, so a message with no ids never allocates one.
        this.id_ = emptyIntList();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public AccessoryInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // True once this message has allocated its own id list, so every later id, packed or not,
        // goes into that same list and the finally block knows it must freeze it.
        boolean mutable_bitField0_ = false;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 16) {
                    // Tag 16 is field 2 with varint wire type ((2 << 3) | 0); a later occurrence
                    // overwrites an earlier one.
                    this.accessoryId_ = input.readInt32();
                } else if (tag == 24) {
                    // Tag 24 is field 3 sent one element at a time ((3 << 3) | 0); each element is
                    // appended to the list.
                    if (!mutable_bitField0_) {
                        this.id_ = GeneratedMessageV3.newIntList();
                        mutable_bitField0_ = true;
                    }
                    this.id_.addInt(input.readInt32());
                } else if (tag == 26) {
                    // Packed encoding of the repeated id field
                    int limit = input.pushLimit(input.readRawVarint32());
                    // The length prefix just read becomes a temporary limit, so the loop below
                    // reads exactly that many bytes of varints; a zero length allocates no list.
                    if (!mutable_bitField0_ && input.getBytesUntilLimit() > 0) {
                        this.id_ = GeneratedMessageV3.newIntList();
                        mutable_bitField0_ = true;
                    }
                    while (input.getBytesUntilLimit() > 0) {
                        this.id_.addInt(input.readInt32());
                    }
                    // Restores the outer limit so parsing continues with the next tag.
                    input.popLimit(limit);
                } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message; other unknown tags are kept in unknownFields.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so the builder's mergeFrom can still merge what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even after a failure, so a partial message also gets a frozen list and its
            // unknown fields.
            if (mutable_bitField0_) {
                this.id_.makeImmutable();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return VirtualAudioProto.accessoryIdDescriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection table used for field access by descriptor; it is filled in on first use.
        return VirtualAudioProto.accessoryIdFieldAccessorTable.ensureFieldAccessorsInitialized(AccessoryInfo.class, AccessoryInfoBuilder.class);
    }

    public int getAccessoryId() {
        return this.accessoryId_;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Integer> getIdList() {
        return this.id_;
    }

    public int getIdCount() {
        return this.id_.size();
    }

    public final boolean isInitialized() {
        // No field is required, so the first call records 1 and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first for its side effect: it fills idMemoizedSerializedSize, which the length
        // prefix below needs.
        getSerializedSize();
        int i = this.accessoryId_;
        // Zero is the default value and is left off the wire.
        if (i != 0) {
            output.writeInt32(2, i);
        }
        // The list is written packed: tag 26, then the payload length, then the bare varints; an
        // empty list writes nothing, not even the tag.
        if (getIdList().size() > 0) {
            output.writeUInt32NoTag(26);
            output.writeUInt32NoTag(this.idMemoizedSerializedSize);
        }
        for (int i2 = 0; i2 < this.id_.size(); i2++) {
            output.writeInt32NoTag(this.id_.getInt(i2));
        }
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        int i = this.memoizedSize;
        // memoizedSize is -1 until first computed; later calls return the cached value.
        if (i != -1) {
            return i;
        }
        int size = 0;
        int i2 = this.accessoryId_;
        if (i2 != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(2, i2);
        }
        int dataSize = 0;
        // Sums the varint length of each id; for ids [1, 300] that is 1 + 2 = 3 bytes.
        for (int i3 = 0; i3 < this.id_.size(); i3++) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.id_.getInt(i3));
        }
        int size2 = size + dataSize;
        // Adds one byte for tag 26 and the varint size of the payload length: for the example
        // above 3 + 1 + 1 = 5 bytes, and with accessoryId 5 (one tag byte, one value byte) the
        // total is 7 before unknown fields.
        if (!getIdList().isEmpty()) {
            size2 = size2 + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
        }
        // Stored even when the list is empty (as 0), so writeTo finds the value computed by this
        // call.
        this.idMemoizedSerializedSize = dataSize;
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccessoryInfo)) {
            // Objects that are not AccessoryInfo fall back to the superclass comparison.
            return super.equals(obj);
        }
        AccessoryInfo other = (AccessoryInfo) obj;
        if (getAccessoryId() != other.getAccessoryId()) {
            return false;
        }
        if (!getIdList().equals(other.getIdList())) {
            return false;
        }
        return this.unknownFields.equals(other.unknownFields);
    }

    public int hashCode() {
        // 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Mixes in the descriptor, then each field number (2, then 3) with its value; the id list
        // only counts when non-empty, and unknown fields come last.
        int hash = 779 + getDescriptor().hashCode();
        int hash2 = (((hash * 37) + 2) * 53) + getAccessoryId();
        if (getIdCount() > 0) {
            hash2 = (((hash2 * 37) + 3) * 53) + getIdList().hashCode();
        }
        int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    public static AccessoryInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public AccessoryInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static AccessoryInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public AccessoryInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public AccessoryInfoBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned without
        // merging.
        return this == DEFAULT_INSTANCE ? new AccessoryInfoBuilder() : new AccessoryInfoBuilder().mergeAccessoryInfo(this);
    }

    public AccessoryInfoBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new AccessoryInfoBuilder(parent);
    }

    public Parser<AccessoryInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Mutable counterpart of AccessoryInfo; setters call onChanged, and buildPartial hands its id
     * list to the result.
     */
    public static final class AccessoryInfoBuilder extends GeneratedMessageV3.Builder<AccessoryInfoBuilder> implements MessageOrBuilder {
        public int accessoryId_;
        /**
         * Bit value 2 set means id_ is this builder's own mutable copy; cleared means the list may
         * be shared and must be copied before adding.
         */
        public int flags;
        public Internal.IntList id_ = AccessoryInfo.emptyIntList();

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return VirtualAudioProto.accessoryIdFieldAccessorTable.ensureFieldAccessorsInitialized(AccessoryInfo.class, AccessoryInfoBuilder.class);
        }

        public AccessoryInfoBuilder() {
            maybeForceBuilderInitialization();
        }

        public AccessoryInfoBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public AccessoryInfoBuilder clear() {
            super.clear();
            this.accessoryId_ = 0;
            this.id_ = AccessoryInfo.emptyIntList();
            // -3 clears bit value 2, because the empty list put in place just above is shared.
            this.flags &= -3;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return VirtualAudioProto.accessoryIdDescriptor;
        }

        public AccessoryInfo getDefaultInstanceForType() {
            return AccessoryInfo.getDefaultInstance();
        }

        public AccessoryInfo build() {
            AccessoryInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        public AccessoryInfo buildPartial() {
            AccessoryInfo result = new AccessoryInfo(this);
            result.accessoryId_ = this.accessoryId_;
            // If the builder owns its list, it is frozen and ownership is dropped, so the message
            // and the builder share one list and a later addId copies it instead of changing the
            // message.
            if ((this.flags & 2) != 0) {
                this.id_.makeImmutable();
                this.flags &= -3;
            }
            result.id_ = this.id_;
            result.flags = 0;
            onBuilt();
            return result;
        }

        public AccessoryInfoBuilder clone() {
            return super.clone();
        }

        public AccessoryInfoBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public AccessoryInfoBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public AccessoryInfoBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public AccessoryInfoBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public AccessoryInfoBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * AccessoryInfo values merge field by field; other message types go through reflection in
         * the superclass.
         */
        public AccessoryInfoBuilder mergeFrom(Message other) {
            if (other instanceof AccessoryInfo) {
                return mergeAccessoryInfo((AccessoryInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public AccessoryInfoBuilder mergeAccessoryInfo(AccessoryInfo other) {
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == AccessoryInfo.getDefaultInstance()) {
                return this;
            }
            // A zero id counts as unset and does not overwrite this builder's value.
            if (other.getAccessoryId() != 0) {
                setAccessoryId(other.getAccessoryId());
            }
            if (!other.id_.isEmpty()) {
                // With no ids of its own, the builder adopts the other list directly and marks it
                // not owned, so the next add copies it; otherwise the other ids are appended after
                // the current ones.
                if (this.id_.isEmpty()) {
                    this.id_ = other.id_;
                    this.flags &= -3;
                } else {
                    ensureIdIsMutable();
                    this.id_.addAll(other.id_);
                }
                onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public AccessoryInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AccessoryInfo parsedMessage = null;
            try {
                parsedMessage = (AccessoryInfo) AccessoryInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are still merged by the finally block,
                // then the underlying IOException is rethrown if one was wrapped.
                parsedMessage = (AccessoryInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeAccessoryInfo(parsedMessage);
                }
            }
            return this;
        }

        public final AccessoryInfoBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public AccessoryInfoBuilder setAccessoryId(int value) {
            this.accessoryId_ = value;
            onChanged();
            return this;
        }

        public final AccessoryInfoBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final void ensureIdIsMutable() {
            if ((this.flags & 2) == 0) {
                // mutableCopy makes a new list, so a list shared with built messages is left
                // untouched.
                this.id_ = AccessoryInfo.mutableCopy(this.id_);
                this.flags |= 2;
            }
        }

        public AccessoryInfoBuilder addId(int value) {
            ensureIdIsMutable();
            this.id_.addInt(value);
            onChanged();
            return this;
        }
    }
}
