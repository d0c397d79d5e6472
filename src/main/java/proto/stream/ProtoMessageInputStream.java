package proto.stream;

import message.ProtoMessageSource;

import com.google.protobuf.j1_2;
import com.google.protobuf.m_2;
import com.google.protobuf.x1_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} for reading from a {@link j1_2} value instance.
 */
public final class ProtoMessageInputStream extends InputStream implements ProtoMessageSource {
    /**
     * Holds the message until the first read. After that the bytes come from pendingStream, and
     * when both are null the stream has ended.
     */
    public j1_2 message;
    public final x1_2<?> schema;
    public ByteArrayInputStream pendingStream;

    /**
     * Creates a new instance.
     * @param message the message to return from this stream.
     * @param schema the schema for the message
     */
    public ProtoMessageInputStream(j1_2 message, x1_2<?> schema) {
        this.message = message;
        this.schema = schema;
    }

    /**
     * Gets the underlying message being output to this stream.
     * @return the message within this stream.
     */
    public j1_2 getMessage() {
        j1_2 message = this.message;
        if (message == null) {
            // Throws once any read has started, because reading clears the message.
            throw new IllegalStateException("message not available");
        }
        return message;
    }

    /**
     * Gets the {@link x1_2} for this message.
     * @return the {@link x1_2} for this message.
     */
    public x1_2<?> getSchema() {
        return this.schema;
    }

    /**
     * The number of bytes that can be read from this stream that will not block.
     * Currently this returns the number of bytes in the stream since all work is done in memory.
     *
     * @return the number of bytes available from this stream.
     */
    @Override
    public int available() {
        j1_2 message = this.message;
        // Before any read this is the full serialized size. Afterwards it is whatever remains in
        // pendingStream.
        if (message != null) {
          return message.getSerializedSize();
        }
        ByteArrayInputStream stream = this.pendingStream;
        if (stream != null) {
          return stream.available();
        }
        return 0;
    }

    @Override
    public int read() {
        if (this.message != null) {
            // The first single-byte read serializes the whole message into pendingStream.
            pendingStream = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream stream = this.pendingStream;
        if (stream != null) {
            return stream.read();
        }
        return -1;
    }

    @Override
    public int read(byte[] data, int offset, int length) throws IOException {
        if (this.message != null) {
            int size = message.getSerializedSize();
            // An empty message ends the stream at once with -1.
            if (size == 0) {
                this.message = null;
                this.pendingStream = null;
                return -1;
            }

            // When the whole message fits, it is serialized straight into data at offset. For
            // example, size 40 with length 64 returns 40, and the next read returns -1.
            if (length >= size) {
                // This will write directly to the buffer.
                m_2 output = m_2.i0(data, offset,
                        size);
                message.writeTo(output);
                output.d0();
                output.d();
                this.message = null;
                this.pendingStream = null;
                return size;
            } else {
                // Otherwise the bytes are copied and handed out over several reads. For example,
                // size 40 with length 16 gives 16, 16, 8 and then -1.
                this.pendingStream = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
        }
        ByteArrayInputStream stream = this.pendingStream;
        if (stream != null) {
            return stream.read(data, offset, length);
        }
        return -1;
    }
}
