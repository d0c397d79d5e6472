package app.messages;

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
 * Protobuf type {@code audio.PagingSettings}
 */
public final class PagingSettings extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use PagingSettings.newBuilder() to construct.
  private PagingSettings(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private PagingSettings() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new PagingSettings();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VirtualAudioProto.basicDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return VirtualAudioProto.basicFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PagingSettings.class, PagingSettings.Builder.class);
  }

  public static final int BASIC_FIELD_NUMBER = 1;
  private app.proto.Rule basic_;
  /**
   * <code>.Rule basic = 1;</code>
   * @return Whether the basic field is set.
   */
  public boolean hasBasic() {
    return basic_ != null;
  }
  /**
   * <code>.Rule basic = 1;</code>
   * @return The basic.
   */
  public app.proto.Rule getBasic() {
    return basic_ == null ? app.proto.Rule.getDefaultInstance() : basic_;
  }
  /**
   * <code>.Rule basic = 1;</code>
   */
  public MessageOrBuilder getBasicOrBuilder() {
    return getBasic();
  }

  public static final int STATE_FIELD_NUMBER = 2;
  private int state_;
  /**
   * <code>int32 state = 2;</code>
   * @return The state.
   */
  public int getState() {
    return state_;
  }

  public static final int OFFSET_FIELD_NUMBER = 3;
  private int offset_;
  /**
   * <code>int32 offset = 3;</code>
   * @return The offset.
   */
  public int getOffset() {
    return offset_;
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
    if (basic_ != null) {
      output.writeMessage(1, getBasic());
    }
    if (state_ != 0) {
      output.writeInt32(2, state_);
    }
    if (offset_ != 0) {
      output.writeInt32(3, offset_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (basic_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getBasic());
    }
    if (state_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, state_);
    }
    if (offset_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, offset_);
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
    if (!(obj instanceof PagingSettings)) {
      return super.equals(obj);
    }
    PagingSettings other = (PagingSettings) obj;

    if (hasBasic() != other.hasBasic()) return false;
    if (hasBasic()) {
      if (!getBasic()
          .equals(other.getBasic())) return false;
    }
    if (getState()
        != other.getState()) return false;
    if (getOffset()
        != other.getOffset()) return false;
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
    if (hasBasic()) {
      hash = (37 * hash) + BASIC_FIELD_NUMBER;
      hash = (53 * hash) + getBasic().hashCode();
    }
    hash = (37 * hash) + STATE_FIELD_NUMBER;
    hash = (53 * hash) + getState();
    hash = (37 * hash) + OFFSET_FIELD_NUMBER;
    hash = (53 * hash) + getOffset();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static PagingSettings parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(PagingSettings prototype) {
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
   * Protobuf type {@code audio.PagingSettings}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return VirtualAudioProto.basicDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VirtualAudioProto.basicFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PagingSettings.class, PagingSettings.Builder.class);
    }

    // Construct using PagingSettings.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      if (basicBuilder_ == null) {
        basic_ = null;
      } else {
        basic_ = null;
        basicBuilder_ = null;
      }
      state_ = 0;

      offset_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return VirtualAudioProto.basicDescriptor;
    }

    @Override
    public PagingSettings getDefaultInstanceForType() {
      return PagingSettings.getDefaultInstance();
    }

    @Override
    public PagingSettings build() {
      PagingSettings result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PagingSettings buildPartial() {
      PagingSettings result = new PagingSettings(this);
      if (basicBuilder_ == null) {
        result.basic_ = basic_;
      } else {
        result.basic_ = basicBuilder_.build();
      }
      result.state_ = state_;
      result.offset_ = offset_;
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
      if (other instanceof PagingSettings) {
        return mergeFrom((PagingSettings)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PagingSettings other) {
      if (other == PagingSettings.getDefaultInstance()) return this;
      if (other.hasBasic()) {
        mergeBasic(other.getBasic());
      }
      if (other.getState() != 0) {
        setState(other.getState());
      }
      if (other.getOffset() != 0) {
        setOffset(other.getOffset());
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
                  getBasicFieldBuilder().getBuilder(),
                  extensionRegistry);

              break;
            } // case 10
            case 16: {
              state_ = input.readInt32();

              break;
            } // case 16
            case 24: {
              offset_ = input.readInt32();

              break;
            } // case 24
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

    private app.proto.Rule basic_;
    private SingleFieldBuilderV3<
        app.proto.Rule, app.proto.Rule.Builder, MessageOrBuilder> basicBuilder_;
    /**
     * <code>.Rule basic = 1;</code>
     * @return Whether the basic field is set.
     */
    public boolean hasBasic() {
      return basicBuilder_ != null || basic_ != null;
    }
    /**
     * <code>.Rule basic = 1;</code>
     * @return The basic.
     */
    public app.proto.Rule getBasic() {
      if (basicBuilder_ == null) {
        return basic_ == null ? app.proto.Rule.getDefaultInstance() : basic_;
      } else {
        return basicBuilder_.getMessage();
      }
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    public Builder setBasic(app.proto.Rule value) {
      if (basicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        basic_ = value;
        onChanged();
      } else {
        basicBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    public Builder setBasic(
        app.proto.Rule.Builder builderForValue) {
      if (basicBuilder_ == null) {
        basic_ = builderForValue.build();
        onChanged();
      } else {
        basicBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    public Builder mergeBasic(app.proto.Rule value) {
      if (basicBuilder_ == null) {
        if (basic_ != null) {
          basic_ =
            app.proto.Rule.newBuilder(basic_).mergeRule(value).buildPartial();
        } else {
          basic_ = value;
        }
        onChanged();
      } else {
        basicBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    public Builder clearBasic() {
      if (basicBuilder_ == null) {
        basic_ = null;
        onChanged();
      } else {
        basic_ = null;
        basicBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    public app.proto.Rule.Builder getBasicBuilder() {
      
      onChanged();
      return getBasicFieldBuilder().getBuilder();
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    public MessageOrBuilder getBasicOrBuilder() {
      if (basicBuilder_ != null) {
        return basicBuilder_.getMessageOrBuilder();
      } else {
        return basic_ == null ?
            app.proto.Rule.getDefaultInstance() : basic_;
      }
    }
    /**
     * <code>.Rule basic = 1;</code>
     */
    private SingleFieldBuilderV3<
        app.proto.Rule, app.proto.Rule.Builder, MessageOrBuilder> 
        getBasicFieldBuilder() {
      if (basicBuilder_ == null) {
        basicBuilder_ = new SingleFieldBuilderV3<
            app.proto.Rule, app.proto.Rule.Builder, MessageOrBuilder>(
                getBasic(),
                getParentForChildren(),
                isClean());
        basic_ = null;
      }
      return basicBuilder_;
    }

    private int state_ ;
    /**
     * <code>int32 state = 2;</code>
     * @return The state.
     */
    public int getState() {
      return state_;
    }
    /**
     * <code>int32 state = 2;</code>
     * @param value The state to set.
     * @return This builder for chaining.
     */
    public Builder setState(int value) {
      
      state_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 state = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearState() {
      
      state_ = 0;
      onChanged();
      return this;
    }

    private int offset_ ;
    /**
     * <code>int32 offset = 3;</code>
     * @return The offset.
     */
    public int getOffset() {
      return offset_;
    }
    /**
     * <code>int32 offset = 3;</code>
     * @param value The offset to set.
     * @return This builder for chaining.
     */
    public Builder setOffset(int value) {
      
      offset_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 offset = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOffset() {
      
      offset_ = 0;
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
  private static final PagingSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PagingSettings();
  }

  public static PagingSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<PagingSettings>
      PARSER = new AbstractParser<PagingSettings>() {
    @Override
    public PagingSettings parsePartialFrom(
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

  public static Parser<PagingSettings> parser() {
    return PARSER;
  }

  @Override
  public Parser<PagingSettings> getParserForType() {
    return PARSER;
  }

  @Override
  public PagingSettings getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

