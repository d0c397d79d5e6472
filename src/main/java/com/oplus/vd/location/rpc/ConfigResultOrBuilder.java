package com.oplus.vd.location.rpc;

public interface ConfigResultOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.ConfigResult)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int32 result = 1;</code>
   * @return The result.
   */
  int getResult();
}
