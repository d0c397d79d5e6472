/*
 * Holds an immutable protobuf message with two fields, a nested DeviceId at field 1 and an int32
 * actionId at field 2, plus a mutable Builder that assembles it. Values enter either through the
 * Builder's setters and merges, which buildPartial copies into a new instance, or through PARSER,
 * whose parsePartialFrom runs the stream-reading constructor; every static parseFrom overload
 * delegates to PARSER. writeTo and getSerializedSize emit only fields that differ from their
 * defaults, so an absent id or a zero actionId costs no bytes. Size and hash are cached in
 * inherited memo fields after the first call, and no code here changes a built instance's fields
 * afterwards.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.AbstractMessage;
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

public final  class locActionRequest extends
    GeneratedMessageV3 implements
    locActionRequestOrBuilder {
private static final long serialVersionUID = 0L;
  private locActionRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private locActionRequest() {
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag-value pairs until tag 0, which marks the end of input. A tag packs the field number
   * and wire type as (field << 3) | type, so 10 is field 1 length-delimited ((1 << 3) | 2) and 16
   * is field 2 varint ((2 << 3) | 0).
   */
  private locActionRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            DeviceId.Builder subBuilder = null;
            // If field 1 occurs more than once in the input, the earlier value is merged with the
            // later one rather than replaced, which is protobuf's rule for singular message
            // fields.
            if (id_ != null) {
              subBuilder = id_.toBuilder();
            }
            id_ = input.readMessage(DeviceId.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(id_);
              id_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {

            // A repeated field 2 simply overwrites, so the last value read wins.
            actionId_ = input.readInt32();
            break;
          }
          default: {
            // Unrecognized tags are kept in unknownFields so they survive re-serialization; a
            // false result means an end-group tag, which stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets Builder.mergeFrom recover the fields read before
      // the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(
          this);
    } finally {
      // Runs on success and on failure, so even a partial message has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VirtualLocationOuterClass.internal_static_location_locActionRequest_descriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The reflection table is filled in on first use; Builder makes the same call.
    return VirtualLocationOuterClass.internal_static_location_locActionRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            locActionRequest.class, Builder.class);
  }

  public static final int ID_FIELD_NUMBER = 1;
  private DeviceId id_;
  /**
   * @return Whether the id field is set.
   */
  @Override
  public boolean hasId() {
    return id_ != null;
  }
  /**
   * @return The id.
   */
  @Override
  public DeviceId getId() {
    // Never returns null: an unset id reads as DeviceId's default instance, so only hasId tells
    // unset apart from empty.
    return id_ == null ? DeviceId.getDefaultInstance() : id_;
  }
  @Override
  public DeviceIdOrBuilder getIdOrBuilder() {
    return getId();
  }

  public static final int ACTION_ID_FIELD_NUMBER = 2;
  private int actionId_;
  /**
   * @return The actionId.
   */
  @Override
  public int getActionId() {
    return actionId_;
  }

  /**
   * Cache states are -1 unknown, 0 false and 1 true; with no required fields the check always ends
   * at true.
   */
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
                      throws IOException {
    // id's presence is tracked by null, but actionId has none: 0 cannot be told apart from unset
    // and is not written.
    if (id_ != null) {
      output.writeMessage(1, getId());
    }
    if (actionId_ != 0) {
      output.writeInt32(2, actionId_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Example: id unset, actionId 5 and no unknown fields gives
    // computeInt32Size(2, 5) = 1 tag byte + 1 varint byte = 2; a negative actionId is
    // sign-extended to a 10-byte varint, giving 11.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (id_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getId());
    }
    if (actionId_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, actionId_);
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
    if (!(obj instanceof locActionRequest)) {
      return super.equals(obj);
    }
    locActionRequest other = (locActionRequest) obj;

    // ids are compared only when both are present, so two messages without an id are equal on that
    // field.
    if (hasId() != other.hasId()) return false;
    if (hasId()) {
      if (!getId()
          .equals(other.getId())) return false;
    }
    if (getActionId()
        != other.getActionId()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 stands for not computed, so a hash that really equals 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor hash separates messages of different types holding the same values;
    // each field adds its field number and then its value.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasId()) {
      hash = (37 * hash) + ID_FIELD_NUMBER;
      hash = (53 * hash) + getId().hashCode();
    }
    hash = (37 * hash) + ACTION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getActionId();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static locActionRequest parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static locActionRequest parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static locActionRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static locActionRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static locActionRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static locActionRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static locActionRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static locActionRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited forms first read a varint length prefix, so several messages can follow one
   * another on the same stream.
   */
  public static locActionRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static locActionRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static locActionRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static locActionRequest parseFrom(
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
  public static Builder newBuilder(locActionRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so an empty Builder is returned without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // A Builder with a parent reports its edits to that parent through onChanged, which is how
    // nested builders propagate changes upward.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. id lives either directly in id_ or, once getIdBuilder has
   * been called, inside idBuilder_; getIdFieldBuilder nulls id_ when it creates the nested
   * builder, so only one of the two is in use at a time.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      locActionRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return VirtualLocationOuterClass.internal_static_location_locActionRequest_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VirtualLocationOuterClass.internal_static_location_locActionRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              locActionRequest.class, Builder.class);
    }

    // Construct using com.oplus.vd.location.rpc.locActionRequest.Builder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (
              GeneratedMessageV3
                      .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Both branches null id_; the second also drops the nested builder, so the next getIdBuilder
      // starts from a fresh one.
      if (idBuilder_ == null) {
        id_ = null;
      } else {
        id_ = null;
        idBuilder_ = null;
      }
      actionId_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return VirtualLocationOuterClass.internal_static_location_locActionRequest_descriptor;
    }

    @Override
    public locActionRequest getDefaultInstanceForType() {
      return locActionRequest.getDefaultInstance();
    }

    @Override
    public locActionRequest build() {
      // The message's isInitialized always returns true, so build never throws here and returns
      // the same result as buildPartial.
      locActionRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public locActionRequest buildPartial() {
      // Copies the current values into a new message, taking id from the nested builder's build
      // when one exists; the Builder stays usable for further edits.
      locActionRequest result = new locActionRequest(this);
      if (idBuilder_ == null) {
        result.id_ = id_;
      } else {
        result.id_ = idBuilder_.build();
      }
      result.actionId_ = actionId_;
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
      // A message of this type takes the field-by-field path below; any other message goes through
      // the base class's descriptor-based merge.
      if (other instanceof locActionRequest) {
        return mergeFrom((locActionRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(locActionRequest other) {
      // Merging the default instance changes nothing, and returning early also skips onChanged.
      if (other == locActionRequest.getDefaultInstance()) return this;
      if (other.hasId()) {
        mergeId(other.getId());
      }
      // A zero actionId counts as absent and leaves the current value: if this builder holds 7 and
      // other holds 0, 7 stays.
      if (other.getActionId() != 0) {
        setActionId(other.getActionId());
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
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      locActionRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the error are still merged in the finally block before the
        // exception propagates, so the builder may keep partial data.
        parsedMessage = (locActionRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private DeviceId id_;
    private SingleFieldBuilderV3<
        DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder_;
    /**
     * @return Whether the id field is set.
     */
    @Override
    public boolean hasId() {
      return idBuilder_ != null || id_ != null;
    }
    /**
     * @return The id.
     */
    @Override
    public DeviceId getId() {
      if (idBuilder_ == null) {
        return id_ == null ? DeviceId.getDefaultInstance() : id_;
      } else {
        return idBuilder_.getMessage();
      }
    }
    /**
     * null is rejected only in direct mode; with a nested builder the value is handed to
     * setMessage.
     */
    public Builder setId(DeviceId value) {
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
    public Builder setId(
        DeviceId.Builder builderForValue) {
      if (idBuilder_ == null) {
        id_ = builderForValue.build();
        onChanged();
      } else {
        idBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * With an existing id, fields set in value override those in id_ and nested messages merge;
     * buildPartial skips the initialization check. With no existing id, value is taken as it is.
     */
    public Builder mergeId(DeviceId value) {
      if (idBuilder_ == null) {
        if (id_ != null) {
          id_ =
            DeviceId.newBuilder(id_).mergeFrom(value).buildPartial();
        } else {
          id_ = value;
        }
        onChanged();
      } else {
        idBuilder_.mergeFrom(value);
      }

      return this;
    }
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
     * Switches to nested-builder mode: the returned DeviceId.Builder is live, so edits to it
     * appear in later getId and buildPartial calls.
     */
    public DeviceId.Builder getIdBuilder() {

      onChanged();
      return getIdFieldBuilder().getBuilder();
    }
    @Override
    public DeviceIdOrBuilder getIdOrBuilder() {
      if (idBuilder_ != null) {
        return idBuilder_.getMessageOrBuilder();
      } else {
        return id_ == null ?
            DeviceId.getDefaultInstance() : id_;
      }
    }
    private SingleFieldBuilderV3<
        DeviceId, DeviceId.Builder, DeviceIdOrBuilder>
        getIdFieldBuilder() {
      if (idBuilder_ == null) {
        // Seeds the nested builder with the current id, or the default instance, and clears id_ so
        // that idBuilder_ alone owns the value from then on.
        idBuilder_ = new SingleFieldBuilderV3<
            DeviceId, DeviceId.Builder, DeviceIdOrBuilder>(
                getId(),
                getParentForChildren(),
                isClean());
        id_ = null;
      }
      return idBuilder_;
    }

    private int actionId_ ;
    /**
     * @return The actionId.
     */
    @Override
    public int getActionId() {
      return actionId_;
    }
    /**
     * @param value The actionId to set.
     * @return This builder for chaining.
     */
    public Builder setActionId(int value) {
      
      // Setting 0 has the same effect on the output as clearActionId, since writeTo skips a zero
      // actionId.
      actionId_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearActionId() {
      
      actionId_ = 0;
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

  /**
   * Shared empty message with a null id and actionId 0; newBuilder, toBuilder and the merge
   * shortcut compare against or start from it.
   */
  private static final locActionRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new locActionRequest();
  }

  public static locActionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  private static final Parser<locActionRequest>
      PARSER = new AbstractParser<locActionRequest>() {
    @Override
    public locActionRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new locActionRequest(input, extensionRegistry);
    }
  };

  public static Parser<locActionRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<locActionRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public locActionRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
