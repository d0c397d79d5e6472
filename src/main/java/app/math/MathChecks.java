/*
 * Guards that throw when a condition fails. The overflow and rounding checks throw
 * ArithmeticException. checkPositive throws IllegalArgumentException for zero or negative values
 * and otherwise returns its input for inline use.
 */
package app.math;

public final class MathChecks {
    /**
     * The caller computes the overflow test; a and b only appear in the message.
     */
    public static void checkNoOverflow(boolean noOverflow, String method, long a, long b) {
        if (!noOverflow) {
            throw new ArithmeticException("overflow: " + method + "(" + a + ", " + b + ")");
        }
    }

    public static int checkPositive(String varName, int n) {
        if (n <= 0) {
            throw new IllegalArgumentException(varName + " (" + n + ") must be > 0");
        }
        return n;
    }

    public static void checkRoundingAllowed(boolean roundingAllowed) {
        if (!roundingAllowed) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public MathChecks() {
    }
}
