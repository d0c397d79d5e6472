package app.messages;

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
 * Protobuf type {@code audio.LongQuad}
 */
public final class LongQuad extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use LongQuad.newBuilder() to construct.
  private LongQuad(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private LongQuad() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new LongQuad();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VirtualAudioProto.delayDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return VirtualAudioProto.delayFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LongQuad.class, LongQuad.Builder.class);
  }

  public static final int FIRST_FIELD_NUMBER = 1;
  private long first_;
  /**
   * <code>int64 first = 1;</code>
   * @return The first.
   */
  public long getFirst() {
    return first_;
  }

  public static final int SECOND_FIELD_NUMBER = 2;
  private long second_;
  /**
   * <code>int64 second = 2;</code>
   * @return The second.
   */
  public long getSecond() {
    return second_;
  }

  public static final int THIRD_FIELD_NUMBER = 3;
  private long third_;
  /**
   * <code>int64 third = 3;</code>
   * @return The third.
   */
  public long getThird() {
    return third_;
  }

  public static final int FOURTH_FIELD_NUMBER = 4;
  private long fourth_;
  /**
   * <code>int64 fourth = 4;</code>
   * @return The fourth.
   */
  public long getFourth() {
    return fourth_;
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
    if (first_ != 0L) {
      output.writeInt64(1, first_);
    }
    if (second_ != 0L) {
      output.writeInt64(2, second_);
    }
    if (third_ != 0L) {
      output.writeInt64(3, third_);
    }
    if (fourth_ != 0L) {
      output.writeInt64(4, fourth_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (first_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, first_);
    }
    if (second_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, second_);
    }
    if (third_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, third_);
    }
    if (fourth_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, fourth_);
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
    if (!(obj instanceof LongQuad)) {
      return super.equals(obj);
    }
    LongQuad other = (LongQuad) obj;

    if (getFirst()
        != other.getFirst()) return false;
    if (getSecond()
        != other.getSecond()) return false;
    if (getThird()
        != other.getThird()) return false;
    if (getFourth()
        != other.getFourth()) return false;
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
    hash = (53 * hash) + Internal.hashLong(
        getFirst());
    hash = (37 * hash) + SECOND_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getSecond());
    hash = (37 * hash) + THIRD_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getThird());
    hash = (37 * hash) + FOURTH_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getFourth());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LongQuad parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(LongQuad prototype) {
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
   * Protobuf type {@code audio.LongQuad}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return VirtualAudioProto.delayDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VirtualAudioProto.delayFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LongQuad.class, LongQuad.Builder.class);
    }

    // Construct using LongQuad.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      first_ = 0L;

      second_ = 0L;

      third_ = 0L;

      fourth_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return VirtualAudioProto.delayDescriptor;
    }

    @Override
    public LongQuad getDefaultInstanceForType() {
      return LongQuad.getDefaultInstance();
    }

    @Override
    public LongQuad build() {
      LongQuad result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LongQuad buildPartial() {
      LongQuad result = new LongQuad(this);
      result.first_ = first_;
      result.second_ = second_;
      result.third_ = third_;
      result.fourth_ = fourth_;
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
      if (other instanceof LongQuad) {
        return mergeFrom((LongQuad)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LongQuad other) {
      if (other == LongQuad.getDefaultInstance()) return this;
      if (other.getFirst() != 0L) {
        setFirst(other.getFirst());
      }
      if (other.getSecond() != 0L) {
        setSecond(other.getSecond());
      }
      if (other.getThird() != 0L) {
        setThird(other.getThird());
      }
      if (other.getFourth() != 0L) {
        setFourth(other.getFourth());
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
              first_ = input.readInt64();

              break;
            } // case 8
            case 16: {
              second_ = input.readInt64();

              break;
            } // case 16
            case 24: {
              third_ = input.readInt64();

              break;
            } // case 24
            case 32: {
              fourth_ = input.readInt64();

              break;
            } // case 32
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

    private long first_ ;
    /**
     * <code>int64 first = 1;</code>
     * @return The first.
     */
    public long getFirst() {
      return first_;
    }
    /**
     * <code>int64 first = 1;</code>
     * @param value The first to set.
     * @return This builder for chaining.
     */
    public Builder setFirst(long value) {
      
      first_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 first = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFirst() {
      
      first_ = 0L;
      onChanged();
      return this;
    }

    private long second_ ;
    /**
     * <code>int64 second = 2;</code>
     * @return The second.
     */
    public long getSecond() {
      return second_;
    }
    /**
     * <code>int64 second = 2;</code>
     * @param value The second to set.
     * @return This builder for chaining.
     */
    public Builder setSecond(long value) {
      
      second_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 second = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSecond() {
      
      second_ = 0L;
      onChanged();
      return this;
    }

    private long third_ ;
    /**
     * <code>int64 third = 3;</code>
     * @return The third.
     */
    public long getThird() {
      return third_;
    }
    /**
     * <code>int64 third = 3;</code>
     * @param value The third to set.
     * @return This builder for chaining.
     */
    public Builder setThird(long value) {
      
      third_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 third = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearThird() {
      
      third_ = 0L;
      onChanged();
      return this;
    }

    private long fourth_ ;
    /**
     * <code>int64 fourth = 4;</code>
     * @return The fourth.
     */
    public long getFourth() {
      return fourth_;
    }
    /**
     * <code>int64 fourth = 4;</code>
     * @param value The fourth to set.
     * @return This builder for chaining.
     */
    public Builder setFourth(long value) {
      
      fourth_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 fourth = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearFourth() {
      
      fourth_ = 0L;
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
  private static final LongQuad DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LongQuad();
  }

  public static LongQuad getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<LongQuad>
      PARSER = new AbstractParser<LongQuad>() {
    @Override
    public LongQuad parsePartialFrom(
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

  public static Parser<LongQuad> parser() {
    return PARSER;
  }

  @Override
  public Parser<LongQuad> getParserForType() {
    return PARSER;
  }

  @Override
  public LongQuad getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

