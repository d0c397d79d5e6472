// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// the kind of a remote stream.
package com.oplus.odmf.def;

public class StreamInfo {
    public enum StreamType {
        AUDIO, VIDEO
    }
}
