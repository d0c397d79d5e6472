/*
 * Base for routing one virtual device, identified by deviceId, through a hub, running route work
 * on an executor one task at a time in submission order. Each submitted task first waits for the
 * task queued before it, chained through pendingTask. turnOn merges extras into params and runs
 * attach on the calling thread; turnOff drops the replace flag and queues detach, while
 * submitRoute and breakRoute queue link and unlink. lock guards deviceId, params and the state
 * reports sent to the hub. destroy turns the device off when attached, waits for the last queued
 * task, then zeroes deviceId, after which route calls do nothing.
 */
package com.oplus.vd.base.client;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.log.Logger;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DeviceRouter {
    public final String name;
    public final String routerTag;
    /**
     * This class only reads it, in destroy, to decide whether to turn off and unlink.
     */
    public volatile boolean attached = false;

    public int deviceType;
    public ExecutorProvider executorProvider;
    public VirtualDeviceHub hub;
    public final Object lock = new Object();
    public final boolean verbose = Logger.isLogVerbose();
    public long deviceId;
    public ThreadPoolExecutor executor;
    /**
     * Accumulates extras across turnOn calls; turnOff removes key 1, and linkDevice reads the map
     * when sending the replace message.
     */
    public Map<Object, Object> params = new HashMap<>();
    /**
     * Tail of the task chain, guarded by synchronized(this) rather than lock.
     */
    public Future<?> pendingTask;

    public DeviceRouter(@NonNull ExecutorProvider executorProvider, @NonNull VirtualDeviceHub hub,
            @NonNull VirtualDeviceInfo info) {
        this.executorProvider = executorProvider;
        this.hub = hub;
        deviceType = info.getType();
        name = info.getName();

        // For a device named "cam", this gives the holder type's name followed by "-cam".
        routerTag = VirtualDeviceHolderType.getHolderName(hub.getDeviceHolderType()) + "-" + name;
        executor = this.executorProvider.getExecutor();
        synchronized (lock) {
            deviceId = info.getId();
            this.hub.setVirtualDeviceStateNotify(deviceId, 1);
        }
        Logger.d(TAG, "create router name " + name + ", id " + deviceId
                + ", hash " + hashCode());
    }

    public abstract boolean onAttach(Map<Object, Object> ext);

    public abstract boolean onDetach();

    private void unlinkDevice(long id) {
        hub.unlink(id);
    }

    private void linkDevice(long id) {
        hub.link(id);
        // After linking, the replace message is sent again when params key 1 is true.
        synchronized (lock) {
            notifyReplace(params);
        }
    }

    private static final String TAG = "DeviceRouter";

    public static void runTask(Runnable runnable) {
        runnable.run();
    }

    /**
     * Blocks the executor thread until the previous task ends, so each waiting task occupies a
     * pool thread. A failed previous task is only logged, and the next one still runs.
     */
    public static void runAfter(Future<?> future, String name, Runnable runnable) {
        if (null != future && !future.isDone()) {
            Logger.d(TAG, "stand by: " + name);
            try {
                future.get();
            } catch (ExecutionException | InterruptedException e) {
                Logger.e(TAG, "runDeviceCmd: " + e.getMessage());
            }
            if (!future.isDone()) {
                Logger.e(TAG, "try to cancel");
                future.cancel(true);
            }
        }
        Logger.d(TAG, "execute: " + name);
        Logger.logRunTime(TAG, name, () -> runTask(runnable));
    }

    public void submitRoute() {
        // The id is captured under lock, so the task links the id seen at submit time even if
        // destroy later zeroes deviceId; nothing is queued when it is 0.
        synchronized (lock) {
            if (deviceId != 0) {
                long id = deviceId;
                submitTask("route run " + routerTag, () -> linkDevice(id));
            }
        }
    }

    public void submitTask(String name, Runnable command) {
        Logger.d(TAG, "submit task " + name);
        // Reading and replacing pendingTask together means two concurrent submits cannot chain to
        // the same predecessor; if A is submitted and then B, B's runnable waits on A's future.
        synchronized (this) {
            Future<?> previous = pendingTask;
            Runnable runnable = () -> runAfter(previous, name, command);
            pendingTask = executor.submit(runnable);
        }
    }

    public void destroy() {
        Logger.d(TAG, "destroy " + routerTag + ", hash " + hashCode());
        synchronized (lock) {
            if (deviceId == 0) {
                Logger.e(TAG, "invalid destroy");
                return;
            }
            // turnOff queues the detach and breakRoute queues the unlink after it, so waiting on
            // the last future below covers both.
            if (attached) {
                turnOff();
                breakRoute();
            } else {
                Logger.d(TAG, "already detached " + routerTag);
            }
        }
        Future<?> future;
        synchronized (this) {
            future = pendingTask;
            // Clearing the tail means the next submit starts a fresh chain.
            pendingTask = null;
        }
        if (null != future) {
            try {
                // After 3000 ms, or on failure, the wait is logged and teardown continues.
                future.get(3000, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                Logger.w(TAG, "destroy exception" + e.getMessage());
            }
        }
        synchronized (lock) {
            // Zeroing the id last makes later turnOn, turnOff, submitRoute and breakRoute refuse
            // to act.
            deviceId = 0L;
        }
        Logger.d(TAG, "destroy finished " + routerTag);
    }

    public void dump(@NonNull PrintWriter writer) {
        writer.println("\nDeviceRouter: " + this);
        writer.println("  Holder: " + hub.getDeviceHolderName());
        writer.println("  Hub: " + hub);
        synchronized (lock) {
            // Printed in hex, so an id of 255 shows as "ff".
            writer.println("    id: " + String.format("%x", deviceId));
        }
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxes the onDetach result so logRunTime can return it as the condition in onDetached.
     */
    public final Boolean detach() {
        boolean result = onDetach();
        return result;
    }

    public final void onDetached() {
        // Runs on the executor through turnOff and holds lock for the whole of onDetach, reporting
        // 1 on success and 4 on failure.
        synchronized (lock) {
            if (Logger.logRunTime("DeviceRouter", "doDetach", this::detach)) {
                hub.setVirtualDeviceStateNotify(deviceId, 1);
            } else {
                hub.setVirtualDeviceStateNotify(deviceId, 4);
            }
        }
    }

    public final Boolean attach(Map<Object, Object> ext) {
        boolean result;
        result = onAttach(ext);
        return result;

    }

    public final void onAttached(Map<Object, Object> ext) {
        synchronized (lock) {
            // Success reports 3 and failure reports 4 for this deviceId.
            if (Logger.logRunTime("DeviceRouter", "doAttach " + routerTag, () -> attach(ext))) {
                hub.setVirtualDeviceStateNotify(deviceId, 3);
            } else {
                hub.setVirtualDeviceStateNotify(deviceId, 4);
            }
        }
    }

    public void notifyReplace(Map<Object, Object> params) {
        // key 1 flags replace mode; message 1 tells the adapter to replace
        if (params.containsKey(1)
                && ((Boolean)params.get(1))) {
            // The deviceId is the payload, posted to the adapter registered for this deviceType;
            // linkDevice calls this with lock held.
            AdapterMessage msg = new AdapterMessage(1, deviceId);
            hub.postMessageToAdapter(deviceType, msg);
            Logger.i(TAG, "succeed to replace(" + routerTag
                    + ")");
        }
    }

    public void breakRoute() {
        synchronized (lock) {
            if (deviceId != 0) {
                // The id is captured under lock as in submitRoute, so the unlink targets it even
                // after destroy clears deviceId.
                long id = deviceId;
                submitTask("route break " + routerTag, () -> unlinkDevice(id));
            }
        }
    }

    /**
     * Returns true once detach is queued, not when it succeeds, and false when deviceId is 0.
     */
    public final boolean turnOff() {
        synchronized (lock) {
            if (deviceId != 0L) {
                hub.setVirtualDeviceStateNotify(deviceId, 1);
                if (null != params) {
                    params.remove(1);
                }
                Runnable runnable = () -> onDetached();
                submitTask("routeOff " + routerTag, runnable);
                return true;
            } else {
                Logger.e(TAG, "invalid route off");
            }
        }
        return false;
    }

    @CallSuper
    public final boolean turnOn(Map<Object, Object> ext) {
        synchronized (lock) {
            if (deviceId != 0L) {
                // A null ext skips the merge, and onAttach still receives null.
                if (null != ext) {
                    params.putAll(ext);
                }
                hub.setVirtualDeviceStateNotify(deviceId, 3);
                Runnable runnable = () -> onAttached(ext);
                Logger.logRunTime(TAG, "routeOn " + routerTag, runnable);
                return true;
            } else {
                Logger.e(TAG, "invalid route on " + routerTag);
            }
        }
        return false;
    }
}
