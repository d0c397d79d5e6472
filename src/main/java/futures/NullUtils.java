/*
 * Returns null typed as whatever T the caller needs.
 */
package futures;

public final class NullUtils {

    public static <T> T nullValue() {
        return null;
    }

}
