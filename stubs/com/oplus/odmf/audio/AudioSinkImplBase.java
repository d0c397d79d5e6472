// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// an external audio sink: the engine tells it the format and hands it the frames that arrive.
package com.oplus.odmf.audio;

import com.oplus.ortc.audio.OrtcAudioParams;

public abstract class AudioSinkImplBase {
    public final AudioDataListener dataListener;
    private int sampleRate;
    private int channelCount;

    public AudioSinkImplBase(AudioDataListener listener) {
        this.dataListener = listener;
    }

    public OrtcAudioParams onAudioParameters(OrtcAudioParams param) {
        sampleRate = param.sampleRate;
        channelCount = param.channels;
        return param;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
