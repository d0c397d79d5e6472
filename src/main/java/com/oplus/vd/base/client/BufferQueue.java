/*
 * Bounded blocking hand-off queue of reference-counted buffers, backed by a pool of spare buffers
 * for reuse. acquire takes the pooled buffer at the head of the pool if its capacity matches, or
 * builds a new one reflectively through the subclass's int constructor; wrapBytes uses its byte[]
 * constructor instead. Producers put or offer buffers and consumers poll them. When a buffer's
 * count runs out, recycle sends it back to the pool of the queue it last belonged to, found
 * through a weak reference, or destroys it if there is none. close and reopen both drain queued
 * buffers through recycle and then destroy the pool.
 */
package com.oplus.vd.base.client;

import com.oplus.vd.log.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BufferQueue {
    /**
     * Shared ownerless marker: get() returns null, so recycle destroys a buffer holding it instead
     * of pooling it.
     */
    public static final WeakReference<BufferQueue> EMPTY_REF = new WeakReference<BufferQueue>(null);

    public static abstract class Buffer2 {
        /**
         * A fresh buffer starts at 0, so one recycle releases it; after reference(2), the first
         * recycle goes 2→1 and is delayed, and the second goes 1→0 and releases.
         */
        private final AtomicInteger mRef = new AtomicInteger(0);
        public long mArgs = -1;
        public int mCapacity;
        protected WeakReference<BufferQueue> mBQPtr = EMPTY_REF;

        public Buffer2(int capacity) {
            mCapacity = capacity;
        }

        public void recycle() {
            if (mRef.addAndGet(-1) > 0) {
                Logger.d(TAG, "recycle delayed.");
                return;
            }
            BufferQueue BQ = mBQPtr.get();
            if (null != BQ) {
                // The count may have fallen to -1, so it is reset before the buffer is reused.
                mRef.set(0);
                BQ.returnToPool(this);
            } else {
                destroy();
            }
        }

        public void reference(int num) {
            mRef.addAndGet(num);
        }

        public Buffer2 updateOwner(BufferQueue owner) {
            // The weak reference is replaced only when the old owner is gone or differs; returning
            // this lets acquire chain the call after construction.
            if (null == mBQPtr.get() || mBQPtr.get() != owner) {
                mBQPtr = new WeakReference<>(owner);
            }
            return this;
        }

        public abstract void reset();

        public abstract void destroy();
    }

    private static final String TAG = "BufferQueue";
    public final BlockingQueue<Buffer2> queue;
    /**
     * Synchronized wrapper; iterating it needs an explicit lock on the list, as destroyPool does.
     */
    public final List<Buffer2> pool = Collections.synchronizedList(new ArrayList<Buffer2>());
    public final int maxPoolSize;
    public final Class<? extends Buffer2> bufferClass;
    public final Object lock = new Object();
    public final int capacity;
    public volatile boolean closed;
    /**
     * Producers skip notifyAll on lock until awaitSignal has set this flag.
     */
    public boolean waiting = false;

    public BufferQueue(Class<? extends Buffer2> bufferClass, int capacity) {
        this(bufferClass, capacity, capacity);
    }

    public BufferQueue(Class<? extends Buffer2> bufferClass, int capacity, int poolSize) {
        maxPoolSize = poolSize;
        this.capacity = capacity;
        this.bufferClass = bufferClass;
        // Bounded by capacity: put blocks while the queue is full, and offer returns false
        // instead.
        queue = new LinkedBlockingQueue<>(capacity);
        closed = false;
    }

    public <T extends Buffer2> T acquire(int capacity) {
        return acquireOrCreate(capacity, true);
    }

    /**
     * Only the head of the pool is checked: if a pooled 1024-capacity buffer is at the head and
     * 2048 is requested, the pooled one is destroyed and a new one is built. Returns null if
     * reflection fails, for example when the subclass has no int constructor.
     */
    public <T extends Buffer2> T acquireOrCreate(int capacity, boolean owned) {
        if (!pool.isEmpty()) {
            Buffer2 b = pool.remove(0);
            if (b.mCapacity == capacity) {
                // Unowned results keep EMPTY_REF from returnToPool, so their recycle destroys them
                // instead of pooling them.
                if (owned) {
                    b.updateOwner(this);
                }
                return (T) b;
            }
            b.destroy();
        }
        try {
            Constructor<? extends Buffer2> constructor = bufferClass.getDeclaredConstructor(Integer.TYPE);
            if (owned) {
                return (T) constructor.newInstance(capacity).updateOwner(this);
            }
            return (T) constructor.newInstance(capacity);
        } catch (Exception e) {
            Logger.e(TAG, "acquire failed: " + e.getMessage());
        }
        return null;
    }

    public <T extends Buffer2> T wrapBytes(byte[] data) {
        return wrapBytesOwned(data, false);
    }

    /**
     * Requires a subclass constructor taking byte[]. The plain wrapBytes leaves the buffer
     * unowned, so recycling it destroys it.
     */
    public <T extends Buffer2> T wrapBytesOwned(byte[] data, boolean owned) {
        try {
            Constructor<? extends Buffer2> constructor = bufferClass.getDeclaredConstructor(byte[].class);
            if (owned) {
                return (T) constructor.newInstance(new Object[]{data}).updateOwner(this);
            }
            return (T) constructor.newInstance(new Object[]{data});
        } catch (Exception e) {
            Logger.e(TAG, "acquire array failed: " + e.getMessage());
        }
        return null;
    }

    public void close() {
        // closed is set first so put and offer reject new buffers while the queue drains.
        closed = true;
        drainAndRecycle();
        destroyPool();
    }

    private void destroyPool() {
        synchronized (pool) {
            for (Buffer2 b : pool) {
                b.destroy();
            }
            pool.clear();
        }
    }

    public <T extends Buffer2> T poll() {
        // Waits up to 500 ms; returns null on timeout or interrupt.
        return pollTimeout(500);
    }

    public <T extends Buffer2> T pollTimeout(long timeout) {
        try {
            return (T) queue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger.e(TAG, "dequeue wait failed : " + e.getMessage());
        }
        return null;
    }

    public void put(Buffer2 buffer2) {
        putOwned(buffer2, true);
    }

    /**
     * cleanLeft claims the buffer so its recycle returns here; false keeps its current owner.
     * Blocks while the queue is full and returns false when closed or interrupted.
     */
    public boolean putOwned(Buffer2 buffer2, boolean cleanLeft) {
        if (closed) {
            return false;
        } else {
            if (cleanLeft) {
                buffer2.updateOwner(this);
            }
            try {
                queue.put(buffer2);
                if (waiting) {
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
                return true;
            } catch (InterruptedException e) {
                Logger.e(TAG, "enqueue InterruptedException " + e.getMessage());
                return false;
            }
        }
    }

    public void drainAndRecycle() {
        if (queue.size() > 0) {
            ArrayList<Buffer2> left = new ArrayList<>();
            // drainTo empties the queue into the list in one step; each buffer is then recycled
            // toward its owner's pool or destroyed.
            queue.drainTo(left);
            for (Buffer2 buffer2 : left) {
                buffer2.recycle();
            }
        }

    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Non-blocking and leaves the owner unchanged; returns false when full or closed.
     */
    public boolean offer(Buffer2 buffer2) {
        if (closed) {
            return false;
        } else {
            boolean result = queue.offer(buffer2);
            if (result && waiting) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
            return result;
        }
    }

    public <T extends Buffer2> T peek() {
        return (T) queue.peek();
    }

    public <T extends Buffer2> T pollNow() {
        return (T) queue.poll();
    }

    public void returnToPool(Buffer2 buffer2) {
        if (pool.size() < maxPoolSize) {
            // A pooled buffer has no owner until acquire claims it, so recycling it in that state
            // destroys it.
            buffer2.mBQPtr = EMPTY_REF;
            buffer2.reset();
            pool.add(buffer2);
        } else {
            buffer2.destroy();
        }
    }

    /**
     * Clears closed, then drains and empties the pool just as close does.
     */
    public void reopen() {
        closed = false;
        drainAndRecycle();
        destroyPool();
    }

    public int size() {
        return queue.size();
    }

    public void awaitSignal() {
        waiting = true;
        synchronized (lock) {
            try {
                // Wakes after 100 ms or on a put/offer notify; a notify sent before the wait
                // begins is missed, so the timeout limits the delay. Interrupts are ignored.
                lock.wait(100);
            } catch (InterruptedException ignore) {
            }
        }
    }
}
