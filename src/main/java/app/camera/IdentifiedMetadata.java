package app.camera;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code camera.IdentifiedMetadata}
 */
public final class IdentifiedMetadata extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use IdentifiedMetadata.newBuilder() to construct.
  private IdentifiedMetadata(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private IdentifiedMetadata() {
    metadata_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new IdentifiedMetadata();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CameraProto.metadataDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CameraProto.metadataAccessorTable
        .ensureFieldAccessorsInitialized(
            IdentifiedMetadata.class, IdentifiedMetadata.Builder.class);
  }

  public static final int ID_FIELD_NUMBER = 1;
  private app.proto.LongWrapper id_;
  /**
   * <code>.LongWrapper id = 1;</code>
   * @return Whether the id field is set.
   */
  public boolean hasId() {
    return id_ != null;
  }
  /**
   * <code>.LongWrapper id = 1;</code>
   * @return The id.
   */
  public app.proto.LongWrapper getId() {
    return id_ == null ? app.proto.LongWrapper.getDefaultInstance() : id_;
  }
  /**
   * <code>.LongWrapper id = 1;</code>
   */
  public MessageOrBuilder getIdOrBuilder() {
    return getId();
  }

  public static final int METADATA_FIELD_NUMBER = 2;
  private volatile Object metadata_;
  /**
   * <code>string metadata = 2;</code>
   * @return The metadata.
   */
  public String getMetadata() {
    Object ref = metadata_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      metadata_ = s;
      return s;
    }
  }
  /**
   * <code>string metadata = 2;</code>
   * @return The bytes for metadata.
   */
  public ByteString
      getMetadataBytes() {
    Object ref = metadata_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      metadata_ = b;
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
    if (id_ != null) {
      output.writeMessage(1, getId());
    }
    if (!GeneratedMessageV3.isStringEmpty(metadata_)) {
      GeneratedMessageV3.writeString(output, 2, metadata_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (id_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getId());
    }
    if (!GeneratedMessageV3.isStringEmpty(metadata_)) {
      size += GeneratedMessageV3.computeStringSize(2, metadata_);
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
    if (!(obj instanceof IdentifiedMetadata)) {
      return super.equals(obj);
    }
    IdentifiedMetadata other = (IdentifiedMetadata) obj;

    if (hasId() != other.hasId()) return false;
    if (hasId()) {
      if (!getId()
          .equals(other.getId())) return false;
    }
    if (!getMetadata()
        .equals(other.getMetadata())) return false;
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
    if (hasId()) {
      hash = (37 * hash) + ID_FIELD_NUMBER;
      hash = (53 * hash) + getId().hashCode();
    }
    hash = (37 * hash) + METADATA_FIELD_NUMBER;
    hash = (53 * hash) + getMetadata().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static IdentifiedMetadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(IdentifiedMetadata prototype) {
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
   * Protobuf type {@code camera.IdentifiedMetadata}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CameraProto.metadataDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CameraProto.metadataAccessorTable
          .ensureFieldAccessorsInitialized(
              IdentifiedMetadata.class, IdentifiedMetadata.Builder.class);
    }

    // Construct using IdentifiedMetadata.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      if (idBuilder_ == null) {
        id_ = null;
      } else {
        id_ = null;
        idBuilder_ = null;
      }
      metadata_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CameraProto.metadataDescriptor;
    }

    @Override
    public IdentifiedMetadata getDefaultInstanceForType() {
      return IdentifiedMetadata.getDefaultInstance();
    }

    @Override
    public IdentifiedMetadata build() {
      IdentifiedMetadata result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IdentifiedMetadata buildPartial() {
      IdentifiedMetadata result = new IdentifiedMetadata(this);
      if (idBuilder_ == null) {
        result.id_ = id_;
      } else {
        result.id_ = idBuilder_.build();
      }
      result.metadata_ = metadata_;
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
      if (other instanceof IdentifiedMetadata) {
        return mergeFrom((IdentifiedMetadata)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IdentifiedMetadata other) {
      if (other == IdentifiedMetadata.getDefaultInstance()) return this;
      if (other.hasId()) {
        mergeId(other.getId());
      }
      if (!other.getMetadata().isEmpty()) {
        metadata_ = other.metadata_;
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
                  getIdFieldBuilder().getBuilder(),
                  extensionRegistry);

              break;
            } // case 10
            case 18: {
              metadata_ = input.readStringRequireUtf8();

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

    private app.proto.LongWrapper id_;
    private SingleFieldBuilderV3<
        app.proto.LongWrapper, app.proto.LongWrapper.LongWrapperBuilder, MessageOrBuilder> idBuilder_;
    /**
     * <code>.LongWrapper id = 1;</code>
     * @return Whether the id field is set.
     */
    public boolean hasId() {
      return idBuilder_ != null || id_ != null;
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     * @return The id.
     */
    public app.proto.LongWrapper getId() {
      if (idBuilder_ == null) {
        return id_ == null ? app.proto.LongWrapper.getDefaultInstance() : id_;
      } else {
        return idBuilder_.getMessage();
      }
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    public Builder setId(app.proto.LongWrapper value) {
      if (idBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        id_ = value;
        onChanged();
      } else {
        idBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    public Builder setId(
        app.proto.LongWrapper.LongWrapperBuilder builderForValue) {
      if (idBuilder_ == null) {
        id_ = builderForValue.build();
        onChanged();
      } else {
        idBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    public Builder mergeId(app.proto.LongWrapper value) {
      if (idBuilder_ == null) {
        if (id_ != null) {
          id_ =
            app.proto.LongWrapper.newBuilderFrom(id_).mergeFromWrapper(value).buildPartial();
        } else {
          id_ = value;
        }
        onChanged();
      } else {
        idBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    public Builder clearId() {
      if (idBuilder_ == null) {
        id_ = null;
        onChanged();
      } else {
        id_ = null;
        idBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    public app.proto.LongWrapper.LongWrapperBuilder getIdBuilder() {
      
      onChanged();
      return getIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    public MessageOrBuilder getIdOrBuilder() {
      if (idBuilder_ != null) {
        return idBuilder_.getMessageOrBuilder();
      } else {
        return id_ == null ?
            app.proto.LongWrapper.getDefaultInstance() : id_;
      }
    }
    /**
     * <code>.LongWrapper id = 1;</code>
     */
    private SingleFieldBuilderV3<
        app.proto.LongWrapper, app.proto.LongWrapper.LongWrapperBuilder, MessageOrBuilder> 
        getIdFieldBuilder() {
      if (idBuilder_ == null) {
        idBuilder_ = new SingleFieldBuilderV3<
            app.proto.LongWrapper, app.proto.LongWrapper.LongWrapperBuilder, MessageOrBuilder>(
                getId(),
                getParentForChildren(),
                isClean());
        id_ = null;
      }
      return idBuilder_;
    }

    private Object metadata_ = "";
    /**
     * <code>string metadata = 2;</code>
     * @return The metadata.
     */
    public String getMetadata() {
      Object ref = metadata_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        metadata_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string metadata = 2;</code>
     * @return The bytes for metadata.
     */
    public ByteString
        getMetadataBytes() {
      Object ref = metadata_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        metadata_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string metadata = 2;</code>
     * @param value The metadata to set.
     * @return This builder for chaining.
     */
    public Builder setMetadata(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      metadata_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string metadata = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMetadata() {
      
      metadata_ = getDefaultInstance().getMetadata();
      onChanged();
      return this;
    }
    /**
     * <code>string metadata = 2;</code>
     * @param value The bytes for metadata to set.
     * @return This builder for chaining.
     */
    public Builder setMetadataBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      metadata_ = value;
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
  private static final IdentifiedMetadata DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IdentifiedMetadata();
  }

  public static IdentifiedMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<IdentifiedMetadata>
      PARSER = new AbstractParser<IdentifiedMetadata>() {
    @Override
    public IdentifiedMetadata parsePartialFrom(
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

  public static Parser<IdentifiedMetadata> parser() {
    return PARSER;
  }

  @Override
  public Parser<IdentifiedMetadata> getParserForType() {
    return PARSER;
  }

  @Override
  public IdentifiedMetadata getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

