package record;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.Nullable;

import com.oplus.vd.log.Logger;

import permission.PermissionManager;

public class VoiceRecognitionRecorder extends AudioRecorder {

    public static final VoiceRecognitionRecorder INSTANCE = new VoiceRecognitionRecorder();

    public static VoiceRecognitionRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * DEFAULT only shapes the tag and description; the record itself uses another source.
     */
    public VoiceRecognitionRecorder() {
        super(AudioFormat.CHANNEL_IN_MONO, MediaRecorder.AudioSource.DEFAULT);
    }

    @Override
    public boolean hasPermission() {
        return PermissionManager.getInstance()
                .checkPermission(Manifest.permission.RECORD_AUDIO);
    }

    @Nullable
    @Override
    public AudioRecord createAudioRecord() {
        try {
            // Always uses VOICE_COMMUNICATION, not the source field.
            return new AudioRecord.Builder()
                    .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    .setAudioFormat(getFormat())
                    .setBufferSizeInBytes(getBufferSize())
                    .build();
        } catch (Exception ex) {
            // Failure returns null without calling releaseRecord, unlike SimpleRecorder.
            Logger.e(tag, "prepareRecord failed " + ex.getMessage());
        }
        return null;
    }

    @Override
    public void releaseRecord() {
        Logger.v(tag, "releaseRecord");
    }
}
