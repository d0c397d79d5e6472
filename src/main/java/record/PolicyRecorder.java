package record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.Nullable;

import app.audio.OcarModeController;

/**
 * Mono downlink capture. It switches the mode on while recording and off on release.
 */
public class PolicyRecorder extends SimpleRecorder {

    public static final PolicyRecorder INSTANCE = new PolicyRecorder();

    public static PolicyRecorder getInstance() {
        return INSTANCE;
    }

    public PolicyRecorder() {
        super(AudioFormat.CHANNEL_IN_MONO, MediaRecorder.AudioSource.VOICE_DOWNLINK);
    }

    @Nullable
    @Override
    public AudioRecord createAudioRecord() {
        // On before the record is built. If building fails, SimpleRecorder calls releaseRecord,
        // which switches the mode off again.
        OcarModeController.getInstance().setOcarMode(true);
        return super.createAudioRecord();
    }

    @Override
    public void releaseRecord() {
        OcarModeController.getInstance().setOcarMode(false);
        super.releaseRecord();
    }
}
