package record;

import android.Manifest;
import android.media.AudioRecord;

import androidx.annotation.Nullable;

import com.oplus.vd.log.Logger;

import permission.PermissionManager;

/**
 * Builds the record directly from its own source, format and buffer size.
 */
public abstract class SimpleRecorder extends AudioRecorder {

    public SimpleRecorder(int channel, int source) {
        super(channel, source);
    }

    @Override
    public boolean hasPermission() {
        return PermissionManager.getInstance()
                .checkPermission(Manifest.permission.RECORD_AUDIO);
    }

    @Nullable
    @Override
    public AudioRecord createAudioRecord() {
        // Any build exception yields null, which startRecord treats as failure.
        try {
            return new AudioRecord.Builder()
                    .setAudioFormat(getFormat())
                    .setBufferSizeInBytes(getBufferSize())
                    .setAudioSource(source)
                    .build();
        } catch (Exception ex) {
            Logger.e(tag, "prepareRecord failed " + ex.getMessage());
            // Lets subclasses undo setup done before calling super.createAudioRecord.
            releaseRecord();
        }
        return null;
    }

    @Override
    public void releaseRecord() {
        Logger.d(tag, "releaseRecord ");
    }
}
