/*
 * Holds a protobuf message with one enum field, the result status (field 1), plus the builder that
 * assembles it. The field is stored as its raw int, so numbers that Status does not define survive
 * a round trip. Input bytes go through PARSER into the stream constructor, and parseFrom(byte[])
 * is a shortcut to it. Output writes field 1 only when it differs from Status.OK's number.
 * getResultEnum maps the raw int back to a Status, giving UNRECOGNIZED for numbers Status does not
 * know.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

import app.proto.Status;

public final class ResultResponse extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Empty message shared by all callers; toBuilder and mergeResponse test against it by
     * reference.
     */
    public static final ResultResponse DEFAULT_INSTANCE = new ResultResponse();
    public static final Parser<ResultResponse> PARSER = new AbstractParser<ResultResponse>() {

        public ResultResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ResultResponse(input, extensionRegistry);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Raw enum number rather than a Status, so unrecognized numbers read from the wire are kept as
     * they are.
     */
    public int result_;

    public ResultResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ResultResponse() {
        // Starts at 0, the value a message keeps when no field 1 is on the wire.
        this.result_ = 0;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public ResultResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before reading.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    // Tag 8 is field 1 with varint wire type ((1 << 3) | 0); readEnum returns the
                    // raw number without checking it against Status, and a repeated field keeps
                    // the last value.
                    this.result_ = input.readEnum();
                } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    // False from parseUnknownField means an end-group tag, which ends this
                    // message; other unknown tags are saved.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message rides on the exception so a builder can still merge it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // In finally, so even a failed parse leaves the partial message with its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return VirtualAudioProto.resultDescriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return VirtualAudioProto.resultFieldAccessorTable.ensureFieldAccessorsInitialized(ResultResponse.class, ResultResponseBuilder.class);
    }

    public int getResultValue() {
        return this.result_;
    }

    public Status getResultEnum() {
        // valueOfNumber gives null for a number Status does not define; that case maps to
        // UNRECOGNIZED, while getResultValue still returns the raw number.
        Status result = Status.valueOfNumber(this.result_);
        if (result == null) {
            return Status.UNRECOGNIZED;
        }
        return result;
    }

    public final boolean isInitialized() {
        // No field is required: the cache is only ever set to 1, so the result is always true.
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
        // Field 1 is omitted when it equals Status.OK's number; unknown fields are always
        // appended.
        if (this.result_ != Status.OK.getNumber()) {
            output.writeEnum(1, this.result_);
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
        // Uses the same skip rule as writeTo, so the size matches the bytes written.
        if (this.result_ != Status.OK.getNumber()) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.result_);
        }
        int size2 = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultResponse)) {
            // Objects that are not ResultResponse fall back to the superclass comparison.
            return super.equals(obj);
        }
        ResultResponse other = (ResultResponse) obj;
        // Compares raw numbers, so two unrecognized values are equal only if their numbers match.
        if (this.result_ != other.result_) {
            return false;
        }
        return this.unknownFields.equals(other.unknownFields);
    }

    public int hashCode() {
        int i = this.memoizedHashCode;
        // 0 means not yet computed, so a hash that really is 0 is recomputed each time.
        if (i != 0) {
            return i;
        }
        // Mixes the descriptor hash, field number 1, the raw result and the unknown fields, using
        // the multipliers 37, 53 and 29.
        int hash = ((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.result_) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static ResultResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ResultResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static ResultResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public ResultResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public ResultResponseBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder skips the merge.
        return this == DEFAULT_INSTANCE ? new ResultResponseBuilder() : new ResultResponseBuilder().mergeResponse(this);
    }

    public ResultResponseBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new ResultResponseBuilder(parent);
    }

    public static ResultResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Delegates to PARSER; malformed bytes raise InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public Parser<ResultResponse> getParserForType() {
        return PARSER;
    }

    /**
     * Mutable counterpart of ResultResponse holding the same raw enum number; setters call
     * onChanged so that a parent builder is told of the change.
     */
    public static final class ResultResponseBuilder extends GeneratedMessageV3.Builder<ResultResponseBuilder> implements MessageOrBuilder {
        public int result_ = 0;

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return VirtualAudioProto.resultFieldAccessorTable.ensureFieldAccessorsInitialized(ResultResponse.class, ResultResponseBuilder.class);
        }

        public ResultResponseBuilder() {
            maybeForceBuilderInitialization();
        }

        public ResultResponseBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public ResultResponseBuilder clear() {
            super.clear();
            this.result_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return VirtualAudioProto.resultDescriptor;
        }

        public ResultResponse getDefaultInstanceForType() {
            return ResultResponse.getDefaultInstance();
        }

        public ResultResponse build() {
            ResultResponse result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        public ResultResponse buildPartial() {
            // The superclass constructor takes the builder's unknown fields; only result_ is
            // copied here.
            ResultResponse result = new ResultResponse(this);
            result.result_ = this.result_;
            onBuilt();
            return result;
        }

        public ResultResponseBuilder clone() {
            return super.clone();
        }

        public ResultResponseBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public ResultResponseBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public ResultResponseBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public ResultResponseBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public ResultResponseBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        public ResultResponseBuilder mergeFrom(Message other) {
            // ResultResponse values merge directly; other message types go through reflection in
            // the superclass.
            if (other instanceof ResultResponse) {
                return mergeResponse((ResultResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public ResultResponseBuilder mergeResponse(ResultResponse other) {
            // Merging the default instance returns early with no change.
            if (other == ResultResponse.getDefaultInstance()) {
                return this;
            }
            // 0 counts as unset, so it never overwrites a value already in this builder.
            if (other.result_ != 0) {
                setResultValue(other.getResultValue());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public ResultResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ResultResponse parsedMessage = null;
            try {
                parsedMessage = (ResultResponse) ResultResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged in the finally block
                // before the underlying exception is rethrown.
                parsedMessage = (ResultResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeResponse(parsedMessage);
                }
            }
            return this;
        }

        public final ResultResponseBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public ResultResponseBuilder setResultValue(int value) {
            this.result_ = value;
            onChanged();
            return this;
        }

        public Status getResultEnum() {
            // A null from forNumber maps to UNRECOGNIZED, as in the message's getResultEnum.
            Status result = Status.forNumber(this.result_);
            return result == null ? Status.UNRECOGNIZED : result;
        }

        public ResultResponseBuilder setResultEnum(Status value) {
            // A null Status is rejected with NullPointerException and leaves result_ unchanged.
            if (value != null) {
                this.result_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public final ResultResponseBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }
}
