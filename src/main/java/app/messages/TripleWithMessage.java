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
 * Protobuf type {@code audio.TripleWithMessage}
 */
public final class TripleWithMessage extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use TripleWithMessage.newBuilder() to construct.
  private TripleWithMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private TripleWithMessage() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new TripleWithMessage();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VirtualAudioProto.sampleRateDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return VirtualAudioProto.sampleRateFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TripleWithMessage.class, TripleWithMessage.Builder.class);
  }

  public static final int SAMPLE_RATE_FIELD_NUMBER = 1;
  private int sampleRate_;
  /**
   * <code>int32 sample_rate = 1;</code>
   * @return The sampleRate.
   */
  public int getSampleRate() {
    return sampleRate_;
  }

  public static final int CHANNEL_MASK_FIELD_NUMBER = 2;
  private int channelMask_;
  /**
   * <code>int32 channel_mask = 2;</code>
   * @return The channelMask.
   */
  public int getChannelMask() {
    return channelMask_;
  }

  public static final int FORMAT_FIELD_NUMBER = 3;
  private int format_;
  /**
   * <code>int32 format = 3;</code>
   * @return The format.
   */
  public int getFormat() {
    return format_;
  }

  public static final int SESSION_FIELD_NUMBER = 4;
  private app.proto.AccessoryInfo session_;
  /**
   * <code>.AccessoryInfo session = 4;</code>
   * @return Whether the session field is set.
   */
  public boolean hasSession() {
    return session_ != null;
  }
  /**
   * <code>.AccessoryInfo session = 4;</code>
   * @return The session.
   */
  public app.proto.AccessoryInfo getSession() {
    return session_ == null ? app.proto.AccessoryInfo.getDefaultInstance() : session_;
  }
  /**
   * <code>.AccessoryInfo session = 4;</code>
   */
  public MessageOrBuilder getSessionOrBuilder() {
    return getSession();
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
    if (sampleRate_ != 0) {
      output.writeInt32(1, sampleRate_);
    }
    if (channelMask_ != 0) {
      output.writeInt32(2, channelMask_);
    }
    if (format_ != 0) {
      output.writeInt32(3, format_);
    }
    if (session_ != null) {
      output.writeMessage(4, getSession());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (sampleRate_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, sampleRate_);
    }
    if (channelMask_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, channelMask_);
    }
    if (format_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, format_);
    }
    if (session_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getSession());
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
    if (!(obj instanceof TripleWithMessage)) {
      return super.equals(obj);
    }
    TripleWithMessage other = (TripleWithMessage) obj;

    if (getSampleRate()
        != other.getSampleRate()) return false;
    if (getChannelMask()
        != other.getChannelMask()) return false;
    if (getFormat()
        != other.getFormat()) return false;
    if (hasSession() != other.hasSession()) return false;
    if (hasSession()) {
      if (!getSession()
          .equals(other.getSession())) return false;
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
    hash = (37 * hash) + SAMPLE_RATE_FIELD_NUMBER;
    hash = (53 * hash) + getSampleRate();
    hash = (37 * hash) + CHANNEL_MASK_FIELD_NUMBER;
    hash = (53 * hash) + getChannelMask();
    hash = (37 * hash) + FORMAT_FIELD_NUMBER;
    hash = (53 * hash) + getFormat();
    if (hasSession()) {
      hash = (37 * hash) + SESSION_FIELD_NUMBER;
      hash = (53 * hash) + getSession().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TripleWithMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(TripleWithMessage prototype) {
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
   * Protobuf type {@code audio.TripleWithMessage}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return VirtualAudioProto.sampleRateDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VirtualAudioProto.sampleRateFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TripleWithMessage.class, TripleWithMessage.Builder.class);
    }

    // Construct using TripleWithMessage.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      sampleRate_ = 0;

      channelMask_ = 0;

      format_ = 0;

      if (sessionBuilder_ == null) {
        session_ = null;
      } else {
        session_ = null;
        sessionBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return VirtualAudioProto.sampleRateDescriptor;
    }

    @Override
    public TripleWithMessage getDefaultInstanceForType() {
      return TripleWithMessage.getDefaultInstance();
    }

    @Override
    public TripleWithMessage build() {
      TripleWithMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TripleWithMessage buildPartial() {
      TripleWithMessage result = new TripleWithMessage(this);
      result.sampleRate_ = sampleRate_;
      result.channelMask_ = channelMask_;
      result.format_ = format_;
      if (sessionBuilder_ == null) {
        result.session_ = session_;
      } else {
        result.session_ = sessionBuilder_.build();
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
      if (other instanceof TripleWithMessage) {
        return mergeFrom((TripleWithMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TripleWithMessage other) {
      if (other == TripleWithMessage.getDefaultInstance()) return this;
      if (other.getSampleRate() != 0) {
        setSampleRate(other.getSampleRate());
      }
      if (other.getChannelMask() != 0) {
        setChannelMask(other.getChannelMask());
      }
      if (other.getFormat() != 0) {
        setFormat(other.getFormat());
      }
      if (other.hasSession()) {
        mergeSession(other.getSession());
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
              sampleRate_ = input.readInt32();

              break;
            } // case 8
            case 16: {
              channelMask_ = input.readInt32();

              break;
            } // case 16
            case 24: {
              format_ = input.readInt32();

              break;
            } // case 24
            case 34: {
              input.readMessage(
                  getSessionFieldBuilder().getBuilder(),
                  extensionRegistry);

              break;
            } // case 34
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

    private int sampleRate_ ;
    /**
     * <code>int32 sample_rate = 1;</code>
     * @return The sampleRate.
     */
    public int getSampleRate() {
      return sampleRate_;
    }
    /**
     * <code>int32 sample_rate = 1;</code>
     * @param value The sampleRate to set.
     * @return This builder for chaining.
     */
    public Builder setSampleRate(int value) {
      
      sampleRate_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 sample_rate = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSampleRate() {
      
      sampleRate_ = 0;
      onChanged();
      return this;
    }

    private int channelMask_ ;
    /**
     * <code>int32 channel_mask = 2;</code>
     * @return The channelMask.
     */
    public int getChannelMask() {
      return channelMask_;
    }
    /**
     * <code>int32 channel_mask = 2;</code>
     * @param value The channelMask to set.
     * @return This builder for chaining.
     */
    public Builder setChannelMask(int value) {
      
      channelMask_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 channel_mask = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearChannelMask() {
      
      channelMask_ = 0;
      onChanged();
      return this;
    }

    private int format_ ;
    /**
     * <code>int32 format = 3;</code>
     * @return The format.
     */
    public int getFormat() {
      return format_;
    }
    /**
     * <code>int32 format = 3;</code>
     * @param value The format to set.
     * @return This builder for chaining.
     */
    public Builder setFormat(int value) {
      
      format_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 format = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFormat() {
      
      format_ = 0;
      onChanged();
      return this;
    }

    private app.proto.AccessoryInfo session_;
    private SingleFieldBuilderV3<
        app.proto.AccessoryInfo, app.proto.AccessoryInfo.AccessoryInfoBuilder, MessageOrBuilder> sessionBuilder_;
    /**
     * <code>.AccessoryInfo session = 4;</code>
     * @return Whether the session field is set.
     */
    public boolean hasSession() {
      return sessionBuilder_ != null || session_ != null;
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     * @return The session.
     */
    public app.proto.AccessoryInfo getSession() {
      if (sessionBuilder_ == null) {
        return session_ == null ? app.proto.AccessoryInfo.getDefaultInstance() : session_;
      } else {
        return sessionBuilder_.getMessage();
      }
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    public Builder setSession(app.proto.AccessoryInfo value) {
      if (sessionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        session_ = value;
        onChanged();
      } else {
        sessionBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    public Builder setSession(
        app.proto.AccessoryInfo.AccessoryInfoBuilder builderForValue) {
      if (sessionBuilder_ == null) {
        session_ = builderForValue.build();
        onChanged();
      } else {
        sessionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    public Builder mergeSession(app.proto.AccessoryInfo value) {
      if (sessionBuilder_ == null) {
        if (session_ != null) {
          session_ =
            app.proto.AccessoryInfo.newBuilderFrom(session_).mergeFromAccessoryInfo(value).buildPartial();
        } else {
          session_ = value;
        }
        onChanged();
      } else {
        sessionBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    public Builder clearSession() {
      if (sessionBuilder_ == null) {
        session_ = null;
        onChanged();
      } else {
        session_ = null;
        sessionBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    public app.proto.AccessoryInfo.AccessoryInfoBuilder getSessionBuilder() {
      
      onChanged();
      return getSessionFieldBuilder().getBuilder();
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    public MessageOrBuilder getSessionOrBuilder() {
      if (sessionBuilder_ != null) {
        return sessionBuilder_.getMessageOrBuilder();
      } else {
        return session_ == null ?
            app.proto.AccessoryInfo.getDefaultInstance() : session_;
      }
    }
    /**
     * <code>.AccessoryInfo session = 4;</code>
     */
    private SingleFieldBuilderV3<
        app.proto.AccessoryInfo, app.proto.AccessoryInfo.AccessoryInfoBuilder, MessageOrBuilder> 
        getSessionFieldBuilder() {
      if (sessionBuilder_ == null) {
        sessionBuilder_ = new SingleFieldBuilderV3<
            app.proto.AccessoryInfo, app.proto.AccessoryInfo.AccessoryInfoBuilder, MessageOrBuilder>(
                getSession(),
                getParentForChildren(),
                isClean());
        session_ = null;
      }
      return sessionBuilder_;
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
  private static final TripleWithMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TripleWithMessage();
  }

  public static TripleWithMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<TripleWithMessage>
      PARSER = new AbstractParser<TripleWithMessage>() {
    @Override
    public TripleWithMessage parsePartialFrom(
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

  public static Parser<TripleWithMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<TripleWithMessage> getParserForType() {
    return PARSER;
  }

  @Override
  public TripleWithMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

