// Stand-in for the accessory framework SDK's hex helper (com.heytap.accessory.utils.HexUtils).
package com.heytap.accessory.utils;

public class HexUtils {
    public static String byteArrayToHexStr(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
