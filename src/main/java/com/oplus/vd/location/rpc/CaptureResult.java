/*
 * Holds one optional sub-message field, id (field number 1, a DeviceId), plus any unknown fields,
 * as an immutable message with a mutable nested Builder. Data comes in through the Builder (setId,
 * mergeId, mergeFrom), whose buildPartial copies the current id into a new message. It can also
 * come in through PARSER, whose private stream constructor reads tags until input ends. Data goes
 * out through writeTo and getSerializedSize, which both emit field 1 only when id_ is non-null. In
 * the Builder, id lives either in the plain id_ field or, once a nested builder has been
 * requested, inside idBuilder_, and the id accessors check idBuilder_ first.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CaptureResult extends GeneratedMessageV3 implements CaptureResultOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with id unset; newBuilder and getDefaultInstanceForType start from it,
     * and mergeFrom(CaptureResult) treats it, by identity, as having nothing to merge.
     */
    private static final CaptureResult DEFAULT_INSTANCE = new CaptureResult();
    /**
     * Every static parseFrom and parseDelimitedFrom variant ends up here, so all decoding goes
     * through the private stream constructor.
     */
    private static final Parser<CaptureResult> PARSER = new AbstractParser<CaptureResult>() {
        @Override
        public CaptureResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CaptureResult(input, extensionRegistry);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; both constructors start
     * it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Null means the field is unset; getId substitutes DeviceId's default instance, so callers
     * never see null.
     */
    private DeviceId id_;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CaptureResultOrBuilder {
        /**
         * Once created, this owns the field value and id_ is nulled, so only one of the two fields
         * holds the id at a time.
         */
        private SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder_;
        private DeviceId id_;

        public static final Descriptors.Descriptor getDescriptor() {
            return VirtualLocationOuterClass.internal_static_location_CaptureResult_descriptor;
        }

        /**
         * Lazily creates the nested builder, seeded with the current getId() value (the default
         * instance if unset), then drops id_ so the value lives only in the nested builder.
         */
        private SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> getIdFieldBuilder() {
            if (this.idBuilder_ == null) {
                this.idBuilder_ = new SingleFieldBuilderV3<>(getId(), getParentForChildren(), isClean());
                this.id_ = null;
            }
            return this.idBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Both branches null id_; dropping idBuilder_ as well is what makes hasId return false
         * afterwards.
         */
        public Builder clearId() {
            if (this.idBuilder_ == null) {
                this.id_ = null;
                onChanged();
            } else {
                this.id_ = null;
                this.idBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return VirtualLocationOuterClass.internal_static_location_CaptureResult_descriptor;
        }

        @Override
        public DeviceId getId() {
            SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder = this.idBuilder_;
            if (idBuilder == null) {
                DeviceId deviceId = this.id_;
                return deviceId == null ? DeviceId.getDefaultInstance() : deviceId;
            }
            return idBuilder.getMessage();
        }

        /**
         * Creating the field builder here makes hasId report true from then on, even if the
         * returned builder is never modified.
         */
        public DeviceId.Builder getIdBuilder() {
            onChanged();
            return getIdFieldBuilder().getBuilder();
        }

        @Override
        public DeviceIdOrBuilder getIdOrBuilder() {
            SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder = this.idBuilder_;
            if (idBuilder != null) {
                return idBuilder.getMessageOrBuilder();
            }
            DeviceId deviceId = this.id_;
            return deviceId == null ? DeviceId.getDefaultInstance() : deviceId;
        }

        @Override
        public boolean hasId() {
            // True if either storage slot is set, so a nested builder that was requested but left
            // untouched still counts as present.
            return (this.idBuilder_ == null && this.id_ == null) ? false : true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return VirtualLocationOuterClass.internal_static_location_CaptureResult_fieldAccessorTable.ensureFieldAccessorsInitialized(CaptureResult.class, Builder.class);
        }

        /**
         * Always true, so build() never reaches its uninitialized-message exception.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merges rather than replaces: with an existing id, the two are combined field by field
         * through a DeviceId builder; with none, the argument is stored as is.
         */
        public Builder mergeId(DeviceId deviceId) {
            SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder = this.idBuilder_;
            if (idBuilder == null) {
                DeviceId deviceId2 = this.id_;
                if (deviceId2 != null) {
                    this.id_ = DeviceId.newBuilder(deviceId2).mergeFrom(deviceId).buildPartial();
                } else {
                    this.id_ = deviceId;
                }
                onChanged();
            } else {
                idBuilder.mergeFrom(deviceId);
            }
            return this;
        }

        /**
         * Replaces any existing id outright; with no nested builder, a null argument throws
         * NullPointerException via throw null.
         */
        public Builder setId(DeviceId deviceId) {
            SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder = this.idBuilder_;
            if (idBuilder != null) {
                idBuilder.setMessage(deviceId);
            } else if (deviceId != null) {
                this.id_ = deviceId;
                onChanged();
            } else {
                throw null;
            }
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object obj) {
            return super.addRepeatedField(field, obj);
        }

        @Override
        public CaptureResult build() {
            // Because both isInitialized methods return true, this always returns the buildPartial
            // result.
            CaptureResult buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public CaptureResult buildPartial() {
            // The new message receives either the stored id_ reference or a freshly built message
            // from the nested builder, whichever slot currently holds the value.
            CaptureResult captureResult = new CaptureResult(this);
            SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder = this.idBuilder_;
            if (idBuilder == null) {
                captureResult.id_ = this.id_;
            } else {
                captureResult.id_ = idBuilder.build();
            }
            onBuilt();
            return captureResult;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public CaptureResult getDefaultInstanceForType() {
            return CaptureResult.getDefaultInstance();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object obj) {
            return super.setField(field, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int i, Object obj) {
            return super.setRepeatedField(field, i, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clear() {
            super.clear();
            // Both branches reset the id to unset, matching clearId, after super.clear() resets
            // the inherited state such as unknown fields.
            if (this.idBuilder_ == null) {
                this.id_ = null;
            } else {
                this.id_ = null;
                this.idBuilder_ = null;
            }
            return this;
        }

        public Builder setId(DeviceId.Builder builder) {
            SingleFieldBuilderV3<DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder = this.idBuilder_;
            if (idBuilder == null) {
                // The passed builder is built immediately, so later changes to it do not reach
                // this Builder.
                this.id_ = builder.build();
                onChanged();
            } else {
                idBuilder.setMessage(builder.build());
            }
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A CaptureResult takes the typed merge below; any other Message falls back to the
            // descriptor-driven merge in the superclass.
            if (other instanceof CaptureResult) {
                return mergeFrom((CaptureResult) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(CaptureResult captureResult) {
            // Merging the shared default instance is a no-op and skips onChanged.
            if (captureResult == CaptureResult.getDefaultInstance()) {
                return this;
            }
            // An unset id in the source leaves this builder's id untouched; a set one is merged
            // through mergeId, not replaced.
            if (captureResult.hasId()) {
                mergeId(captureResult.getId());
            }
            mergeUnknownFields(captureResult.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CaptureResult captureResult = null;
            try {
                captureResult = CaptureResult.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was read before the failure
                captureResult = (CaptureResult) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // This runs even when the exception is being rethrown, so fields decoded before a
                // malformed byte still end up in this builder.
                if (captureResult != null) {
                    mergeFrom(captureResult);
                }
            }
            return this;
        }
    }

    public static CaptureResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return VirtualLocationOuterClass.internal_static_location_CaptureResult_descriptor;
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a fresh, empty Builder without merging
        // anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix before the message, so several messages can be read one after
     * another from the same stream.
     */
    public static CaptureResult parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static CaptureResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<CaptureResult> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CaptureResult)) {
            // Anything that is not a CaptureResult is handed to the superclass comparison.
            return super.equals(obj);
        }
        CaptureResult captureResult = (CaptureResult) obj;
        // Presence is compared first: a message with id unset and one with id set to an empty
        // DeviceId serialize differently and are not equal.
        if (hasId() != captureResult.hasId()) {
            return false;
        }
        return (!hasId() || getId().equals(captureResult.getId())) && this.unknownFields.equals(captureResult.unknownFields);
    }

    @Override
    public DeviceId getId() {
        DeviceId deviceId = this.id_;
        return deviceId == null ? DeviceId.getDefaultInstance() : deviceId;
    }

    @Override
    public DeviceIdOrBuilder getIdOrBuilder() {
        return getId();
    }

    @Override
    public Parser<CaptureResult> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; the message is immutable, so the first result is
        // cached and returned from then on.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // For a set id this counts the one-byte tag, the varint length, and the DeviceId's own
        // size; for an unset id it contributes zero.
        int size = this.id_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getId()) : 0;
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasId() {
        return this.id_ != null;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as uncomputed; a computed hash that happens to be 0 is recalculated on
        // each call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        // The field number and id hash are mixed in only when id is present, matching equals,
        // which ignores the value of an unset id.
        if (hasId()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getId().hashCode();
        }
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return VirtualLocationOuterClass.internal_static_location_CaptureResult_fieldAccessorTable.ensureFieldAccessorsInitialized(CaptureResult.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer when there is one; otherwise it records and returns true.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Write order and conditions must stay in step with getSerializedSize, which sizes exactly
        // these two parts.
        if (this.id_ != null) {
            output.writeMessage(1, getId());
        }
        this.unknownFields.writeTo(output);
    }

    private CaptureResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry skips parsing entirely and throws NullPointerException through throw
        // null.
        if (extensionRegistry != null) {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at end of input, which is the normal exit from the
                        // loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Field 1 (id): merge into any value read earlier
                            DeviceId.Builder builder = this.id_ != null ? this.id_.toBuilder() : null;
                            DeviceId deviceId = input.readMessage(DeviceId.parser(), extensionRegistry);
                            this.id_ = deviceId;
                            if (builder != null) {
                                builder.mergeFrom(deviceId);
                                this.id_ = builder.buildPartial();
                            }
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this partly filled message lets Builder.mergeFrom recover the
                        // fields read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs on both success and failure, so even an unfinished message carries the
                // unknown fields gathered up to that point.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
            return;
        }
        throw null;
    }

    public static CaptureResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static CaptureResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static CaptureResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public CaptureResult getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        // Any other instance is copied into a new Builder through mergeFrom(CaptureResult).
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static CaptureResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used for DEFAULT_INSTANCE and as the starting point of the stream constructor, leaving id_
     * null.
     */
    private CaptureResult() {
        this.memoizedIsInitialized = (byte) -1;
    }

    public static CaptureResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static CaptureResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CaptureResult parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static CaptureResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static CaptureResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CaptureResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * id_ is left null here; buildPartial assigns it right after construction.
     */
    private CaptureResult(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static Builder newBuilder(CaptureResult captureResult) {
        // Same as toBuilder on the argument: a fresh Builder into which the given message's id and
        // unknown fields are merged.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(captureResult);
    }
}
