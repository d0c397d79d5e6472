// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.audiopolicy.AudioPolicy: wraps the hidden
// android.media.audiopolicy.AudioPolicy and its Builder (android-all). Called members only.
package com.oplus.wrapper.media.audiopolicy;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Looper;

public class AudioPolicy {

    private final android.media.audiopolicy.AudioPolicy mPolicy;

    private AudioPolicy(android.media.audiopolicy.AudioPolicy policy) {
        mPolicy = policy;
    }

    /** The platform policy, for the wrapper AudioManager. */
    public android.media.audiopolicy.AudioPolicy getPolicy() {
        return mPolicy;
    }

    public AudioRecord createAudioRecordSink(AudioMix mix) {
        return mPolicy.createAudioRecordSink(mix.getMix());
    }

    public static class Builder {
        private final android.media.audiopolicy.AudioPolicy.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new android.media.audiopolicy.AudioPolicy.Builder(context);
        }

        public Builder setLooper(Looper looper) {
            mBuilder.setLooper(looper);
            return this;
        }

        public Builder addMix(AudioMix mix) {
            mBuilder.addMix(mix.getMix());
            return this;
        }

        public AudioPolicy build() {
            return new AudioPolicy(mBuilder.build());
        }
    }
}
