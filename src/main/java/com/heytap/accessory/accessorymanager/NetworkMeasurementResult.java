/*
 * Holds one network measurement (RSSI, throughput, round-trip time, packet loss rate and a result
 * code) and moves it to and from an Android Bundle under fixed string keys. Outside Java
 * serialization, instances come only from the nested builder's build, which createFromBundle also
 * uses. getBundle writes the same five keys that createFromBundle reads, so a bundle written by
 * one and read by the other keeps every value.
 */
package com.heytap.accessory.accessorymanager;

import android.os.Bundle;

import java.io.Serializable;

public class NetworkMeasurementResult implements Serializable {

  public static final String NETWORK_MEASURE_RESULT_CODE = "result_code";
  public static final String NETWORK_MEASURE_RSSI = "rssi";
  public static final String NETWORK_MEASURE_THROUGHPUT = "throughput";
  public static final String NETWORK_MEASURE_ROUND_TRIP_TIME = "round_trip_time";
  /**
   * This literal string is the key actually stored in bundles, so changing it stops older bundles
   * from being read back.
   */
  public static final String NETWORK_MEASURE_PACKET_LOSS_RATE = "package_loss_rate";

  /**
   * These codes are only constants; nothing here checks that mResultCode holds one of them.
   */
  public static final int NETWORK_MEASURE_RESULT_SUCCESS = 1001;
  public static final int NETWORK_MEASURE_RESULT_DUPLICATE = 1002;
  public static final int NETWORK_MEASURE_RESULT_BAD_INPUT = 1003;
  public static final int NETWORK_MEASURE_RESULT_DEVICE_DETACHED = 1004;
  private static final long serialVersionUID = 1L;
  private int mRssi;
  private long mThroughput;
  private float mRoundTripTime;
  private int mPacketLossRate;
  private int mResultCode;

  public static NetworkMeasurementResult createFromBundle(Bundle bundle_in) {
    NetworkMeasurementResultBuilder meta_builder = new NetworkMeasurementResultBuilder();
    // Absent keys fall back to defaults: an empty bundle gives rssi 0, throughput -1, round-trip
    // time -1.0, packet loss -1 and result code 0, since getInt without a default returns 0. A
    // null bundle throws NullPointerException here.
    meta_builder.setRssi(bundle_in.getInt(NETWORK_MEASURE_RSSI, 0))
        .setThroughput(bundle_in.getLong(NETWORK_MEASURE_THROUGHPUT, -1))
        .setRoundTripTime(bundle_in.getFloat(NETWORK_MEASURE_ROUND_TRIP_TIME, -1))
        .setPacketLossRate(bundle_in.getInt(NETWORK_MEASURE_PACKET_LOSS_RATE, -1))
        .setResultCode(bundle_in.getInt(NETWORK_MEASURE_RESULT_CODE));
    return meta_builder.build();
  }

  public Bundle getBundle() {
    // A new Bundle is built on each call, so changes a caller makes to it do not reach this
    // object.
    Bundle bundle = new Bundle();
    bundle.putInt(NETWORK_MEASURE_RSSI, mRssi);
    bundle.putLong(NETWORK_MEASURE_THROUGHPUT, mThroughput);
    bundle.putFloat(NETWORK_MEASURE_ROUND_TRIP_TIME, mRoundTripTime);
    bundle.putInt(NETWORK_MEASURE_PACKET_LOSS_RATE, mPacketLossRate);
    bundle.putInt(NETWORK_MEASURE_RESULT_CODE, mResultCode);
    return bundle;
  }

  public int getPacketLossRate() {
    return mPacketLossRate;
  }

  public int getResultCode() {
    return mResultCode;
  }

  public float getRoundTripTime() {
    return mRoundTripTime;
  }

  public int getRssi() {
    return mRssi;
  }

  public long getThroughput() {
    return mThroughput;
  }

  @Override
  public String toString() {
    return "NetworkMeasurementResult{" +
        "Rssi=" + mRssi +
        ", mThroughput=" + mThroughput +
        ", mRoundTripTime=" + mRoundTripTime +
        ", mPacketLossRate=" + mPacketLossRate +
        ", mResultCode= " + mResultCode +
        "}";
  }

  private NetworkMeasurementResult() {
  }

  /**
   * Fields never set keep Java defaults (0, 0L, 0.0f), not the -1 defaults used by
   * createFromBundle.
   */
  public static class NetworkMeasurementResultBuilder {

    private int rssi;
    private long throughput;
    private float roundTripTime;
    private int packetLossRate;
    private int resultCode;

    public NetworkMeasurementResultBuilder setThroughput(long throughput) {
      this.throughput = throughput;
      return this;
    }

    public NetworkMeasurementResultBuilder setResultCode(int resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public NetworkMeasurementResultBuilder setRssi(int rssi) {
      this.rssi = rssi;
      return this;
    }

    public NetworkMeasurementResultBuilder setRoundTripTime(float roundTripTime) {
      this.roundTripTime = roundTripTime;
      return this;
    }

    public NetworkMeasurementResultBuilder setPacketLossRate(int packetLossRate) {
      this.packetLossRate = packetLossRate;
      return this;
    }

    public NetworkMeasurementResult build() {
      // Each build call returns a new, separate object, so one builder can be reused after
      // changes.
      NetworkMeasurementResult result = new NetworkMeasurementResult();
      result.mRssi = rssi;
      result.mThroughput = throughput;
      result.mRoundTripTime = roundTripTime;
      result.mPacketLossRate = packetLossRate;
      result.mResultCode = resultCode;
      return result;
    }
  }
}
