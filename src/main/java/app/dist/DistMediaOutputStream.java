/*
 * Forwards outgoing audio frames to a media source, or drops them with a log line when no source
 * is set.
 */
package app.dist;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;

import app.vd.audio.HelperException;
import app.stream.OutputDataStream;

import java.util.Arrays;

public class DistMediaOutputStream extends OutputDataStream {

  public final String logTag;
  public DistMediaSource audioSource;

  public DistMediaOutputStream(DistMediaSource sink, int i) {
    logTag = "DistMediaOutputStream-" + i;
    Logger.d(logTag, "setAudioSource " + sink);
    audioSource = sink;
  }

  @Override
  public void write(AudioBufferInfo bufferArgs, long destInMillis) throws HelperException {
    if (audioSource != null) {
      byte[] data = bufferArgs.mData;
      int dataLen = bufferArgs.mValidLen;
      if (dump != null) {
        dump.write(data, dataLen, destInMillis);
      }
      final long sourceInMillis = bufferArgs.mArgs / 1000000L;
      Logger.t(logTag, "Latency from record to transfer " +
          (destInMillis - sourceInMillis) + "/" + sourceInMillis);
      // Pushes only the first mValidLen bytes of the array.
      audioSource.pushFrame(dataLen < data.length ? Arrays.copyOf(data, dataLen) : data);
      Logger.t(logTag, "pushAudioFrame cost "
          + (System.nanoTime() / 1000000L - destInMillis));
    } else {
      Logger.d(logTag, "drop data");
    }
  }

  @Override
  public void onBytes(byte[] bytes, long startTimeInMillis) throws HelperException {
    if (audioSource != null) {
      audioSource.pushFrame(bytes);
      Logger.t(logTag, "pushAudioFrame cost "
          + (System.nanoTime() / 1000000L - startTimeInMillis));
    } else {
      Logger.d(logTag, "drop data");
    }
  }
}
