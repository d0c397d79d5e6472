package app.camera;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code camera.DevicesResponse}
 */
public final class DevicesResponse extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use DevicesResponse.newBuilder() to construct.
  private DevicesResponse(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private DevicesResponse() {
    devices_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new DevicesResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CameraProto.devicesDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CameraProto.devicesAccessorTable
        .ensureFieldAccessorsInitialized(
            DevicesResponse.class, DevicesResponse.Builder.class);
  }

  public static final int HOLDER_FIELD_NUMBER = 1;
  private app.proto.HolderInfo holder_;
  /**
   * <code>.HolderInfo holder = 1;</code>
   * @return Whether the holder field is set.
   */
  public boolean hasHolder() {
    return holder_ != null;
  }
  /**
   * <code>.HolderInfo holder = 1;</code>
   * @return The holder.
   */
  public app.proto.HolderInfo getHolder() {
    return holder_ == null ? app.proto.HolderInfo.getDefaultInstance() : holder_;
  }
  /**
   * <code>.HolderInfo holder = 1;</code>
   */
  public MessageOrBuilder getHolderOrBuilder() {
    return getHolder();
  }

  public static final int DEVICES_FIELD_NUMBER = 2;
  private java.util.List<DeviceInfo2> devices_;
  /**
   * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
   */
  public java.util.List<DeviceInfo2> getDevicesList() {
    return devices_;
  }
  /**
   * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
   */
  public java.util.List<? extends MessageOrBuilder> 
      getDevicesOrBuilderList() {
    return devices_;
  }
  /**
   * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
   */
  public int getDevicesCount() {
    return devices_.size();
  }
  /**
   * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
   */
  public DeviceInfo2 getDevices(int index) {
    return devices_.get(index);
  }
  /**
   * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
   */
  public MessageOrBuilder getDevicesOrBuilder(
      int index) {
    return devices_.get(index);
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
    if (holder_ != null) {
      output.writeMessage(1, getHolder());
    }
    for (int i = 0; i < devices_.size(); i++) {
      output.writeMessage(2, devices_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (holder_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getHolder());
    }
    for (int i = 0; i < devices_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, devices_.get(i));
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
    if (!(obj instanceof DevicesResponse)) {
      return super.equals(obj);
    }
    DevicesResponse other = (DevicesResponse) obj;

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

  @Override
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

  public static DevicesResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(DevicesResponse prototype) {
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
   * Protobuf type {@code camera.DevicesResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CameraProto.devicesDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CameraProto.devicesAccessorTable
          .ensureFieldAccessorsInitialized(
              DevicesResponse.class, DevicesResponse.Builder.class);
    }

    // Construct using DevicesResponse.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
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

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CameraProto.devicesDescriptor;
    }

    @Override
    public DevicesResponse getDefaultInstanceForType() {
      return DevicesResponse.getDefaultInstance();
    }

    @Override
    public DevicesResponse build() {
      DevicesResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DevicesResponse buildPartial() {
      DevicesResponse result = new DevicesResponse(this);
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
      if (other instanceof DevicesResponse) {
        return mergeFrom((DevicesResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DevicesResponse other) {
      if (other == DevicesResponse.getDefaultInstance()) return this;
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
              GeneratedMessageV3.alwaysUseFieldBuilders ?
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
            case 10: {
              input.readMessage(
                  getHolderFieldBuilder().getBuilder(),
                  extensionRegistry);

              break;
            } // case 10
            case 18: {
              DeviceInfo2 m =
                  input.readMessage(
                      DeviceInfo2.parser(),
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
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        onChanged();
      } // finally
      return this;
    }
    private int bitField0_;

    private app.proto.HolderInfo holder_;
    private SingleFieldBuilderV3<
        app.proto.HolderInfo, app.proto.HolderInfo.HolderInfoBuilder, MessageOrBuilder> holderBuilder_;
    /**
     * <code>.HolderInfo holder = 1;</code>
     * @return Whether the holder field is set.
     */
    public boolean hasHolder() {
      return holderBuilder_ != null || holder_ != null;
    }
    /**
     * <code>.HolderInfo holder = 1;</code>
     * @return The holder.
     */
    public app.proto.HolderInfo getHolder() {
      if (holderBuilder_ == null) {
        return holder_ == null ? app.proto.HolderInfo.getDefaultInstance() : holder_;
      } else {
        return holderBuilder_.getMessage();
      }
    }
    /**
     * <code>.HolderInfo holder = 1;</code>
     */
    public Builder setHolder(app.proto.HolderInfo value) {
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
     * <code>.HolderInfo holder = 1;</code>
     */
    public Builder setHolder(
        app.proto.HolderInfo.HolderInfoBuilder builderForValue) {
      if (holderBuilder_ == null) {
        holder_ = builderForValue.build();
        onChanged();
      } else {
        holderBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.HolderInfo holder = 1;</code>
     */
    public Builder mergeHolder(app.proto.HolderInfo value) {
      if (holderBuilder_ == null) {
        if (holder_ != null) {
          holder_ =
            app.proto.HolderInfo.newBuilderFrom(holder_).mergeFromHolder(value).buildPartial();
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
     * <code>.HolderInfo holder = 1;</code>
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
     * <code>.HolderInfo holder = 1;</code>
     */
    public app.proto.HolderInfo.HolderInfoBuilder getHolderBuilder() {
      
      onChanged();
      return getHolderFieldBuilder().getBuilder();
    }
    /**
     * <code>.HolderInfo holder = 1;</code>
     */
    public MessageOrBuilder getHolderOrBuilder() {
      if (holderBuilder_ != null) {
        return holderBuilder_.getMessageOrBuilder();
      } else {
        return holder_ == null ?
            app.proto.HolderInfo.getDefaultInstance() : holder_;
      }
    }
    /**
     * <code>.HolderInfo holder = 1;</code>
     */
    private SingleFieldBuilderV3<
        app.proto.HolderInfo, app.proto.HolderInfo.HolderInfoBuilder, MessageOrBuilder> 
        getHolderFieldBuilder() {
      if (holderBuilder_ == null) {
        holderBuilder_ = new SingleFieldBuilderV3<
            app.proto.HolderInfo, app.proto.HolderInfo.HolderInfoBuilder, MessageOrBuilder>(
                getHolder(),
                getParentForChildren(),
                isClean());
        holder_ = null;
      }
      return holderBuilder_;
    }

    private java.util.List<DeviceInfo2> devices_ =
      java.util.Collections.emptyList();
    private void ensureDevicesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        devices_ = new java.util.ArrayList<DeviceInfo2>(devices_);
        bitField0_ |= 0x00000001;
       }
    }

    private RepeatedFieldBuilderV3<
        DeviceInfo2, DeviceInfo2.DeviceInfoBuilder, MessageOrBuilder> devicesBuilder_;

    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public java.util.List<DeviceInfo2> getDevicesList() {
      if (devicesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(devices_);
      } else {
        return devicesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public int getDevicesCount() {
      if (devicesBuilder_ == null) {
        return devices_.size();
      } else {
        return devicesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public DeviceInfo2 getDevices(int index) {
      if (devicesBuilder_ == null) {
        return devices_.get(index);
      } else {
        return devicesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder setDevices(
        int index, DeviceInfo2 value) {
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder setDevices(
        int index, DeviceInfo2.DeviceInfoBuilder builderForValue) {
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder addDevices(DeviceInfo2 value) {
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder addDevices(
        int index, DeviceInfo2 value) {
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder addDevices(
        DeviceInfo2.DeviceInfoBuilder builderForValue) {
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder addDevices(
        int index, DeviceInfo2.DeviceInfoBuilder builderForValue) {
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public Builder addAllDevices(
        java.lang.Iterable<? extends DeviceInfo2> values) {
      if (devicesBuilder_ == null) {
        ensureDevicesIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, devices_);
        onChanged();
      } else {
        devicesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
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
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public DeviceInfo2.DeviceInfoBuilder getDevicesBuilder(
        int index) {
      return getDevicesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public MessageOrBuilder getDevicesOrBuilder(
        int index) {
      if (devicesBuilder_ == null) {
        return devices_.get(index);  } else {
        return devicesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public java.util.List<? extends MessageOrBuilder> 
         getDevicesOrBuilderList() {
      if (devicesBuilder_ != null) {
        return devicesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(devices_);
      }
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public DeviceInfo2.DeviceInfoBuilder addDevicesBuilder() {
      return getDevicesFieldBuilder().addBuilder(
          DeviceInfo2.getDefaultInstance());
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public DeviceInfo2.DeviceInfoBuilder addDevicesBuilder(
        int index) {
      return getDevicesFieldBuilder().addBuilder(
          index, DeviceInfo2.getDefaultInstance());
    }
    /**
     * <code>repeated .camera.DeviceInfo2 devices = 2;</code>
     */
    public java.util.List<DeviceInfo2.DeviceInfoBuilder> 
         getDevicesBuilderList() {
      return getDevicesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        DeviceInfo2, DeviceInfo2.DeviceInfoBuilder, MessageOrBuilder> 
        getDevicesFieldBuilder() {
      if (devicesBuilder_ == null) {
        devicesBuilder_ = new RepeatedFieldBuilderV3<
            DeviceInfo2, DeviceInfo2.DeviceInfoBuilder, MessageOrBuilder>(
                devices_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        devices_ = null;
      }
      return devicesBuilder_;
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
  private static final DevicesResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DevicesResponse();
  }

  public static DevicesResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<DevicesResponse>
      PARSER = new AbstractParser<DevicesResponse>() {
    @Override
    public DevicesResponse parsePartialFrom(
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

  public static Parser<DevicesResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<DevicesResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public DevicesResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

