/*
 * Bridges frames pushed by a sink into an input stream that consumers poll. The sink's receiver is
 * writeFrame, which queues each frame with its timestamp in mArgs. readBuffer hands a polled
 * buffer to the caller, while read moves it into another queue. Both compare mArgs with
 * System.nanoTime, so timestamps are expected in nanoseconds.
 */
package app.dist;

import androidx.annotation.Nullable;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import java.util.Arrays;

import app.vd.audio.HelperException;
import app.stream.InputDataStream;

public class DistMediaInputStream extends InputDataStream {
  public final BufferQueue audioChannel;
  public DistMediaSink audioSink;
  public final String logTag;
  public int readPosition = 0;

  public DistMediaInputStream(DistMediaSink sink, int format) {
    logTag = "DistMediaInputStream-" + format;
    audioChannel = new BufferQueue(AudioBufferInfo.class, 20, 8);
    setAudioSink(sink);
  }

  public final void setAudioSink(DistMediaSink sink) {
    audioSink = sink;
    if (audioSink != null) {
      Logger.d(logTag, "setAudioSink");
      audioSink.setReceiver(this::writeFrame);
    }
  }

  /**
   * Returns one more than readPosition without changing it.
   */
  public final int writeFrame(byte[] data, long timestamp) {
    BufferQueue.Buffer2 info = audioChannel.wrapBytes(data);
    info.mArgs = timestamp;
    audioChannel.put(info);
    return readPosition + 1;
  }

  /**
   * Closes the queue and clears the sink's receiver, so writeFrame is no longer registered with
   * it.
   */
  @Override
  public void cancel() {
    audioChannel.close();
    if (audioSink != null) {
      audioSink.setReceiver(null);
    }
  }

  @Override
  @Nullable
  public AudioBufferInfo readBuffer(boolean empty, int pos) throws HelperException {
    if (audioChannel == null) {
      readPosition = pos;
      return null;
    }
    AudioBufferInfo info = audioChannel.poll();
    if (info != null && info.mValidLen > 0) {
      if (empty) {
        Arrays.fill(info.mData, (byte) 0);
      }
      readPosition = pos + 1;
      long diffInMillis = (System.nanoTime() - info.mArgs) / 1000000L;
      Logger.t(logTag, "Latency from channel to transfer " + diffInMillis + "/" + info.mArgs / 1000000L);
      return info;
    }
    readPosition = pos;
    return null;
  }

  @Override
  public int read(BufferQueue writeChannel, boolean empty) throws HelperException {
    if (audioChannel != null) {
      AudioBufferInfo bufferArgs = audioChannel.poll();
      if (bufferArgs != null && bufferArgs.mValidLen > 0) {
        if (empty) {
          Arrays.fill(bufferArgs.mData, (byte) 0);
        }
        if (dump != null) {
          dump.write(bufferArgs.mData, bufferArgs.mValidLen, System.currentTimeMillis());
        }
        final long sINT = bufferArgs.mArgs;
        final int validLen = bufferArgs.mValidLen;
        writeChannel.putOwned(bufferArgs, false);
        readPosition = writeChannel.size();
        long diffInMillis = (System.nanoTime() - sINT) / 1000000L;
        Logger.t(logTag, "Latency from channel to transfer " +
            diffInMillis + "/" + sINT / 1000000L);
        return validLen;
      }
    }
    return 0;
  }
}
