package record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import app.audio.AudioUtil;
import delegate.RecordDelegate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;

import util.AudioDuplicator;

/**
 * One capture stream shared by every registered delegate. Recording starts with the first listener
 * and stops when the last one leaves.
 */
public abstract class AudioRecorder {

    public final String tag;
    public final String description;

    public final int source;
    public final AudioFormat format;

    public final int bufferSize;
    public final BufferQueue bufferPool = new BufferQueue(AudioBufferInfo.class, 6);

    public ReadThread readThread;
    public final HashSet<RecordDelegate> listeners = new HashSet<>();

    public AudioRecorder(int channel, int source) {
        // Also the prefix of the dump file name, e.g. source 7 with mono mask 16 gives "7-16".
        this.description = source + "-" + channel;
        this.tag = "BaseRecord-S" + source;

        this.source = source;
        this.format = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channel)
                .setSampleRate(16000)
                .build();
        this.bufferSize = calculateBufferSize(channel);

        Logger.d(tag, "construct " + description + ", buffer " + bufferSize);
    }

    /**
     * Recorders are singletons, so callers asking for the same type share one capture and one
     * listener set. Unknown types fall back to the unprocessed recorder.
     */
    public static AudioRecorder createRecorder(int audioType) {
        switch (audioType) {
            case 0:
                return VoiceRecognitionRecorder.getInstance();

            case 1:
                // Both branches record the same voice-communication loopback mix, through either
                // the wrapper API or reflection.
                return GlobalConstants.COMPAT_CREATE_AUDIO_RECORD_SINK
                        ? VoipDownLinkSdkRecorder.getInstance()
                        : VoipDownLinkReflectRecorder.getInstance();

            case 2:
                return CommunicationRecorder.getInstance();

            case 3:
                return PolicyRecorder.getInstance();
        }

        return UnprocessedRecorder.getInstance();
    }

    public final int calculateBufferSize(int channel) {
        final int per = AudioUtil.getBytesPerSample(AudioFormat.ENCODING_PCM_16BIT);
        // 640 samples per channel = 40ms at 16kHz
        final int unit = 640 * per * Integer.bitCount(channel);

        Logger.t(tag, "calculateBufferSize, use 40ms");
        return unit;
    }

    public abstract boolean hasPermission();

    @Nullable
    public abstract AudioRecord createAudioRecord();

    public abstract void releaseRecord();

    public AudioFormat getFormat() {
        return format;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * 分发数据
     */
    public final synchronized void distribute(AudioBufferInfo buffer) {
        Logger.t(tag, () -> describeData(buffer));
        // The count is set before any push, and the lock keeps the set from changing. This makes
        // it match the number of pushes below.
        buffer.reference(listeners.size());
        for (RecordDelegate socket : listeners) {
            socket.pushBuffer(buffer);
        }
    }

    /**
     * 注册通道
     */
    public final boolean register(RecordDelegate delegate) {
        synchronized (this) {
            boolean added = listeners.add(delegate);
            // Only the first listener starts capture. A duplicate register adds nothing and
            // returns true without restarting.
            if (added && listeners.size() == 1) {
                if (!startRecord()) {
                    // Removing on failure leaves the set empty, so the next register tries to
                    // start again.
                    listeners.remove(delegate);
                    return false;
                }
            }
            Logger.d(tag, "register " + listeners.size());
            return true;
        }
    }

    public final boolean startRecord() {
        synchronized (this) {
            // 尝试创建录音对象
            Logger.d(tag, "startRecord begin");
            AudioRecord record = createAudioRecord();
            // A null record means the subclass could not build one. No thread is started and
            // register rolls back.
            if (null != record) {
                record.startRecording();
                Logger.d(tag, "startRecord end, state " + record.getState());
                // From here the read thread owns the record; stopRecord quits it.
                readThread = new ReadThread(record);
                readThread.start();
                return true;
            } else {
                Logger.e(tag, "startRecord failed.");
            }
        }

        return false;
    }

    public final synchronized void stopRecord() {
        Logger.d(tag, "stopRecord start");
        bufferPool.reopen();
        // 尝试停止录音对象
        if (null != readThread) {
            readThread.quit();
            readThread = null;
        }
        // Runs after the thread has been told to stop; the thread releases the record itself once
        // its loop ends, and subclass teardown comes last here.
        releaseRecord();
        Logger.d(tag, "stopRecord end");
    }

    /**
     * 反注册通道
     */
    public final synchronized void unregister(RecordDelegate delegate) {
        // Only removing the last listener stops capture. An unknown delegate changes nothing.
        if (listeners.remove(delegate) && listeners.size() == 0) {
            stopRecord();
        }
        Logger.d(tag, "unregister " + listeners.size());
    }

    public final String describeData(AudioBufferInfo buffer) {
        return "distributeData len " + buffer.mValidLen +
                ", size " + listeners.size();
    }

    public class ReadThread extends Thread {

        /**
         * Checked once per loop pass, so the loop exits after the read in progress returns.
         */
        public volatile boolean stopped = false;

        public final AudioRecord record;

        public ReadThread(AudioRecord audioRecord) {
            this.record = audioRecord;
        }

        public void quit() {
            stopped = true;

            // 退出读取数据进程，然后停止录
            record.stop();
            // 释放数据 is done by the read thread once its loop has ended
        }

        @Override
        public void run() {
            // Each read is 40 ms of audio, so the thread runs at urgent audio priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

            final AudioDuplicator duplicator;
            // Read once per start. Changing the setting mid-capture has no effect until the next
            // start.
            if (Settings.System.getInt(ContextUtil.getContext().getContentResolver(),
                    "vdc_dump_audio", 0) != 0) {
                duplicator = new AudioDuplicator(format);
                duplicator.startCapture();
            } else {
                duplicator = null;
            }

            while (!stopped) {
                AudioBufferInfo bufferInfo = (AudioBufferInfo) bufferPool
                        .acquireOrCreate(bufferSize, true);

                int inLen = record.read(bufferInfo.mData, 0, bufferSize);
                // Zero or negative results, which are error codes, are not distributed.
                if (inLen > 0) {
                    bufferInfo.setValidLen(inLen);
                    // Nanosecond timestamp taken right after the read returns.
                    bufferInfo.mArgs = System.nanoTime();
                    distribute(bufferInfo);

                    if (duplicator != null) {
                        duplicator.addBuffer(bufferInfo.mData);
                    }
                }
            }

            // 释放数据
            record.release();

            if (duplicator != null) {
                // Dump name is the description followed directly by the local time, with no
                // separator.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                duplicator.dumpAsync(AudioRecorder.this.description
                        + simpleDateFormat.format(Calendar.getInstance().getTime()));
            }
        }
    }
}
