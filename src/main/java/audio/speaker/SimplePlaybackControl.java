/*
 * Fixed playback policy: prepareSize comes from AudioConfig when it is positive, deadline allows
 * 40 ms per prepared frame plus one, and the factor depends only on the current buffer fill.
 */
package audio.speaker;

import android.media.AudioFormat;

import audio.config.AudioConfig;

public class SimplePlaybackControl extends app.system.monitor.PlaybackControl {
    public SimplePlaybackControl(AudioFormat format) {
        super(format);
        int configured = AudioConfig.prepareSize;
        if (configured > 0) {
            prepareSize = configured;
        }
        deadline = (getPrepareSize() + 1) * 40 * 1000000L;
    }

    @Override
    public float computeGain(int bufferSize, float factor, long currentNano) {
        if (bufferSize <= 3) {
            // Example: a fill of 3 gives 0.95, 1 gives 0.85 and 0 gives 0.8.
            return 0.95f - (3 - bufferSize) * 0.05f;
        } else if (bufferSize <= 6) {
            return 1.f;
        } else if (bufferSize <= 10) {
            return 1.1f;
        } else {
            return 1.2f;
        }
    }

}
