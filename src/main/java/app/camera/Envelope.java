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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code camera.Envelope}
 */
public final class Envelope extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use Envelope.newBuilder() to construct.
  private Envelope(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private Envelope() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new Envelope();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CameraProto.streamConfigDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CameraProto.streamConfigAccessorTable
        .ensureFieldAccessorsInitialized(
            Envelope.class, Envelope.Builder.class);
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

  public static final int DIMENSIONS_FIELD_NUMBER = 2;
  private Dimensions dimensions_;
  /**
   * <code>.camera.Dimensions dimensions = 2;</code>
   * @return Whether the dimensions field is set.
   */
  public boolean hasDimensions() {
    return dimensions_ != null;
  }
  /**
   * <code>.camera.Dimensions dimensions = 2;</code>
   * @return The dimensions.
   */
  public Dimensions getDimensions() {
    return dimensions_ == null ? Dimensions.getDefaultInstance() : dimensions_;
  }
  /**
   * <code>.camera.Dimensions dimensions = 2;</code>
   */
  public MessageOrBuilder getDimensionsOrBuilder() {
    return getDimensions();
  }

  public static final int FPS_RANGE_FIELD_NUMBER = 3;
  private IntPair fpsRange_;
  /**
   * <code>.camera.IntPair fps_range = 3;</code>
   * @return Whether the fpsRange field is set.
   */
  public boolean hasFpsRange() {
    return fpsRange_ != null;
  }
  /**
   * <code>.camera.IntPair fps_range = 3;</code>
   * @return The fpsRange.
   */
  public IntPair getFpsRange() {
    return fpsRange_ == null ? IntPair.getDefaultInstance() : fpsRange_;
  }
  /**
   * <code>.camera.IntPair fps_range = 3;</code>
   */
  public MessageOrBuilder getFpsRangeOrBuilder() {
    return getFpsRange();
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
    if (dimensions_ != null) {
      output.writeMessage(2, getDimensions());
    }
    if (fpsRange_ != null) {
      output.writeMessage(3, getFpsRange());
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
    if (dimensions_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getDimensions());
    }
    if (fpsRange_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getFpsRange());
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
    if (!(obj instanceof Envelope)) {
      return super.equals(obj);
    }
    Envelope other = (Envelope) obj;

    if (hasId() != other.hasId()) return false;
    if (hasId()) {
      if (!getId()
          .equals(other.getId())) return false;
    }
    if (hasDimensions() != other.hasDimensions()) return false;
    if (hasDimensions()) {
      if (!getDimensions()
          .equals(other.getDimensions())) return false;
    }
    if (hasFpsRange() != other.hasFpsRange()) return false;
    if (hasFpsRange()) {
      if (!getFpsRange()
          .equals(other.getFpsRange())) return false;
    }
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
    if (hasDimensions()) {
      hash = (37 * hash) + DIMENSIONS_FIELD_NUMBER;
      hash = (53 * hash) + getDimensions().hashCode();
    }
    if (hasFpsRange()) {
      hash = (37 * hash) + FPS_RANGE_FIELD_NUMBER;
      hash = (53 * hash) + getFpsRange().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Envelope parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(Envelope prototype) {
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
   * Protobuf type {@code camera.Envelope}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CameraProto.streamConfigDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CameraProto.streamConfigAccessorTable
          .ensureFieldAccessorsInitialized(
              Envelope.class, Envelope.Builder.class);
    }

    // Construct using Envelope.newBuilder()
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
      if (dimensionsBuilder_ == null) {
        dimensions_ = null;
      } else {
        dimensions_ = null;
        dimensionsBuilder_ = null;
      }
      if (fpsRangeBuilder_ == null) {
        fpsRange_ = null;
      } else {
        fpsRange_ = null;
        fpsRangeBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CameraProto.streamConfigDescriptor;
    }

    @Override
    public Envelope getDefaultInstanceForType() {
      return Envelope.getDefaultInstance();
    }

    @Override
    public Envelope build() {
      Envelope result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Envelope buildPartial() {
      Envelope result = new Envelope(this);
      if (idBuilder_ == null) {
        result.id_ = id_;
      } else {
        result.id_ = idBuilder_.build();
      }
      if (dimensionsBuilder_ == null) {
        result.dimensions_ = dimensions_;
      } else {
        result.dimensions_ = dimensionsBuilder_.build();
      }
      if (fpsRangeBuilder_ == null) {
        result.fpsRange_ = fpsRange_;
      } else {
        result.fpsRange_ = fpsRangeBuilder_.build();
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
      if (other instanceof Envelope) {
        return mergeFrom((Envelope)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Envelope other) {
      if (other == Envelope.getDefaultInstance()) return this;
      if (other.hasId()) {
        mergeId(other.getId());
      }
      if (other.hasDimensions()) {
        mergeDimensions(other.getDimensions());
      }
      if (other.hasFpsRange()) {
        mergeFpsRange(other.getFpsRange());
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
              input.readMessage(
                  getDimensionsFieldBuilder().getBuilder(),
                  extensionRegistry);

              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getFpsRangeFieldBuilder().getBuilder(),
                  extensionRegistry);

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

    private Dimensions dimensions_;
    private SingleFieldBuilderV3<
        Dimensions, Dimensions.DimensionsBuilder, MessageOrBuilder> dimensionsBuilder_;
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     * @return Whether the dimensions field is set.
     */
    public boolean hasDimensions() {
      return dimensionsBuilder_ != null || dimensions_ != null;
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     * @return The dimensions.
     */
    public Dimensions getDimensions() {
      if (dimensionsBuilder_ == null) {
        return dimensions_ == null ? Dimensions.getDefaultInstance() : dimensions_;
      } else {
        return dimensionsBuilder_.getMessage();
      }
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    public Builder setDimensions(Dimensions value) {
      if (dimensionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dimensions_ = value;
        onChanged();
      } else {
        dimensionsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    public Builder setDimensions(
        Dimensions.DimensionsBuilder builderForValue) {
      if (dimensionsBuilder_ == null) {
        dimensions_ = builderForValue.build();
        onChanged();
      } else {
        dimensionsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    public Builder mergeDimensions(Dimensions value) {
      if (dimensionsBuilder_ == null) {
        if (dimensions_ != null) {
          dimensions_ =
            Dimensions.newBuilder(dimensions_).mergeDimensions(value).buildPartial();
        } else {
          dimensions_ = value;
        }
        onChanged();
      } else {
        dimensionsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    public Builder clearDimensions() {
      if (dimensionsBuilder_ == null) {
        dimensions_ = null;
        onChanged();
      } else {
        dimensions_ = null;
        dimensionsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    public Dimensions.DimensionsBuilder getDimensionsBuilder() {
      
      onChanged();
      return getDimensionsFieldBuilder().getBuilder();
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    public MessageOrBuilder getDimensionsOrBuilder() {
      if (dimensionsBuilder_ != null) {
        return dimensionsBuilder_.getMessageOrBuilder();
      } else {
        return dimensions_ == null ?
            Dimensions.getDefaultInstance() : dimensions_;
      }
    }
    /**
     * <code>.camera.Dimensions dimensions = 2;</code>
     */
    private SingleFieldBuilderV3<
        Dimensions, Dimensions.DimensionsBuilder, MessageOrBuilder> 
        getDimensionsFieldBuilder() {
      if (dimensionsBuilder_ == null) {
        dimensionsBuilder_ = new SingleFieldBuilderV3<
            Dimensions, Dimensions.DimensionsBuilder, MessageOrBuilder>(
                getDimensions(),
                getParentForChildren(),
                isClean());
        dimensions_ = null;
      }
      return dimensionsBuilder_;
    }

    private IntPair fpsRange_;
    private SingleFieldBuilderV3<
        IntPair, IntPair.Builder, MessageOrBuilder> fpsRangeBuilder_;
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     * @return Whether the fpsRange field is set.
     */
    public boolean hasFpsRange() {
      return fpsRangeBuilder_ != null || fpsRange_ != null;
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     * @return The fpsRange.
     */
    public IntPair getFpsRange() {
      if (fpsRangeBuilder_ == null) {
        return fpsRange_ == null ? IntPair.getDefaultInstance() : fpsRange_;
      } else {
        return fpsRangeBuilder_.getMessage();
      }
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    public Builder setFpsRange(IntPair value) {
      if (fpsRangeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fpsRange_ = value;
        onChanged();
      } else {
        fpsRangeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    public Builder setFpsRange(
        IntPair.Builder builderForValue) {
      if (fpsRangeBuilder_ == null) {
        fpsRange_ = builderForValue.build();
        onChanged();
      } else {
        fpsRangeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    public Builder mergeFpsRange(IntPair value) {
      if (fpsRangeBuilder_ == null) {
        if (fpsRange_ != null) {
          fpsRange_ =
            IntPair.newBuilderFrom(fpsRange_).mergeFrom(value).buildPartial();
        } else {
          fpsRange_ = value;
        }
        onChanged();
      } else {
        fpsRangeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    public Builder clearFpsRange() {
      if (fpsRangeBuilder_ == null) {
        fpsRange_ = null;
        onChanged();
      } else {
        fpsRange_ = null;
        fpsRangeBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    public IntPair.Builder getFpsRangeBuilder() {
      
      onChanged();
      return getFpsRangeFieldBuilder().getBuilder();
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    public MessageOrBuilder getFpsRangeOrBuilder() {
      if (fpsRangeBuilder_ != null) {
        return fpsRangeBuilder_.getMessageOrBuilder();
      } else {
        return fpsRange_ == null ?
            IntPair.getDefaultInstance() : fpsRange_;
      }
    }
    /**
     * <code>.camera.IntPair fps_range = 3;</code>
     */
    private SingleFieldBuilderV3<
        IntPair, IntPair.Builder, MessageOrBuilder> 
        getFpsRangeFieldBuilder() {
      if (fpsRangeBuilder_ == null) {
        fpsRangeBuilder_ = new SingleFieldBuilderV3<
            IntPair, IntPair.Builder, MessageOrBuilder>(
                getFpsRange(),
                getParentForChildren(),
                isClean());
        fpsRange_ = null;
      }
      return fpsRangeBuilder_;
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
  private static final Envelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Envelope();
  }

  public static Envelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Envelope>
      PARSER = new AbstractParser<Envelope>() {
    @Override
    public Envelope parsePartialFrom(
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

  public static Parser<Envelope> parser() {
    return PARSER;
  }

  @Override
  public Parser<Envelope> getParserForType() {
    return PARSER;
  }

  @Override
  public Envelope getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

