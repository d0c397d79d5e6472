package com.oplus.vd.location.rpc;

public interface LocationInfoRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.LocationInfoRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int32 accessoryId = 1;</code>
   * @return The accessoryId.
   */
  int getAccessoryId();
}
