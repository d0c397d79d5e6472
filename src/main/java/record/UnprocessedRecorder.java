package record;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Fallback for unknown types: stereo VOICE_CALL capture, which carries both directions of a call.
 */
public class UnprocessedRecorder extends SimpleRecorder {

    public static final UnprocessedRecorder INSTANCE = new UnprocessedRecorder();

    public static UnprocessedRecorder getInstance() {
        return INSTANCE;
    }

    public UnprocessedRecorder() {
        super(AudioFormat.CHANNEL_IN_STEREO, MediaRecorder.AudioSource.VOICE_CALL);
    }
}
