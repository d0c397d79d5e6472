/*
 * Holds a four-field protocol buffer message and converts it to and from the wire format. The
 * fields are a UTF-8 name (field 1), a nested LongWrapper id (field 2), and two int32 values,
 * direction (field 3) and type (field 4). PARSER reads a stream through the stream constructor,
 * tag by tag, until input ends. writeTo and getSerializedSize emit only fields that differ from
 * their defaults, in field-number order. The nested Builder collects values or merges other
 * instances, and buildPartial copies them into a new Rule; the name field flips between String and
 * ByteString forms depending on which getter last ran.
 */
package app.proto;


import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Equality and hashing compare decoded field values plus unknown fields, and the serialized size
 * and hash are cached in inherited memo fields after their first computation.
 */
public final class Rule extends GeneratedMessageV3 implements MessageOrBuilder{
    /**
     * Empty name, absent id and zero ints; mergeRule compares against it by identity and treats it
     * as nothing to merge.
     */
    public static final Rule DEFAULT_INSTANCE = new Rule();

    /**
     * Each parse builds a fresh Rule through the stream constructor; if reading fails, fields read
     * so far travel on the exception as the unfinished message.
     */
    public static final Parser<Rule> PARSER = new AbstractParser<Rule>() {
        @Override
        public Rule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Rule(input, extensionRegistry);
        }
    };
    public static Rule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Holds either a String or a ByteString of the same text; volatile so a form cached by one
     * thread's getter is visible to others.
     */
    public volatile Object name;

    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Decodes the bytes as UTF-8 once and caches the String, so a following getName call
            // takes the fast branch.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            name = s;
            return s;
        }
    }
    /**
     * Null means field 2 was never set, which hasId reports separately from an id that is present
     * but empty.
     */
    public LongWrapper id;

    public boolean hasId() {
        return id != null;
    }

    public LongWrapper getId() {
        // Never returns null, so callers can read the wrapper without checking hasId first.
        return id == null ? LongWrapper.getDefaultInstance() : id;
    }
    /**
     * Raw int32 value; zero is the default and is neither written nor copied by mergeRule.
     */
    public int direction;

    public int getDirection() {
        return direction;
    }

    public int type;

    public int getType() {
        return type;
    }

    /**
     * Tri-state cache: -1 not yet checked, 1 initialized, 0 not initialized; with no required
     * fields it settles on 1 at the first call.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The emptiness check goes through getNameBytes, which leaves name as a ByteString, so
        // writeString then writes the cached bytes without encoding again.
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, name);
        }
        // Written whenever present, even if empty, so an explicitly set empty id survives a round
        // trip as present.
        if (id != null) {
            output.writeMessage(2, getId());
        }
        if (direction != 0) {
            output.writeInt32(3, direction);
        }
        if (type != 0) {
            output.writeInt32(4, type);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Encodes the String once and caches the bytes; a later getName decodes again and switches the
     * field back to a String.
     */
    public ByteString
    getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed. The conditions below must match writeTo exactly or length
        // prefixes written by enclosing messages would disagree with the bytes. Example: name "ab"
        // alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
        if (size != -1) return size;

        size = 0;
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, name);
        }
        if (id != null) {
            size += CodedOutputStream.computeMessageSize(2, getId());
        }
        if (direction != 0) {
            size += CodedOutputStream.computeInt32Size(3, direction);
        }
        if (type != 0) {
            size += CodedOutputStream.computeInt32Size(4, type);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Rule)) {
            return super.equals(obj);
        }
        Rule other = (Rule) obj;

        // Compares through getName so a String-form and a ByteString-form name with the same text
        // are equal.
        if (!getName()
                .equals(other.getName())) return false;
        // Presence is compared before value: an absent id and a present empty id differ here even
        // though getId returns the default for both.
        if (hasId() != other.hasId()) return false;
        if (hasId()) {
            if (!getId()
                    .equals(other.getId())) return false;
        }
        if (getDirection()
                != other.getDirection()) return false;
        if (getType()
                != other.getType()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash that really is zero is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Field numbers: name = 1, id = 2, direction = 3, type = 4
        int hash = 41;
        // Each field mixes in its field number and then its value; id contributes only when
        // present, matching how equals treats it.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        if (hasId()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getId().hashCode();
        }
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getDirection();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getType();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Used by buildPartial, which assigns every field right after this call.
     */
    public Rule(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public Rule() {
        // Starts name as an empty String so neither getter ever sees null.
        name = "";
    }

    public Rule(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Applies the field defaults first, so fields missing from the input keep them.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number shifted left by 3 with the wire type: 10 is field 1
                // length-delimited, 18 is field 2 length-delimited, 24 and 32 are fields 3 and 4
                // as varints, and 0 means input ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // If field 1 appears more than once, the last occurrence wins.
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        // A repeated field 2 is merged rather than replaced: the earlier id goes
                        // into a builder and the newly read one is merged over it.
                        LongWrapper.LongWrapperBuilder subBuilder = null;
                        if (id != null) {
                            subBuilder = id.toBuilder();
                        }
                        id = input.readMessage(LongWrapper.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromWrapper(id);
                            id = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 24: {
                        // For the int fields, as for name, the last occurrence wins.
                        direction = input.readInt32();
                        break;
                    }
                    case 32: {
                        type = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept in the unknown-field set; a false return,
                        // such as at an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFrom can keep the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return CallProtoHolder.nameTypeDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CallProtoHolder.nameFieldAccessor
                .ensureFieldAccessorsInitialized(Rule.class, Builder.class);
    }

    public static Parser<Rule> parser() {
        return PARSER;
    }

    @Override
    public Parser<Rule> getParserForType() {
        return PARSER;
    }

    @Override
    public Rule getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starting from the default instance yields an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Rule prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeRule(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance skips merging entirely; any other instance is copied through
        // mergeRule, whose default-value skips are harmless here because a new builder already
        // holds those defaults.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeRule(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // The parent passed in is handed to the builder so edits to it can be reported upward.
        Builder builder = new Builder(parent);
        return builder;
    }
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CallProtoHolder.nameFieldAccessor
                    .ensureFieldAccessorsInitialized(Rule.class, Rule.Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // No nested field builder is created up front
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets to the same values as the no-argument Rule constructor; both branches drop
            // the id, and the second also discards the id builder.
            super.clear();
            name = "";

            if (idBuilder == null) {
                id = null;
            } else {
                id = null;
                idBuilder = null;
            }
            direction = 0;

            type = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CallProtoHolder.nameTypeDescriptor;
        }

        @Override
        public Rule getDefaultInstanceForType() {
            return Rule
                    .getDefaultInstance();}

        @Override
        public Rule build() {
            // Rule.isInitialized always resolves to true, so this returns the buildPartial result
            // without throwing.
            Rule result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Rule buildPartial() {
            // name is copied in whichever form it holds; id comes from idBuilder whenever one
            // exists, otherwise from the plain id field.
            Rule result = new Rule(this);
            result.name = name;
            if (idBuilder == null) {
                result.id = id;
            } else {
                result.id = idBuilder.build();
            }
            result.direction = direction;
            result.type = type;
            onBuilt();
            return result;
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
        public Builder mergeFrom(Message other) {
            // A Rule takes the typed merge path; any other Message falls back to the inherited
            // field-by-field merge.
            if (other instanceof Rule) {
                return mergeRule((Rule)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeRule(Rule other) {
            // Only non-default values overwrite, so a merge can never reset a field to zero or
            // empty. Example: this builder has direction 5 and other has direction 0, so direction
            // stays 5.
            if (other == Rule.getDefaultInstance()) return this;
            if (!other.getName().isEmpty()) {
                // Copies the raw name object, so no encoding or decoding happens here.
                name = other.name;
                onChanged();
            }
            if (other.hasId()) {
                // The id is merged recursively into any existing id, not replaced.
                mergeId(other.getId());
            }
            if (other.getDirection() != 0) {
                setDirection(other.getDirection());
            }
            if (other.getType() != 0) {
                setType(other.getType());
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
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Rule parsedMessage = null;
            try {
                // The finally block merges whatever was parsed, even an unfinished message, before
                // the exception leaves, so fields read before an error remain in the builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Rule) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error wrapped one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeRule(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Like Rule.name, holds either a String or a ByteString and starts empty.
         */
        public Object name = "";

        public Builder setName(String value) {
            // Null is rejected so the message never carries a null name.
            if (value == null) {
                throw new NullPointerException();
            }

            name = value;
            onChanged();
            return this;
        }

        public LongWrapper id;
        /**
         * When non-null, this owns the id value, and buildPartial reads from it instead of the
         * plain id field.
         */
        public SingleFieldBuilderV3<
                LongWrapper, LongWrapper.LongWrapperBuilder, MessageOrBuilder> idBuilder;

        /**
         * The given builder is built at once, so later changes to it do not reach this Rule
         * builder.
         */
        public Builder setId(LongWrapper.LongWrapperBuilder builderForValue) {
            if (idBuilder == null) {
                id = builderForValue.build();
                onChanged();
            } else {
                idBuilder.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * With an existing id, the new value is merged over a copy of it; with none, the value is
         * adopted as is.
         */
        public Builder mergeId(LongWrapper value) {
            if (idBuilder == null) {
                if (id != null) {
                    id = LongWrapper.newBuilderFrom(id).mergeFromWrapper(value).buildPartial();
                } else {
                    id = value;
                }
                onChanged();
            } else {
                idBuilder.mergeFrom(value);
            }

            return this;
        }

        public int direction;

        /**
         * Any int is accepted, but 0 is indistinguishable from unset once serialized.
         */
        public Builder setDirection(int value) {

            direction = value;
            onChanged();
            return this;
        }

        public int type;

        /**
         * As with direction, a value of 0 is dropped by writeTo and ignored by mergeRule.
         */
        public Builder setType(int value) {

            type = value;
            onChanged();
            return this;
        }

    }
}
