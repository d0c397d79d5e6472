/*
 * Keeps one RecordSourceManager per supported audio mode, each mapping a caller uid to its
 * SharedMemoryRecordDelegate. A caller goes through prepare, then start, then stop: prepare
 * creates the delegate and allocates its shared memory, start hands it a frame callback, and stop
 * or clearSource removes and releases it. Lookups by source id go through getManager, which
 * rejects unknown modes. The outer map is filled only in the constructor, and each per-mode map is
 * guarded by synchronizing on the map itself.
 */
package delegate;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.record.AudioModes;
import com.oplus.vd.record.IAudioFrameCallback;
import com.oplus.vd.record.Result;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExternalDelegateManager {

    /**
     * Filled once in the constructor; the concurrent map lets several threads look up managers
     * without taking a lock.
     */
    public final Map<Integer, RecordSourceManager> managers = new ConcurrentHashMap<>();

    public ExternalDelegateManager() {
        for (int mode : AudioModes.SUPPORTED_MODES) {
            managers.put(mode, new RecordSourceManager(mode));
        }
    }

    public void clearAll() {
        Logger.v("ExternalDelegateManager", "clear");
        for (RecordSourceManager manager : managers.values()) {
            manager.clear();
        }
    }

    /**
     * Removes and releases the uid's delegate under every mode; a mode holding nothing for the uid
     * does nothing.
     */
    public void clearSource(int uid) {
        Logger.v("ExternalDelegateManager", "clear " + uid);
        for (RecordSourceManager manager : managers.values()) {
            manager.stop(uid);
        }
    }

    /**
     * Ids outside AudioModes.SUPPORTED_MODES throw, so prepare, start and stop raise that
     * exception rather than returning a failure value.
     */
    @NonNull
    public final RecordSourceManager getManager(int sourceId) {
        final RecordSourceManager manager = managers.get(sourceId);
        if (manager == null) {
            throw new IllegalArgumentException("invalid source manager for " + sourceId);
        }
        return manager;
    }

    public Result prepare(int uid, int sourceId) {
        final RecordSourceManager manager = getManager(sourceId);
        return manager.prepare(uid);
    }

    public boolean start(int uid, int sourceId, IAudioFrameCallback callback) {
        final RecordSourceManager manager = getManager(sourceId);
        return manager.start(uid, callback);
    }

    public void stop(int uid, int sourceId) {
        final RecordSourceManager manager = getManager(sourceId);
        manager.stop(uid);
    }

    public static class RecordSourceManager {

        public final Map<Integer, SharedMemoryRecordDelegate> delegates = new HashMap<>();
        public final int sourceId;

        public RecordSourceManager(int sourceId) {
            this.sourceId = sourceId;
        }

        public void clear() {
            // Releasing while holding the lock keeps any concurrent prepare, start or stop from
            // seeing a delegate that is half torn down.
            synchronized (delegates) {
                Logger.d("RecordSourceManager-S" + sourceId, "clear " + delegates.size());
                final Collection<SharedMemoryRecordDelegate> values = delegates.values();
                for (SharedMemoryRecordDelegate delegate : values) {
                    delegate.release();
                }
                delegates.clear();
            }
        }

        /**
         * Returns code 3 for a uid already present; otherwise the delegate's prepare sets the code
         * (0 on success, 1 without record permission, 2 when shared memory cannot be set up).
         */
        public Result prepare(int uid) {
            final Result result = new Result();
            SharedMemoryRecordDelegate delegate = null;

            synchronized(delegates) {
                if (delegates.containsKey(uid)) {
                    Logger.e("ExternalDelegateManager", "prepare failed, duplicate request from " + uid);
                    result.code = 3;
                    return result;
                }
                // The entry is inserted before prepare runs, so a second prepare for the same uid
                // in that window is rejected as a duplicate, while the allocation itself runs
                // outside the lock.
                delegate = new SharedMemoryRecordDelegate(uid, sourceId);
                delegates.put(uid, delegate);
            }

            // On failure the entry is dropped so the same uid can prepare again; the result keeps
            // the code set by the delegate.
            if (!delegate.prepare(result)) {
                synchronized(delegates) {
                    delegates.remove(uid);
                }
            }
            return result;
        }

        /**
         * Returns false for a uid that was never prepared; a failed start drops the entry, and the
         * delegate has already freed its own memory in that case.
         */
        public boolean start(int uid, IAudioFrameCallback callback) {
            SharedMemoryRecordDelegate delegate;
            synchronized(delegates) {
                delegate = delegates.get(uid);
            }

            if (delegate == null) {
                return false;
            } else if (delegate.start(callback)) {
                return true;
            } else {
                synchronized(delegates) {
                    delegates.remove(uid);
                }
                return false;
            }
        }

        public void stop(int uid) {
            SharedMemoryRecordDelegate delegate;
            synchronized(delegates) {
                // Removal happens under the lock and release outside it, so a second stop for the
                // same uid finds nothing and does nothing.
                delegate = delegates.remove(uid);
            }

            if (delegate != null) {
                delegate.release();
            }
        }
    }
}
