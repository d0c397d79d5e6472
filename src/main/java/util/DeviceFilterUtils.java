/*
 * Converts between device type numbers, comma-separated type-name strings and int bitmasks in
 * which bit n marks type n. parseFilter turns a config string into an ordered type array, maskOf
 * and toTypeMask fold types into a mask, hasType tests one bit, and maskToString turns a mask back
 * into a string that parseFilter reads.
 */
package util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceType;
import com.oplus.vd.log.Logger;

public class DeviceFilterUtils {

    /**
     * 将设备列表转换为位标志
     */
    public static int toTypeMask(@NonNull VirtualDeviceInfo[] devices) {
        int deviceMask = 0;
        for (VirtualDeviceInfo device : devices) {
            // Each device ORs in its type bit, so devices of types 1 and 3 give 0b1010, which is
            // 10.
            deviceMask |= (1 << device.getType());
        }
        return deviceMask;
    }

    /**
     * Negative types are skipped; a repeated type sets its bit only once.
     */
    public static int maskOf(int... types) {
        int deviceMask = 0;
        for (int type : types) {
            if (type >= 0) {
                deviceMask |= 1 << type;
            }
        }
        return deviceMask;
    }

    public static boolean hasType(int type, int mask) {
        // The type is not range-checked here; the result is true only when that one bit is set in
        // the mask.
        return (mask & (1 << type)) != 0;
    }

    /**
     * @param deviceFilter 设备过滤器字符串
     * @return 按字符串的顺序将类型有效设备转换成数组
     */
    public static int[] parseFilter(String deviceFilter) {
        Logger.d("parseFilterStr:" + deviceFilter);
        // A null, empty or any-case "NONE" string gives an empty array.
        if (TextUtils.isEmpty(deviceFilter) || "NONE".equalsIgnoreCase(deviceFilter)) {
            Logger.w("no filter");
            return new int[0];
        }
        // Parts are not trimmed, so "A, B" passes " B" to the type lookup.
        String[] typeNames = deviceFilter.split(",");
        int[] filterTypes = new int[typeNames.length];
        for (int i = 0; i < typeNames.length; ++i) {
            int type = VirtualDeviceType.getType(typeNames[i]);
            // An unknown name throws instead of being skipped, so every returned entry is a valid
            // type.
            if (type < 0) {
                throw new IllegalArgumentException("invalid device type:" + typeNames[i]);
            }
            filterTypes[i] = type;
        }
        return filterTypes;
    }

    /**
     * Only types 0 to 7 are printed, each followed by a comma, e.g. "A,B,". parseFilter accepts
     * this because split drops trailing empty strings. A zero mask gives "NONE".
     */
    public static String maskToString(int deviceFilterMask) {
        if (deviceFilterMask == 0) {
            return "NONE";
        }
        StringBuilder sb = new StringBuilder();
        // Set bits above type 7 are left out of the string.
        final int maxType = 7;
        for (int type = 0; type <= maxType; ++type) {
            if ((deviceFilterMask & (1 << type)) != 0) {
                String typeName = VirtualDeviceType.getTypeName(type);
                sb.append(typeName).append(",");
            }
        }
        return sb.toString();
    }
}
