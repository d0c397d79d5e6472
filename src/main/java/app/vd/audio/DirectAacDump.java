/*
 * Writes incoming audio bytes unchanged to a timestamped .aac file in the app's external files
 * directory. write copies each chunk, with its timestamp, into a six-slot BufferQueue. A thread
 * started by start opens the file and runs dumpLoop, which drains the queue into the file and logs
 * timing gaps. writeCount gates the state: it is 2 after construction, start moves it to 3, close
 * moves 3 to 1, and the loop frees the queue and file once the state leaves 3.
 */
package app.vd.audio;

import androidx.annotation.Nullable;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.stream.AudioDumpSink;

public class DirectAacDump extends AudioDumpSink {
  public long lastTimestamp = 0;
  public int sampleRate = 0;
  public int channelCount = 0;
  public long frameCount = 0;
  public int frameBytes = 0;
  public String dumpName;

  public DirectAacDump() {
    client = new BufferQueue(AudioBufferInfo.class, 6);
    writeCount.set(2);
  }

  /**
   * Starts a dump for the given stream; returns null if it cannot start.
   */
  public static AudioDumpSink create(String name, int sampleRate, int channelMask) {
    DirectAacDump dump = new DirectAacDump();
    if (0 == dump.start(name, sampleRate, channelMask)) {
      Logger.d("DirectAACDump", String.format("create dump for %s [%d,%d]", name, sampleRate, channelMask));
      return dump;
    } else {
      Logger.e("DirectAACDump", String
          .format("create dump for %s [%d,%d] failed.", name, sampleRate, channelMask));
      return null;
    }
  }

  @Override
  public int write(byte[] data, int validLen, long timestamp) {
    // compareAndSet(3, 3) only checks that the dump is running; it changes nothing.
    if (!writeCount.compareAndSet(3, 3)) {
      Logger.e("DirectAACDump", dumpName + " invalid state " + writeCount.get());
      return -1;
    }

    // client is read once into a local because closeResources, on the dump thread, can null the
    // field between the check and its use.
    BufferQueue queue = client;
    if (null == queue) {
      Logger.e("DirectAACDump", dumpName + " invalid state " + writeCount.get());
      return -1;
    }
    AudioBufferInfo buffer = queue.acquire(validLen);
    if (null != buffer) {
      buffer.mArgs = timestamp;
      System.arraycopy(data, 0, buffer.mData, 0, validLen);
      buffer.mValidLen = validLen;
      queue.putOwned(buffer, false);
      return 0;
    }

    Logger.w("DirectAACDump", dumpName + " acquire buffer failed.");
    return -1;
  }

  @Override
  public void close() {
    // Only changes the state. The dump thread sees the change within one poll timeout and frees
    // the queue and file itself.
    if (!writeCount.compareAndSet(3, 1)) {
      Logger.e("DirectAACDump", ("no need to release"));
      return;
    }

    Logger.d("DirectAACDump", dumpName + " AACDump releasing");
  }

  public final void closeResources() {
    if (null != client) {
      client.close();
      client = null;
    }
    if (null != dumpFile) {
      try {
        dumpFile.close();
      } catch (IOException e) {
        Logger.e("DirectAACDump", "close dump failed " + e.getMessage());
        e.printStackTrace();
      }
      dumpFile = null;
    }
  }

  public final void openFile(String name) {
    final Calendar cal = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-hh_mm_ss_SSS");
    String path = String.format("%s/%s_%s.aac", ContextUtil.getContext().
        getExternalFilesDir(null).getAbsolutePath(), sdf.format(cal.getTime()), name);
    Logger.d("DirectAACDump", String.format("%s dump :%n%s", name, path));
    try {
      dumpFile = new FileOutputStream(path);
    } catch (FileNotFoundException e) {
      Logger.e("DirectAACDump", "fail to create dump");
      e.printStackTrace();
      // Moving to state 1 makes later write calls fail instead of filling a queue that nothing
      // drains.
      writeCount.set(1);
      closeResources();
      return;
    }

    dumpLoop();
  }

  public final void dumpLoop() {
    readCount.incrementAndGet();
    while (writeCount.get() == 3) {
      @Nullable AudioBufferInfo buffer;
      if (0 == lastTimestamp) {
        // Waits longer for the first buffer. After that, short polls let the loop notice close
        // quickly.
        buffer = client.pollTimeout(300);
      } else {
        buffer = client.pollTimeout(20);
      }

      if (null != buffer && buffer.mValidLen > 0) {
        long duration = bytesToMs(buffer.mValidLen, sampleRate, frameBytes);
        long diff = 0;
        long fill = 0;
        // diff and fill only feed the log line; the bytes are written as received, with no gap
        // filling. The first buffer logs duration 0 because there is no earlier timestamp.
        if (0 == lastTimestamp) {
          duration = 0;
        } else {
          diff = buffer.mArgs - lastTimestamp;
          fill = diff - duration;
        }

        Logger.d("DirectAACDump", String
            .format("f:%d diff/dur:%d %d fill:%d ts:%d",
                frameCount++, diff, duration, fill, buffer.mArgs));
        try {
          dumpFile.write(buffer.mData, 0, buffer.mValidLen);
        } catch (IOException e) {
          Logger.w("DirectAACDump", "fail to write " + e.getMessage());
          e.printStackTrace();
        }

        lastTimestamp = buffer.mArgs;
        buffer.recycle();
      }
    }

    closeResources();
  }

  public int start(String name, int sampleRate, int channelMask) {
    if (!writeCount.compareAndSet(2, 3)) {
      Logger.e("DirectAACDump", "fail to start dump");
      return -1;
    }

    dumpName = name;
    this.sampleRate = sampleRate;
    // Each set bit in the channel mask counts as one channel at two bytes per sample, so a two-bit
    // mask gives frameBytes 4.
    channelCount = Integer.bitCount(channelMask);
    frameBytes = channelCount * 2;

    // Returns 0 before the file exists. A failure to open the file shows only as write calls
    // returning -1.
    new Thread(() -> openFile(name)).start();
    return 0;
  }
}
