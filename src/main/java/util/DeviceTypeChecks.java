/*
 * Static checks that sort integer device type codes into loopback, common and supported groups.
 */
package util;

public class DeviceTypeChecks {

    public static boolean isLoopbackDevice(int type, String address) {
        // Both parts must match, so type 20 with any other address is not loopback.
        return type == 20 && "127.0.0.1".equals(address);
    }

    public static boolean isCommonType(int type) {
        return type == 8 || type == 4
                || type == 3 || type == 13
                || type == 5 || type == 6
                || type == 12 || type == 11
                || type == 22;
    }

    /**
     * 判断指定设备型号是否受支持
     */
    public static boolean isSupportedType(int type) {
        // Type 7 is supported without being a common type.
        return DeviceTypeChecks.isCommonType(type) || type == 7;
    }
}
