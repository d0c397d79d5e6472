/*
 * Tracks pull-style recording delegates per supported audio mode, keyed by uid, through one shared
 * static instance. A caller first acquires a PullRecordDelegate, then starts it to register with
 * the recorder, reads frames by polling the returned delegate, and finally releases it. Each
 * per-mode map is guarded by synchronizing on that map, and unknown source ids throw from
 * getManager.
 */
package delegate;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.record.AudioModes;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InternalDelegateManager {

    public final Map<Integer, InternalSourceManager> managers = new ConcurrentHashMap<>();
    /**
     * Built at class load; getInstance returns this object, but the public constructor can still
     * make separate instances with their own maps.
     */
    public static final InternalDelegateManager instance = new InternalDelegateManager();

    public InternalDelegateManager() {
        for (int mode : AudioModes.SUPPORTED_MODES) {
            managers.put(mode, new InternalSourceManager(mode));
        }
    }

    public static InternalDelegateManager getInstance() {
        return instance;
    }

    @NonNull
    public final InternalSourceManager getManager(int sourceId) {
        final InternalSourceManager manager = managers.get(sourceId);
        if (manager == null) {
            throw new IllegalArgumentException("invalid source manager for " + sourceId);
        }
        return manager;
    }

    public PullRecordDelegate acquire(int uid, int sourceId) {
        final InternalSourceManager manager = getManager(sourceId);
        return manager.acquire(uid);
    }

    public boolean start(int uid, int sourceId) {
        final InternalSourceManager manager = getManager(sourceId);
        return manager.start(uid);
    }

    public void release(int uid, int sourceId) {
        final InternalSourceManager manager = getManager(sourceId);
        manager.release(uid);
    }

    public static class InternalSourceManager {

        public final Map<Integer, PullRecordDelegate> delegates = new HashMap<>();
        public final int sourceId;

        public InternalSourceManager(int sourceId) {
            this.sourceId = sourceId;
        }

        /**
         * The check and insert share one lock, so two concurrent acquires for the same uid yield
         * one delegate and one null.
         */
        public PullRecordDelegate acquire(int uid) {
            synchronized(delegates) {
                if (!delegates.containsKey(uid)) {
                    final PullRecordDelegate delegate = new PullRecordDelegate(uid, sourceId);
                    delegates.put(uid, delegate);
                    return delegate;
                } else {
                    Logger.e("InternalDelegateManager", "startRecord failed, duplicate request from " + uid);
                    return null;
                }
            }
        }

        /**
         * Returns false if the uid has no delegate; a failed register drops the entry so the uid
         * can acquire again.
         */
        public boolean start(int uid) {
            PullRecordDelegate delegate;
            synchronized(delegates) {
                delegate = delegates.get(uid);
            }

            if (delegate == null) {
                return false;
            } else if (delegate.start()) {
                return true;
            } else {
                synchronized(delegates) {
                    delegates.remove(uid);
                }
                return false;
            }
        }

        public void release(int uid) {
            PullRecordDelegate delegate;
            // Taking the entry out under the lock means only one caller gets the delegate to
            // release.
            synchronized(delegates) {
                delegate = delegates.remove(uid);
            }

            if (delegate != null) {
                delegate.release();
            }
        }
    }
}
