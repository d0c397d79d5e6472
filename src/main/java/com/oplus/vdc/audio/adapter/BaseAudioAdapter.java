/*
 * Keeps an ordered list of buffer queues, one per device id, and runs one audio-priority loop
 * thread that calls the subclass transfer step and then handles posted messages. The first queue
 * added links the device through linking(true) before the thread starts. Removing the last queue
 * unlinks and abandons the thread. The lock of mQueues guards the list, both id maps, the thread
 * reference and the swap state, so adding, removing and reordering never interleave. Message 1
 * moves a device's queue to the front, which subclasses read through takeFirstQueue, and it posts
 * a replace event.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;
import android.os.Process;

import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import util.DeviceReplaceEvent;

import event.EventBus;

import worker.LoopThread;

import app.system.monitor.RuntimeWatchDog;

public abstract class BaseAudioAdapter extends DeviceAdapter {

    private static final String TAG = "BaseAudioAdapter";

    /**
     * Ordered so that index 0 is the queue the transfer step serves; its lock also guards the
     * maps, the thread field and the swap state.
     */
    private final List<BufferQueue> mQueues = Collections.synchronizedList(new ArrayList<>());
    /**
     * Pending messages, handled and removed on the loop thread after each transfer step.
     */
    private final List<AdapterMessage> mMessages = Collections.synchronizedList(new ArrayList<>());
    /**
     * Together with mQueueToDev, a two-way id/queue mapping that is updated in step with mQueues
     * inside its lock.
     */
    private Map<Long, BufferQueue> mDevQueues = new HashMap<>();
    private Map<BufferQueue, Long> mQueueToDev = new HashMap<>();

    private LoopThread mAdapterThread = null;

    /**
     * Set while a priority swap is in effect; it blocks any further swap until the displaced
     * device's queue is removed.
     */
    private final AtomicBoolean mReplaceing = new AtomicBoolean(false);
    /**
     * Device whose queue the last swap moved off the front, or 0 when there is none.
     */
    private Long mReplaceDevId = 0L;

    protected AudioFormat mAudioFormat;
    protected int mBufferSize;
    private boolean mDebug = Logger.isLogVerbose();
    protected static final int DURATION_MS = 40;

    protected static final int PC_VERSION_STEREO = 220;

    /**
     * A positive bufferSize is used as given; otherwise the size covers DURATION_MS of audio, e.g.
     * 4-byte stereo frames at 48000 Hz give 40 * 4 * 48000 / 1000 = 7680 bytes.
     */
    public BaseAudioAdapter(AudioFormat format, int bufferSize, String name) {
        super(name);
        this.mAudioFormat = format;
        if (bufferSize > 0) {
            this.mBufferSize = bufferSize;
        } else {
            this.mBufferSize = DURATION_MS
                    * format.getFrameSizeInBytes()
                    * format.getSampleRate() / 1000;
        }
    }

    /**
     * Called inside the mQueues lock, with true when the first queue arrives and false when the
     * last leaves; a false result on linking keeps the queue from being added.
     */
    public abstract boolean linking(boolean doLink);

    /**
     * Its result becomes the loop iteration's result.
     */
    public abstract boolean doAdapterTransfer();

    // Called by the adapter thread's watchdog when the transfer loop stalls.
    private final RuntimeWatchDog.BarkListener mBark = (() -> {
        Logger.e(TAG, mName + " watch dog bark ");
        // A bark that arrives after the thread has stopped is ignored.
        if (isAlive()) {
            onAdapterError();
        }
    });

    public void onAdapterError() {
        Logger.e(TAG, "onAdapterError bark=" + mBark + ", name=" + mName);
    }

    public AudioFormat getAudioFormat() {
        return mAudioFormat;
    }

    public int getBufferSizeInBytes() {
        return mBufferSize;
    }

    @Override
    public void postMessage(AdapterMessage msg) {
        // A message equal to one still pending is dropped.
        if (!mMessages.contains(msg)) {
            mMessages.add(msg);
        }
    }

    @Override
    public boolean isAlive() {
        // Reads the thread under the same lock that add and remove use to set and clear it.
        synchronized (mQueues) {
            return mAdapterThread != null && mAdapterThread.isRunning();
        }
    }

    public void addBufferQueue(long devId, BufferQueue queue) {
        Logger.d(TAG, "addBufferQueue " + queue + " start dev=" + devId);
        synchronized (mQueues) {
            // Adding the same queue twice does nothing.
            if (mQueues.contains(queue)) {
                return;
            }
            // The device is linked only on the empty to non-empty transition; if linking fails,
            // the adapter stays empty and unlinked.
            if (mQueues.isEmpty()) {
                if (!linking(true)) {
                    Logger.d(TAG, "exit when link fail");
                    return;
                }
            }

            mQueues.add(queue);
            mDevQueues.put(devId, queue);
            mQueueToDev.put(queue, devId);
            Logger.d(TAG, "addBufferQueue " + queue + " and Queues size=" + mQueues.size());

            // A thread is created only if none is running, so later queues share it; its name
            // carries the device id that started it.
            if (mAdapterThread == null || !mAdapterThread.isRunning()) {
                mAdapterThread = new LoopThread(mName + ":" + devId, mBark, () -> {
                    boolean work = false;
                    if (mDebug) {
                        work = (Boolean) Logger.logTransferTimeRet(TAG, "adapter transfer", () -> {
                            return doAdapterTransfer();
                        });
                    } else {
                        work = doAdapterTransfer();
                    }

                    // Messages are handled after every step, whether or not the step did work.
                    checkMessage();

                    if (!work) {
                        return false;
                    }
                    return true;
                }, Process.THREAD_PRIORITY_AUDIO);
                mAdapterThread.start();
            }
        }
        Logger.d(TAG, "addBufferQueue " + queue + " end");
    }

    public void removeBufferQueue(long devId, BufferQueue queue) {
        Logger.d(TAG, "removeBufferQueue " + queue + " start dev=" + devId);
        synchronized (mQueues) {
            if (!mQueues.contains(queue)) {
                return;
            }
            // The queue is closed before it leaves the collections.
            queue.close();
            mQueues.remove(queue);
            mDevQueues.remove(devId);
            mQueueToDev.remove(queue);

            // Removing the displaced device ends the swap, so a new priority change can take
            // effect.
            if (mReplaceDevId == devId) {
                mReplaceing.set(false);
                mReplaceDevId = 0L;
            }

            if (mQueues.isEmpty()) {
                linking(false);
            } else {
                Logger.i(TAG, "queue size " + mQueues.size());
            }

            // After the unlink, the loop is stopped and cleared, so the next add creates a fresh
            // thread.
            if (mQueues.isEmpty()) {
                if (mAdapterThread != null && mAdapterThread.isRunning()) {
                    mAdapterThread.abandon();
                    mAdapterThread = null;
                }
            }
            Logger.d(TAG, "removeBufferQueue " + queue + " end");
        }
    }

    /**
     * The caller uses the returned queue outside the lock; null means no device is attached.
     */
    public BufferQueue takeFirstQueue() {
        synchronized (mQueues) {
            if (!mQueues.isEmpty()) {
                return mQueues.get(0);
            } else {
                return null;
            }
        }
    }

    private void checkMessage() {
        // Cheap check without the lock; the actual drain iterates under the list's lock as
        // synchronizedList requires.
        if (mMessages.isEmpty()) {
            return;
        }

        synchronized (mMessages) {
            Iterator<AdapterMessage> it = mMessages.iterator();
            while (it.hasNext()) {
                AdapterMessage msg = it.next();
                handleMessage(msg);
                it.remove();
            }
        }
    }

    @Override
    public void handleMessage(AdapterMessage msg) {
        // Case 1 carries a device id as its payload; it is ignored with fewer than two queues or
        // while a swap is in effect.
        switch (msg.what) {
            case 1:
                synchronized (mQueues) {
                    if (mQueues.size() <= 1 || mReplaceing.get()) {
                        break;
                    }

                    long newPriorityDevId = (long) msg.payload;
                    BufferQueue oldPriorityQueue = mQueues.get(0);
                    BufferQueue newPriorityQueue = mDevQueues.get(newPriorityDevId);

                    // Example: with [A(dev 5), B(dev 9)] and payload 9, the list becomes [B, A],
                    // mReplaceDevId becomes 5 and the event carries (5, 9); an unknown id or the
                    // queue already at the front does nothing.
                    if (newPriorityQueue != null && oldPriorityQueue != newPriorityQueue) {
                        int newPriorityIndex = mQueues.indexOf(newPriorityQueue);
                        mQueues.set(0, newPriorityQueue);
                        mQueues.set(newPriorityIndex, oldPriorityQueue);

                        mReplaceing.set(true);
                        mReplaceDevId = getReplaceDevId(oldPriorityQueue);
                        Logger.i(TAG, "post device replace event"
                                + " from " + mReplaceDevId
                                + " to " + newPriorityDevId);
                        EventBus.getInstance().post("event_virtual_device_replace",
                                new DeviceReplaceEvent(
                                        mReplaceDevId, newPriorityDevId));
                    }
                }
                break;

            default:
                break;
        }
    }

    private long getReplaceDevId(BufferQueue oldPriorityQueue) {
        // Gives -1 when the queue has no mapped device.
        if (mQueueToDev.containsKey(oldPriorityQueue)) {
            return mQueueToDev.get(oldPriorityQueue);
        }
        return -1;
    }

    public boolean isNotSupportMono() {
        // True only when the holder type is 4 and the holder version is at most PC_VERSION_STEREO
        // (220 included).
        return mHolderType == 4
                && mHolderVersion <= PC_VERSION_STEREO;
    }
}
