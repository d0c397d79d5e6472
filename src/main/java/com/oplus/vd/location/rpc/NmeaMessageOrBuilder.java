package com.oplus.vd.location.rpc;

public interface NmeaMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.NmeaMessage)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string nmeaData = 1;</code>
   * @return The nmeaData.
   */
  java.lang.String getNmeaData();
  /**
   * <code>string nmeaData = 1;</code>
   * @return The bytes for nmeaData.
   */
  com.google.protobuf.ByteString
      getNmeaDataBytes();
}
