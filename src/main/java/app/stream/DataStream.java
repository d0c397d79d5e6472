/*
 * Base for audio data streams, holding at most one optional dump sink; while a sink is attached,
 * runTimed wraps work in a timing log.
 */
package app.stream;

import com.oplus.vd.log.TimerLog;

public class DataStream {

    public AudioDumpSink dump = null;

    public interface ErrorListener {
        void onError(String err);
    }

    /**
     * Null is ignored, and attaching a second sink while one is held throws, so closeDump must run
     * before a sink is replaced.
     */
    public void setDump(AudioDumpSink dump) {
        if (dump == null) {
            return;
        }
        if (this.dump != null) {
            throw new RuntimeException("invalid aac dump ");
        }
        this.dump = dump;
    }

    // Only timed while a dump is attached.
    public void runTimed(String tag, String slice, Runnable block) {
        if (dump != null) {
            TimerLog timer = new TimerLog(tag, slice, false);
            try {
                block.run();
            } finally {
                // Finish runs even when the block throws.
                timer.finish();
            }
        } else {
            block.run();
        }
    }

    /**
     * Clearing the field lets a new sink be attached later.
     */
    public void closeDump() {
        if (dump != null) {
            dump.close();
            dump = null;
        }
    }

    public void cancel() {
        throw null;
    }
}
