package com.oplus.vd.location.rpc;

public interface modeRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.modeRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int32 value = 1;</code>
   * @return The value.
   */
  int getValue();
}
