package com.oplus.vd.location.rpc;

public interface LocResultOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.LocResult)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int32 resultValue = 1;</code>
   * @return The resultValue.
   */
  int getResultValue();
}
