/*
 * Masks strings and encoded byte arrays before logging: maskRange keeps chosen ends, maskHalf
 * hides the leading half, and the Default and Level variants first check the log level, returning
 * the fixed text "DEBUG NOT PRINT." when it is too low. Null or empty input is returned unchanged.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

import com.oplus.onet.LogMessageBuilder;

import encoding.ByteEncoder;

/**
 * Log Mask
 */
public class LogMasker {

    /**
     * Because OnetLogger.isDebug() returns false, only levels from Log.INFO upward pass.
     */
    public static boolean isLoggable(int debugLevel) {
        return debugLevel >= Log.INFO || OnetLogger.isDebug();
    }

    /**
     * Keep the first n and the last m chars and replace the middle with "***".
     *
     * @param formatText origin String
     * @param n          count of leading chars kept
     * @param m          count of trailing chars kept
     * @return masked string
     */
    public static String maskRange(String formatText, int n, int m) {
        if (TextUtils.isEmpty(formatText) || (n < 0) || (m < 0)) {
            return formatText;
        }
        int len = formatText.length();
        // Text too short to hide anything is kept: "12345" with n=2 and m=3 stays whole, while
        // "1234567890" becomes "12***890".
        if (len <= n + m) {
            return formatText;
        }
        return formatText.substring(0, n) + "***" + formatText.substring(len - m);
    }

    /**
     * fill a half of formatText with "*"
     *
     * @param formatText string want to mask
     * @return masked string
     */
    public static String maskHalf(String formatText) {
        if (TextUtils.isEmpty(formatText)) {
            return formatText;
        }
        int len = formatText.length();
        if (len == 1) {
            return formatText;
        }

        // Up to 8 chars, the first len - len/2 chars become stars and the last len/2 stay:
        // "abcdef" gives "***def", and "abcde" gives "***de".
        if (len <= 8) {
            int maskedStartIndex = len / 2;
            StringBuilder ret = new StringBuilder();
            int tmpLen = len - maskedStartIndex;
            for (int i = 0; i < len; i++) {
                if (i < tmpLen) {
                    ret.append("*");
                } else {
                    ret.append(formatText.charAt(i));
                }

            }
            return ret.toString();
        } else {
            // Longer text is replaced by a marker built from "*(", the masked count and ")",
            // followed by the last len/2 chars; a 10-char text keeps its last 5 with count 5.
            int maskLen = len / 2;
            int maskBegin = len - maskLen;
            StringBuilder ret = new StringBuilder(
                    LogMessageBuilder.builderWith("*(").append(maskBegin).append(")").toString());
            for (int i = maskBegin; i < len; i++) {
                ret.append(formatText.charAt(i));
            }
            return ret.toString();
        }
    }

    public static String maskBytes(byte[] values) {
        String bytesStr = ByteEncoder.encode(values);
        return maskHalf(bytesStr);
    }

    public static String maskStringDefault(String formatText) {
        return maskString(formatText, Log.INFO);
    }

    public static String maskString(String formatText, int debugLevel) {
        if (!isLoggable(debugLevel)) {
            return "DEBUG NOT PRINT.";
        }
        return maskHalf(formatText);
    }

    public static String maskBytesDefault(byte[] values) {
        return maskBytesLevel(values, Log.INFO);
    }

    public static String maskBytesLevel(byte[] values, int debugLevel) {
        if (!isLoggable(debugLevel)) {
            return "DEBUG NOT PRINT.";
        }
        return maskBytes(values);
    }
}
