// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// the entry point of the ORTC audio tools.
package com.oplus.odmf;

import android.content.Context;

import com.oplus.ortc.audio.AntiFluctuationListener;
import com.oplus.ortc.audio.AudioAntiFluctuation;

public final class AudioTranslationHelper {
    private AudioTranslationHelper() {
    }

    public static void init(Context context, boolean enable) {
    }

    public static void dispose() {
    }

    public static AudioAntiFluctuation createAudioAntiFluctuation(int sampleRate, int channels, AntiFluctuationListener listener) {
        return new AudioAntiFluctuation(sampleRate, channels, listener);
    }
}
