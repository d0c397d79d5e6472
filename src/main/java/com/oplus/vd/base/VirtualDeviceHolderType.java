/*
 * Maps device-holder kinds (car, phone, TV and so on) between int codes and upper-case names
 * through one shared static map, with INVALID or UNKNOWN returned for misses.
 */
package com.oplus.vd.base;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@Keep
public final class VirtualDeviceHolderType {

    public final static int INVALID = -1;

    /**
     * DEFAULT has no map entry of its own, so getHolderName(DEFAULT) yields "CAR".
     */
    public final static int DEFAULT     = 0; /* DEFAULT == CAR */
    public final static int CAR         = 0;
    public final static int PHONE       = 1;
    public final static int TV          = 2;
    public final static int WATCH       = 3;
    public final static int PC          = 4;
    public final static int PAD         = 5;
    public final static String UNKNOWN  = "UNKNOWN";

    public static final Map<String, Integer>
            sHolderTypeMap = new HashMap<String, Integer>() {
        {
            put("CAR",      CAR);
            put("PHONE",    PHONE);
            put("TV",       TV);
            put("WATCH",    WATCH);
            put("PC",       PC);
            put("PAD",      PAD);
        }
    };

    /**
     * Does a linear scan of the map values. Each code appears only once, so the HashMap iteration
     * order never changes the result.
     */
    public static String getHolderName(int type) {
        for (Map.Entry<String, Integer> entry : sHolderTypeMap.entrySet()) {
            if (entry.getValue() == type) {
                return entry.getKey();
            }
        }

        return UNKNOWN;
    }

    /**
     * The lookup ignores case, so "pad" gives 5. A name that is not in the map gives -1, which is
     * INVALID. A null name throws from toUpperCase.
     */
    public static int getHolderType(String name) {
        final String uppercaseName = name.toUpperCase();
        if (sHolderTypeMap.containsKey(uppercaseName)) {
            return sHolderTypeMap.get(uppercaseName);
        }

        return -1;
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public static Collection<Integer> getSupportHolderTypes() {
        return sHolderTypeMap.values();
    }
}
