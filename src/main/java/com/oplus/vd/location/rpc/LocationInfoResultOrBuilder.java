package com.oplus.vd.location.rpc;

public interface LocationInfoResultOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.LocationInfoResult)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.BasicHolder holder = 1;</code>
   * @return Whether the holder field is set.
   */
  boolean hasHolder();
  /**
   * <code>.BasicHolder holder = 1;</code>
   * @return The holder.
   */
  com.oplus.vd.location.rpc.BasicHolder getHolder();
  /**
   * <code>.BasicHolder holder = 1;</code>
   */
  com.oplus.vd.location.rpc.BasicHolderOrBuilder getHolderOrBuilder();

  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  java.util.List<com.oplus.vd.location.rpc.VirtualLocationDevice> 
      getDevicesList();
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  com.oplus.vd.location.rpc.VirtualLocationDevice getDevices(int index);
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  int getDevicesCount();
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  java.util.List<? extends com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder> 
      getDevicesOrBuilderList();
  /**
   * <code>repeated .location.VirtualLocationDevice devices = 2;</code>
   */
  com.oplus.vd.location.rpc.VirtualLocationDeviceOrBuilder getDevicesOrBuilder(
      int index);
}
