package com.oplus.vd.location.rpc;

import com.google.protobuf.g1_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.j2_2;
import com.google.protobuf.m_2;
import com.google.protobuf.n0_2;
import com.google.protobuf.q_2;
import com.google.protobuf.s2_2;
import com.google.protobuf.x1_2;
import com.google.protobuf.x_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Immutable message with a DeviceId at field 1 and an int actionId at field 2. Instances come only
 * from the parser, a Builder or DEFAULT_INSTANCE, and no setters are exposed, so the memoized size
 * and hash stay valid.
 */
public final  class locActionRequest extends
    j0_2 implements
    locActionRequestOrBuilder {
private static final long serialVersionUID = 0L;
  private locActionRequest(j0_2.b_2<?> builder) {
    super(builder);
  }
  private locActionRequest() {
  }

  @Override
  public final s2_2
  getUnknownFields() {
    return this.unknownFields;
  }
  private locActionRequest(
      com.google.protobuf.k_2 input,
      x_2 extensionRegistry)
      throws n0_2 {
    this();
    // A null registry is rejected before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields with numbers this class does not know are collected here, so writeTo can emit them
    // again unchanged.
    s2_2.b_2 unknownFields =
        s2_2.g();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.K();
        // A wire tag is field number * 8 + wire type. Tag 0 ends the message.
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 = 1 * 8 + 2: field 1 as a length-delimited message. If field 1 appears more than
          // once, each later copy is merged into the earlier one rather than replacing it.
          case 10: {
            DeviceId.Builder subBuilder = null;
            if (id_ != null) {
              subBuilder = id_.toBuilder();
            }
            id_ = input.A(DeviceId.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(id_);
              id_ = subBuilder.buildPartial();
            }

            break;
          }
          // 16 = 2 * 8 + 0: field 2 as a varint. If it repeats, the last value wins.
          case 16: {

            actionId_ = input.y();
            break;
          }
          // When a tag cannot be kept as an unknown field, parsing stops there.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (n0_2 e) {
      throw e.k(this);
    } catch (IOException e) {
      throw new n0_2(e).k(
          this);
    } finally {
      // This runs even when parsing throws, so the object passed along with the exception already
      // has its unknown fields and fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final q_2.b_2
      getDescriptor() {
    return VirtualLocationOuterClass.internal_static_location_locActionRequest_descriptor;
  }

  @Override
  public j0_2.g_2
      internalGetFieldAccessorTable() {
    return VirtualLocationOuterClass.internal_static_location_locActionRequest_fieldAccessorTable
        .d(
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
   * -1 means not yet computed. There are no required fields, so the result is always true.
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
  public void writeTo(m_2 output)
                      throws IOException {
    // A zero actionId and an unset id are not written, so after a round trip they read back the
    // same as absent.
    if (id_ != null) {
      output.J0(1, getId());
    }
    if (actionId_ != 0) {
      output.F0(2, actionId_);
    }
    // Unknown fields go last, after the known fields in field-number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed. The conditions below must match writeTo exactly, or the size will
    // disagree with the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (id_ != null) {
      size += m_2
        .G(1, getId());
    }
    if (actionId_ != 0) {
      size += m_2
        .x(2, actionId_);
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

    // Presence is compared first, so an unset id differs from an id set to the DeviceId default.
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
    // 0 doubles as "not computed", so a hash that comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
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
      throws n0_2 {
    return PARSER.parseFrom(data);
  }
  public static locActionRequest parseFrom(
      java.nio.ByteBuffer data,
      x_2 extensionRegistry)
      throws n0_2 {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static locActionRequest parseFrom(
      com.google.protobuf.j_2 data)
      throws n0_2 {
    return PARSER.parseFrom(data);
  }
  public static locActionRequest parseFrom(
      com.google.protobuf.j_2 data,
      x_2 extensionRegistry)
      throws n0_2 {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static locActionRequest parseFrom(byte[] data)
      throws n0_2 {
    return PARSER.parseFrom(data);
  }
  public static locActionRequest parseFrom(
      byte[] data,
      x_2 extensionRegistry)
      throws n0_2 {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static locActionRequest parseFrom(InputStream input)
      throws IOException {
    return j0_2
        .parseWithIOException(PARSER, input);
  }
  public static locActionRequest parseFrom(
      InputStream input,
      x_2 extensionRegistry)
      throws IOException {
    return j0_2
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static locActionRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return j0_2
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static locActionRequest parseDelimitedFrom(
      InputStream input,
      x_2 extensionRegistry)
      throws IOException {
    return j0_2
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static locActionRequest parseFrom(
      com.google.protobuf.k_2 input)
      throws IOException {
    return j0_2
        .parseWithIOException(PARSER, input);
  }
  public static locActionRequest parseFrom(
      com.google.protobuf.k_2 input,
      x_2 extensionRegistry)
      throws IOException {
    return j0_2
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
    // The default instance has nothing to copy, so it gets an empty builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      j0_2.c_2 parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  public static final class Builder extends
      j0_2.b_2<
        Builder> implements
      locActionRequestOrBuilder {
    public static final q_2.b_2
        getDescriptor() {
      return VirtualLocationOuterClass.internal_static_location_locActionRequest_descriptor;
    }

    @Override
    public j0_2.g_2
        internalGetFieldAccessorTable() {
      return VirtualLocationOuterClass.internal_static_location_locActionRequest_fieldAccessorTable
          .d(
              locActionRequest.class, Builder.class);
    }

    // Construct using com.oplus.vd.location.rpc.locActionRequest.Builder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        j0_2.c_2 parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (
              j0_2
                      .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Both paths drop the id. Dropping idBuilder_ also returns the field to plain id_ storage.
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
    public q_2.b_2
        getDescriptorForType() {
      return VirtualLocationOuterClass.internal_static_location_locActionRequest_descriptor;
    }

    @Override
    public locActionRequest getDefaultInstanceForType() {
      return locActionRequest.getDefaultInstance();
    }

    @Override
    public locActionRequest build() {
      locActionRequest result = buildPartial();
      // Nothing is required, so this check never throws for this type.
      if (!result.isInitialized()) {
        throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public locActionRequest buildPartial() {
      locActionRequest result = new locActionRequest(this);
      // The id is held either in id_ or in idBuilder_, never in both. Read from whichever is
      // active.
      if (idBuilder_ == null) {
        result.id_ = id_;
      } else {
        result.id_ = idBuilder_.b();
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
        q_2.g_2 field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        q_2.g_2 field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        q_2.l_2 oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        q_2.g_2 field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        q_2.g_2 field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(g1_2 other) {
      if (other instanceof locActionRequest) {
        return mergeFrom((locActionRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(locActionRequest other) {
      // Merging the default instance would change nothing, so it returns early.
      if (other == locActionRequest.getDefaultInstance()) return this;
      // The id is merged field by field, not replaced.
      if (other.hasId()) {
        mergeId(other.getId());
      }
      // Only a nonzero actionId is copied, so a merge can never reset a set value back to 0.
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
        com.google.protobuf.k_2 input,
        x_2 extensionRegistry)
        throws IOException {
      // Even when the catch rethrows, the finally still merges any message assigned here, so
      // fields read before the failure reach this builder.
      locActionRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (n0_2 e) {
        parsedMessage = (locActionRequest) e.a();
        throw e.n();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private DeviceId id_;
    private j2_2<
        DeviceId, DeviceId.Builder, DeviceIdOrBuilder> idBuilder_;
    /**
     * @return Whether the id field is set.
     */
    @Override
    public boolean hasId() {
      // The id counts as set if either storage form holds it.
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
        return idBuilder_.e();
      }
    }
    public Builder setId(DeviceId value) {
      if (idBuilder_ == null) {
        // Null is rejected here with NullPointerException.
        if (value == null) {
          throw new NullPointerException();
        }
        id_ = value;
        onChanged();
      } else {
        idBuilder_.i(value);
      }

      return this;
    }
    public Builder setId(
        DeviceId.Builder builderForValue) {
      if (idBuilder_ == null) {
        id_ = builderForValue.build();
        onChanged();
      } else {
        idBuilder_.i(builderForValue.build());
      }

      return this;
    }
    public Builder mergeId(DeviceId value) {
      if (idBuilder_ == null) {
        // With an existing id, the set fields of value are merged into it. Without one, value is
        // taken as is.
        if (id_ != null) {
          id_ =
            DeviceId.newBuilder(id_).mergeFrom(value).buildPartial();
        } else {
          id_ = value;
        }
        onChanged();
      } else {
        idBuilder_.g(value);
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
     * This switches the field to builder storage for good, until clear or clearId.
     */
    public DeviceId.Builder getIdBuilder() {

      onChanged();
      return getIdFieldBuilder().d();
    }
    @Override
    public DeviceIdOrBuilder getIdOrBuilder() {
      if (idBuilder_ != null) {
        return idBuilder_.f();
      } else {
        return id_ == null ?
            DeviceId.getDefaultInstance() : id_;
      }
    }
    private j2_2<
        DeviceId, DeviceId.Builder, DeviceIdOrBuilder>
        getIdFieldBuilder() {
      // The current id, or the DeviceId default, seeds the nested builder. id_ is nulled so only
      // one storage form is live.
      if (idBuilder_ == null) {
        idBuilder_ = new j2_2<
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
        final s2_2 unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final s2_2 unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * All fields unset. It is the target of getDefaultInstance and of empty merges.
   */
  private static final locActionRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new locActionRequest();
  }

  public static locActionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  /**
   * Parsing goes through the private stream constructor. Partial parses are not checked for
   * initialization.
   */
  private static final x1_2<locActionRequest>
      PARSER = new com.google.protobuf.c_2<locActionRequest>() {
    @Override
    public locActionRequest parsePartialFrom(
        com.google.protobuf.k_2 input,
        x_2 extensionRegistry)
        throws n0_2 {
      return new locActionRequest(input, extensionRegistry);
    }
  };

  public static x1_2<locActionRequest> parser() {
    return PARSER;
  }

  @Override
  public x1_2<locActionRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public locActionRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
