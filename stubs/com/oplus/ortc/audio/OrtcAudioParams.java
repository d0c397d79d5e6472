// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// the format an audio sink is told.
package com.oplus.ortc.audio;

public class OrtcAudioParams {
    public final int sampleRate;
    public final int channels;

    public OrtcAudioParams(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
