/*
 * Response2 is a protocol buffer message with three fields: an Action enum number (field 1), a
 * Status enum number (field 2) and a repeated list of NetworkInfo2 entries (field 3). Bytes come
 * in through PARSER, which runs the parsing constructor. Messages are also made by
 * ResponseBuilder, whose buildPartial copies its values into a new Response2 through the static
 * field helpers at the end of the class. In the builder, bit 0x4 of bitField0_ marks whether
 * entries_ is a private ArrayList that it may change in place. Once entriesBuilder_ is created,
 * that field builder holds the entries instead of entries_.
 */
package app.proto;


import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Response2 extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
  // Use Response2.newBuilder() to construct.
  public Response2(GeneratedMessageV3.Builder<?> builder ) {
    super(builder);
  }
  public Response2() {
    action_ = 0;
    status_ = 0;
    // Zero is the first value of both enums (RESULT and OK), so a fresh message and the default
    // instance report those values and an empty entry list.
    entries_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public Response2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) 
  throws InvalidProtocolBufferException {
    // Defaults are set before reading, so any field absent from the input keeps its zero or empty
    // value.
    this();
    if (extensionRegistry == null) {
      // A null registry is rejected at once, before any input is read.
      throw new NullPointerException();
    }
    // Local bit 0x4 records whether this parse has replaced the shared empty list with its own
    // ArrayList; the finally block checks it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop; each other tag is (field number
        // << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is kept even when no Action has it; getAction maps such numbers to
            // UNRECOGNIZED.
            action_ = rawValue;
            break;
          }
          // Tag 16 is field 2 as a varint: 2 << 3 | 0 = 16.
          case 16: {
            int rawValue = input.readEnum();

            status_ = rawValue;
            break;
          }
          // Tag 26 is field 3, length-delimited: 3 << 3 | 2 = 26.
          case 26: {
            // The first entry creates the mutable list; later entries are appended in wire order.
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              entries_ = new ArrayList<NetworkInfo2>();
              mutable_bitField0_ |= 0x00000004;
            }
            entries_.add(
                    input.readMessage(NetworkInfo2.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised tags are stored in unknownFields so writeTo can emit them again; a
            // false return, as for an end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so a caller such as the builder's
      // mergeFrom can still merge it.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This also runs when parsing fails, so the entry list is wrapped read-only and unknown
      // fields are set even on a partial message.
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        entries_ = Collections.unmodifiableList(entries_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return app.proto.CallProtoHolder.resultTypeDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return app.proto.CallProtoHolder.resultFieldAccessor
            .ensureFieldAccessorsInitialized(
                    Response2.class, ResponseBuilder.class);
  }

  /**
   * Written as zero by buildPartial through setBitsField.
   */
  public int bits;

  public static final int ACTION_FIELD_NUMBER = 1;
  public int action_;
  /**
   * @return The enum numeric value on the wire for action.
   */
  public int getActionValue() {
    return action_;
  }
  /**
   * @return The action.
   */
  public Action getAction() {
    // valueOfNumber returns null for numbers other than 0 and 1; for example action_ = 7 yields
    // UNRECOGNIZED.
    Action result = Action.valueOfNumber(action_);
    return result == null ? Action.UNRECOGNIZED : result;
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  public int status_;
  /**
   * @return The enum numeric value on the wire for status.
   */
  public int getResultValue() {
    return status_;
  }
  /**
   * @return The status.
   */
  public Status getStatus() {
    Status result = Status.valueOfNumber(status_);
    return result == null ? Status.UNRECOGNIZED : result;
  }

  public static final int ENTRIES_FIELD_NUMBER = 3;
  public List<NetworkInfo2> entries_;
  public List<NetworkInfo2> getEntriesList() {
    return entries_;
  }
  public int getEntriesCount() {
    return entries_.size();
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check succeeds and caches 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A field equal to its zero value is not written. For action_ = 1 the output is tag byte 8,
    // then varint 1.
    if (action_ != Action.RESULT.getNumber()) {
      output.writeEnum(1, action_);
    }
    if (status_ != Status.OK.getNumber()) {
      output.writeEnum(2, status_);
    }
    // Each entry is written as its own length-prefixed record with tag 26, in list order.
    for (int i = 0; i < entries_.size(); i++) {
      output.writeMessage(3, entries_.get(i));
    }
    // Unknown fields kept from parsing go after the known ones, so they survive a parse and write
    // round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed; after the first call the cached value is returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Same skip rules as writeTo, so the size matches the bytes written. Example: action 1, status
    // 2, no entries gives 2 + 2 = 4 bytes plus unknown fields.
    if (action_ != Action.RESULT.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(1, action_);
    }
    if (status_ != Status.OK.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(2, status_);
    }
    for (int i = 0; i < entries_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(3, entries_.get(i));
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
    if (!(obj instanceof Response2)) {
      // Objects of other types are passed to the superclass comparison.
      return super.equals(obj);
    }
    Response2 other = (Response2) obj;

    // Enums are compared by raw number, so two messages holding the same unknown number are equal.
    if (action_ != other.action_) return false;
    if (status_ != other.status_) return false;
    if (!getEntriesList()
        .equals(other.getEntriesList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not computed, so a hash that comes out as exactly zero is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ACTION_FIELD_NUMBER;
    hash = (53 * hash) + action_;
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    // Entries count toward the hash only when present; empty lists are always equal, so equals and
    // hashCode stay consistent.
    if (getEntriesCount() > 0) {
      hash = (37 * hash) + ENTRIES_FIELD_NUMBER;
      hash = (53 * hash) + getEntriesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Response2 parseFrom(
          byte[] data)
          throws InvalidProtocolBufferException {
    // Malformed bytes raise InvalidProtocolBufferException from the parsing constructor.
    return PARSER.parseFrom(data);
  }

  @Override
  public ResponseBuilder newBuilderForType() {
    return newBuilder();
  }
  public static ResponseBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  @Override
  public ResponseBuilder toBuilder() {
    // The default instance gets a blank builder; any other message is copied in through
    // mergeFromResponse.
    return this == DEFAULT_INSTANCE
            ? new ResponseBuilder() : new ResponseBuilder().mergeFromResponse(this);
  }

  @Override
  public ResponseBuilder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
    ResponseBuilder builder = new ResponseBuilder(parent);
    return builder;
  }

  /**
   * Protobuf type {@code Response2}
   */
  public static final class ResponseBuilder extends
          GeneratedMessageV3.Builder<
                  ResponseBuilder> implements
          MessageOrBuilder {

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return app.proto.CallProtoHolder.resultFieldAccessor
              .ensureFieldAccessorsInitialized(
                      Response2.class, ResponseBuilder.class);
    }

    public ResponseBuilder() {
      maybeForceBuilderInitialization();
    }

    public ResponseBuilder(
            GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library flag is set, the entries field builder is created at once instead of on
      // first use.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getEntriesFieldBuilder();
      }
    }
    @Override
    public ResponseBuilder clear() {
      super.clear();
      action_ = 0;

      status_ = 0;

      // Whichever of entries_ or entriesBuilder_ currently holds the entries is reset.
      if (entriesBuilder_ == null) {
        entries_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        entriesBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return app.proto.CallProtoHolder.resultTypeDescriptor;
    }

    @Override
    public Response2 getDefaultInstanceForType() {
      return Response2.getDefaultInstance();
    }

    @Override
    public Response2 build() {
      Response2 result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Response2 buildPartial() {
      // The builder's values are copied into the new message through the static setters.
      Response2 result = new Response2(this);
      Response2.setActionField(result, action_);
      Response2.setStatusValueField(result, status_);
      if (entriesBuilder_ == null) {
        // With bit 0x4 set, entries_ is this builder's own ArrayList. It is wrapped read-only and
        // handed to the message, and the bit is cleared so the next builder change copies it first
        // and leaves the built message's list unchanged.
        if (((bitField0_ & 0x00000004) != 0)) {
          entries_ = Collections.unmodifiableList(entries_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        Response2.setEntriesField(result, entries_);
      } else {
        Response2.setEntriesField(result, entriesBuilder_.build());
      }
      Response2.setBitsField(result, 0);
      onBuilt();
      return result;
    }

    @Override
    public ResponseBuilder clone() {
      return super.clone();
    }
    @Override
    public ResponseBuilder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
      return super.setField(field, value);
    }
    @Override
    public ResponseBuilder clearField(
            Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public ResponseBuilder clearOneof(
            Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public ResponseBuilder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public ResponseBuilder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public ResponseBuilder mergeFrom(Message other) {
      // Messages of other types are merged field by field through the superclass.
      if (other instanceof Response2) {
        return mergeFromResponse((Response2)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public ResponseBuilder mergeFromResponse(Response2 other) {
      // Merging the default instance changes nothing, so identity is enough to skip it.
      if (other == Response2.getDefaultInstance()) return this;
      // Only non-zero values overwrite, so merging a message holding RESULT or OK keeps the
      // builder's current value; a builder with action 1 stays at 1.
      if (Response2.getActionField(other) != 0) {
        setActionValue(other.getActionValue());
      }
      if (Response2.getStatusValueField(other) != 0) {
        setStatusValue(other.getResultValue());
      }
      if (entriesBuilder_ == null) {
        if (!Response2.getEntriesField(other).isEmpty()) {
          // An empty builder list takes the other message's list as is, with the bit cleared so it
          // is copied before any change; otherwise entries are appended to a private copy.
          if (entries_.isEmpty()) {
            entries_ = Response2.getEntriesField(other);
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureEntriesIsMutable();
            entries_.addAll(Response2.getEntriesField(other));
          }
          onChanged();
        }
      } else {
        if (!Response2.getEntriesField(other).isEmpty()) {
          // An empty field builder is discarded in favour of the other message's list and made
          // again only if the library flag demands it.
          if (entriesBuilder_.isEmpty()) {
            entriesBuilder_.dispose();
            entriesBuilder_ = null;
            entries_ = Response2.getEntriesField(other);
            bitField0_ = (bitField0_ & ~0x00000004);
            entriesBuilder_ = 
                    Response2.shouldAlwaysUseFieldBuilders() ? getEntriesFieldBuilder() : null;
          } else {
            entriesBuilder_.addAllMessages(Response2.getEntriesField(other));
          }
        }
      }
      mergeUnknownFields(Response2.getUnknownFieldSet(other));
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public ResponseBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Response2 parsedMessage = null;
      try {
        parsedMessage = Response2.parser().parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Response2) e.getUnfinishedMessage();
        // When the failure came from the input stream, the underlying IOException is rethrown; the
        // finally block still merges whatever was parsed.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromResponse(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x4 set means entries_ is a mutable ArrayList owned by this builder.
     */
    public int bitField0_;

    public int action_ = 0;
    /**
     * @param value The enum numeric value on the wire for action to set.
     * @return This builder for chaining.
     */
    public ResponseBuilder setActionValue(int value) {
      // Any int is accepted here, including numbers with no enum constant.
      action_ = value;
      onChanged();
      return this;
    }
    /**
     * @param value The action to set.
     * @return This builder for chaining.
     */
    public ResponseBuilder setAction(Action value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // getNumber throws IllegalArgumentException for UNRECOGNIZED, so that value cannot be stored
      // through this setter.
      action_ = value.getNumber();
      onChanged();
      return this;
    }

    public int status_ = 0;
    /**
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public ResponseBuilder setStatusValue(int value) {
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public ResponseBuilder setStatus(Status value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      status_ = value.getNumber();
      onChanged();
      return this;
    }

    public List<NetworkInfo2> entries_ =
      Collections.emptyList();
    public final void ensureEntriesIsMutable() {
      // Copy on write: a shared or read-only list is copied into a new ArrayList once, then the
      // bit marks it as owned.
      if (!((bitField0_ & 0x00000004) != 0)) {
        entries_ = new ArrayList<NetworkInfo2>(entries_);
        bitField0_ |= 0x00000004;
      }
    }

    public RepeatedFieldBuilderV3<
            NetworkInfo2, NetworkInfo2.Builder, MessageOrBuilder> entriesBuilder_;

    public ResponseBuilder addEntries(NetworkInfo2 value) {
      if (entriesBuilder_ == null) {
        // Null is rejected on the list path; on the field builder path the value goes to
        // entriesBuilder_.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.add(value);
        onChanged();
      } else {
        entriesBuilder_.addMessage(value);
      }
      return this;
    }

    public final RepeatedFieldBuilderV3<
            NetworkInfo2, NetworkInfo2.Builder, MessageOrBuilder> getEntriesFieldBuilder() {
      if (entriesBuilder_ == null) {
        // The field builder takes over the current list and is told whether the builder owns it.
        // entries_ is then set to null, so later code must use entriesBuilder_.
        entriesBuilder_ = new RepeatedFieldBuilderV3<>(
                entries_, (bitField0_ & 0x00000004) != 0, getParentForChildren(), isClean());
        entries_ = null;
      }
      return entriesBuilder_;
    }
    @Override
    public final ResponseBuilder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ResponseBuilder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final Response2 DEFAULT_INSTANCE;
  static {
    // Built with zero enums and an empty list; newBuilder, toBuilder and mergeFromResponse compare
    // against this exact object.
    DEFAULT_INSTANCE = new Response2();
  }

  public static Response2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<Response2>
          PARSER = new AbstractParser<Response2>() {
    @Override
    public Response2 parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return new Response2(input, extensionRegistry);
    }
  };

  public static Parser<Response2> parser() {
    return PARSER;
  }

  @Override
  public Parser<Response2> getParserForType() {
    return PARSER;
  }

  @Override
  public Response2 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * These static accessors let ResponseBuilder read and set a message's fields directly.
   */
  public static int getActionField(Response2 e) {
    return e.action_;
  }

  public static int setActionField(Response2 e, int value) {
    return e.action_ = value;
  }

  public static int getStatusValueField(Response2 e) {
    return e.status_;
  }

  public static int setStatusValueField(Response2 e, int value) {
    return e.status_ = value;
  }

  /**
   * Returns the raw, untyped list, so callers get no element type checking.
   */
  public static List getEntriesField(Response2 e) {
    return e.entries_;
  }

  public static List setEntriesField(Response2 e, List value) {
    return e.entries_ = value;
  }

  public static int setBitsField(Response2 e, int value) {
    return e.bits = value;
  }

  public static boolean shouldAlwaysUseFieldBuilders() {
    return GeneratedMessageV3.alwaysUseFieldBuilders;
  }

  public static UnknownFieldSet getUnknownFieldSet(Response2 e) {
    return e.unknownFields;
  }

}
