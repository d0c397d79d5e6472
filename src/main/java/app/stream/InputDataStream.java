/*
 * Declares the input side: subclasses implement read into a BufferQueue, and readBuffer returns
 * null unless overridden.
 */
package app.stream;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;

import app.vd.audio.HelperException;

public abstract class InputDataStream extends DataStream {

    public abstract int read(BufferQueue buffer, boolean async) throws HelperException;

    public AudioBufferInfo readBuffer(boolean async, int bufferSize) throws HelperException {
        return null;
    }

}
