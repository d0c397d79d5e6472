package com.oplus.vd.location.rpc;

/**
 * Protobuf type {@code location.NmeaMessage}
 */
public final class NmeaMessage extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:location.NmeaMessage)
    NmeaMessageOrBuilder {
private static final long serialVersionUID = 0L;
  // Use NmeaMessage.newBuilder() to construct.
  private NmeaMessage(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private NmeaMessage() {
    nmeaData_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new NmeaMessage();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_NmeaMessage_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_NmeaMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.oplus.vd.location.rpc.NmeaMessage.class, com.oplus.vd.location.rpc.NmeaMessage.Builder.class);
  }

  public static final int NMEADATA_FIELD_NUMBER = 1;
  private volatile java.lang.Object nmeaData_;
  /**
   * <code>string nmeaData = 1;</code>
   * @return The nmeaData.
   */
  @java.lang.Override
  public java.lang.String getNmeaData() {
    java.lang.Object ref = nmeaData_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      nmeaData_ = s;
      return s;
    }
  }
  /**
   * <code>string nmeaData = 1;</code>
   * @return The bytes for nmeaData.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNmeaDataBytes() {
    java.lang.Object ref = nmeaData_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      nmeaData_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(nmeaData_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 1, nmeaData_);
    }
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(nmeaData_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, nmeaData_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.oplus.vd.location.rpc.NmeaMessage)) {
      return super.equals(obj);
    }
    com.oplus.vd.location.rpc.NmeaMessage other = (com.oplus.vd.location.rpc.NmeaMessage) obj;

    if (!getNmeaData()
        .equals(other.getNmeaData())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NMEADATA_FIELD_NUMBER;
    hash = (53 * hash) + getNmeaData().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.NmeaMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.oplus.vd.location.rpc.NmeaMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code location.NmeaMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:location.NmeaMessage)
      com.oplus.vd.location.rpc.NmeaMessageOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_NmeaMessage_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_NmeaMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.oplus.vd.location.rpc.NmeaMessage.class, com.oplus.vd.location.rpc.NmeaMessage.Builder.class);
    }

    // Construct using com.oplus.vd.location.rpc.NmeaMessage.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      nmeaData_ = "";

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_NmeaMessage_descriptor;
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.NmeaMessage getDefaultInstanceForType() {
      return com.oplus.vd.location.rpc.NmeaMessage.getDefaultInstance();
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.NmeaMessage build() {
      com.oplus.vd.location.rpc.NmeaMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.NmeaMessage buildPartial() {
      com.oplus.vd.location.rpc.NmeaMessage result = new com.oplus.vd.location.rpc.NmeaMessage(this);
      result.nmeaData_ = nmeaData_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof com.oplus.vd.location.rpc.NmeaMessage) {
        return mergeFrom((com.oplus.vd.location.rpc.NmeaMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.oplus.vd.location.rpc.NmeaMessage other) {
      if (other == com.oplus.vd.location.rpc.NmeaMessage.getDefaultInstance()) return this;
      if (!other.getNmeaData().isEmpty()) {
        nmeaData_ = other.nmeaData_;
        onChanged();
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              nmeaData_ = input.readStringRequireUtf8();

              break;
            } // case 10
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        onChanged();
      } // finally
      return this;
    }

    private java.lang.Object nmeaData_ = "";
    /**
     * <code>string nmeaData = 1;</code>
     * @return The nmeaData.
     */
    public java.lang.String getNmeaData() {
      java.lang.Object ref = nmeaData_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        nmeaData_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string nmeaData = 1;</code>
     * @return The bytes for nmeaData.
     */
    public com.google.protobuf.ByteString
        getNmeaDataBytes() {
      java.lang.Object ref = nmeaData_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        nmeaData_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string nmeaData = 1;</code>
     * @param value The nmeaData to set.
     * @return This builder for chaining.
     */
    public Builder setNmeaData(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      nmeaData_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string nmeaData = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearNmeaData() {
      
      nmeaData_ = getDefaultInstance().getNmeaData();
      onChanged();
      return this;
    }
    /**
     * <code>string nmeaData = 1;</code>
     * @param value The bytes for nmeaData to set.
     * @return This builder for chaining.
     */
    public Builder setNmeaDataBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      nmeaData_ = value;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:location.NmeaMessage)
  }

  // @@protoc_insertion_point(class_scope:location.NmeaMessage)
  private static final com.oplus.vd.location.rpc.NmeaMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.oplus.vd.location.rpc.NmeaMessage();
  }

  public static com.oplus.vd.location.rpc.NmeaMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<NmeaMessage>
      PARSER = new com.google.protobuf.AbstractParser<NmeaMessage>() {
    @java.lang.Override
    public NmeaMessage parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<NmeaMessage> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<NmeaMessage> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.oplus.vd.location.rpc.NmeaMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

