package com.oplus.onet;

public final class LogMessageBuilder {
    /**
     * Returns a new builder seeded with prefix, so callers can chain appends.
     */
    public static StringBuilder builderWith(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }
}
