package strings;

public final class StringBuilderConcat {
    /**
     * Appends both parts to sb and returns the whole of sb.
     */
    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
