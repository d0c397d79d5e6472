/*
 * Declares read accessors, on top of MessageOrBuilder, for a record holding a DeviceId, a name,
 * and int type and direction fields. getName and getNameBytes give the same text as a String or as
 * UTF-8 bytes.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface BasicDeviceOrBuilder
    extends MessageOrBuilder {
  List findInitializationErrors();

  Map getAllFields();

  Message getDefaultInstanceForType();

  Descriptors.Descriptor getDescriptorForType();

  int getDirection();

  Object getField(Descriptors.FieldDescriptor field);

  DeviceId getId();

  /**
   * Reads the id as its message-or-builder view, alongside the built value from getId.
   */
  DeviceIdOrBuilder getIdOrBuilder();

  String getInitializationErrorString();

  String getName();

  ByteString getNameBytes();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  int getType();

  UnknownFieldSet getUnknownFields();

  boolean hasField(Descriptors.FieldDescriptor field);

  /**
   * Only the id has a presence check; the name and the int fields have no has-method.
   */
  boolean hasId();

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  boolean isInitialized();
}
