// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.AudioAttributes: hands on to the hidden
// system-usage members of android.media.AudioAttributes (android-all). Called members only.
package com.oplus.wrapper.media;

public class AudioAttributes {

    public static boolean isSystemUsage(int usage) {
        return android.media.AudioAttributes.isSystemUsage(usage);
    }

    /** Writes into the platform builder it wraps. */
    public static class Builder {
        private final android.media.AudioAttributes.Builder mBuilder;

        public Builder(android.media.AudioAttributes.Builder builder) {
            mBuilder = builder;
        }

        public Builder setSystemUsage(int usage) {
            mBuilder.setSystemUsage(usage);
            return this;
        }
    }
}
