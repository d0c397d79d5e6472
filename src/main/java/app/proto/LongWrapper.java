package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code LongWrapper}
 */
public final class LongWrapper extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use LongWrapper.newBuilder() to construct.
  private LongWrapper(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private LongWrapper() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new LongWrapper();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CallProtoHolder.valueTypeDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CallProtoHolder.valueFieldAccessor
        .ensureFieldAccessorsInitialized(
            LongWrapper.class, LongWrapper.LongWrapperBuilder.class);
  }

  public static final int VALUE_FIELD_NUMBER = 1;
  private long value_;
  /**
   * <code>int64 value = 1;</code>
   * @return The value.
   */
  public long getValue() {
    return value_;
  }

  private byte memoizedIsInitialized = -1;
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
                      throws java.io.IOException {
    if (value_ != 0L) {
      output.writeInt64(1, value_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (value_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, value_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof LongWrapper)) {
      return super.equals(obj);
    }
    LongWrapper other = (LongWrapper) obj;

    if (getValue()
        != other.getValue()) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getValue());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LongWrapper parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public LongWrapperBuilder newBuilderForType() { return newBuilder(); }
  public static LongWrapperBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static LongWrapperBuilder newBuilderFrom(LongWrapper prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromWrapper(prototype);
  }
  @Override
  public LongWrapperBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new LongWrapperBuilder() : new LongWrapperBuilder().mergeFromWrapper(this);
  }

  @Override
  protected LongWrapperBuilder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    LongWrapperBuilder builder = new LongWrapperBuilder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code LongWrapper}
   */
  public static final class LongWrapperBuilder extends
      GeneratedMessageV3.Builder<LongWrapperBuilder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CallProtoHolder.valueTypeDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CallProtoHolder.valueFieldAccessor
          .ensureFieldAccessorsInitialized(
              LongWrapper.class, LongWrapper.LongWrapperBuilder.class);
    }

    // Construct using LongWrapper.newBuilder()
    private LongWrapperBuilder() {

    }

    private LongWrapperBuilder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public LongWrapperBuilder clear() {
      super.clear();
      value_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CallProtoHolder.valueTypeDescriptor;
    }

    @Override
    public LongWrapper getDefaultInstanceForType() {
      return LongWrapper.getDefaultInstance();
    }

    @Override
    public LongWrapper build() {
      LongWrapper result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LongWrapper buildPartial() {
      LongWrapper result = new LongWrapper(this);
      result.value_ = value_;
      onBuilt();
      return result;
    }

    @Override
    public LongWrapperBuilder clone() {
      return super.clone();
    }
    @Override
    public LongWrapperBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public LongWrapperBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public LongWrapperBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public LongWrapperBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public LongWrapperBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public LongWrapperBuilder mergeFrom(Message other) {
      if (other instanceof LongWrapper) {
        return mergeFromWrapper((LongWrapper)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public LongWrapperBuilder mergeFromWrapper(LongWrapper other) {
      if (other == LongWrapper.getDefaultInstance()) return this;
      if (other.getValue() != 0L) {
        setValue(other.getValue());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public LongWrapperBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              value_ = input.readInt64();

              break;
            } // case 8
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        onChanged();
      } // finally
      return this;
    }

    private long value_ ;
    /**
     * <code>int64 value = 1;</code>
     * @return The value.
     */
    public long getValue() {
      return value_;
    }
    /**
     * <code>int64 value = 1;</code>
     * @param value The value to set.
     * @return This builder for chaining.
     */
    public LongWrapperBuilder setValue(long value) {
      
      value_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 value = 1;</code>
     * @return This builder for chaining.
     */
    public LongWrapperBuilder clearValue() {
      
      value_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final LongWrapperBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final LongWrapperBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }
  private static final LongWrapper DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LongWrapper();
  }

  public static LongWrapper getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<LongWrapper>
      PARSER = new AbstractParser<LongWrapper>() {
    @Override
    public LongWrapper parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      LongWrapperBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static Parser<LongWrapper> parser() {
    return PARSER;
  }

  @Override
  public Parser<LongWrapper> getParserForType() {
    return PARSER;
  }

  @Override
  public LongWrapper getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

