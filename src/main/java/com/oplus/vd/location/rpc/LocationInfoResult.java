package com.oplus.vd.location.rpc;

/**
 * Protobuf type {@code location.LocationInfoResult}
 */
public final class LocationInfoResult extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:location.LocationInfoResult)
    LocationInfoResultOrBuilder {
private static final long serialVersionUID = 0L;
  // Use LocationInfoResult.newBuilder() to construct.
  private LocationInfoResult(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private LocationInfoResult() {
    devices_ = java.util.Collections.emptyList();
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new LocationInfoResult();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_LocationInfoResult_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_LocationInfoResult_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.oplus.vd.location.rpc.LocationInfoResult.class, com.oplus.vd.location.rpc.LocationInfoResult.Builder.class);
  }

  public static final int HOLDER_FIELD_NUMBER = 1;
  private com.oplus.vd.location.rpc.BasicHolder holder_;
  /**
   * <code>.BasicHolder holder = 1;</code>
   * @return Whether the holder field is set.
   */
  @java.lang.Override
  public boolean hasHolder() {
    return holder_ != null;
  }
  /**
   * <code>.BasicHolder holder = 1;</code>
   * @return The holder.
   */
  @java.lang.Override
  public com.oplus.vd.location.rpc.BasicHolder getHolder() {
    return holder_ == null ? com.oplus.vd.location.rpc.BasicHolder.getDefaultInstance() : holder_;
  }
  /**
   * <code>.BasicHolder holder = 1;</code>
   */
  @java.lang.Override
  public com.oplus.vd.location.rpc.BasicHolderOrBuilder getHolderOrBuilder() {
    return getHolder();
  }

  public static final int DEVICES_FIELD_NUMBER = 2;
  private java.util.List<com.oplus.vd.location.rpc.VirtualLocationDevice> devices_;
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  @java.lang.Override
  public java.util.List<com.oplus.vd.location.rpc.VirtualLocationDevice> getDevicesList() {
    return devices_;
  }
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder> 
      getDevicesOrBuilderList() {
    return devices_;
  }
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  @java.lang.Override
  public int getDevicesCount() {
    return devices_.size();
  }
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  @java.lang.Override
  public com.oplus.vd.location.rpc.VirtualLocationDevice getDevices(int index) {
    return devices_.get(index);
  }
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  @java.lang.Override
  public com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder getDevicesOrBuilder(
      int index) {
    return devices_.get(index);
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
    if (holder_ != null) {
      output.writeMessage(1, getHolder());
    }
    for (int i = 0; i < devices_.size(); i++) {
      output.writeMessage(2, devices_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (holder_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getHolder());
    }
    for (int i = 0; i < devices_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, devices_.get(i));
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
    if (!(obj instanceof com.oplus.vd.location.rpc.LocationInfoResult)) {
      return super.equals(obj);
    }
    com.oplus.vd.location.rpc.LocationInfoResult other = (com.oplus.vd.location.rpc.LocationInfoResult) obj;

    if (hasHolder() != other.hasHolder()) return false;
    if (hasHolder()) {
      if (!getHolder()
          .equals(other.getHolder())) return false;
    }
    if (!getDevicesList()
        .equals(other.getDevicesList())) return false;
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
    if (hasHolder()) {
      hash = (37 * hash) + HOLDER_FIELD_NUMBER;
      hash = (53 * hash) + getHolder().hashCode();
    }
    if (getDevicesCount() > 0) {
      hash = (37 * hash) + DEVICES_FIELD_NUMBER;
      hash = (53 * hash) + getDevicesList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.oplus.vd.location.rpc.LocationInfoResult parseFrom(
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
  public static Builder newBuilder(com.oplus.vd.location.rpc.LocationInfoResult prototype) {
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
   * Protobuf type {@code location.LocationInfoResult}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:location.LocationInfoResult)
      com.oplus.vd.location.rpc.LocationInfoResultOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_LocationInfoResult_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_LocationInfoResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.oplus.vd.location.rpc.LocationInfoResult.class, com.oplus.vd.location.rpc.LocationInfoResult.Builder.class);
    }

    // Construct using com.oplus.vd.location.rpc.LocationInfoResult.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      if (holderBuilder_ == null) {
        holder_ = null;
      } else {
        holder_ = null;
        holderBuilder_ = null;
      }
      if (devicesBuilder_ == null) {
        devices_ = java.util.Collections.emptyList();
      } else {
        devices_ = null;
        devicesBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.oplus.vd.location.rpc.VirtualLocationOuterClass.internal_static_location_LocationInfoResult_descriptor;
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.LocationInfoResult getDefaultInstanceForType() {
      return com.oplus.vd.location.rpc.LocationInfoResult.getDefaultInstance();
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.LocationInfoResult build() {
      com.oplus.vd.location.rpc.LocationInfoResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.oplus.vd.location.rpc.LocationInfoResult buildPartial() {
      com.oplus.vd.location.rpc.LocationInfoResult result = new com.oplus.vd.location.rpc.LocationInfoResult(this);
      int from_bitField0_ = bitField0_;
      if (holderBuilder_ == null) {
        result.holder_ = holder_;
      } else {
        result.holder_ = holderBuilder_.build();
      }
      if (devicesBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          devices_ = java.util.Collections.unmodifiableList(devices_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.devices_ = devices_;
      } else {
        result.devices_ = devicesBuilder_.build();
      }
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
      if (other instanceof com.oplus.vd.location.rpc.LocationInfoResult) {
        return mergeFrom((com.oplus.vd.location.rpc.LocationInfoResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.oplus.vd.location.rpc.LocationInfoResult other) {
      if (other == com.oplus.vd.location.rpc.LocationInfoResult.getDefaultInstance()) return this;
      if (other.hasHolder()) {
        mergeHolder(other.getHolder());
      }
      if (devicesBuilder_ == null) {
        if (!other.devices_.isEmpty()) {
          if (devices_.isEmpty()) {
            devices_ = other.devices_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureDevicesIsMutable();
            devices_.addAll(other.devices_);
          }
          onChanged();
        }
      } else {
        if (!other.devices_.isEmpty()) {
          if (devicesBuilder_.isEmpty()) {
            devicesBuilder_.dispose();
            devicesBuilder_ = null;
            devices_ = other.devices_;
            bitField0_ = (bitField0_ & ~0x00000001);
            devicesBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getDevicesFieldBuilder() : null;
          } else {
            devicesBuilder_.addAllMessages(other.devices_);
          }
        }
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
              input.readMessage(
                  getHolderFieldBuilder().getBuilder(),
                  extensionRegistry);

              break;
            } // case 10
            case 18: {
              com.oplus.vd.location.rpc.VirtualLocationDevice m =
                  input.readMessage(
                      com.oplus.vd.location.rpc.VirtualLocationDevice.parser(),
                      extensionRegistry);
              if (devicesBuilder_ == null) {
                ensureDevicesIsMutable();
                devices_.add(m);
              } else {
                devicesBuilder_.addMessage(m);
              }
              break;
            } // case 18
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
    private int bitField0_;

    private com.oplus.vd.location.rpc.BasicHolder holder_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.oplus.vd.location.rpc.BasicHolder, com.oplus.vd.location.rpc.BasicHolder.Builder, com.oplus.vd.location.rpc.BasicHolderOrBuilder> holderBuilder_;
    /**
     * <code>.BasicHolder holder = 1;</code>
     * @return Whether the holder field is set.
     */
    public boolean hasHolder() {
      return holderBuilder_ != null || holder_ != null;
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     * @return The holder.
     */
    public com.oplus.vd.location.rpc.BasicHolder getHolder() {
      if (holderBuilder_ == null) {
        return holder_ == null ? com.oplus.vd.location.rpc.BasicHolder.getDefaultInstance() : holder_;
      } else {
        return holderBuilder_.getMessage();
      }
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    public Builder setHolder(com.oplus.vd.location.rpc.BasicHolder value) {
      if (holderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        holder_ = value;
        onChanged();
      } else {
        holderBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    public Builder setHolder(
        com.oplus.vd.location.rpc.BasicHolder.Builder builderForValue) {
      if (holderBuilder_ == null) {
        holder_ = builderForValue.build();
        onChanged();
      } else {
        holderBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    public Builder mergeHolder(com.oplus.vd.location.rpc.BasicHolder value) {
      if (holderBuilder_ == null) {
        if (holder_ != null) {
          holder_ =
            com.oplus.vd.location.rpc.BasicHolder.newBuilder(holder_).mergeFrom(value).buildPartial();
        } else {
          holder_ = value;
        }
        onChanged();
      } else {
        holderBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    public Builder clearHolder() {
      if (holderBuilder_ == null) {
        holder_ = null;
        onChanged();
      } else {
        holder_ = null;
        holderBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    public com.oplus.vd.location.rpc.BasicHolder.Builder getHolderBuilder() {
      
      onChanged();
      return getHolderFieldBuilder().getBuilder();
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    public com.oplus.vd.location.rpc.BasicHolderOrBuilder getHolderOrBuilder() {
      if (holderBuilder_ != null) {
        return holderBuilder_.getMessageOrBuilder();
      } else {
        return holder_ == null ?
            com.oplus.vd.location.rpc.BasicHolder.getDefaultInstance() : holder_;
      }
    }
    /**
     * <code>.BasicHolder holder = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.oplus.vd.location.rpc.BasicHolder, com.oplus.vd.location.rpc.BasicHolder.Builder, com.oplus.vd.location.rpc.BasicHolderOrBuilder> 
        getHolderFieldBuilder() {
      if (holderBuilder_ == null) {
        holderBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.oplus.vd.location.rpc.BasicHolder, com.oplus.vd.location.rpc.BasicHolder.Builder, com.oplus.vd.location.rpc.BasicHolderOrBuilder>(
                getHolder(),
                getParentForChildren(),
                isClean());
        holder_ = null;
      }
      return holderBuilder_;
    }

    private java.util.List<com.oplus.vd.location.rpc.VirtualLocationDevice> devices_ =
      java.util.Collections.emptyList();
    private void ensureDevicesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        devices_ = new java.util.ArrayList<com.oplus.vd.location.rpc.VirtualLocationDevice>(devices_);
        bitField0_ |= 0x00000001;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.oplus.vd.location.rpc.VirtualLocationDevice, com.oplus.vd.location.rpc.VirtualLocationDevice.Builder, com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder> devicesBuilder_;

    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public java.util.List<com.oplus.vd.location.rpc.VirtualLocationDevice> getDevicesList() {
      if (devicesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(devices_);
      } else {
        return devicesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public int getDevicesCount() {
      if (devicesBuilder_ == null) {
        return devices_.size();
      } else {
        return devicesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public com.oplus.vd.location.rpc.VirtualLocationDevice getDevices(int index) {
      if (devicesBuilder_ == null) {
        return devices_.get(index);
      } else {
        return devicesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder setDevices(
        int index, com.oplus.vd.location.rpc.VirtualLocationDevice value) {
      if (devicesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDevicesIsMutable();
        devices_.set(index, value);
        onChanged();
      } else {
        devicesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder setDevices(
        int index, com.oplus.vd.location.rpc.VirtualLocationDevice.Builder builderForValue) {
      if (devicesBuilder_ == null) {
        ensureDevicesIsMutable();
        devices_.set(index, builderForValue.build());
        onChanged();
      } else {
        devicesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder addDevices(com.oplus.vd.location.rpc.VirtualLocationDevice value) {
      if (devicesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDevicesIsMutable();
        devices_.add(value);
        onChanged();
      } else {
        devicesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder addDevices(
        int index, com.oplus.vd.location.rpc.VirtualLocationDevice value) {
      if (devicesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDevicesIsMutable();
        devices_.add(index, value);
        onChanged();
      } else {
        devicesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder addDevices(
        com.oplus.vd.location.rpc.VirtualLocationDevice.Builder builderForValue) {
      if (devicesBuilder_ == null) {
        ensureDevicesIsMutable();
        devices_.add(builderForValue.build());
        onChanged();
      } else {
        devicesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder addDevices(
        int index, com.oplus.vd.location.rpc.VirtualLocationDevice.Builder builderForValue) {
      if (devicesBuilder_ == null) {
        ensureDevicesIsMutable();
        devices_.add(index, builderForValue.build());
        onChanged();
      } else {
        devicesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder addAllDevices(
        java.lang.Iterable<? extends com.oplus.vd.location.rpc.VirtualLocationDevice> values) {
      if (devicesBuilder_ == null) {
        ensureDevicesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, devices_);
        onChanged();
      } else {
        devicesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder clearDevices() {
      if (devicesBuilder_ == null) {
        devices_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        devicesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public Builder removeDevices(int index) {
      if (devicesBuilder_ == null) {
        ensureDevicesIsMutable();
        devices_.remove(index);
        onChanged();
      } else {
        devicesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public com.oplus.vd.location.rpc.VirtualLocationDevice.Builder getDevicesBuilder(
        int index) {
      return getDevicesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder getDevicesOrBuilder(
        int index) {
      if (devicesBuilder_ == null) {
        return devices_.get(index);  } else {
        return devicesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public java.util.List<? extends com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder> 
         getDevicesOrBuilderList() {
      if (devicesBuilder_ != null) {
        return devicesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(devices_);
      }
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public com.oplus.vd.location.rpc.VirtualLocationDevice.Builder addDevicesBuilder() {
      return getDevicesFieldBuilder().addBuilder(
          com.oplus.vd.location.rpc.VirtualLocationDevice.getDefaultInstance());
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public com.oplus.vd.location.rpc.VirtualLocationDevice.Builder addDevicesBuilder(
        int index) {
      return getDevicesFieldBuilder().addBuilder(
          index, com.oplus.vd.location.rpc.VirtualLocationDevice.getDefaultInstance());
    }
    /**
     * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
     */
    public java.util.List<com.oplus.vd.location.rpc.VirtualLocationDevice.Builder> 
         getDevicesBuilderList() {
      return getDevicesFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.oplus.vd.location.rpc.VirtualLocationDevice, com.oplus.vd.location.rpc.VirtualLocationDevice.Builder, com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder> 
        getDevicesFieldBuilder() {
      if (devicesBuilder_ == null) {
        devicesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.oplus.vd.location.rpc.VirtualLocationDevice, com.oplus.vd.location.rpc.VirtualLocationDevice.Builder, com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder>(
                devices_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        devices_ = null;
      }
      return devicesBuilder_;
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


    // @@protoc_insertion_point(builder_scope:location.LocationInfoResult)
  }

  // @@protoc_insertion_point(class_scope:location.LocationInfoResult)
  private static final com.oplus.vd.location.rpc.LocationInfoResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.oplus.vd.location.rpc.LocationInfoResult();
  }

  public static com.oplus.vd.location.rpc.LocationInfoResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<LocationInfoResult>
      PARSER = new com.google.protobuf.AbstractParser<LocationInfoResult>() {
    @java.lang.Override
    public LocationInfoResult parsePartialFrom(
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

  public static com.google.protobuf.Parser<LocationInfoResult> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<LocationInfoResult> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.oplus.vd.location.rpc.LocationInfoResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

