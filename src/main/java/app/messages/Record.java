package app.messages;

import com.google.protobuf.g1_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.j2_2;
import com.google.protobuf.l0_2;
import com.google.protobuf.m1_2;
import com.google.protobuf.m_2;
import com.google.protobuf.n0_2;
import com.google.protobuf.q_2;
import com.google.protobuf.s2_2;
import com.google.protobuf.x1_2;
import com.google.protobuf.x_2;

import java.io.IOException;

import app.proto.AccessoryInfo;

public final class Record extends j0_2 implements m1_2
{
    public static final Record defaultInstance = new Record();
    public int level; // field 2
    public com.google.protobuf.j_2 data; // field 1
    public AccessoryInfo info; // field 3
    /**
     * Field 4.
     */
    public long timestamp;
    public byte memoizedIsInitialized = -1;
    public Record(j0_2.b_2<?> builder)
    {
        super(builder);
    }

    public Record()
    {
        this.data = com.google.protobuf.j_2.b;
    }

    public Record(com.google.protobuf.k_2 input, x_2 extensionRegistry)
            throws n0_2
    {
        this();

        // Calling getClass on the registry throws a NullPointerException before any input is read,
        // so a null registry fails fast.
        extensionRegistry.getClass();

        s2_2.b_2 unknownFields =
                s2_2.g();

        try
        {
            boolean done = false;

            while (!done)
            {
                // Each tag is (field number << 3) | wire type: 10 = field 1 length-delimited, 16 =
                // field 2 varint, 26 = field 3 length-delimited, 32 = field 4 varint.
                int tag = input.K();

                switch (tag)
                {
                    // Tag 0 ends the message.
                    case 0:
                        done = true;
                        break;

                    default:
                        {
                            // Unrecognised tags are kept in unknownFields. Parsing stops when
                            // parseUnknownField returns false.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                            {
                                done = true;
                            }

                            break;
                        }

                    case 10:
                        // If field 1 appears more than once, the last value wins.
                        data = input.r();
                        break;

                    case 16:
                        level = input.y();
                        break;

                    case 26:
                        // A repeated field 3 is merged onto the value already read rather than
                        // replacing it.
                        AccessoryInfo.AccessoryInfoBuilder subBuilder = null;
                        if (info != null)
                        {
                            subBuilder = info.toBuilder();
                        }
                        info =
                                input.A(AccessoryInfo.parser(), extensionRegistry);

                        if (subBuilder != null)
                        {
                            subBuilder.mergeFromAccessoryInfo(info);
                            info = subBuilder.buildPartial();
                        }
                        break;
                    case 32:
                        timestamp = input.z();
                        break;
                }
            }
        }
        catch (n0_2 e)
        {
            // Parse errors and plain I/O errors both leave through the declared exception type,
            // each passed through k with this partly read instance.
            throw e.k(this);

        }
        catch (IOException e)
        {
            throw (new n0_2(e)).k(this);

        }
        finally
        {
            // This runs even when parsing throws, so a partly read message still carries the
            // unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Record getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final com.google.protobuf.q_2.b_2 getDescriptor()
    {
        return VirtualAudioProto.dataDescriptor;
    }

    public static Builder newBuilder()
    {
        return defaultInstance.toBuilder();
    }

    public j0_2.g_2 internalGetFieldAccessorTable()
    {
        return VirtualAudioProto.dataFieldAccessorTable
                .d(Record.class, Builder.class);
    }

    /**
     * Two Records are equal when all four fields and the unknown fields match.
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
        // Presence is compared first because getInfo returns the default instance when info is
        // null. An unset info and one set to the default are therefore not equal.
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

    public com.google.protobuf.j_2 getData()
    {
        return data;
    }

    public x1_2<Record> getParserForType()
    {
        return parser;
    }

    public int getSerializedSize()
    {
        // -1 means not yet computed. The cached size is only valid while no field changes after
        // the first call.
        int size = memoizedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        // Fields holding their default value (empty bytes, 0, null) are skipped. These checks must
        // match writeTo exactly, or the computed size and the written bytes disagree.
        if (!data.isEmpty())
        {
            size += m_2.h(1, data);
        }
        if (level != 0)
        {
            size += m_2.x(2, level);
        }
        if (this.info != null)
        {
            size += m_2.G(3, getInfo());
        }

        if (timestamp != 0)
        {
            size += m_2.z(4, timestamp);
        }

        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public final s2_2 getUnknownFields()
    {
        return this.unknownFields;
    }

    public Record getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public int hashCode()
    {
        // 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
        if (memoizedHashCode != 0)
        {
            return memoizedHashCode;
        }
        int hash = 779;
        // Each field mixes in its number with 37 and its value with 53. Info contributes only when
        // present, which matches equals.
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
        hash = 53 * hash + com.google.protobuf.l0_2.h(
                getTimestamp());

        hash = 29 * hash + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public int getLevel()
    {
        return level;
    }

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

        // No field is required, so the check always ends up true.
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
        // Never returns null. Use hasInfo to tell an absent value from a default one.
        return info == null ? AccessoryInfo.getDefaultInstance() : info;
    }

    public Builder newBuilderForType()
    {
        return newBuilder();
    }

    public Builder newBuilderForType(j0_2.c_2
                                                parent)
    {
        Builder builder = new Builder(parent);
        return builder;
    }

    public Builder toBuilder()
    {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == defaultInstance
                ? new Builder() : new Builder().mergeRecord(this);
    }

    public void writeTo(m_2 output)
            throws IOException
    {
        // Fields are written in ascending field number (1, 2, 3, 4), then the unknown fields.
        if (!data.isEmpty())
        {
            output.p0(1, data);
        }
        if (level != 0)
        {
            output.F0(2, level);
        }
        if (info != null)
        {
            output.J0(3, getInfo());
        }

        if (timestamp != 0)
        {
            output.H0(4, timestamp);
        }

        unknownFields.writeTo(output);
    }

    public static final class Builder extends j0_2.b_2<Builder>
            implements m1_2
    {

        public int level;
        public com.google.protobuf.j_2 data = com.google.protobuf.j_2.b;
        public AccessoryInfo info = null;
        public long timestamp;
        public j2_2<AccessoryInfo,
                AccessoryInfo.AccessoryInfoBuilder, Object> infoBuilder;

        public Builder()
        {
            maybeForceBuilderInitialization();
        }

        public Builder(j0_2.c_2 parent)
        {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public j0_2.g_2
        internalGetFieldAccessorTable()
        {
            return VirtualAudioProto.dataFieldAccessorTable
                    .d(Record.class,
                            Builder.class);
        }

        private void maybeForceBuilderInitialization()
        {
            if (j0_2.alwaysUseFieldBuilders)
            {
            }

        }

        public Builder addRepeatedField(q_2.g_2 field, Object value)
        {
            return super.addRepeatedField(field, value);
        }

        /**
         * Restores the same defaults as the no-argument Record constructor.
         */
        public Builder clear()
        {
            super.clear();
            data = com.google.protobuf.j_2.b;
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

        public Builder clearField(q_2.g_2 field)
        {
            return super.clearField(field);
        }

        public Builder clearOneof(q_2.l_2 oneof)
        {
            return super.clearOneof(oneof);
        }

        public Builder clone()
        {
            return super.clone();
        }

        public q_2.b_2 getDescriptorForType()
        {
            return VirtualAudioProto.dataDescriptor;
        }

        public Record getDefaultInstanceForType()
        {
            return Record.getDefaultInstance();
        }

        public Record build()
        {
            Record result = buildPartial();
            if (!result.isInitialized())
            {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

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
                // When infoBuilder exists, it is the source of info, not the info field.
                result.info = infoBuilder.b();
            }
            result.timestamp = timestamp;
            onBuilt();
            return result;
        }

        public Builder mergeFrom(g1_2 other)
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

        public Builder mergeRecord(Record other)
        {
            // Merging the default instance changes nothing.
            if (other == Record
                    .getDefaultInstance())
            {
                return this;
            }

            // Only values that differ from their defaults overwrite this builder, so a 0 or empty
            // value in other never clears a field here.
            if (other.getData() != com.google.protobuf.j_2.b)
            {
                setData(other.getData());
            }
            if (other.getLevel() != 0)
            {
                setLevel(other.getLevel());
            }
            // Info is merged field by field rather than replaced.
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

        public Builder mergeFrom(
                com.google.protobuf.k_2 input,
                x_2
                        extensionRegistry)
                throws IOException
        {
            Record parsedMessage = null;
            try
            {
                parsedMessage = Record.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch (n0_2 e)
            {
                // If parsing fails, the finally block still merges whatever message the catch
                // recovered, then the exception propagates. Fields read before the error are kept.
                parsedMessage = (Record) e.a();
                throw e.n();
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

        public final Builder mergeUnknownFields(s2_2 unknownFields)
        {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder setData(com.google.protobuf.j_2 value)
        {
            // Null is rejected. Use clear() to reset data to empty.
            if (value == null)
            {
                throw new NullPointerException();
            }

            data = value;
            onChanged();
            return this;
        }

        public Builder setField(q_2.g_2 field, Object value)
        {
            return super.setField(field, value);
        }

        public Builder setLevel(int value)
        {
            level = value;
            onChanged();
            return this;
        }

        public Builder mergeInfo(AccessoryInfo value)
        {
            if (infoBuilder == null)
            {
                // With an existing value, the result starts from it and merges value on top.
                // Otherwise value is taken as given.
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
                infoBuilder.g(value);
            }

            return this;
        }

        public Builder setTimestamp(long value)
        {
            timestamp = value;
            onChanged();
            return this;
        }

        public Builder setRepeatedField(q_2.g_2 field, int index, Object value)
        {
            return super.setRepeatedField(field, index, value);
        }

        public Builder setInfo(AccessoryInfo value)
        {
            if (infoBuilder == null)
            {
                // Null is only rejected on this path. When infoBuilder exists, the value is handed
                // to infoBuilder.i instead.
                if (value == null)
                {
                    throw new NullPointerException();
                }
                info = value;
                onChanged();
            }
            else
            {
                infoBuilder.i(value);
            }
            return this;
        }

        public final Builder setUnknownFields(s2_2 unknownFields)
        {
            return super.setUnknownFields(unknownFields);
        }

    }

    public static final x1_2<Record> parser =
            new com.google.protobuf.c_2<Record>()
            {
                public Record parsePartialFrom(
                        com.google.protobuf.k_2 input,
                        x_2 extensionRegistry)
                        throws n0_2
                {
                    // Each parse builds a new Record through the parsing constructor.
                    return new Record(input, extensionRegistry);
                }
            };

}
