// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.audiopolicy.AudioMix: wraps the hidden
// android.media.audiopolicy.AudioMix and its Builder (android-all). Called members only.
package com.oplus.wrapper.media.audiopolicy;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

public class AudioMix {

    public static final int ROUTE_FLAG_RENDER = android.media.audiopolicy.AudioMix.ROUTE_FLAG_RENDER;
    public static final int ROUTE_FLAG_LOOP_BACK_RENDER = android.media.audiopolicy.AudioMix.ROUTE_FLAG_LOOP_BACK_RENDER;

    private final android.media.audiopolicy.AudioMix mMix;

    private AudioMix(android.media.audiopolicy.AudioMix mix) {
        mMix = mix;
    }

    android.media.audiopolicy.AudioMix getMix() {
        return mMix;
    }

    public static class Builder {
        private final android.media.audiopolicy.AudioMix.Builder mBuilder;

        public Builder(AudioMixingRule rule) {
            mBuilder = new android.media.audiopolicy.AudioMix.Builder(rule.getRule());
        }

        public Builder setFormat(AudioFormat format) {
            mBuilder.setFormat(format);
            return this;
        }

        public Builder setDevice(AudioDeviceInfo device) {
            mBuilder.setDevice(device);
            return this;
        }

        public Builder setRouteFlags(int routeFlags) {
            mBuilder.setRouteFlags(routeFlags);
            return this;
        }

        public AudioMix build() {
            return new AudioMix(mBuilder.build());
        }
    }
}
