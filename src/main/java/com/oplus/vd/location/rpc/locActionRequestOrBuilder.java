package com.oplus.vd.location.rpc;

import com.google.protobuf.g1_2;
import com.google.protobuf.m1_2;
import com.google.protobuf.q_2;
import com.google.protobuf.s2_2;

import java.util.List;
import java.util.Map;

/**
 * Read view shared by locActionRequest and its Builder, so code can take either one.
 */
public interface locActionRequestOrBuilder extends
    m1_2 {

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  g1_2 getDefaultInstanceForType();

  @Override
  q_2.b_2 getDescriptorForType();

  @Override
  Object getField(q_2.g_2 field);

  String getInitializationErrorString();

  q_2.g_2 getOneofFieldDescriptor(q_2.l_2 oneof);

  Object getRepeatedField(q_2.g_2 field, int index);

  int getRepeatedFieldCount(q_2.g_2 field);

  @Override
  s2_2 getUnknownFields();

  @Override
  boolean hasField(q_2.g_2 field);

  boolean hasOneof(q_2.l_2 oneof);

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
   * When the id is unset, this returns the DeviceId default instead of null. Use hasId to tell
   * unset from default.
   */
  DeviceIdOrBuilder getIdOrBuilder();

  /**
   * @return The actionId.
   */
  int getActionId();
}
