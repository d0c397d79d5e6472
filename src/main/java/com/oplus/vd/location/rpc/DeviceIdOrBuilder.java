package com.oplus.vd.location.rpc;

public interface DeviceIdOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.DeviceId)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int64 value = 1;</code>
   * @return The value.
   */
  long getValue();
}
