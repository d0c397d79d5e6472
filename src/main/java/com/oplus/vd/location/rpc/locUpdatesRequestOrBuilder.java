package com.oplus.vd.location.rpc;

public interface locUpdatesRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.locUpdatesRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string provider = 1;</code>
   * @return The provider.
   */
  java.lang.String getProvider();
  /**
   * <code>string provider = 1;</code>
   * @return The bytes for provider.
   */
  com.google.protobuf.ByteString
      getProviderBytes();

  /**
   * <code>int64 minTimeMs = 2;</code>
   * @return The minTimeMs.
   */
  long getMinTimeMs();

  /**
   * <code>float minDistanceM = 3;</code>
   * @return The minDistanceM.
   */
  float getMinDistanceM();
}
