// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// receives the audio frames that reach a sink.
package com.oplus.odmf.audio;

public interface AudioDataListener {
    int onAudioDataReceived(byte[] data, long remoteDeviceTime);
}
