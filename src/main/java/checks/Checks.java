package checks;

public final class Checks {

    private Checks() {
    }

    /**
     * Throws IllegalStateException with the message formatted from the template (%s
     * placeholders) when the expression is false.
     */
    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }
}
