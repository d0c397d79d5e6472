/*
 * Declares the output side: subclasses implement write for a buffer and its time, while onBytes
 * and stopWrite do nothing by default.
 */
package app.stream;

import com.oplus.vd.base.AudioBufferInfo;

import app.vd.audio.HelperException;

public abstract class OutputDataStream extends DataStream {

    public abstract void write(AudioBufferInfo buffer, long time) throws HelperException;

    public void onBytes(byte[] array, long sendTime) throws HelperException {

    }

    public void stopWrite() {

    }
}
