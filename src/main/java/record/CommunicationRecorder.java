package record;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Mono capture of the uplink side of a call.
 */
public class CommunicationRecorder extends SimpleRecorder {

    public static final CommunicationRecorder INSTANCE = new CommunicationRecorder();

    public static CommunicationRecorder getInstance() {
        return INSTANCE;
    }

    public CommunicationRecorder() {
        super(AudioFormat.CHANNEL_IN_MONO, MediaRecorder.AudioSource.VOICE_UPLINK);
    }
}
