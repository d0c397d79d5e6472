package com.oplus.vd.location.rpc;

public interface ExtrasOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.Extras)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>map&lt;string, string&gt; extras = 1;</code>
   */
  int getExtrasCount();
  /**
   * <code>map&lt;string, string&gt; extras = 1;</code>
   */
  boolean containsExtras(
      java.lang.String key);
  /**
   * Use {@link #getExtrasMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getExtras();
  /**
   * <code>map&lt;string, string&gt; extras = 1;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getExtrasMap();
  /**
   * <code>map&lt;string, string&gt; extras = 1;</code>
   */

  java.lang.String getExtrasOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <code>map&lt;string, string&gt; extras = 1;</code>
   */

  java.lang.String getExtrasOrThrow(
      java.lang.String key);
}
