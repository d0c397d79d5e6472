/*
 * Turns virtual-location protobuf messages into Android platform types. One method copies
 * satellite status and the other copies a location fix. Location extras arrive as string pairs and
 * are converted to typed Bundle values.
 */
package com.oplus.vd.gpsconsumer.location;

import android.location.GnssStatus;
import android.location.Location;
import android.os.Bundle;

import com.oplus.vd.log.Logger;

import java.util.Map;

public class LocationConverter {
    public static String TAG = "LocationUtil";

    /**
     * Copies the message's satellites one by one, in index order, into a platform GnssStatus; a
     * message with zero satellites yields an empty status.
     */
    public static GnssStatus toGnssStatus(com.oplus.vd.location.rpc.GnssStatus gnssStatus) {

        int satsCount = gnssStatus.getSvCount();
        GnssStatus.Builder builder = new GnssStatus.Builder();

        for(int i = 0; i < satsCount; i++) {
            // Every satellite gets the same constellation type, and the fixed true argument marks
            // each one as carrying a baseband CN0 value.
            builder.addSatellite(1, // GnssStatus.CONSTELLATION_GPS
                    gnssStatus.getSvidWithFlags(i),
                    gnssStatus.getCn0DbHzs(i),
                    gnssStatus.getElevations(i),
                    gnssStatus.getAzimuths(i),
                    gnssStatus.getHasEphemeris(i),
                    gnssStatus.getHasAlmanac(i),
                    gnssStatus.getUsedInFix(i),
                    gnssStatus.getHasCarrierFrequency(i),
                    gnssStatus.getCarrierFrequencies(i),
                    true,
                    gnssStatus.getBasebandCn0DbHzs(i) );
        }

        return builder.build();

    }

    public static Location toLocation(com.oplus.vd.location.rpc.Location mLocation) {
        // The provider is left null here and filled in right below from the message.
        Location location = new Location((String) null);

        location.setProvider(mLocation.getProvider());
        location.setTime(mLocation.getTimeMs());
        location.setElapsedRealtimeNanos(mLocation.getElapsedRealtimeNs());
        location.setElapsedRealtimeUncertaintyNanos(mLocation
                .getElapsedRealtimeUncertaintyNs());

        location.setLatitude(mLocation.getLatitudeDegrees());
        location.setLongitude(mLocation.getLongitudeDegrees());
        location.setAccuracy(mLocation.getHorizontalAccuracyMeters());
        location.setAltitude(mLocation.getAltitudeMeters());
        location.setVerticalAccuracyMeters(mLocation.getAltitudeAccuracyMeters());
        location.setSpeed(mLocation.getSpeedMetersPerSecond());
        location.setSpeedAccuracyMetersPerSecond(mLocation
                .getSpeedAccuracyMetersPerSecond());
        location.setBearing(mLocation.getBearingDegrees());
        location.setBearingAccuracyDegrees(mLocation
                .getBearingAccuracyDegrees());

        Bundle extrasBundle = new Bundle();
        // Each extra is parsed as an int first, then as a double, and is otherwise kept as a
        // string; "12" becomes int 12, "1.5" logs one error and becomes double 1.5, "abc" logs two
        // errors and stays a string.
        for (Map.Entry<String, String> entry : mLocation.getExtras().getExtrasMap().entrySet()) {

            String key = entry.getKey();
            String valueStr = entry.getValue();


            try{
                extrasBundle.putInt(key, Integer.parseInt(valueStr));
                // Skips the double attempt once the int parse has succeeded, so whole numbers keep
                // int type.
                continue;

            } catch (NumberFormatException ne) {
                Logger.e(TAG, "convertProto2Location has NumberFormatException in " + valueStr);
            }

            try{
                extrasBundle.putDouble(key, Double.parseDouble(valueStr));;
            } catch (NumberFormatException ne) {
                Logger.e(TAG, "convertProto2Location has NumberFormatException in " + valueStr);
                extrasBundle.putString(key, valueStr);
            }


        }
        location.setExtras(extrasBundle);
        return location;
    }
}
