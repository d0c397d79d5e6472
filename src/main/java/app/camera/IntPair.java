package app.camera;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code camera.IntPair}
 */
public final class IntPair extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use IntPair.newBuilder() to construct.
  private IntPair(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private IntPair() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new IntPair();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CameraProto.rangeDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CameraProto.rangeAccessorTable
        .ensureFieldAccessorsInitialized(
            IntPair.class, IntPair.Builder.class);
  }

  public static final int FIRST_FIELD_NUMBER = 1;
  private int first_;
  /**
   * <code>int32 first = 1;</code>
   * @return The first.
   */
  public int getFirst() {
    return first_;
  }

  public static final int SECOND_FIELD_NUMBER = 2;
  private int second_;
  /**
   * <code>int32 second = 2;</code>
   * @return The second.
   */
  public int getSecond() {
    return second_;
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
    if (first_ != 0) {
      output.writeInt32(1, first_);
    }
    if (second_ != 0) {
      output.writeInt32(2, second_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (first_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, first_);
    }
    if (second_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, second_);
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
    if (!(obj instanceof IntPair)) {
      return super.equals(obj);
    }
    IntPair other = (IntPair) obj;

    if (getFirst()
        != other.getFirst()) return false;
    if (getSecond()
        != other.getSecond()) return false;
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
    hash = (37 * hash) + FIRST_FIELD_NUMBER;
    hash = (53 * hash) + getFirst();
    hash = (37 * hash) + SECOND_FIELD_NUMBER;
    hash = (53 * hash) + getSecond();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static IntPair parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(IntPair prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code camera.IntPair}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CameraProto.rangeDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CameraProto.rangeAccessorTable
          .ensureFieldAccessorsInitialized(
              IntPair.class, IntPair.Builder.class);
    }

    // Construct using IntPair.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      first_ = 0;

      second_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CameraProto.rangeDescriptor;
    }

    @Override
    public IntPair getDefaultInstanceForType() {
      return IntPair.getDefaultInstance();
    }

    @Override
    public IntPair build() {
      IntPair result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IntPair buildPartial() {
      IntPair result = new IntPair(this);
      result.first_ = first_;
      result.second_ = second_;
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
      if (other instanceof IntPair) {
        return mergeFrom((IntPair)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IntPair other) {
      if (other == IntPair.getDefaultInstance()) return this;
      if (other.getFirst() != 0) {
        setFirst(other.getFirst());
      }
      if (other.getSecond() != 0) {
        setSecond(other.getSecond());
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
    public Builder mergeFrom(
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
              first_ = input.readInt32();

              break;
            } // case 8
            case 16: {
              second_ = input.readInt32();

              break;
            } // case 16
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

    private int first_ ;
    /**
     * <code>int32 first = 1;</code>
     * @return The first.
     */
    public int getFirst() {
      return first_;
    }
    /**
     * <code>int32 first = 1;</code>
     * @param value The first to set.
     * @return This builder for chaining.
     */
    public Builder setFirst(int value) {
      
      first_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 first = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFirst() {
      
      first_ = 0;
      onChanged();
      return this;
    }

    private int second_ ;
    /**
     * <code>int32 second = 2;</code>
     * @return The second.
     */
    public int getSecond() {
      return second_;
    }
    /**
     * <code>int32 second = 2;</code>
     * @param value The second to set.
     * @return This builder for chaining.
     */
    public Builder setSecond(int value) {
      
      second_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 second = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSecond() {
      
      second_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }
  private static final IntPair DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IntPair();
  }

  public static IntPair getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<IntPair>
      PARSER = new AbstractParser<IntPair>() {
    @Override
    public IntPair parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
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

  public static Parser<IntPair> parser() {
    return PARSER;
  }

  @Override
  public Parser<IntPair> getParserForType() {
    return PARSER;
  }

  @Override
  public IntPair getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

