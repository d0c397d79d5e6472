/*
 * Wraps one OrtcAudioManager.update call with a fixed manager and events listener, so that update
 * can be handed to anything that runs a Runnable.
 */
package app.audio;

import com.oplus.ortc.ext.audiomanager.OrtcAudioManager;

public final class AudioManagerRunnable implements Runnable {
    public final OrtcAudioManager audioManager;
    public final OrtcAudioManager.AudioManagerEvents audioManagerEvents;

    public AudioManagerRunnable(OrtcAudioManager audioManager, OrtcAudioManager.AudioManagerEvents audioManagerEvents) {
        this.audioManager = audioManager;
        this.audioManagerEvents = audioManagerEvents;
    }

    @Override
    public final void run() {
        OrtcAudioManager.update(audioManager, audioManagerEvents);
    }
}
