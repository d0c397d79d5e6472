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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code audio.ScalarIntMessage}
 */
public final class ScalarIntMessage extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  // Use ScalarIntMessage.newBuilder() to construct.
  private ScalarIntMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private ScalarIntMessage() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ScalarIntMessage();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VirtualAudioProto.muteDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return VirtualAudioProto.muteFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ScalarIntMessage.class, ScalarIntMessage.Builder.class);
  }

  public static final int VALUE_FIELD_NUMBER = 1;
  private int value_;
  /**
   * <code>int32 value = 1;</code>
   * @return The value.
   */
  public int getValue() {
    return value_;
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
    if (value_ != 0) {
      output.writeInt32(1, value_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (value_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, value_);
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
    if (!(obj instanceof ScalarIntMessage)) {
      return super.equals(obj);
    }
    ScalarIntMessage other = (ScalarIntMessage) obj;

    if (getValue()
        != other.getValue()) return false;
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
    hash = (37 * hash) + VALUE_FIELD_NUMBER;
    hash = (53 * hash) + getValue();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ScalarIntMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilderFrom(ScalarIntMessage prototype) {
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
   * Protobuf type {@code audio.ScalarIntMessage}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return VirtualAudioProto.muteDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VirtualAudioProto.muteFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ScalarIntMessage.class, ScalarIntMessage.Builder.class);
    }

    // Construct using ScalarIntMessage.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      value_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return VirtualAudioProto.muteDescriptor;
    }

    @Override
    public ScalarIntMessage getDefaultInstanceForType() {
      return ScalarIntMessage.getDefaultInstance();
    }

    @Override
    public ScalarIntMessage build() {
      ScalarIntMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ScalarIntMessage buildPartial() {
      ScalarIntMessage result = new ScalarIntMessage(this);
      result.value_ = value_;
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
      if (other instanceof ScalarIntMessage) {
        return mergeFrom((ScalarIntMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ScalarIntMessage other) {
      if (other == ScalarIntMessage.getDefaultInstance()) return this;
      if (other.getValue() != 0) {
        setValue(other.getValue());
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
              value_ = input.readInt32();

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

    private int value_ ;
    /**
     * <code>int32 value = 1;</code>
     * @return The value.
     */
    public int getValue() {
      return value_;
    }
    /**
     * <code>int32 value = 1;</code>
     * @param value The value to set.
     * @return This builder for chaining.
     */
    public Builder setValue(int value) {
      
      value_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 value = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearValue() {
      
      value_ = 0;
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
  private static final ScalarIntMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ScalarIntMessage();
  }

  public static ScalarIntMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ScalarIntMessage>
      PARSER = new AbstractParser<ScalarIntMessage>() {
    @Override
    public ScalarIntMessage parsePartialFrom(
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

  public static Parser<ScalarIntMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<ScalarIntMessage> getParserForType() {
    return PARSER;
  }

  @Override
  public ScalarIntMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

