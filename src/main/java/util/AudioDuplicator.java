/*
 * Keeps a bounded FIFO of copied PCM frames and writes them as a 16-bit PCM WAV file in the app's
 * external cache directory. addBuffer fills the queue and startCapture empties it. dumpNow and
 * dumpAsync run writeWavFile on a separate thread while the caller waits for it. writeWavFile sums
 * the queued bytes, writes a 44-byte header through writeWavHeader, then the frames, and clears
 * the queue only after every write succeeds.
 */
package util;

import android.media.AudioFormat;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

/**
 * PCM流的复制器，缓存PCM帧并可将其保存为wav文件.
 *
 */
public class AudioDuplicator {
    private static final String TAG = "VDCAudioDuplicate";
    public final AudioFormat format;
    /**
     * Plain LinkedList, read by the saver thread while it writes; holds at most 2000 frames,
     * oldest at the head.
     */
    public final Queue<byte[]> buffers;

    public AudioDuplicator(@NonNull AudioFormat format) {
        this.format = format;
        this.buffers = new LinkedList<>();
    }

    // 同步添加buffer
    public void addBuffer(@NonNull byte[] buffer) {
        // At the cap the oldest frame is dropped first, so the 2001st add leaves the count at
        // 2000.
        if (buffers.size() >= 2000) {
            // 尚未落盘，抛弃最旧数据.
            buffers.remove();
        }
        // A copy is kept, so the caller may reuse its array without altering queued audio.
        buffers.add(buffer.clone());
    }

    public final void writeWavFile(String name) {
        // For name "call" the path is the cache directory followed by dump-call.wav.
        String fileName = ContextUtil.getContext().getExternalCacheDir()
                + File.separator + "dump-" + name + ".wav";
        Logger.d(TAG, "save duplicate pcm to file, buffer count: "
                + buffers.size() + ", " + fileName);

        long pcmLength = 0L;
        for (byte[] buffer : buffers) {
            pcmLength += buffer.length;
        }
        // An empty queue, or one holding only zero-length frames, writes no file.
        if (pcmLength <= 0) {
            Logger.e(TAG, "no valid data");
            return;
        }
        // The RIFF size counts everything after its own 8 bytes, i.e. 36 header bytes plus the
        // data: 3200 PCM bytes give 3236.
        long totalLength = pcmLength + 36;

        long sampleRate = format.getSampleRate();
        int channelCount = format.getChannelCount();
        // Uses 16 bits per sample whatever the format's encoding: 48000 Hz stereo gives
        // 16*48000*2/8 = 192000 bytes per second.
        long byteRate = 16 * sampleRate * channelCount / 8;

        FileOutputStream wavFileStream = null;
        try {
            wavFileStream = new FileOutputStream(fileName);
            writeWavHeader(wavFileStream, pcmLength, totalLength, sampleRate, channelCount, byteRate);

            for (byte[] buffer : buffers) {
                wavFileStream.write(buffer);
            }
            // Reached only after all frames are written, so an IOException leaves the frames
            // queued for another attempt.
            buffers.clear();
        } catch (IOException e) {
            Logger.e(TAG, "writeWaveFileHeader IOException " + e.getMessage());
        } finally {
            if (wavFileStream != null) {
                try {
                    wavFileStream.close();
                } catch (IOException e) {
                    Logger.e(TAG, "close waveFilename IOException " + e.getMessage());
                }
            }
        }
    }

    public void dumpNow() {
        // The current epoch milliseconds become the file name part, so each call gets a distinct
        // file.
        dumpAsync(String.valueOf(System.currentTimeMillis()));
    }

    public void dumpAsync(String name) {
        // An empty queue writes nothing; otherwise the caller blocks until the saver finishes, and
        // an interrupt stops only the wait, not the write.
        if (buffers.size() > 0) {
            Thread saver = new Thread(() -> writeWavFile(name));
            saver.start();
            try {
                saver.join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "InterruptedException " + e.getMessage());
            }
        }
    }

    /**
     * 开始接受数据.
     */
    public void startCapture() {
        Logger.i(TAG, "start");
        // Drops frames from any earlier capture so a later dump holds only new audio.
        buffers.clear();
    }

    /**
     * 将音频信息数据写入文件的头部
     *
     * @param wavFileStream 想要写入信息的音频文件输出流
     * @param audioLength   波形数据的大小
     * @param totalLength   文件总长度减去8字节
     * @param sampleRate    音频采样率
     * @param channelCount  音频文件的声道数
     * @param byteRate      音频波形的 Byte Per Second
     */
    public final void writeWavHeader(
            FileOutputStream wavFileStream,
            long audioLength,
            long totalLength,
            long sampleRate,
            int channelCount,
            long byteRate
    ) throws IOException {
        // Multi-byte fields are little-endian and keep only the low 32 bits: sample rate 48000
        // (0xBB80) is stored as 0x80, 0xBB, 0x00, 0x00.
        byte[] header = new byte[44];
        // RIFF/WAVE header
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalLength & 0xff);
        header[5] = (byte) ((totalLength >> 8) & 0xff);
        header[6] = (byte) ((totalLength >> 16) & 0xff);
        header[7] = (byte) ((totalLength >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // 'fmt ' chunk
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // 此处是块(16)的大小
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 格式码：线性音频数据，0x0001表示为PCM格式
        header[20] = 1;
        header[21] = 0;
        // 声道数目：1代表单声道，2代表双声道
        header[22] = (byte) channelCount;
        header[23] = 0;
        // 采样频率
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        // 音频数据传送速率，(声道数目 * 采样频率 * 采样位数) / 8
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 块对齐字节数
        header[32] = (byte) (channelCount * 2);
        header[33] = 0;
        // 每个样本的数据位数
        header[34] = 16;
        header[35] = 0;
        // Data chunk
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // The data chunk size is the summed PCM length, without header bytes.
        header[40] = (byte) (audioLength & 0xff);
        header[41] = (byte) ((audioLength >> 8) & 0xff);
        header[42] = (byte) ((audioLength >> 16) & 0xff);
        header[43] = (byte) ((audioLength >> 24) & 0xff);
        wavFileStream.write(header, 0, 44);
    }
}
