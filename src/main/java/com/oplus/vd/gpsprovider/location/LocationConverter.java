/*
 * Static helpers that copy Android location framework objects into the RPC message types, filling
 * each message's builder field by field. The proxy's listeners call them on every fix and
 * satellite update before pushing the result to stream observers. toLocation passes the location's
 * Bundle through toExtras, so extras arrive as a string map. No state is kept between calls.
 */
package com.oplus.vd.gpsprovider.location;

import android.os.Bundle;

import com.oplus.vd.location.rpc.Extras;
import com.oplus.vd.location.rpc.GnssStatus;
import com.oplus.vd.location.rpc.Location;

public class LocationConverter {

    /**
     * Each Bundle value is flattened with toString(), so numbers and booleans reach the receiver
     * as text; for example, an int 5 under key sats becomes the entry sats -> "5". A null bundle
     * yields an empty Extras message, not null.
     */
    public static Extras toExtras(Bundle bundle) {
        Extras.Builder extrasBuilder = Extras.newBuilder();

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extrasBuilder.putExtras(key, bundle.get(key).toString());
            }
        }

        return extrasBuilder.build();
    }

    /**
     * Writes the satellite count once, then appends one entry per satellite index to every
     * repeated field. Index i of each list therefore describes the same satellite; with 3
     * satellites, every list ends with exactly 3 entries in framework order. Only the raw Svid is
     * stored in svidWithFlags; no flag bits are combined into it here.
     */
    public static GnssStatus toGnssStatus(android.location.GnssStatus android_gnss_status) {
        GnssStatus.Builder gnssSatusBuilder = GnssStatus.newBuilder();

        gnssSatusBuilder.setSvCount(android_gnss_status.getSatelliteCount());
        for (int i = 0; i < android_gnss_status.getSatelliteCount(); ++i) {
            gnssSatusBuilder.addSvidWithFlags(android_gnss_status.getSvid(i));
            gnssSatusBuilder.addCn0DbHzs(android_gnss_status.getCn0DbHz(i));
            gnssSatusBuilder.addElevations(android_gnss_status.getElevationDegrees(i));
            gnssSatusBuilder.addAzimuths(android_gnss_status.getAzimuthDegrees(i));
            gnssSatusBuilder.addCarrierFrequencies(android_gnss_status.getCarrierFrequencyHz(i));
            gnssSatusBuilder.addBasebandCn0DbHzs(android_gnss_status.getBasebandCn0DbHz(i));
            gnssSatusBuilder.addHasEphemeris(android_gnss_status.hasEphemerisData(i));
            gnssSatusBuilder.addHasAlmanac(android_gnss_status.hasAlmanacData(i));
            gnssSatusBuilder.addUsedInFix(android_gnss_status.usedInFix(i));
            gnssSatusBuilder.addHasCarrierFrequency(android_gnss_status.hasCarrierFrequencyHz(i));
            gnssSatusBuilder.addConstellationType(android_gnss_status.getConstellationType(i));
        }

        return gnssSatusBuilder.build();
    }

    /**
     * A null input returns a default Location message with no fields set instead of throwing.
     * curTimes is stamped with the wall-clock time at conversion, which differs from timeMs, the
     * fix time the provider reported.
     */
    public static Location toLocation(android.location.Location android_location) {
        Location.Builder location_builder = Location.newBuilder();

        if (android_location != null) {
            location_builder.setProvider(android_location.getProvider());
            location_builder.setTimeMs(android_location.getTime());
            location_builder.setElapsedRealtimeNs(android_location.getElapsedRealtimeNanos());
            location_builder.setElapsedRealtimeUncertaintyNs(
                    android_location.getElapsedRealtimeUncertaintyNanos());
            location_builder.setLatitudeDegrees(android_location.getLatitude());
            location_builder.setLongitudeDegrees(android_location.getLongitude());
            location_builder.setHorizontalAccuracyMeters(android_location.getAccuracy());
            location_builder.setAltitudeMeters(android_location.getAltitude());
            location_builder.setAltitudeAccuracyMeters(
                    android_location.getVerticalAccuracyMeters());
            location_builder.setSpeedMetersPerSecond(android_location.getSpeed());
            location_builder.setSpeedAccuracyMetersPerSecond(
                    android_location.getSpeedAccuracyMetersPerSecond());
            location_builder.setBearingDegrees(android_location.getBearing());
            location_builder.setBearingAccuracyDegrees(
                    android_location.getBearingAccuracyDegrees());

            location_builder.setExtras(toExtras(android_location.getExtras()));
            location_builder.setCurTimes(System.currentTimeMillis());
        }

        return location_builder.build();
    }
}
