/*
 * Declares the read-only view shared by locActionRequest and its Builder, so code can read id and
 * actionId from either one without knowing which it holds.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface locActionRequestOrBuilder extends
    MessageOrBuilder {

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  Message getDefaultInstanceForType();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();

  /**
   * @return Whether the id field is set.
   */
  boolean hasId();
  /**
   * @return The id.
   */
  DeviceId getId();
  /**
   * In a Builder that has called getIdBuilder this returns the live nested builder; otherwise it
   * returns the stored DeviceId or the default instance when none is set.
   */
  DeviceIdOrBuilder getIdOrBuilder();

  /**
   * @return The actionId.
   */
  int getActionId();
}
