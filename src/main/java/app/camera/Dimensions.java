/*
 * Holds a Protocol Buffers message with two int32 fields, width as field 1 and height as field 2,
 * together with any unrecognised fields read from input. PARSER builds instances with the
 * stream-reading constructor, and DimensionsBuilder builds them by copying its two ints in
 * buildPartial. Both fields use 0 as their unset value: writeTo and getSerializedSize skip zeros,
 * and merging copies only non-zero values. Serialized size and hash are computed once and cached
 * on the instance.
 */
package app.camera;


import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import java.io.IOException;

/**
 * <pre>
 * Width and height.
 * </pre>
 */
public final class Dimensions extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    // Use Dimensions.newBuilder() to construct.
    public Dimensions(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; buildPartial then sets width
        // and height on the new instance.
        super(builder);
    }

    /**
     * Both ints keep Java's default 0, the same value an absent field reads back as.
     */
    public Dimensions() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    public Dimensions(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Makes a null registry fail at once with NullPointerException, before any input is read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, and readTag returns 0 at the end of
                // input, which ends the loop below.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0, varint: (1 << 3) | 0 = 8.
                    case 8: {

                        // If the field appears more than once, the last value read wins.
                        width = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16.
                    case 16: {

                        height = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept so writeTo can emit them again; a false
                        // return means an end-group tag, which ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception so a caller can merge whatever was
            // parsed.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even after a failure, so the unfinished message carries the unknown fields read
            // so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return CameraProto.sizeDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CameraProto.sizeAccessorTable
                .ensureFieldAccessorsInitialized(
                        Dimensions.class, Dimensions.DimensionsBuilder.class);
    }

    public static final int WIDTH_FIELD_NUMBER = 1;
    /**
     * There is no presence flag: a width of 0 cannot be told apart from a width that was never
     * set.
     */
    public int width;

    /**
     * <pre>
     * Width.
     * </pre>
     *
     * <code>int32 width = 1;</code>
     *
     * @return The width.
     */
    public int getWidth() {
        return width;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    public int height;

    /**
     * <pre>
     * Height.
     * </pre>
     *
     * <code>int32 height = 2;</code>
     *
     * @return The height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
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
        // Zero values are left out, so a message with both fields 0 and no unknown fields
        // serializes to zero bytes.
        if (width != 0) {
            output.writeInt32(1, width);
        }
        if (height != 0) {
            output.writeInt32(2, height);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call, and the stored total is returned after that.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For example, width 640 takes 3 bytes: 1 for the tag and 2 for the varint, since 640 is
        // above 127; a negative int32 takes 11 bytes, because it is written as a 10-byte varint.
        if (width != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, width);
        }
        if (height != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, height);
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
        if (!(obj instanceof Dimensions)) {
            return super.equals(obj);
        }
        Dimensions other = (Dimensions) obj;

        // Plain int comparison, since the fields carry no presence; an object of another type goes
        // to the base class comparison instead.
        if (getWidth()
                != other.getWidth()) return false;
        if (getHeight()
                != other.getHeight()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from a fixed seed, mixes in the descriptor, then each field number and value with
        // different multipliers, and finally the unknown fields; 0 in memoizedHashCode means not
        // yet computed.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getWidth();
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getHeight();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public DimensionsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DimensionsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DimensionsBuilder newBuilder(Dimensions prototype) {
        // Merges the prototype into an empty builder; its zero fields are skipped, but they
        // already match the builder's zeros, so the result has the prototype's values.
        return DEFAULT_INSTANCE.toBuilder().mergeDimensions(prototype);
    }

    @Override
    public DimensionsBuilder toBuilder() {
        // The default instance gives a fresh builder; any other instance is merged into one.
        return this == DEFAULT_INSTANCE
                ? new DimensionsBuilder() : new DimensionsBuilder().mergeDimensions(this);
    }

    @Override
    public DimensionsBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        DimensionsBuilder builder = new DimensionsBuilder(parent);
        return builder;
    }

    /**
     * <pre>
     * Width and height.
     * </pre>
     */
    public static final class DimensionsBuilder extends
            GeneratedMessageV3.Builder<
                    Dimensions.DimensionsBuilder
                    > implements
            MessageOrBuilder {
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CameraProto.sizeAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Dimensions.class, Dimensions.DimensionsBuilder.class);
        }

        public DimensionsBuilder() {
            maybeForceBuilderInitialization();
        }

        public DimensionsBuilder(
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
        public DimensionsBuilder clear() {
            super.clear();
            // Resets both fields to 0, which is also their unset value on the wire.
            width = 0;

            height = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CameraProto.sizeDescriptor;
        }

        @Override
        public Dimensions getDefaultInstanceForType() {
            return Dimensions.getDefaultInstance();
        }

        @Override
        public Dimensions build() {
            // The fresh result's isInitialized check has no required fields to test and returns
            // true, so build returns the same message as buildPartial.
            Dimensions result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Dimensions buildPartial() {
            // Copies the builder's current ints; later changes to the builder do not affect the
            // returned message.
            Dimensions result = new Dimensions(this);
            result.width = width;
            result.height = height;
            onBuilt();
            return result;
        }

        @Override
        public DimensionsBuilder clone() {
            return super.clone();
        }

        @Override
        public DimensionsBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public DimensionsBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public DimensionsBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public DimensionsBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public DimensionsBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public DimensionsBuilder mergeFrom(Message other) {
            // A Dimensions takes the typed merge below; other messages go through the base class's
            // descriptor-driven merge.
            if (other instanceof Dimensions) {
                return mergeDimensions((Dimensions) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DimensionsBuilder mergeDimensions(Dimensions other) {
            // The shared default instance is recognised by identity and adds nothing.
            if (other == Dimensions.getDefaultInstance()) return this;
            // Only non-zero values are copied, so a 0 in other cannot clear a value already set: a
            // builder at 640x0 merged with 0x480 ends as 640x480.
            if (other.getWidth() != 0) {
                setWidth(other.getWidth());
            }
            if (other.getHeight() != 0) {
                setHeight(other.getHeight());
            }
            // Unknown fields from other are added to those the builder already holds.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public DimensionsBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Dimensions parsedMessage = null;
            try {
                // Whatever was parsed before a failure is still merged in the finally block, and
                // then the underlying IOException is rethrown.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Dimensions) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeDimensions(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of width; 0 is both the start value and the unset value.
         */
        public int width;

        /**
         * <pre>
         * Width
         * </pre>
         *
         * <code>int32 width = 1;</code>
         *
         * @param value The width to set.
         * @return This builder for chaining.
         */
        public DimensionsBuilder setWidth(int value) {

            // No range check: any int, negative ones included, is stored and later serialized.
            width = value;
            onChanged();
            return this;
        }

        public int height;

        /**
         * <pre>
         * Height.
         * </pre>
         *
         * <code>int32 height = 2;</code>
         *
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public DimensionsBuilder setHeight(int value) {

            // Any int is accepted; setting 0 makes the field disappear from the serialized output.
            height = value;
            onChanged();
            return this;
        }

        @Override
        public final DimensionsBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final DimensionsBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final Dimensions DEFAULT_INSTANCE;

    static {
        // The shared empty message, with width and height both 0, that the builders and merges
        // compare against by identity.
        DEFAULT_INSTANCE = new Dimensions();
    }

    public static Dimensions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Dimensions>
            PARSER = new AbstractParser<Dimensions>() {
        @Override
        public Dimensions parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse creates a new instance through the stream-reading constructor; parsing
            // errors carry the partly read message.
            return new Dimensions(input, extensionRegistry);
        }
    };

    public static Parser<Dimensions> parser() {
        return PARSER;
    }

    @Override
    public Parser<Dimensions> getParserForType() {
        return PARSER;
    }

    @Override
    public Dimensions getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
