// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// the PCM format of a bus's audio.
package com.oplus.ortc.audio;

public class OdmfAudioParameter {
    public int sampleRate;
    public int channels;
    public int format;
}
