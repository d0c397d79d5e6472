package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
 * Protobuf type {@code HolderInfo}
 */
public final class HolderInfo extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use HolderInfo.newBuilder() to construct.
  private HolderInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private HolderInfo() {
    holderName_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new HolderInfo();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CallProtoHolder.holderTypeDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CallProtoHolder.holderFieldAccessor
        .ensureFieldAccessorsInitialized(
            HolderInfo.class, HolderInfo.HolderInfoBuilder.class);
  }

  public static final int HOLDER_TYPE_FIELD_NUMBER = 1;
  private int holderType_;
  /**
   * <code>int32 holder_type = 1;</code>
   * @return The holderType.
   */
  public int getHolderType() {
    return holderType_;
  }

  public static final int HOLDER_ID_FIELD_NUMBER = 2;
  private long holderId_;
  /**
   * <code>int64 holder_id = 2;</code>
   * @return The holderId.
   */
  public long getHolderId() {
    return holderId_;
  }

  public static final int HOLDER_NAME_FIELD_NUMBER = 3;
  private volatile Object holderName_;
  /**
   * <code>string holder_name = 3;</code>
   * @return The holderName.
   */
  public String getHolderName() {
    Object ref = holderName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      holderName_ = s;
      return s;
    }
  }
  /**
   * <code>string holder_name = 3;</code>
   * @return The bytes for holderName.
   */
  public ByteString
      getHolderNameBytes() {
    Object ref = holderName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      holderName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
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
    if (holderType_ != 0) {
      output.writeInt32(1, holderType_);
    }
    if (holderId_ != 0L) {
      output.writeInt64(2, holderId_);
    }
    if (!GeneratedMessageV3.isStringEmpty(holderName_)) {
      GeneratedMessageV3.writeString(output, 3, holderName_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (holderType_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, holderType_);
    }
    if (holderId_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, holderId_);
    }
    if (!GeneratedMessageV3.isStringEmpty(holderName_)) {
      size += GeneratedMessageV3.computeStringSize(3, holderName_);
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
    if (!(obj instanceof HolderInfo)) {
      return super.equals(obj);
    }
    HolderInfo other = (HolderInfo) obj;

    if (getHolderType()
        != other.getHolderType()) return false;
    if (getHolderId()
        != other.getHolderId()) return false;
    if (!getHolderName()
        .equals(other.getHolderName())) return false;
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
    hash = (37 * hash) + HOLDER_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getHolderType();
    hash = (37 * hash) + HOLDER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getHolderId());
    hash = (37 * hash) + HOLDER_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getHolderName().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static HolderInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public HolderInfoBuilder newBuilderForType() { return newBuilder(); }
  public static HolderInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static HolderInfoBuilder newBuilderFrom(HolderInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromHolder(prototype);
  }
  @Override
  public HolderInfoBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new HolderInfoBuilder() : new HolderInfoBuilder().mergeFromHolder(this);
  }

  @Override
  protected HolderInfoBuilder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    HolderInfoBuilder builder = new HolderInfoBuilder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code HolderInfo}
   */
  public static final class HolderInfoBuilder extends
      GeneratedMessageV3.Builder<HolderInfoBuilder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CallProtoHolder.holderTypeDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CallProtoHolder.holderFieldAccessor
          .ensureFieldAccessorsInitialized(
              HolderInfo.class, HolderInfo.HolderInfoBuilder.class);
    }

    // Construct using HolderInfo.newBuilder()
    private HolderInfoBuilder() {

    }

    private HolderInfoBuilder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public HolderInfoBuilder clear() {
      super.clear();
      holderType_ = 0;

      holderId_ = 0L;

      holderName_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CallProtoHolder.holderTypeDescriptor;
    }

    @Override
    public HolderInfo getDefaultInstanceForType() {
      return HolderInfo.getDefaultInstance();
    }

    @Override
    public HolderInfo build() {
      HolderInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public HolderInfo buildPartial() {
      HolderInfo result = new HolderInfo(this);
      result.holderType_ = holderType_;
      result.holderId_ = holderId_;
      result.holderName_ = holderName_;
      onBuilt();
      return result;
    }

    @Override
    public HolderInfoBuilder clone() {
      return super.clone();
    }
    @Override
    public HolderInfoBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public HolderInfoBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public HolderInfoBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public HolderInfoBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public HolderInfoBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public HolderInfoBuilder mergeFrom(Message other) {
      if (other instanceof HolderInfo) {
        return mergeFromHolder((HolderInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public HolderInfoBuilder mergeFromHolder(HolderInfo other) {
      if (other == HolderInfo.getDefaultInstance()) return this;
      if (other.getHolderType() != 0) {
        setHolderType(other.getHolderType());
      }
      if (other.getHolderId() != 0L) {
        setHolderId(other.getHolderId());
      }
      if (!other.getHolderName().isEmpty()) {
        holderName_ = other.holderName_;
        onChanged();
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
    public HolderInfoBuilder mergeFrom(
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
              holderType_ = input.readInt32();

              break;
            } // case 8
            case 16: {
              holderId_ = input.readInt64();

              break;
            } // case 16
            case 26: {
              holderName_ = input.readStringRequireUtf8();

              break;
            } // case 26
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

    private int holderType_ ;
    /**
     * <code>int32 holder_type = 1;</code>
     * @return The holderType.
     */
    public int getHolderType() {
      return holderType_;
    }
    /**
     * <code>int32 holder_type = 1;</code>
     * @param value The holderType to set.
     * @return This builder for chaining.
     */
    public HolderInfoBuilder setHolderType(int value) {
      
      holderType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 holder_type = 1;</code>
     * @return This builder for chaining.
     */
    public HolderInfoBuilder clearHolderType() {
      
      holderType_ = 0;
      onChanged();
      return this;
    }

    private long holderId_ ;
    /**
     * <code>int64 holder_id = 2;</code>
     * @return The holderId.
     */
    public long getHolderId() {
      return holderId_;
    }
    /**
     * <code>int64 holder_id = 2;</code>
     * @param value The holderId to set.
     * @return This builder for chaining.
     */
    public HolderInfoBuilder setHolderId(long value) {
      
      holderId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 holder_id = 2;</code>
     * @return This builder for chaining.
     */
    public HolderInfoBuilder clearHolderId() {
      
      holderId_ = 0L;
      onChanged();
      return this;
    }

    private Object holderName_ = "";
    /**
     * <code>string holder_name = 3;</code>
     * @return The holderName.
     */
    public String getHolderName() {
      Object ref = holderName_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        holderName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string holder_name = 3;</code>
     * @return The bytes for holderName.
     */
    public ByteString
        getHolderNameBytes() {
      Object ref = holderName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        holderName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string holder_name = 3;</code>
     * @param value The holderName to set.
     * @return This builder for chaining.
     */
    public HolderInfoBuilder setHolderName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      holderName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string holder_name = 3;</code>
     * @return This builder for chaining.
     */
    public HolderInfoBuilder clearHolderName() {
      
      holderName_ = getDefaultInstance().getHolderName();
      onChanged();
      return this;
    }
    /**
     * <code>string holder_name = 3;</code>
     * @param value The bytes for holderName to set.
     * @return This builder for chaining.
     */
    public HolderInfoBuilder setHolderNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      holderName_ = value;
      onChanged();
      return this;
    }
    @Override
    public final HolderInfoBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final HolderInfoBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }
  private static final HolderInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new HolderInfo();
  }

  public static HolderInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<HolderInfo>
      PARSER = new AbstractParser<HolderInfo>() {
    @Override
    public HolderInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      HolderInfoBuilder builder = newBuilder();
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

  public static Parser<HolderInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<HolderInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public HolderInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

