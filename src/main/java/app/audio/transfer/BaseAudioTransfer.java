/*
 * Runs one audio device's transfer loop: attachAdapter registers a buffer queue with the adapter
 * and starts a LoopThread at audio priority that calls transferCycle, and detach undoes both. Each
 * cycle first handles any messages queued by postMessage, then calls the subclass's transfer. The
 * lock guards attach, detach and the running check, so the thread and queue change as one step. A
 * watchdog bark or a transfer error detaches the device and posts an event so the hub is removed.
 * mapLocalMask turns a channel mask into the one for the other side, based on the direction given
 * at construction.
 */
package app.audio.transfer;

import android.media.AudioFormat;
import android.os.Process;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.base.client.DeviceTransfer;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import event.EventBus;
import app.system.monitor.RuntimeWatchDog;
import util.TransferStatistics;
import worker.LoopThread;

public abstract class BaseAudioTransfer extends DeviceTransfer {
    public BufferQueue bufferQueue = null;

    public boolean verboseLog = Logger.isLogVerbose();
    public TransferStatistics transferTimer = null;
    /**
     * Written by any thread through postMessage and emptied only by drainMessages on the transfer
     * thread.
     */
    public final List<AdapterMessage> pendingMessages = Collections.synchronizedList(new ArrayList<>());
    public final Lock lock = new ReentrantLock();
    public LoopThread transferThread = null;
    /**
     * Handed to each new LoopThread; when it barks, checkWatchdog runs.
     */
    public final RuntimeWatchDog.BarkListener watchdog =  this::checkWatchdog;
    public final boolean exportDirection;

    private void checkWatchdog() {
        Logger.e(TAG, info.getName() + " dog bark ");
        // A bark after detach has stopped the thread does nothing, so the device is not detached
        // and removed a second time.
        if (isKeepRunning()){
            onTransferError();
        }
    }

    public BaseAudioTransfer(VirtualDeviceHub hub, VirtualDeviceInfo info,boolean export){
        super(hub, info);
        exportDirection = export;
        if (verboseLog){
            transferTimer = new TransferStatistics(info.getName());
        }
    }

    @CallSuper
    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter adapter) {
        Logger.d(TAG,"bind");
        lock.lock();
        try {
            if (super.attachAdapter(adapter)) {
                // The queue is created only once and is kept for later attaches; subclasses set
                // its size through createBufferQueue.
                if (bufferQueue == null) {
                    bufferQueue = createBufferQueue();
                }
                ((BaseAudioAdapter) this.adapter).addBufferQueue(id, bufferQueue);
                // A new thread starts only if there is none or the old one has stopped, so
                // attaching again never leaves two loops draining the same queue.
                if ((transferThread == null || !transferThread.isRunning())) {
                    transferThread = new LoopThread("t@" + info.getName(), watchdog, this::transferCycle, Process.THREAD_PRIORITY_AUDIO);
                    transferThread.start();
                }
            }
        }finally {
            lock.unlock();
        }

        if (transferTimer != null) transferTimer.reset();

        return true;
    }

    @Override
    public boolean isKeepRunning() {
        lock.lock();
        try {
            return transferThread != null && transferThread.isRunning();
        }finally {
            lock.unlock();
        }
    }

    public abstract boolean transfer();

    @Override
    public void postMessage(AdapterMessage adapterMessage) {
        // A message equal to one already pending is dropped, so an error reported again before the
        // next cycle is handled only once.
        if (!pendingMessages.contains(adapterMessage)){
            pendingMessages.add(adapterMessage);
        }
    }

    public final void drainMessages() {
        if (pendingMessages.isEmpty()) return;
        List<AdapterMessage> messages;
        // The copy is taken while holding the list's own monitor, so no post lands between copy
        // and clear. The handlers then run outside it, so other threads can keep posting while a
        // handler such as detach runs.
        synchronized (pendingMessages) {
            messages = new ArrayList<>(pendingMessages);
            pendingMessages.clear();
        }
        Iterator<AdapterMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            AdapterMessage message = iterator.next();
            handleMessage(message);
            iterator.remove();
        }
    }

    public BufferQueue createBufferQueue() {
        return new BufferQueue(AudioBufferInfo.class, 6);
    }




    @CallSuper
    @Override
    public boolean detach() {
        Logger.d(TAG,"try unbind with "+adapter);
        lock.lock();
        try {
            // The queue is closed before it is removed from the adapter, so nothing can write into
            // it once detach has begun.
            if (adapter != null){
                bufferQueue.close();
                ((BaseAudioAdapter)adapter).removeBufferQueue(id,bufferQueue);
            }
            // The thread is abandoned and cleared, so isKeepRunning now returns false and a later
            // attach starts a fresh thread.
            if (transferThread != null){
                transferThread.abandon();
                transferThread = null;
            }
            Logger.d(TAG,"unbounded with "+adapter);
            if (transferTimer != null) transferTimer.dumpStatistics();
            return super.detach();
        }finally {
            lock.unlock();
        }
    }

    public void handleMessage(AdapterMessage message) {
        // Message 2 is what the write and read paths post after a device error. Handling it here
        // on the transfer thread detaches and removes the hub with state 4. onTransferError does
        // the same but uses state 3.
        if (message.what == 2){
            detach();
            hub.mVDHubState.set(4);
            EventBus.getInstance().post("event_hub_remove", hub);
        }
        Logger.d(TAG,"handle message "+message.what);
    }



    private final String TAG = "BaseAudioTransfer";

    // Maps a local channel mask to the matching mask for the other side of the transfer.
    public int mapLocalMask(int localMask) {
        // An export transfer maps input masks to output masks, and an import transfer does the
        // reverse. For example, an import given CHANNEL_OUT_STEREO returns CHANNEL_IN_STEREO. Any
        // other mask, including a multichannel one, throws.
        if (exportDirection) {
            if (localMask == AudioFormat.CHANNEL_IN_STEREO)
                return AudioFormat.CHANNEL_OUT_STEREO;
            if (localMask == AudioFormat.CHANNEL_IN_MONO)
                return AudioFormat.CHANNEL_OUT_MONO;
        } else {
            if (localMask == AudioFormat.CHANNEL_OUT_MONO)
                return AudioFormat.CHANNEL_IN_MONO;
            if (localMask == AudioFormat.CHANNEL_OUT_STEREO)
                return AudioFormat.CHANNEL_IN_STEREO;
        }
        throw new IllegalArgumentException("Unsupported localMask " + localMask);
    }


    public final Boolean transferOnce(){
        return transfer();
    }

    public final Boolean transferCycle() throws Exception {
        // Messages are handled before transfer runs, so a queued message 2 detaches the device
        // before it is read or written again.
        drainMessages();
        if (verboseLog){
            // When verbose logging is on, the same transfer is timed through transferOnce. The
            // result is the same either way.
            return Logger.logTransferTimeRet(TAG,"transfer",this::transferOnce);
        }
        return transfer();
    }


    public final void onTransferError() {
        Logger.e(TAG,"onTransferError bark="+this.watchdog);
        detach();
        hub.mVDHubState.set(3);
        EventBus.getInstance().post("event_hub_remove", hub);
    }
}
