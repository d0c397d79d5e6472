// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: hex helpers and id masking for logs.
package com.oplus.ocs.icdf.utils;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    /** Masks the middle of an id for logs, keeping at most 3 characters at each end. */
    public static String hide(String id) {
        if (id == null) {
            return null;
        }
        int keep = Math.min(3, id.length() / 4);
        StringBuilder sb = new StringBuilder(id.substring(0, keep));
        for (int i = keep; i < id.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - keep)).toString();
    }

    public static String byteArrayToHexStr(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        }
        return sb.toString();
    }

    /** Accepts plain hex or a MAC address with ':' or '-' separators; null when it is not hex. */
    public static byte[] hexStrToByteArray(String str) {
        if (str == null) {
            return null;
        }
        String hex = str.replace(":", "").replace("-", "");
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
