/*
 * Holds an accessory record as a protobuf message with an int32 accessory id (field 1) and an
 * optional nested LongWrapper device id (field 2). Parsing runs from PARSER into the stream
 * constructor, which reads tags until input ends and keeps any unrecognised fields for
 * re-serialisation. Building runs from AccessoryInfoBuilder.buildPartial into the builder
 * constructor, after which the static setters copy the builder's values onto the new message. A
 * zero id and a null device id both count as absent: neither is written, and merges skip them.
 * Serialised size and hash code are computed once and cached.
 */
package app.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;


public final class AccessoryInfo extends GeneratedMessageV3 implements MessageOrBuilder {

  public static Parser<AccessoryInfo> parser() {
    return PARSER;
  }

  @Override
  public AccessoryInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return CallProtoHolder.accessoryTypeDescriptor;
  }

  public int getAccessoryId() {
    return accessoryId;
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 2;

  /**
   * Presence is tracked only by the reference being non-null; field 1 has no presence, so an id of
   * 0 and an unset id look the same.
   */
  public boolean hasDeviceId() {
    return deviceId != null;
  }

  /**
   * Falls back to the LongWrapper default instance, so callers get a non-null value even when
   * hasDeviceId() is false.
   */
  public LongWrapper getDeviceId() {
    return deviceId == null ? LongWrapper.getDefaultInstance() : deviceId;
  }



  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Builds the message by reading the wire format. Tag 8 is field 1 as a varint (1 << 3 | 0) and
   * tag 18 is field 2 as a length-delimited message (2 << 3 | 2). Tag 0 means the input has ended.
   */
  public AccessoryInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are consumed.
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
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            accessoryId = input.readInt32();
            break;
          }
          case 18: {
            // If field 2 occurs more than once in the input, the later copy is merged into the
            // earlier one field by field rather than replacing it.
            LongWrapper.LongWrapperBuilder subBuilder = null;
            if (deviceId != null) {
              subBuilder = deviceId.toBuilder();
            }
            deviceId = input.readMessage(LongWrapper.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromWrapper(deviceId);
              deviceId = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets AccessoryInfoBuilder.mergeFrom keep whatever was
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so unknown fields gathered so far are stored even on the partial
      // message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CallProtoHolder.accessoryFieldAccessor
      .ensureFieldAccessorsInitialized(
          AccessoryInfo.class, AccessoryInfoBuilder.class);
  }

  @Override
  public Parser<AccessoryInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public final boolean isInitialized() {
    // Cached tri-state: -1 not yet checked, 1 true, 0 false. The message has no required fields,
    // so the first check stores 1.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {return true;}
    if (isInitialized == 0) {return false;}

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in number order, followed by unknown fields. getSerializedSize must count
    // exactly the same items, or the size given to a length prefix would not match the bytes
    // written.
    if (accessoryId != 0) {
      output.writeInt32(1, accessoryId);
    }
    if (deviceId != null) {
      output.writeMessage(2, getDeviceId());
    }

    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. For example, accessoryId 5 with no device id
    // gives 1 tag byte plus 1 varint byte, so 2; a negative id takes 10 varint bytes, so 11.
    int size = memoizedSize;
    if (size != -1) {return size;}

    size = 0;
    if (accessoryId != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, accessoryId);
    }
    if (deviceId != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getDeviceId());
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
    // Objects of any other type are compared by the base class implementation.
    if (!(obj instanceof AccessoryInfo)) {
      return super.equals(obj);
    }
    AccessoryInfo other = (AccessoryInfo) obj;

    if (getAccessoryId()
        != other.getAccessoryId()) {return false;}
    // Device ids count as equal only when both are absent, or both are present and equal.
    if (hasDeviceId() != other.hasDeviceId()) {return false;}
    if (hasDeviceId()) {
      if (!getDeviceId()
          .equals(other.getDeviceId())) {return false;}
    }
    if (!unknownFields.equals(other.unknownFields)) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // 0 doubles as "not computed", so a hash that comes out as exactly 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The accessory id is mixed in even when it is 0, while the device id is mixed in only when
    // present, in step with equals.
    hash = (37 * hash) + ACCESSORYID_FIELD_NUMBER;
    hash = (53 * hash) + getAccessoryId();
    if (hasDeviceId()) {
      hash = (37 * hash) + DEVICE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceId().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }


  public static final int ACCESSORYID_FIELD_NUMBER = 1;
  public int accessoryId;


  public byte memoizedIsInitialized = -1;
  @Override
  public AccessoryInfoBuilder toBuilder() {
    // The default instance yields an empty builder; any other instance is copied in through the
    // typed merge.
    return this == defaultInstance ?
      new AccessoryInfoBuilder() : new AccessoryInfoBuilder().mergeFromAccessoryInfo(this);
  }

  @Override
  public AccessoryInfoBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public AccessoryInfoBuilder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    return new AccessoryInfoBuilder(parent);
  }
  public static AccessoryInfoBuilder newBuilderFrom(AccessoryInfo accessoryInfo) {
    return defaultInstance.toBuilder().mergeFromAccessoryInfo(accessoryInfo);
  }

  public static AccessoryInfoBuilder newBuilder() { return defaultInstance.toBuilder(); }

  /**
   * Has a zero id and a null device id. toBuilder and mergeFromAccessoryInfo compare against it by
   * reference to take shortcuts.
   */
  public static final AccessoryInfo defaultInstance =
      new AccessoryInfo();

  public static AccessoryInfo getDefaultInstance() {
    return defaultInstance;
  }

  public LongWrapper deviceId;

  public static final class AccessoryInfoBuilder extends
          GeneratedMessageV3.Builder<AccessoryInfoBuilder> implements MessageOrBuilder {
    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return CallProtoHolder.accessoryFieldAccessor
          .ensureFieldAccessorsInitialized(
              AccessoryInfo.class, AccessoryInfoBuilder.class);
    }

    // Construct using AccessoryInfo.newBuilder()
    public AccessoryInfoBuilder() {
      maybeForceBuilderInitialization();
    }

    public AccessoryInfoBuilder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Dropping deviceIdFieldBuilder sends later sets and merges back to the plain deviceId field.
     */
    @Override
    public AccessoryInfoBuilder clear() {
      super.clear();
      accessoryId = 0;

      if (deviceIdFieldBuilder == null) {
        deviceId = null;
      } else {
        deviceId = null;
        deviceIdFieldBuilder = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CallProtoHolder.accessoryTypeDescriptor;
    }

    @Override
    public AccessoryInfo getDefaultInstanceForType() {
      return AccessoryInfo.getDefaultInstance();
    }

    @Override
    public AccessoryInfo build() {
      AccessoryInfo result = buildPartial();
      // isInitialized always returns true here, so in practice this branch does not throw.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder
          .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AccessoryInfo buildPartial() {
      // The message starts empty; its fields are filled through the static setters because the
      // builder holds its own copies of them.
      AccessoryInfo result = new AccessoryInfo(this);

      AccessoryInfo.setAccessoryId(result, accessoryId);
      // A nested field builder, when present, takes precedence over the plain deviceId reference.
      if (deviceIdFieldBuilder == null) {
        AccessoryInfo.setDeviceId(result, deviceId);
      } else {
        AccessoryInfo.setDeviceId(result, deviceIdFieldBuilder.build());
      }
      onBuilt();
      return result;
    }

    @Override
    public AccessoryInfoBuilder clone() {
      return super.clone();
    }
    @Override
    public AccessoryInfoBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public AccessoryInfoBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public AccessoryInfoBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public AccessoryInfoBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public AccessoryInfoBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public AccessoryInfoBuilder mergeFrom(Message other) {
      // A message of the same type takes the typed merge path; any other message is merged
      // reflectively by the base class.
      if (other instanceof AccessoryInfo) {
        return mergeFromAccessoryInfo((AccessoryInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public AccessoryInfoBuilder mergeFromAccessoryInfo(AccessoryInfo other) {
      // Merging the default instance would change nothing, so it returns at once without calling
      // onChanged.
      if (other == AccessoryInfo.getDefaultInstance()) {return this;}
      // A zero id is treated as unset, so merging never clears an id. For example, a builder
      // holding 7 merged with an id of 0 keeps 7.
      if (other.getAccessoryId() != 0) {
        setAccessoryId(other.getAccessoryId());
      }
      if (other.hasDeviceId()) {
        mergeDeviceId(other.getDeviceId());
      }
      this.mergeUnknownFields(AccessoryInfo.unknownFieldsOf(other));
      onChanged();
      return this;
    }

    @Override
    public AccessoryInfoBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      AccessoryInfo parsedMessage = null;
      try {
        // On failure, the finally block still merges the unfinished message before the unwrapped
        // IOException propagates, so fields read before the error are kept.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (AccessoryInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromAccessoryInfo(parsedMessage);
        }
      }
      return this;
    }
    public int accessoryId;
    @Override
    public final boolean isInitialized() {
      return true;
    }

    public AccessoryInfoBuilder setAccessoryId(int value) {

      accessoryId = value;
      onChanged();
      return this;
    }

    public LongWrapper deviceId;
    public SingleFieldBuilderV3<
        LongWrapper, LongWrapper.LongWrapperBuilder, MessageOrBuilder> deviceIdFieldBuilder;

    /**
     * The value is built immediately, so later changes to builderForValue do not reach this
     * builder.
     */
    public AccessoryInfoBuilder setDeviceId(
      LongWrapper.LongWrapperBuilder builderForValue) {
      if (deviceIdFieldBuilder == null) {
        deviceId = builderForValue.build();
        onChanged();
      } else {
        deviceIdFieldBuilder.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * With no current device id the value is adopted as it is; otherwise it is merged into a copy
     * of the current one, so its non-default fields override and the others are kept.
     */
    public AccessoryInfoBuilder mergeDeviceId(LongWrapper value) {
      if (deviceIdFieldBuilder == null) {
        if (deviceId != null) {
          deviceId =
            LongWrapper.newBuilderFrom(deviceId)
              .mergeFromWrapper(value).buildPartial();
        } else {
          deviceId = value;
        }
        onChanged();
      } else {
        deviceIdFieldBuilder.mergeFrom(value);
      }

      return this;
    }

    @Override
    public final AccessoryInfoBuilder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final AccessoryInfoBuilder setUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }


  }

  public AccessoryInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  public AccessoryInfo() {}

  public static final Parser<AccessoryInfo> PARSER =
    new AbstractParser<AccessoryInfo>() {
    @Override
    public AccessoryInfo parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      return new AccessoryInfo(input, extensionRegistry);
    }
  };

  /**
   * Lets the builder write onto a new message and returns the value it stored.
   */
  public static int setAccessoryId(AccessoryInfo accessoryInfo, int accessoryId) {
    accessoryInfo.accessoryId = accessoryId;
    return accessoryId;
  }

  public static LongWrapper setDeviceId(AccessoryInfo accessoryInfo, LongWrapper deviceId) {
    accessoryInfo.deviceId = deviceId;
    return deviceId;
  }

  /**
   * Exposes the message's unknown fields so the builder's merge can carry them over.
   */
  public static UnknownFieldSet unknownFieldsOf(AccessoryInfo accessoryInfo) {
    return accessoryInfo.unknownFields;
  }
}
