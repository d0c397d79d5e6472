/*
 * Defines a protocol buffer message with four fields, plus its Builder and parser: a byte payload
 * (field 1), an int32 level (field 2), an optional nested AccessoryInfo (field 3) and an int64
 * timestamp (field 4). Bytes are decoded by the static parser, which calls the stream constructor;
 * that constructor loops over tags and routes unrecognised ones into an UnknownFieldSet. Encoding
 * goes through getSerializedSize and writeTo, which both skip fields holding their default value
 * and then append the unknown fields. The Builder collects values, merges other records field by
 * field and copies them into a fresh Record in buildPartial, while descriptor lookups come from
 * VirtualAudioProto.
 */
package app.messages;


import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import java.io.IOException;

import app.proto.AccessoryInfo;

public final class Record extends GeneratedMessageV3 implements MessageOrBuilder
{
    /**
     * Shared empty record; toBuilder compares against this exact instance to hand out a fresh
     * Builder, and mergeRecord treats it as a source with nothing to merge.
     */
    public static final Record defaultInstance = new Record();
    public int level; // field 2
    public ByteString data; // field 1
    public AccessoryInfo info; // field 3
    /**
     * Field 4 on the wire (tag 32 when read, written with writeInt64); zero is the default and is
     * never written.
     */
    public long timestamp;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 initialized, 0 not initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Used by Builder.buildPartial, which fills the fields right after; the superclass constructor
     * takes the builder's unknown fields.
     */
    public Record(GeneratedMessageV3.Builder<?> builder)
    {
        super(builder);
    }

    /**
     * Sets the defaults: data is ByteString.EMPTY, the numeric fields stay zero and info stays
     * null, which is what makes hasInfo false.
     */
    public Record()
    {
        this.data = ByteString.EMPTY;
    }

    /**
     * Decodes one record from the stream; fields absent from the input keep the defaults set by
     * this(). A repeated scalar field overwrites the earlier value, while a repeated field 3 is
     * merged into the info already read.
     */
    public Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        this();

        // Throws NullPointerException on a null registry before any bytes are read.
        extensionRegistry.getClass();

        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();

