/*
 * Playback control for the given audio format that always reports a latency of 1.
 */
package app.dist;

import android.media.AudioFormat;

import app.system.monitor.PlaybackControl;

public class MonoAudioFormat extends PlaybackControl {
  public MonoAudioFormat(AudioFormat audioFormat) {
    super(audioFormat);
  }

  @Override
  public int getLatency() {
    return 1;
  }
}
