/*
 * A protobuf message that holds an optional HolderInfo (field 1), a repeated list of
 * PagingSettings (field 2), an int32 version (field 3) and any unknown fields read from the wire.
 * Bytes come in through PARSER, which calls the stream constructor. That constructor reads tags
 * until the input ends, then freezes the device list in its finally block. Builder keeps draft
 * values either in its own fields or in field builders created on demand, and buildPartial copies
 * them into a new message through the static setters at the bottom of the class. Serialized size
 * and hash code are cached on first use, so they match the fields only while those fields stay
 * unchanged.
 */
package app.messages;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import app.proto.HolderInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceSetMessage extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    /**
     * Leaves devices_ null. buildPartial assigns it through setDevices right after this call, so
     * the message must not be read before then.
     */
    public DeviceSetMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * devices_ starts as the shared immutable empty list, so size, get and iteration work on a
     * message that has no devices.
     */
    public DeviceSetMessage() {
        devices_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Fills this message from the stream. On any read failure the partly filled message travels
     * with the thrown exception.
     */
    public DeviceSetMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // getClass() on the registry is only a null check: a null registry throws
        // NullPointerException here, before any bytes are read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        // Bit 0x2 records that devices_ has been swapped for a private ArrayList. Until then it is
        // the shared empty list, which rejects add.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 once the input is exhausted, which is how case 0 ends the
                // loop.
                int tag = input.readTag();
                // Tags: 10 = holder (field 1), 18 = devices (field 2), 24 = version (field 3)
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false for a tag that ends a group, which stops
                        // the loop. Any other unrecognised field is kept in unknownFields so
                        // writeTo emits it again.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A second occurrence of field 1 does not replace the first: the earlier
                    // holder becomes a builder and the newly read one is merged into it with
                    // mergeFromHolder.
                    case 10: {
                        HolderInfo.HolderInfoBuilder subBuilder = null;
                        if (holder_ != null) {
                            subBuilder = holder_.toBuilder();
                        }
                        holder_ = input.readMessage(HolderInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromHolder(holder_);
                            holder_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18: {
                        // Only the first device read allocates the list. Later elements append to
                        // the same ArrayList.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            devices_ = new ArrayList<PagingSettings>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        devices_.add(
                                input.readMessage(PagingSettings.parser(), extensionRegistry));
                        break;
                    }
                    case 24: {
                        version_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // setUnfinishedMessage attaches the partly read message, which Builder.mergeFrom
            // recovers at getUnfinishedMessage.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message gets an unmodifiable
            // device list and a built unknown field set.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                devices_ = Collections.unmodifiableList(devices_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The same descriptor is mixed into hashCode, so hashes depend on it as well as on field
        // values.
        return VirtualAudioProto.holderDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return VirtualAudioProto.holderFieldAccessorTable
                .ensureFieldAccessorsInitialized(DeviceSetMessage.class, Builder.class);
    }

    public int presenceBits;

    public HolderInfo holder_;
    /**
     * Presence of field 1 is just non-null holder_. getHolder returns the default instance when it
     * is absent, so use hasHolder to tell "absent" from "present but empty".
     */
    public boolean hasHolder() {
        return holder_ != null;
    }
    public HolderInfo getHolder() {
        return holder_ == null ? HolderInfo.getDefaultInstance() : holder_;
    }

    /**
     * After parsing or building, this list is unmodifiable. getDevicesList returns the list
     * itself, not a copy.
     */
    public List<PagingSettings> devices_;
    public List<PagingSettings> getDevicesList() {
        return devices_;
    }
    public int getDevicesCount() {
        return devices_.size();
    }
    public PagingSettings getDevices(int index) {
        return devices_.get(index);
    }

    /**
     * Zero counts as unset: writeTo skips it, and mergeFromMessage does not copy it, so merging a
     * message with version 0 leaves the target's version alone.
     */
    public int version_;
    public int getVersion() {
        return version_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false. With no required checks
     * shown, the first call stores 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order, and unknown fields are appended last. Each device
     * becomes its own length-delimited field-2 entry, so an empty list writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (holder_ != null) {
            output.writeMessage(1, getHolder());
        }
        for (int i = 0; i < devices_.size(); i++) {
            output.writeMessage(2, devices_.get(i));
        }
        if (version_ != 0) {
            output.writeInt32(3, version_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until computed. For example, a message with only version 5 costs 2
        // bytes: one tag byte (3 << 3 = 24) and one varint byte. A negative version costs 10
        // varint bytes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (holder_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getHolder());
        }
        for (int i = 0; i < devices_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, devices_.get(i));
        }
        if (version_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, version_);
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
        if (!(obj instanceof DeviceSetMessage)) {
            // Objects of another type fall back to the superclass comparison rather than returning
            // false.
            return super.equals(obj);
        }
        DeviceSetMessage other = (DeviceSetMessage) obj;

        // The holder is compared only when both sides have one. A version of 0 and an absent
        // version cannot be told apart, and unknown fields must also match.
        if (hasHolder() != other.hasHolder()) return false;
        if (hasHolder()) {
            if (!getHolder()
                    .equals(other.getHolder())) return false;
        }
        if (!getDevicesList()
                .equals(other.getDevicesList())) return false;
        if (getVersion()
                != other.getVersion()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed". A hash that really comes out as 0 is therefore
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each present field mixes in its field number (times 37) and then its value (times 53).
        // An absent holder or an empty device list adds nothing, but version is always mixed in,
        // even when it is 0.
        if (hasHolder()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getHolder().hashCode();
        }
        if (getDevicesCount() > 0) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDevicesList().hashCode();
        }
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getVersion();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Parser<DeviceSetMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<DeviceSetMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public DeviceSetMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable draft of DeviceSetMessage. The device list lives either in devices_ or in
     * devicesBuilder_, never both: getDevicesFieldBuilder nulls devices_ when it takes over.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return VirtualAudioProto.holderFieldAccessorTable
                    .ensureFieldAccessorsInitialized(DeviceSetMessage.class, Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the shared alwaysUseFieldBuilders flag is set, the device field builder is created
         * at once instead of on first need.
         */
        private void maybeForceBuilderInitialization() {
            if (DeviceSetMessage.isAlwaysUseFieldBuilders()) {
                getDevicesFieldBuilder();
            }
        }
        /**
         * Clearing bit 0x2 with the empty list means the next added device forces a fresh
         * ArrayList. If a device field builder exists, it is emptied instead.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (holderBuilder_ == null) {
                holder_ = null;
            } else {
                holder_ = null;
                holderBuilder_ = null;
            }
            if (devicesBuilder_ == null) {
                devices_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                devicesBuilder_.clear();
            }
            version_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return VirtualAudioProto.holderDescriptor;
        }

        @Override
        public DeviceSetMessage getDefaultInstanceForType() {
            return DeviceSetMessage.getDefaultInstance();
        }

        @Override
        public DeviceSetMessage build() {
            DeviceSetMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies draft values into a new message. When devices_ is the builder's own ArrayList, it
         * is wrapped unmodifiable and bit 0x2 is cleared, so a later add copies the list instead
         * of changing one the built message now shares.
         */
        @Override
        public DeviceSetMessage buildPartial() {
            DeviceSetMessage result = new DeviceSetMessage(this);
            if (holderBuilder_ == null) {
                DeviceSetMessage.setHolder(result, holder_);
            } else {
                DeviceSetMessage.setHolder(result, holderBuilder_.build());
            }
            if (devicesBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    devices_ = Collections.unmodifiableList(devices_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                DeviceSetMessage.setDevices(result, devices_);
            } else {
                DeviceSetMessage.setDevices(result, devicesBuilder_.build());
            }
            DeviceSetMessage.setVersion(result, version_);
            DeviceSetMessage.setPresenceBits(result, 0);
            onBuilt();
            return result;
        }

        /**
         * Only bit 0x2 is used: it is set while devices_ is a mutable ArrayList owned by this
         * builder.
         */
        public int bitField0_;

        public HolderInfo holder_;
        public SingleFieldBuilderV3<
                HolderInfo, HolderInfo.HolderInfoBuilder, MessageOrBuilder> holderBuilder_;
        public HolderInfo getHolder() {
            if (holderBuilder_ == null) {
                return holder_ == null ? HolderInfo.getDefaultInstance() : holder_;
            }
            return holderBuilder_.getMessage();
        }
        /**
         * Without a holder field builder, null is rejected with NullPointerException. Otherwise
         * the value goes to holderBuilder_.setMessage.
         */
        public Builder setHolder(HolderInfo value) {
            if (holderBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                holder_ = value;
                onChanged();
            } else {
                holderBuilder_.setMessage(value);
            }
            return this;
        }
        /**
         * With an existing holder, the two are merged through a HolderInfo builder. With none,
         * value is taken as it is.
         */
        public Builder mergeHolder(HolderInfo value) {
            if (holderBuilder_ == null) {
                if (holder_ != null) {
                    holder_ = HolderInfo.newBuilderFrom(holder_).mergeFromHolder(value).buildPartial();
                } else {
                    holder_ = value;
                }
                onChanged();
            } else {
                holderBuilder_.mergeFrom(value);
            }
            return this;
        }

        public List<PagingSettings> devices_ =
                Collections.emptyList();
        /**
         * Copy-on-write: after mergeFromMessage adopts another message's list with the bit
         * cleared, the first add copies it here, so the other message's list is never written to.
         */
        public final void ensureDevicesIsMutable() {
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                devices_ = new ArrayList<PagingSettings>(devices_);
                bitField0_ |= 0x00000002;
            }
        }

        public RepeatedFieldBuilderV3<
                PagingSettings, PagingSettings.Builder, MessageOrBuilder> devicesBuilder_;


        /**
         * builderForValue is built right away, so later changes to that builder do not reach this
         * list.
         */
        public Builder addDevices(
                PagingSettings.Builder builderForValue) {
            if (devicesBuilder_ == null) {
                ensureDevicesIsMutable();
                devices_.add(builderForValue.build());
                onChanged();
            } else {
                devicesBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public int version_;

        public int getVersion() {
            return version_;
        }

        /**
         * Any int is accepted. Setting 0 makes the field count as unset when writing and merging.
         */
        public Builder setVersion(int value) {
            version_ = value;
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                Message other) {
            // A DeviceSetMessage takes the direct path. Any other Message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof DeviceSetMessage) {
                return mergeFromMessage((DeviceSetMessage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merge rules: the holder is merged, devices are appended, a nonzero version overwrites,
         * and unknown fields are merged. For example, [a] with version 7, merged with [b, c] and
         * version 0, gives [a, b, c] with version 7.
         */
        public Builder mergeFromMessage(DeviceSetMessage other) {
            // Merging the default instance changes nothing, so it returns before onChanged is
            // called.
            if (other == DeviceSetMessage.getDefaultInstance()) return this;
            if (other.hasHolder()) {
                mergeHolder(other.getHolder());
            }
            if (devicesBuilder_ == null) {
                if (!DeviceSetMessage.getDevices(other).isEmpty()) {
                    // An empty draft adopts the other message's immutable list without copying.
                    // Clearing the bit makes the next add copy it.
                    if (devices_.isEmpty()) {
                        devices_ = DeviceSetMessage.getDevices(other);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureDevicesIsMutable();
                        devices_.addAll(DeviceSetMessage.getDevices(other));
                    }
                    onChanged();
                }
            } else {
                if (!DeviceSetMessage.getDevices(other).isEmpty()) {
                    // An empty field builder is disposed of and replaced by the adopted list. A
                    // new field builder is made only if shouldUseFieldBuilders is true.
                    if (devicesBuilder_.isEmpty()) {
                        devicesBuilder_.dispose();
                        devicesBuilder_ = null;
                        devices_ = DeviceSetMessage.getDevices(other);
                        bitField0_ = (bitField0_ & ~0x00000002);
                        devicesBuilder_ =
                                DeviceSetMessage.shouldUseFieldBuilders() ? getDevicesFieldBuilder() : null;
                    } else {
                        devicesBuilder_.addAllMessages(DeviceSetMessage.getDevices(other));
                    }
                }
            }
            if (other.getVersion() != 0) {
                setVersion(other.getVersion());
            }
            this.mergeUnknownFields(DeviceSetMessage.unknownFieldsOf(other));
            onChanged();
            return this;
        }

        /**
         * If parsing fails, whatever was read before the error is still merged in the finally
         * block before the underlying IOException is rethrown.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DeviceSetMessage parsedMessage = null;
            try {
                // parsePartialFrom runs the stream constructor through PARSER.
                parsedMessage = DeviceSetMessage.parser().parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DeviceSetMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * This and the neighbouring overrides only delegate to the superclass, returning Builder
         * so calls can be chained.
         */
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
        /**
         * Hands the current list and its ownership bit to a RepeatedFieldBuilderV3, then nulls
         * devices_ so every later device access goes through devicesBuilder_.
         */
        public final RepeatedFieldBuilderV3<
                PagingSettings, PagingSettings.Builder, MessageOrBuilder> getDevicesFieldBuilder() {
            if (devicesBuilder_ == null) {
                devicesBuilder_ = new RepeatedFieldBuilderV3<PagingSettings, PagingSettings.Builder, MessageOrBuilder>(
                        devices_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                devices_ = null;
            }
            return devicesBuilder_;
        }
    }

    /**
     * No holder, an empty device list and version 0. toBuilder and mergeFromMessage compare
     * against this exact instance by reference.
     */
    public static final DeviceSetMessage defaultInstance = new DeviceSetMessage();
    public static final Parser<DeviceSetMessage>
            PARSER = new AbstractParser<DeviceSetMessage>() {
        @Override
        public DeviceSetMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DeviceSetMessage(input, extensionRegistry);
        }
    };

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a new empty Builder.
        return DeviceSetMessage.getDefaultInstance().toBuilder();
    }

    @Override
    public Builder toBuilder() {
        // A non-default message is copied by merging it into a new Builder, which shares its
        // device list until the first add.
        return this == getDefaultInstance()
                ? new Builder() : new Builder().mergeFromMessage(this);
    }

    public static DeviceSetMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Malformed bytes raise InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static DeviceSetMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Static accessors used by Builder
    public static List getDevices(DeviceSetMessage prototype) {
        return prototype.devices_;
    }

    public static List setDevices(DeviceSetMessage instance, List devices) {
        // Stores the reference without copying it. buildPartial passes either the frozen list or
        // the field builder's built list.
        instance.devices_ = devices;
        return devices;
    }

    public static int setVersion(DeviceSetMessage instance, int version) {
        return instance.version_ = version;
    }

    public static HolderInfo setHolder(DeviceSetMessage message, HolderInfo fieldValue) {
        return message.holder_ = fieldValue;
    }

    public static int setPresenceBits(DeviceSetMessage instance, int value) {
        return instance.presenceBits = value;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        // This method and shouldUseFieldBuilders both return the same GeneratedMessageV3 flag.
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static UnknownFieldSet unknownFieldsOf(DeviceSetMessage input) {
        // Lets Builder.mergeFromMessage read another message's unknown fields.
        return input.unknownFields;
    }

}
