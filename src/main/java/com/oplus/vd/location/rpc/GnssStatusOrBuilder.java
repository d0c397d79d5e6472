package com.oplus.vd.location.rpc;

public interface GnssStatusOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.GnssStatus)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int32 svCount = 1;</code>
   * @return The svCount.
   */
  int getSvCount();

  /**
   * <code>repeated int32 svidWithFlags = 2;</code>
   * @return A list containing the svidWithFlags.
   */
  java.util.List<java.lang.Integer> getSvidWithFlagsList();
  /**
   * <code>repeated int32 svidWithFlags = 2;</code>
   * @return The count of svidWithFlags.
   */
  int getSvidWithFlagsCount();
  /**
   * <code>repeated int32 svidWithFlags = 2;</code>
   * @param index The index of the element to return.
   * @return The svidWithFlags at the given index.
   */
  int getSvidWithFlags(int index);

  /**
   * <code>repeated float cn0DbHzs = 3;</code>
   * @return A list containing the cn0DbHzs.
   */
  java.util.List<java.lang.Float> getCn0DbHzsList();
  /**
   * <code>repeated float cn0DbHzs = 3;</code>
   * @return The count of cn0DbHzs.
   */
  int getCn0DbHzsCount();
  /**
   * <code>repeated float cn0DbHzs = 3;</code>
   * @param index The index of the element to return.
   * @return The cn0DbHzs at the given index.
   */
  float getCn0DbHzs(int index);

  /**
   * <code>repeated float elevations = 4;</code>
   * @return A list containing the elevations.
   */
  java.util.List<java.lang.Float> getElevationsList();
  /**
   * <code>repeated float elevations = 4;</code>
   * @return The count of elevations.
   */
  int getElevationsCount();
  /**
   * <code>repeated float elevations = 4;</code>
   * @param index The index of the element to return.
   * @return The elevations at the given index.
   */
  float getElevations(int index);

  /**
   * <code>repeated float azimuths = 5;</code>
   * @return A list containing the azimuths.
   */
  java.util.List<java.lang.Float> getAzimuthsList();
  /**
   * <code>repeated float azimuths = 5;</code>
   * @return The count of azimuths.
   */
  int getAzimuthsCount();
  /**
   * <code>repeated float azimuths = 5;</code>
   * @param index The index of the element to return.
   * @return The azimuths at the given index.
   */
  float getAzimuths(int index);

  /**
   * <code>repeated float carrierFrequencies = 6;</code>
   * @return A list containing the carrierFrequencies.
   */
  java.util.List<java.lang.Float> getCarrierFrequenciesList();
  /**
   * <code>repeated float carrierFrequencies = 6;</code>
   * @return The count of carrierFrequencies.
   */
  int getCarrierFrequenciesCount();
  /**
   * <code>repeated float carrierFrequencies = 6;</code>
   * @param index The index of the element to return.
   * @return The carrierFrequencies at the given index.
   */
  float getCarrierFrequencies(int index);

  /**
   * <code>repeated float basebandCn0DbHzs = 7;</code>
   * @return A list containing the basebandCn0DbHzs.
   */
  java.util.List<java.lang.Float> getBasebandCn0DbHzsList();
  /**
   * <code>repeated float basebandCn0DbHzs = 7;</code>
   * @return The count of basebandCn0DbHzs.
   */
  int getBasebandCn0DbHzsCount();
  /**
   * <code>repeated float basebandCn0DbHzs = 7;</code>
   * @param index The index of the element to return.
   * @return The basebandCn0DbHzs at the given index.
   */
  float getBasebandCn0DbHzs(int index);

  /**
   * <code>repeated int32 constellationType = 8;</code>
   * @return A list containing the constellationType.
   */
  java.util.List<java.lang.Integer> getConstellationTypeList();
  /**
   * <code>repeated int32 constellationType = 8;</code>
   * @return The count of constellationType.
   */
  int getConstellationTypeCount();
  /**
   * <code>repeated int32 constellationType = 8;</code>
   * @param index The index of the element to return.
   * @return The constellationType at the given index.
   */
  int getConstellationType(int index);

  /**
   * <code>repeated bool hasEphemeris = 9;</code>
   * @return A list containing the hasEphemeris.
   */
  java.util.List<java.lang.Boolean> getHasEphemerisList();
  /**
   * <code>repeated bool hasEphemeris = 9;</code>
   * @return The count of hasEphemeris.
   */
  int getHasEphemerisCount();
  /**
   * <code>repeated bool hasEphemeris = 9;</code>
   * @param index The index of the element to return.
   * @return The hasEphemeris at the given index.
   */
  boolean getHasEphemeris(int index);

  /**
   * <code>repeated bool hasAlmanac = 10;</code>
   * @return A list containing the hasAlmanac.
   */
  java.util.List<java.lang.Boolean> getHasAlmanacList();
  /**
   * <code>repeated bool hasAlmanac = 10;</code>
   * @return The count of hasAlmanac.
   */
  int getHasAlmanacCount();
  /**
   * <code>repeated bool hasAlmanac = 10;</code>
   * @param index The index of the element to return.
   * @return The hasAlmanac at the given index.
   */
  boolean getHasAlmanac(int index);

  /**
   * <code>repeated bool usedInFix = 11;</code>
   * @return A list containing the usedInFix.
   */
  java.util.List<java.lang.Boolean> getUsedInFixList();
  /**
   * <code>repeated bool usedInFix = 11;</code>
   * @return The count of usedInFix.
   */
  int getUsedInFixCount();
  /**
   * <code>repeated bool usedInFix = 11;</code>
   * @param index The index of the element to return.
   * @return The usedInFix at the given index.
   */
  boolean getUsedInFix(int index);

  /**
   * <code>repeated bool hasCarrierFrequency = 12;</code>
   * @return A list containing the hasCarrierFrequency.
   */
  java.util.List<java.lang.Boolean> getHasCarrierFrequencyList();
  /**
   * <code>repeated bool hasCarrierFrequency = 12;</code>
   * @return The count of hasCarrierFrequency.
   */
  int getHasCarrierFrequencyCount();
  /**
   * <code>repeated bool hasCarrierFrequency = 12;</code>
   * @param index The index of the element to return.
   * @return The hasCarrierFrequency at the given index.
   */
  boolean getHasCarrierFrequency(int index);

  /**
   * <code>repeated bool hasBasebandCn0DbHz = 13;</code>
   * @return A list containing the hasBasebandCn0DbHz.
   */
  java.util.List<java.lang.Boolean> getHasBasebandCn0DbHzList();
  /**
   * <code>repeated bool hasBasebandCn0DbHz = 13;</code>
   * @return The count of hasBasebandCn0DbHz.
   */
  int getHasBasebandCn0DbHzCount();
  /**
   * <code>repeated bool hasBasebandCn0DbHz = 13;</code>
   * @param index The index of the element to return.
   * @return The hasBasebandCn0DbHz at the given index.
   */
  boolean getHasBasebandCn0DbHz(int index);
}
