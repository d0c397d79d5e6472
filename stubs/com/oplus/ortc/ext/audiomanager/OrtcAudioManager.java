// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// ORTC's audio manager, only passed through: update hands it its events and does nothing here.
package com.oplus.ortc.ext.audiomanager;

public class OrtcAudioManager {
    public interface AudioManagerEvents {
    }

    public static void update(OrtcAudioManager audioManager, AudioManagerEvents events) {
    }
}
