package com.oplus.onet;

public final class LogMessageBuilder {
    /**
     * Returns a new builder seeded with str, so callers can chain appends.
     */
    public static StringBuilder builderWith(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }
}