        try
        {
            boolean done = false;

            while (!done)
            {
                // A tag packs field number and wire type as number << 3 | type, so 10 is field 1
                // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited and 32 is
                // field 4 varint; 0 signals end of input.
                int tag = input.readTag();

                switch (tag)
                {
                    case 0:
                        done = true;
                        break;

                    default:
                        {
                            // Stores fields this message does not know so they survive
                            // re-encoding; a false return means an end-group tag was met, which
                            // ends this message too.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                            {
                                done = true;
                            }

                            break;
                        }

                    case 10:
                        data = input.readBytes();
                        break;

                    case 16:
                        level = input.readInt32();
                        break;

                    case 26:
                        // If an earlier field 3 already set info, the newly read message is merged
                        // into a copy of it rather than replacing it, as protobuf requires for
                        // embedded messages.
                        AccessoryInfo.AccessoryInfoBuilder subBuilder = null;
                        if (info != null)
                        {
                            subBuilder = info.toBuilder();
                        }
                        info =
                                input.readMessage(AccessoryInfo.parser(), extensionRegistry);

                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromAccessoryInfo(info);
                            info = subBuilder.buildPartial();
                        }
                        break;
                    case 32:
                        timestamp = input.readInt64();
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            // Attaches the partially parsed record so Builder.mergeFrom can still merge whatever
            // was read before the error.
            throw e.setUnfinishedMessage(this);

        }
        catch (IOException e)
        {
            // Plain I/O failures are wrapped so callers only see InvalidProtocolBufferException,
            // again carrying the partial record.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);

        }
        finally
        {
            // Runs on success and failure alike, so a partial record handed out through an
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Record getDefaultInstance()
    {
        return defaultInstance;
    }

    /**
     * Schema comes from VirtualAudioProto; hashCode mixes this descriptor's hash into every
     * record's hash.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
        return VirtualAudioProto.dataDescriptor;
    }

    public static Builder newBuilder()
    {
        return defaultInstance.toBuilder();
    }

    /**
     * Reflection accessors are initialised lazily on first use, for both Record and its Builder.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return VirtualAudioProto.dataFieldAccessorTable
                .ensureFieldAccessorsInitialized(Record.class, Builder.class);
    }

    /**
     * Compares field by field including unknown fields; info is compared only after both sides
     * agree on its presence, and only when present. Objects that are not a Record fall back to the
     * superclass comparison.
     */
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof Record))
        {
            return super.equals(obj);
        }
        Record other = (Record) obj;

        boolean result = true;
        result = result && getData()
                .equals(other.getData());
        result = result && getLevel() == other.getLevel();
        result = result && (hasInfo() == other.hasInfo());
        if (hasInfo())
        {
            result = result && getInfo()
                    .equals(other.getInfo());
        }

        result = result && getTimestamp() == other.getTimestamp();

        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    public ByteString getData()
    {
        return data;
    }

    public Parser<Record> getParserForType()
    {
        return parser;
    }

    /**
     * The result is cached in memoizedSize, where -1 means not computed yet; the same
     * default-skipping rules as writeTo keep the two in step. For example, 3 bytes of data and
     * level 5 give (1 tag + 1 length + 3) + (1 tag + 1 value) = 7 bytes.
     */
    public int getSerializedSize()
    {
        int size = memoizedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        if (!data.isEmpty())
        {
            size += CodedOutputStream.computeBytesSize(1, data);
        }
        if (level != 0)
        {
            size += CodedOutputStream.computeInt32Size(2, level);
        }
        if (this.info != null)
        {
            size += CodedOutputStream.computeMessageSize(3, getInfo());
        }

        if (timestamp != 0)
        {
            size += CodedOutputStream.computeInt64Size(4, timestamp);
        }

        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    public Record getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Cached in memoizedHashCode, with 0 meaning not yet computed; mixes the descriptor, each
     * field number with its value, and the unknown fields. Info contributes only when present,
     * matching equals.
     */
    public int hashCode()
    {
        if (memoizedHashCode != 0)
        {
            return memoizedHashCode;
        }
        int hash = 779;
        hash = 37 * hash + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + getData().hashCode();
        hash = 37 * hash + 2;
        hash = 53 * hash + getLevel();
        if (hasInfo())
        {
            hash = 37 * hash + 3;
            hash = 53 * hash + getInfo().hashCode();
        }

        hash = 37 * hash + 4;
        hash = 53 * hash + Internal.hashLong(
                getTimestamp());

        hash = 29 * hash + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public int getLevel()
    {
        return level;
    }

    /**
     * Computed once and cached in memoizedIsInitialized; nothing is checked here, so the first
     * call stores 1 and returns true.
     */
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
        {
            return true;
        }
        if (isInitialized == 0)
        {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean hasInfo()
    {
        return info != null;
    }

    public AccessoryInfo getInfo()
    {
        // Never returns null: an absent info reads as the AccessoryInfo default instance, so use
        // hasInfo to tell absent from empty.
        return info == null ? AccessoryInfo.getDefaultInstance() : info;
    }

    public Builder newBuilderForType()
    {
        return newBuilder();
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent
                                                parent)
    {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The default instance gets an empty Builder directly; any other record is copied in through
     * mergeRecord, which skips default-valued fields.
     */
    public Builder toBuilder()
    {
        return this == defaultInstance
                ? new Builder() : new Builder().mergeRecord(this);
    }

    /**
     * Writes fields in field-number order, leaving out empty data, zero level, null info and zero
     * timestamp, then the unknown fields; getSerializedSize must count exactly what this writes.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        if (!data.isEmpty())
        {
            output.writeBytes(1, data);
        }
        if (level != 0)
        {
            output.writeInt32(2, level);
        }
        if (info != null)
        {
            output.writeMessage(3, getInfo());
        }

        if (timestamp != 0)
        {
            output.writeInt64(4, timestamp);
        }

        unknownFields.writeTo(output);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements MessageOrBuilder
    {

        public int level;
        public ByteString data = ByteString.EMPTY;
        public AccessoryInfo info = null;
        public long timestamp;
        /**
         * Optional nested builder for info; while it is null the plain info field holds the value,
         * otherwise buildPartial, setInfo and mergeInfo work through it.
         */
        public SingleFieldBuilderV3<AccessoryInfo,
                AccessoryInfo.AccessoryInfoBuilder, MessageOrBuilder> infoBuilder;

        public Builder()
        {
            maybeForceBuilderInitialization();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent)
        {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            return VirtualAudioProto.dataFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Record.class,
                            Builder.class);
        }

        private void maybeForceBuilderInitialization()
        {
            if (GeneratedMessageV3.alwaysUseFieldBuilders)
            {
            }

        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
        {
            return super.addRepeatedField(field, value);
        }

        /**
         * Resets each field to the same defaults the Record no-argument constructor uses and drops
         * any nested info builder.
         */
        public Builder clear()
        {
            super.clear();
            data = ByteString.EMPTY;
            level = 0;
            if (infoBuilder == null)
            {
                info = null;
            }
            else
            {
                info = null;
                infoBuilder = null;
            }
            timestamp = 0;
            return this;
        }

        public Builder clearField(Descriptors.FieldDescriptor field)
        {
            return super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof)
        {
            return super.clearOneof(oneof);
        }

        public Builder clone()
        {
            return super.clone();
        }

        public Descriptors.Descriptor getDescriptorForType()
        {
            return VirtualAudioProto.dataDescriptor;
        }

        public Record getDefaultInstanceForType()
        {
            return Record.getDefaultInstance();
        }

        /**
         * Same as buildPartial, but throws if the result reports itself uninitialized.
         */
        public Record build()
        {
            Record result = buildPartial();
            if (!result.isInitialized())
            {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the builder's current values into a new Record; the ByteString and AccessoryInfo
         * references are assigned directly, not duplicated. onBuilt lets the superclass note that
         * a message was produced.
         */
        public Record buildPartial()
        {
            Record result = new Record(this);

            result.data = data;
            result.level = level;
            if (infoBuilder == null)
            {
                result.info = info;
            }
            else
            {
                result.info = infoBuilder.build();
            }
            result.timestamp = timestamp;
            onBuilt();
            return result;
        }

        public Builder mergeFrom(Message other)
        {
            if (other instanceof Record)
            {
                return mergeRecord((Record) other);
            }
            else
            {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Non-default scalars from other overwrite this builder's values, while info is merged
         * recursively; for example, merging a record with level 7 into a builder holding level 3
         * and timestamp 9 leaves level 7 and timestamp 9. Unknown fields are appended.
         */
        public Builder mergeRecord(Record other)
        {
            if (other == Record
                    .getDefaultInstance())
            {
                return this;
            }

            if (other.getData() != ByteString.EMPTY)
            {
                setData(other.getData());
            }
            if (other.getLevel() != 0)
            {
                setLevel(other.getLevel());
            }
            if (other.hasInfo())
            {
                mergeInfo(other.getInfo());
            }

            if (other.getTimestamp() != 0)
            {
                setTimestamp(other.getTimestamp());
            }

            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized()
        {
            return true;
        }

        /**
         * Parses a whole Record and merges it in; on a parse error the partial record is still
         * merged by the finally block before the underlying IOException is rethrown.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite
                        extensionRegistry)
                throws IOException
        {
            Record parsedMessage = null;
            try
            {
                parsedMessage = Record.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e)
            {
                // Recovers what was decoded before the failure so the finally block can merge it.
                parsedMessage = (Record) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
            finally
            {
                if (parsedMessage != null)
                {
                    mergeRecord(parsedMessage);
                }

            }
            return this;
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
        {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Null is rejected; an empty ByteString is accepted but is then left out when encoding.
         */
        public Builder setData(ByteString value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }

            data = value;
            onChanged();
            return this;
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value)
        {
            return super.setField(field, value);
        }

        public Builder setLevel(int value)
        {
            level = value;
            onChanged();
            return this;
        }

        /**
         * Without a nested builder, an existing info is combined with value by building a merged
         * copy, and an absent one simply takes value; with a nested builder the merge is delegated
         * to it.
         */
        public Builder mergeInfo(AccessoryInfo value)
        {
            if (infoBuilder == null)
            {
                if (info != null)
                {
                    info = AccessoryInfo.newBuilderFrom(info).mergeFromAccessoryInfo(value).buildPartial();
                }
                else
                {
                    info = value;
                }
                onChanged();
            }
            else
            {
                infoBuilder.mergeFrom(value);
            }

            return this;
        }

        public Builder setTimestamp(long value)
        {
            timestamp = value;
            onChanged();
            return this;
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
        {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Replaces info outright, unlike mergeInfo; null is rejected on the direct-field path.
         */
        public Builder setInfo(AccessoryInfo value)
        {
            if (infoBuilder == null)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                info = value;
                onChanged();
            }
            else
            {
                infoBuilder.setMessage(value);
            }
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields)
        {
            return super.setUnknownFields(unknownFields);
        }

    }

    /**
     * Shared parser used by getParserForType and Builder.mergeFrom; each call builds a new Record
     * through the stream constructor.
     */
    public static final Parser<Record> parser =
            new AbstractParser<Record>()
            {
                public Record parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException
                {
                    return new Record(input, extensionRegistry);
                }
            };

}
