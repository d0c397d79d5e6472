package com.oplus.vd.location.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by VirtualLocationDevice and its Builder, so code can read the fields from
 * either without caring which one it holds.
 */
public interface VirtualLocationDeviceOrBuilder extends
    MessageOrBuilder {

  /**
   * Returns a raw List. Callers must cast its elements themselves.
   */
  List findInitializationErrors();

  @Override
  Map getAllFields();

  /**
   * <code>.location.BasicDevice basic = 1;</code>
   * @return Whether the basic field is set.
   */
  boolean hasBasic();
  /**
   * <code>.location.BasicDevice basic = 1;</code>
   * @return The basic.
   */
  BasicDevice getBasic();
  /**
   * <code>.location.BasicDevice basic = 1;</code>
   */
  BasicDeviceOrBuilder getBasicOrBuilder();

  /**
   * <code>string characteristics = 2;</code>
   * @return The characteristics.
   */
  String getCharacteristics();
  /**
   * <code>string characteristics = 2;</code>
   * @return The bytes for characteristics.
   */
  ByteString
      getCharacteristicsBytes();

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
}
