package com.oplus.vd.location.rpc;

public interface LocationOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.Location)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int32 fieldsMask = 1;</code>
   * @return The fieldsMask.
   */
  int getFieldsMask();

  /**
   * <code>string provider = 2;</code>
   * @return The provider.
   */
  java.lang.String getProvider();
  /**
   * <code>string provider = 2;</code>
   * @return The bytes for provider.
   */
  com.google.protobuf.ByteString
      getProviderBytes();

  /**
   * <code>double longitude = 3;</code>
   * @return The longitude.
   */
  double getLongitude();

  /**
   * <code>double latitude = 4;</code>
   * @return The latitude.
   */
  double getLatitude();

  /**
   * <code>int64 timeMs = 5;</code>
   * @return The timeMs.
   */
  long getTimeMs();

  /**
   * <code>int64 elapsedRealtimeNs = 6;</code>
   * @return The elapsedRealtimeNs.
   */
  long getElapsedRealtimeNs();

  /**
   * <code>double elapsedRealtimeUncertaintyNs = 7;</code>
   * @return The elapsedRealtimeUncertaintyNs.
   */
  double getElapsedRealtimeUncertaintyNs();

  /**
   * <code>double latitudeDegrees = 8;</code>
   * @return The latitudeDegrees.
   */
  double getLatitudeDegrees();

  /**
   * <code>double longitudeDegrees = 9;</code>
   * @return The longitudeDegrees.
   */
  double getLongitudeDegrees();

  /**
   * <code>float horizontalAccuracyMeters = 10;</code>
   * @return The horizontalAccuracyMeters.
   */
  float getHorizontalAccuracyMeters();

  /**
   * <code>double altitudeMeters = 11;</code>
   * @return The altitudeMeters.
   */
  double getAltitudeMeters();

  /**
   * <code>float altitudeAccuracyMeters = 12;</code>
   * @return The altitudeAccuracyMeters.
   */
  float getAltitudeAccuracyMeters();

  /**
   * <code>float speedMetersPerSecond = 13;</code>
   * @return The speedMetersPerSecond.
   */
  float getSpeedMetersPerSecond();

  /**
   * <code>float speedAccuracyMetersPerSecond = 14;</code>
   * @return The speedAccuracyMetersPerSecond.
   */
  float getSpeedAccuracyMetersPerSecond();

  /**
   * <code>float bearingDegrees = 15;</code>
   * @return The bearingDegrees.
   */
  float getBearingDegrees();

  /**
   * <code>float bearingAccuracyDegrees = 16;</code>
   * @return The bearingAccuracyDegrees.
   */
  float getBearingAccuracyDegrees();

  /**
   * <code>.location.Extras extras = 17;</code>
   * @return Whether the extras field is set.
   */
  boolean hasExtras();
  /**
   * <code>.location.Extras extras = 17;</code>
   * @return The extras.
   */
  com.oplus.vd.location.rpc.Extras getExtras();
  /**
   * <code>.location.Extras extras = 17;</code>
   */
  com.oplus.vd.location.rpc.ExtrasOrBuilder getExtrasOrBuilder();

  /**
   * <code>int64 curTimes = 18;</code>
   * @return The curTimes.
   */
  long getCurTimes();
}
