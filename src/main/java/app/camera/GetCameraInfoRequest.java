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
 * Protobuf type {@code camera.GetCameraInfoRequest}
 */
public final class GetCameraInfoRequest extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use GetCameraInfoRequest.newBuilder() to construct.
  private GetCameraInfoRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private GetCameraInfoRequest() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new GetCameraInfoRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CameraProto.accessoryDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CameraProto.accessoryAccessorTable
        .ensureFieldAccessorsInitialized(
            GetCameraInfoRequest.class, GetCameraInfoRequest.Builder.class);
  }

  public static final int ACCESSORY_ID_FIELD_NUMBER = 1;
  private int accessoryId_;
  /**
   * <code>int32 accessory_id = 1;</code>
   * @return The accessoryId.
   */
  public int getAccessoryId() {
    return accessoryId_;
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
    if (accessoryId_ != 0) {
      output.writeInt32(1, accessoryId_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (accessoryId_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, accessoryId_);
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
    if (!(obj instanceof GetCameraInfoRequest)) {
      return super.equals(obj);
    }
    GetCameraInfoRequest other = (GetCameraInfoRequest) obj;

    if (getAccessoryId()
        != other.getAccessoryId()) return false;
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
    hash = (37 * hash) + ACCESSORY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getAccessoryId();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GetCameraInfoRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(GetCameraInfoRequest prototype) {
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
   * Protobuf type {@code camera.GetCameraInfoRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CameraProto.accessoryDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CameraProto.accessoryAccessorTable
          .ensureFieldAccessorsInitialized(
              GetCameraInfoRequest.class, GetCameraInfoRequest.Builder.class);
    }

    // Construct using GetCameraInfoRequest.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      accessoryId_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CameraProto.accessoryDescriptor;
    }

    @Override
    public GetCameraInfoRequest getDefaultInstanceForType() {
      return GetCameraInfoRequest.getDefaultInstance();
    }

    @Override
    public GetCameraInfoRequest build() {
      GetCameraInfoRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GetCameraInfoRequest buildPartial() {
      GetCameraInfoRequest result = new GetCameraInfoRequest(this);
      result.accessoryId_ = accessoryId_;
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
      if (other instanceof GetCameraInfoRequest) {
        return mergeFrom((GetCameraInfoRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(GetCameraInfoRequest other) {
      if (other == GetCameraInfoRequest.getDefaultInstance()) return this;
      if (other.getAccessoryId() != 0) {
        setAccessoryId(other.getAccessoryId());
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
              accessoryId_ = input.readInt32();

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

    private int accessoryId_ ;
    /**
     * <code>int32 accessory_id = 1;</code>
     * @return The accessoryId.
     */
    public int getAccessoryId() {
      return accessoryId_;
    }
    /**
     * <code>int32 accessory_id = 1;</code>
     * @param value The accessoryId to set.
     * @return This builder for chaining.
     */
    public Builder setAccessoryId(int value) {
      
      accessoryId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 accessory_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAccessoryId() {
      
      accessoryId_ = 0;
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
  private static final GetCameraInfoRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetCameraInfoRequest();
  }

  public static GetCameraInfoRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<GetCameraInfoRequest>
      PARSER = new AbstractParser<GetCameraInfoRequest>() {
    @Override
    public GetCameraInfoRequest parsePartialFrom(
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

  public static Parser<GetCameraInfoRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<GetCameraInfoRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public GetCameraInfoRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

