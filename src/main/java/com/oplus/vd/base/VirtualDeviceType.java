/*
 * Defines int codes for virtual device kinds and a name map for the basic ones, with lookups in
 * both directions and a bit test for media-route types.
 */
package com.oplus.vd.base;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * VirtualDevice Type
 */
@Keep
public final class VirtualDeviceType {
    public final static int UNKNOWN = -1;

    // Audio device type start at 0
    public final static int MIC                 = 0;          /* device input */
    public final static int SPEAKER             = 1;          /* device output */

    public final static int CAMERA              = 2;

    public final static int DISPLAY             = 3;          /* device output */

    public final static int SENSOR              = 4;
    public final static int VIBRATOR            = 5;

    public final static int CALL_MIC                = 6;
    public final static int CALL_SPEAKER            = 7;
    public final static int MODEM                   = 8;
    public final static int GPS                     = 9;

    // Session call device type is 192
    public final static int SESSION_CALL_DEVICE_TYPE   = 192;
    // Audio global device type is 195
    public final static int GLOBAL_AUDIO_DEVICE_TYPE   = 195;
    // Session media device type is input(0b 0000 0001) | output(0b 0000 0010)
    public final static int SESSION_MEDIA_DEVICE_TYPE  = 3;


    public final static String STR_UNKNOWN = "UNKNOWN";

    /**
     * Checks that both of the low two bits, input and output, are set. For example, 195 is
     * 0b11000011, so 195 & 3 = 3 and the result is true. 192 gives 0 and so false. DISPLAY (3)
     * also passes, and SPEAKER (1) does not.
     */
    public static boolean checkMediaRoute(int type) {
        return (type & 0x3) == SESSION_MEDIA_DEVICE_TYPE;
    }

    public final static Map<String, Integer> sDeviceTypeMap = new HashMap<String, Integer>() {
        {
            //音频
            put("MIC",                  MIC);
            put("SPEAKER",              SPEAKER);

            //视频
            put("CAMERA",               CAMERA);

            //传感器和显示
            put("DISPLAY",              DISPLAY);
            put("SENSOR",               SENSOR);
            put("VIBRATOR",             VIBRATOR);

            put("CALL_MIC",             CALL_MIC);
            put("CALL_SPEAKER",         CALL_SPEAKER);
            put("MODEM",                MODEM);
            put("GPS",                 GPS);
        }
    };

    /**
     * The match ignores case and returns UNKNOWN (-1) for any name not in the map. A null typeName
     * throws from toUpperCase.
     */
    public static int getType(String typeName) {
        final String uppercaseName = typeName.toUpperCase();
        if (sDeviceTypeMap.containsKey(uppercaseName)) {
            return sDeviceTypeMap.get(uppercaseName);
        }

        return UNKNOWN;
    }

    /**
     * The scan finds a single answer because each code appears only once in the map.
     */
    public static String getTypeName(int type) {
        for (Map.Entry<String, Integer> entry : sDeviceTypeMap.entrySet()) {
            if (entry.getValue() == type) {
                return entry.getKey();
            }
        }

        return STR_UNKNOWN;
    }
}
