/*
 * Holds a protobuf message with two fields: an optional nested BasicDevice under field 1 and a
 * UTF-8 string under field 2. Unrecognised fields are kept so they survive a parse and
 * re-serialise round trip. Bytes come in through the static parseFrom overloads, which all reach
 * the private stream constructor through PARSER; writeTo and getSerializedSize send them out and
 * skip fields that are unset or empty. The nested Builder gathers values, possibly over several
 * merges, and buildPartial copies them into a new instance. The string is stored as either a
 * String or a ByteString, and each getter converts it lazily and caches the converted form in
 * place.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.oplus.vd.location.rpc.VirtualLocationDevice}
 */
public final class VirtualLocationDevice extends
    GeneratedMessageV3 implements
    VirtualLocationDeviceOrBuilder {
private static final long serialVersionUID = 0L;
  // Use VirtualLocationDevice.newBuilder() to construct.
  private VirtualLocationDevice(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private VirtualLocationDevice() {
    // A fresh or default instance reports an empty string rather than null, while basic_ stays
    // null to mean the field is unset.
    characteristics_ = "";
  }

  private VirtualLocationDevice(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Running this() first sets characteristics_ to "", so a stream that lacks field 2 leaves that
    // default.
    this();
    // A null registry is rejected before any bytes are read, instead of failing partway through a
    // nested parse.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, ORed with the wire type; 0 means the
        // input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 (1 << 3 = 8) with wire type 2, which is length-delimited.
          case 10: {
            // merge into an already read basic message
            BasicDevice.Builder subBuilder = null;
            // When field 1 occurs more than once in the bytes, the later copy is merged onto the
            // earlier one instead of replacing it.
            if (basic_ != null) {
              subBuilder = basic_.toBuilder();
            }
            basic_ = input.readMessage(BasicDevice.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(basic_);
              basic_ = subBuilder.buildPartial();
            }
            break;
          }
          // Tag 18 is field 2 (2 << 3 = 16) with wire type 2. The last occurrence wins, and
          // invalid UTF-8 makes the parse throw.
          case 18: {
            characteristics_ = input.readStringRequireUtf8();
            break;
          }
          default: {
            // parseUnknownField stores the field in unknownFields; it returns false on an
            // end-group tag, which ends the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled instance is attached to the exception, so callers such as
      // Builder.mergeFrom can keep what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This runs on failure too, so the unfinished message attached above also carries the
      // unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VirtualLocationOuterClass.internal_static_location_VirtualLocationDevice_descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The reflection accessors are set up on first use and then reused by descriptor-based get and
    // set calls.
    return VirtualLocationOuterClass.internal_static_location_VirtualLocationDevice_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            VirtualLocationDevice.class, Builder.class);
  }

  public static final int BASIC_FIELD_NUMBER = 1;
  /**
   * Null means unset, and hasBasic tests exactly this.
   */
  private BasicDevice basic_;
  /**
   * <code>.location.BasicDevice basic = 1;</code>
   * @return Whether the basic field is set.
   */
  @Override
  public boolean hasBasic() {
    return basic_ != null;
  }
  /**
   * <code>.location.BasicDevice basic = 1;</code>
   * @return The basic.
   */
  @Override
  public BasicDevice getBasic() {
    // Never returns null: an unset field yields the default BasicDevice, so only hasBasic can tell
    // an unset field from an empty one.
    return basic_ == null ? BasicDevice.getDefaultInstance() : basic_;
  }
  /**
   * <code>.location.BasicDevice basic = 1;</code>
   */
  @Override
  public BasicDeviceOrBuilder getBasicOrBuilder() {
    return getBasic();
  }

  public static final int CHARACTERISTICS_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. It is volatile so that a cached conversion written by
   * one thread is visible to others; both forms carry the same value, so a race only repeats a
   * conversion.
   */
  private volatile Object characteristics_;
  /**
   * <code>string characteristics = 2;</code>
   * @return The characteristics.
   */
  @Override
  public String getCharacteristics() {
    Object ref = characteristics_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String so later calls skip decoding.
      characteristics_ = s;
      return s;
    }
  }
  /**
   * <code>string characteristics = 2;</code>
   * @return The bytes for characteristics.
   */
  @Override
  public ByteString
      getCharacteristicsBytes() {
    Object ref = characteristics_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      // Replaces the String with its encoded bytes, so calls that alternate between the two
      // getters convert again each time.
      characteristics_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so this result is always true and is stored for later
    // calls.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An unset message field is not written, but a set yet empty BasicDevice is still written as a
    // zero-length entry.
    if (basic_ != null) {
      output.writeMessage(1, getBasic());
    }
    // An empty string is left out. The bytes getter also caches the encoded form, which
    // writeString then reuses.
    if (!getCharacteristicsBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, characteristics_);
    }
    // Unknown fields are written last, so they are preserved across a parse and serialise.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation; the instance does not change, so the cached
    // size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (basic_ != null) {
      // computeMessageSize counts the tag and length prefix as well as the nested body.
      size += CodedOutputStream
        .computeMessageSize(1, getBasic());
    }
    if (!getCharacteristicsBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, characteristics_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof VirtualLocationDevice)) {
      // Objects of any other type are handed to the superclass comparison.
      return super.equals(obj);
    }
    VirtualLocationDevice other = (VirtualLocationDevice) obj;

    // Presence is compared first, so an unset field and a set but default BasicDevice are not
    // equal.
    if (hasBasic() != other.hasBasic()) return false;
    if (hasBasic()) {
      if (!getBasic()
          .equals(other.getBasic())) return false;
    }
    // Strings are compared by value, whichever form each side currently stores.
    if (!getCharacteristics()
        .equals(other.getCharacteristics())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    // Zero means not yet computed, so a real hash of 0 would be recomputed on every call.
    if (hash != 0) {
      return hash;
    }
    // Each field mixes in as hash*37 + fieldNumber, then hash*53 + valueHash; basic is mixed in
    // only when present, while the string always is.
    hash = 779 + getDescriptor().hashCode();
    if (hasBasic()) {
      hash = hash * 37 + 1;
      hash = hash * 53 + getBasic().hashCode();
    }
    hash = hash * 37 + 2;
    hash = hash * 53 + getCharacteristics().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static VirtualLocationDevice parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-source overloads report malformed input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static VirtualLocationDevice parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static VirtualLocationDevice parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static VirtualLocationDevice parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static VirtualLocationDevice parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static VirtualLocationDevice parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static VirtualLocationDevice parseFrom(InputStream input)
      throws IOException {
    // The stream overloads rethrow the underlying IOException instead of the wrapped protobuf
    // exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static VirtualLocationDevice parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static VirtualLocationDevice parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static VirtualLocationDevice parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static VirtualLocationDevice parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static VirtualLocationDevice parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(VirtualLocationDevice prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance yields an empty builder; any other instance has its fields copied in
    // through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent notifies that parent when its fields change.
    return new Builder(parent);
  }

  /**
   * Protobuf type {@code com.oplus.vd.location.rpc.VirtualLocationDevice}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      VirtualLocationDeviceOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return VirtualLocationOuterClass.internal_static_location_VirtualLocationDevice_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VirtualLocationOuterClass.internal_static_location_VirtualLocationDevice_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VirtualLocationDevice.class, Builder.class);
    }

    // Construct using com.oplus.vd.location.rpc.VirtualLocationDevice.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // The nested field builder is created lazily by getBasicFieldBuilder, so nothing is forced
      // here.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      if (basicBuilder_ == null) {
        basic_ = null;
      } else {
        // Dropping basicBuilder_ detaches it, so later edits through a BasicDevice.Builder
        // obtained earlier no longer reach this builder.
        basic_ = null;
        basicBuilder_ = null;
      }
      characteristics_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return VirtualLocationOuterClass.internal_static_location_VirtualLocationDevice_descriptor;
    }

    @Override
    public VirtualLocationDevice getDefaultInstanceForType() {
      return VirtualLocationDevice.getDefaultInstance();
    }

    @Override
    public VirtualLocationDevice build() {
      // isInitialized is always true for this message, so this check does not throw here.
      VirtualLocationDevice result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public VirtualLocationDevice buildPartial() {
      VirtualLocationDevice result = new VirtualLocationDevice(this);
      if (basicBuilder_ == null) {
        result.basic_ = basic_;
      } else {
        // If a nested builder is active, its current state is built into the result; otherwise the
        // plain message is used.
        result.basic_ = basicBuilder_.build();
      }
      // The stored form is copied as it is, whether String or ByteString.
      result.characteristics_ = characteristics_;
      // Marks the builder clean, so that the next change notifies the parent again.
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
      // A message of the same type takes the field-aware path; any other message is merged by
      // descriptor through the superclass.
      if (other instanceof VirtualLocationDevice) {
        return mergeFrom((VirtualLocationDevice) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(VirtualLocationDevice other) {
      // Merging the default instance changes nothing, so it returns early without marking a
      // change.
      if (other == VirtualLocationDevice.getDefaultInstance()) return this;
      if (other.hasBasic()) {
        // The nested message is merged field by field instead of being replaced.
        mergeBasic(other.getBasic());
      }
      // An empty string never overwrites. For example, a builder holding "a" merged with "" keeps
      // "a", so a merge cannot clear this field.
      if (!other.getCharacteristics().isEmpty()) {
        // The other side's raw stored form is copied, which avoids a conversion.
        characteristics_ = other.characteristics_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws IOException {
      VirtualLocationDevice parsedMessage = null;
      try {
        // parsePartialFrom does not check initialization; the bytes are decoded into a separate
        // message and merged afterwards.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // keep what was read before the failure
        parsedMessage = (VirtualLocationDevice) e.getUnfinishedMessage();
        // The finally block still merges the partial message before this exception leaves, so the
        // builder keeps every field read before the failure.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private BasicDevice basic_;
    private SingleFieldBuilderV3<
        BasicDevice, BasicDevice.Builder, BasicDeviceOrBuilder> basicBuilder_;
    /**
     * <code>.location.BasicDevice basic = 1;</code>
     * @return Whether the basic field is set.
     */
    @Override
    public boolean hasBasic() {
      // The field counts as set if either the plain value or the nested builder is present.
      return basicBuilder_ != null || basic_ != null;
    }
    /**
     * <code>.location.BasicDevice basic = 1;</code>
     * @return The basic.
     */
    @Override
    public BasicDevice getBasic() {
      if (basicBuilder_ == null) {
        return basic_ == null ? BasicDevice.getDefaultInstance() : basic_;
      } else {
        // Builds a message from the nested builder's current state.
        return basicBuilder_.getMessage();
      }
    }
    /**
     * <code>.location.BasicDevice basic = 1;</code>
     */
    public Builder setBasic(BasicDevice value) {
      if (basicBuilder_ == null) {
        // Null is rejected in the plain path; use clearBasic to unset the field.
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
     * <code>.location.BasicDevice basic = 1;</code>
     */
    public Builder setBasic(
        BasicDevice.Builder builderForValue) {
      if (basicBuilder_ == null) {
        // The builder is built at once, so later edits to builderForValue are not reflected here.
        basic_ = builderForValue.build();
        onChanged();
      } else {
        basicBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>.location.BasicDevice basic = 1;</code>
     */
    public Builder mergeBasic(BasicDevice value) {
      if (basicBuilder_ == null) {
        if (basic_ != null) {
          // The stored message is not changed in place; the merged result becomes a new instance.
          basic_ =
            BasicDevice.newBuilder(basic_).mergeFrom(value).buildPartial();
        } else {
          // With no existing value, the argument is stored directly without copying.
          basic_ = value;
        }
        onChanged();
      } else {
        basicBuilder_.mergeFrom(value);
      }
      return this;
    }
    /**
     * <code>.location.BasicDevice basic = 1;</code>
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
     * <code>.location.BasicDevice basic = 1;</code>
     */
    public BasicDevice.Builder getBasicBuilder() {
      // Returns a mutable nested builder whose edits go to this field; calling it makes hasBasic
      // true even if nothing is edited.
      onChanged();
      return getBasicFieldBuilder().getBuilder();
    }
    /**
     * <code>.location.BasicDevice basic = 1;</code>
     */
    @Override
    public BasicDeviceOrBuilder getBasicOrBuilder() {
      if (basicBuilder_ != null) {
        return basicBuilder_.getMessageOrBuilder();
      } else {
        return basic_ == null ?
            BasicDevice.getDefaultInstance() : basic_;
      }
    }
    /**
     * <code>.location.BasicDevice basic = 1;</code>
     */
    private SingleFieldBuilderV3<
        BasicDevice, BasicDevice.Builder, BasicDeviceOrBuilder>
        getBasicFieldBuilder() {
      if (basicBuilder_ == null) {
        // Switches from plain mode to builder mode, seeding the nested builder with the current
        // value or the default; isClean tells it whether this builder has unsent changes.
        basicBuilder_ = new SingleFieldBuilderV3<>(
                getBasic(),
                getParentForChildren(),
                isClean());
        // At most one of basic_ and basicBuilder_ holds the value at a time, which the getters
        // rely on.
        basic_ = null;
      }
      return basicBuilder_;
    }

    /**
     * Stored as a String or ByteString, like the message field, and converted lazily by the
     * getters below.
     */
    private Object characteristics_ = "";
    /**
     * <code>string characteristics = 2;</code>
     * @return The characteristics.
     */
    @Override
    public String getCharacteristics() {
      Object ref = characteristics_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref).toStringUtf8();
        characteristics_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string characteristics = 2;</code>
     * @return The bytes for characteristics.
     */
    @Override
    public ByteString
        getCharacteristicsBytes() {
      Object ref = characteristics_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        characteristics_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string characteristics = 2;</code>
     * @param value The characteristics to set.
     * @return This builder for chaining.
     */
    public Builder setCharacteristics(
        String value) {
      // Null is rejected; use clearCharacteristics to reset the value.
      if (value == null) { throw new NullPointerException(); }
      characteristics_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string characteristics = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCharacteristics() {
      // Resets to the default instance's value, which is the empty string.
      characteristics_ = getDefaultInstance().getCharacteristics();
      onChanged();
      return this;
    }
    /**
     * <code>string characteristics = 2;</code>
     * @param value The bytes for characteristics to set.
     * @return This builder for chaining.
     */
    public Builder setCharacteristicsBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 bytes are rejected here, so the field always holds valid text.
      checkByteStringIsUtf8(value);
      characteristics_ = value;
      onChanged();
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  }

  private static final VirtualLocationDevice
    DEFAULT_INSTANCE;
  static {
    // The default instance has basic unset and an empty string; it is shared and is never changed.
    DEFAULT_INSTANCE = new VirtualLocationDevice();
  }

  public static VirtualLocationDevice getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * A single shared parser; every parse path ends in the private stream constructor.
   */
  private static final Parser<VirtualLocationDevice> PARSER = new AbstractParser<VirtualLocationDevice>() {
    @Override
    public VirtualLocationDevice parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parse errors come from the constructor with the partial message already attached.
      return new VirtualLocationDevice(input, extensionRegistry);
    }
  };

  public static Parser<VirtualLocationDevice> parser() {
    return PARSER;
  }

  @Override
  public Parser<VirtualLocationDevice> getParserForType() {
    return PARSER;
  }

  @Override
  public VirtualLocationDevice getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
