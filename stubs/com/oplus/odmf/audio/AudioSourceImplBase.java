// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// an external audio source: the engine sets its format and starts and stops it with the audio push.
package com.oplus.odmf.audio;

public abstract class AudioSourceImplBase {
    private int sampleRate;
    private int channelCount;
    private int audioBufferSize;

    public void setFormat(int sampleRate, int channelCount, int audioBufferSize) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.audioBufferSize = audioBufferSize;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getAudioBufferSize() {
        return audioBufferSize;
    }

    public abstract int onStart();

    public abstract int onStop();
}
