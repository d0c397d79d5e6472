// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// a plain smoother: each pushed buffer goes straight to the listener, and a segment's end
// (TTS_END after TTS_START) is handed on as an empty buffer with the end flag.
package com.oplus.ortc.audio;

public class AudioAntiFluctuation {
    public enum CmdType {
        TTS_START, TTS_END, NO_ACCELERATE
    }

    private final AntiFluctuationListener listener;
    private boolean inSegment;
    private boolean stopped;

    public AudioAntiFluctuation(int sampleRate, int channels, AntiFluctuationListener listener) {
        this.listener = listener;
    }

    public void setParameter(CmdType cmd) {
        boolean end;
        synchronized (this) {
            end = cmd == CmdType.TTS_END && inSegment && !stopped;
            if (cmd == CmdType.TTS_START) {
                inSegment = true;
            } else if (cmd == CmdType.TTS_END) {
                inSegment = false;
            }
        }
        if (end) {
            listener.onAudioData(new byte[0], true);
        }
    }

    public void enableAudioLog(boolean enable) {
    }

    public void enableAudioDump(boolean enable) {
    }

    public void setPacketSize(int packetMs) {
    }

    /** Returns the bytes taken, 0 once stopped. */
    public int pushAudioBuffer(byte[] data) {
        synchronized (this) {
            if (stopped) {
                return 0;
            }
        }
        listener.onAudioData(data.clone(), false);
        return data.length;
    }

    public synchronized void stop() {
        stopped = true;
    }
}
