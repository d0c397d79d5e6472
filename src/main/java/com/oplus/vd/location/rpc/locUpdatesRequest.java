package com.oplus.vd.location.rpc;

/**
 * Protobuf type {@code location.locUpdatesRequest}
 */
public final class locUpdatesRequest extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:location.locUpdatesRequest)
    locUpdatesRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use locUpdatesRequest.newBuilder() to construct.
  private locUpdatesRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private locUpdatesRequest() {
    provider_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new locUpdatesRequest();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_locUpdatesRequest_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_locUpdatesRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.oplus.vd.location.rpc.locUpdatesRequest.class, com.oplus.vd.location.rpc.locUpdatesRequest.Builder.class);
  }

  public static final int PROVIDER_FIELD_NUMBER = 1;
  private volatile java.lang.Object provider_;
  /**
   * <code>string provider = 1;</code>
   * @return The provider.
   */
  @java.lang.Override
  public java.lang.String getProvider() {
    java.lang.Object ref = provider_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      provider_ = s;
      return s;
    }
  }
  /**
   * <code>string provider = 1;</code>
   * @return The bytes for provider.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getProviderBytes() {
    java.lang.Object ref = provider_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      provider_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MINTIMEMS_FIELD_NUMBER = 2;
  private long minTimeMs_;
  /**
   * <code>int64 minTimeMs = 2;</code>
   * @return The minTimeMs.
   */
  @java.lang.Override
  public long getMinTimeMs() {
    return minTimeMs_;
  }

  public static final int MINDISTANCEM_FIELD_NUMBER = 3;
  private float minDistanceM_;
  /**
   * <code>float minDistanceM = 3;</code>
   * @return The minDistanceM.
   */
  @java.lang.Override
  public float getMinDistanceM() {
    return minDistanceM_;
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
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(provider_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 1, provider_);
    }
    if (minTimeMs_ != 0L) {
      output.writeInt64(2, minTimeMs_);
    }
    if (java.lang.Float.floatToRawIntBits(minDistanceM_) != 0) {
      output.writeFloat(3, minDistanceM_);
    }
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(provider_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, provider_);
    }
    if (minTimeMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(2, minTimeMs_);
    }
    if (java.lang.Float.floatToRawIntBits(minDistanceM_) != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(3, minDistanceM_);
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
    if (!(obj instanceof com.oplus.vd.location.rpc.locUpdatesRequest)) {
      return super.equals(obj);
    }
    com.oplus.vd.location.rpc.locUpdatesRequest other = (com.oplus.vd.location.rpc.locUpdatesRequest) obj;

    if (!getProvider()
        .equals(other.getProvider())) return false;
    if (getMinTimeMs()
        != other.getMinTimeMs()) return false;
    if (java.lang.Float.floatToIntBits(getMinDistanceM())
        != java.lang.Float.floatToIntBits(
            other.getMinDistanceM())) return false;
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
    hash = (37 * hash) + PROVIDER_FIELD_NUMBER;
    hash = (53 * hash) + getProvider().hashCode();
    hash = (37 * hash) + MINTIMEMS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getMinTimeMs());
    hash = (37 * hash) + MINDISTANCEM_FIELD_NUMBER;
    hash = (53 * hash) + java.lang.Float.floatToIntBits(
        getMinDistanceM());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.locUpdatesRequest parseFrom(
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
  public static Builder newBuilder(com.oplus.vd.location.rpc.locUpdatesRequest prototype) {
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
   * Protobuf type {@code location.locUpdatesRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:location.locUpdatesRequest)
      com.oplus.vd.location.rpc.locUpdatesRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_locUpdatesRequest_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_locUpdatesRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.oplus.vd.location.rpc.locUpdatesRequest.class, com.oplus.vd.location.rpc.locUpdatesRequest.Builder.class);
    }

    // Construct using com.oplus.vd.location.rpc.locUpdatesRequest.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      provider_ = "";

      minTimeMs_ = 0L;

      minDistanceM_ = 0F;

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_locUpdatesRequest_descriptor;
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.locUpdatesRequest getDefaultInstanceForType() {
      return com.oplus.vd.location.rpc.locUpdatesRequest.getDefaultInstance();
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.locUpdatesRequest build() {
      com.oplus.vd.location.rpc.locUpdatesRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.locUpdatesRequest buildPartial() {
      com.oplus.vd.location.rpc.locUpdatesRequest result = new com.oplus.vd.location.rpc.locUpdatesRequest(this);
      result.provider_ = provider_;
      result.minTimeMs_ = minTimeMs_;
      result.minDistanceM_ = minDistanceM_;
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
      if (other instanceof com.oplus.vd.location.rpc.locUpdatesRequest) {
        return mergeFrom((com.oplus.vd.location.rpc.locUpdatesRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.oplus.vd.location.rpc.locUpdatesRequest other) {
      if (other == com.oplus.vd.location.rpc.locUpdatesRequest.getDefaultInstance()) return this;
      if (!other.getProvider().isEmpty()) {
        provider_ = other.provider_;
        onChanged();
      }
      if (other.getMinTimeMs() != 0L) {
        setMinTimeMs(other.getMinTimeMs());
      }
      if (other.getMinDistanceM() != 0F) {
        setMinDistanceM(other.getMinDistanceM());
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
              provider_ = input.readStringRequireUtf8();

              break;
            } // case 10
            case 16: {
              minTimeMs_ = input.readInt64();

              break;
            } // case 16
            case 29: {
              minDistanceM_ = input.readFloat();

              break;
            } // case 29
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

    private java.lang.Object provider_ = "";
    /**
     * <code>string provider = 1;</code>
     * @return The provider.
     */
    public java.lang.String getProvider() {
      java.lang.Object ref = provider_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        provider_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string provider = 1;</code>
     * @return The bytes for provider.
     */
    public com.google.protobuf.ByteString
        getProviderBytes() {
      java.lang.Object ref = provider_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        provider_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string provider = 1;</code>
     * @param value The provider to set.
     * @return This builder for chaining.
     */
    public Builder setProvider(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      provider_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string provider = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearProvider() {
      
      provider_ = getDefaultInstance().getProvider();
      onChanged();
      return this;
    }
    /**
     * <code>string provider = 1;</code>
     * @param value The bytes for provider to set.
     * @return This builder for chaining.
     */
    public Builder setProviderBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      provider_ = value;
      onChanged();
      return this;
    }

    private long minTimeMs_ ;
    /**
     * <code>int64 minTimeMs = 2;</code>
     * @return The minTimeMs.
     */
    @java.lang.Override
    public long getMinTimeMs() {
      return minTimeMs_;
    }
    /**
     * <code>int64 minTimeMs = 2;</code>
     * @param value The minTimeMs to set.
     * @return This builder for chaining.
     */
    public Builder setMinTimeMs(long value) {
      
      minTimeMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 minTimeMs = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinTimeMs() {
      
      minTimeMs_ = 0L;
      onChanged();
      return this;
    }

    private float minDistanceM_ ;
    /**
     * <code>float minDistanceM = 3;</code>
     * @return The minDistanceM.
     */
    @java.lang.Override
    public float getMinDistanceM() {
      return minDistanceM_;
    }
    /**
     * <code>float minDistanceM = 3;</code>
     * @param value The minDistanceM to set.
     * @return This builder for chaining.
     */
    public Builder setMinDistanceM(float value) {
      
      minDistanceM_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>float minDistanceM = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinDistanceM() {
      
      minDistanceM_ = 0F;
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


    // @@protoc_insertion_point(builder_scope:location.locUpdatesRequest)
  }

  // @@protoc_insertion_point(class_scope:location.locUpdatesRequest)
  private static final com.oplus.vd.location.rpc.locUpdatesRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.oplus.vd.location.rpc.locUpdatesRequest();
  }

  public static com.oplus.vd.location.rpc.locUpdatesRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<locUpdatesRequest>
      PARSER = new com.google.protobuf.AbstractParser<locUpdatesRequest>() {
    @java.lang.Override
    public locUpdatesRequest parsePartialFrom(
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

  public static com.google.protobuf.Parser<locUpdatesRequest> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<locUpdatesRequest> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.oplus.vd.location.rpc.locUpdatesRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

