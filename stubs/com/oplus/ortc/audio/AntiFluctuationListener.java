// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// receives the buffers AudioAntiFluctuation lets out; endFlag closes a segment.
package com.oplus.ortc.audio;

public interface AntiFluctuationListener {
    int onAudioData(byte[] data, boolean endFlag);
}
