/*
 * Keeps one router per virtual device of each connected hub, except type 9 devices, and runs
 * router work on a shared thread pool in per-device submission order. addHub builds routers,
 * applyRouteChange turns routers on or off or destroys them according to a policy event, and
 * removeAllHubs and destroy tear everything down and wait for outstanding tasks. The routers and
 * hubs collections share the routers monitor: decisions are made while holding it, and work is
 * submitted after it is released. Once destroy sets valid to false, several public methods log and
 * return a default.
 */
package app.route;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.audio.DeviceListener;
import app.audio.HolderRegistry;
import app.system.monitor.AppThreadPool;

public class RouterManager implements ExecutorProvider {

    private static final String TAG = "RouterManager";

    public final static boolean verbose = Logger.isLogVerbose();
    // device -> router
    public final Map<Long, DeviceRouter> routers = new ConcurrentHashMap<>();
    // device -> last submitted task
    public final Map<Long, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    // connected hubs
    public final HashSet<VirtualDeviceHub> hubs = new HashSet<>();
    public ThreadPoolExecutor executor;
    public HolderRegistry deviceHolder;
    /**
     * Set to false once by destroy and checked at the start of several public methods.
     */
    public AtomicBoolean valid;

    public RouterManager(HolderRegistry holder) {
        deviceHolder = holder;
        this.executor = AppThreadPool.getInstance();
        this.valid = new AtomicBoolean(true);
    }

    @Override
    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public void addHub(@NonNull VirtualDeviceHub hub) {
        if (!valid.get()) {
            Logger.w(TAG, "add hub not valid");
            return;
        }
        // The routers monitor also guards hubs, which is a plain HashSet.
        synchronized (routers) {
            if (!hubs.contains(hub)) {
                hubs.add(hub);
            } else {
                Logger.w(TAG, "route duplicated hub added.");
                return;
            }
            Collection<VirtualDeviceInfo> devices = hub.getAllDevices();
            for (VirtualDeviceInfo device : devices) {
                // type 9 devices get no router
                if (device.getType() == 9) {
                    continue;
                }
                // The hub creates the router and receives this manager as its executor provider; a
                // router already stored under the same device id is replaced.
                DeviceRouter router = hub.createVirtualDeviceRouter(this, device);
                routers.put(device.getId(), router);
            }
        }
    }

    public void removeHub(@NonNull PolicyEvent event) {
        if (!valid.get()) {
            Logger.w(TAG, "remove hub not valid");
            return;
        }
        synchronized (routers) {
            // Routers are not destroyed here; the hub's device ids go into event.updatedIds, which
            // applyRouteChange treats as devices to destroy.
            VirtualDeviceHub hub = event.hub;
            Logger.d(TAG, "remove hub " + hub.getDeviceHolderName() + ", current state " + hub.mVDHubState);
            hubs.remove(hub);
            Collection<VirtualDeviceInfo> devices = hub.getAllDevices();
            for (VirtualDeviceInfo device : devices) {
                event.updatedIds.add(device.getId());
            }
        }
    }

    public final void removeAllHubs() {
        synchronized (routers) {
            Iterator<VirtualDeviceHub> iterator = hubs.iterator();
            while (iterator.hasNext()) {
                VirtualDeviceHub hub = iterator.next();
                Logger.d(TAG, "remove hub " + hub.getDeviceHolderName());
                // Removing through the iterator keeps the iteration over hubs valid while entries
                // go.
                iterator.remove();
                Collection<VirtualDeviceInfo> devices = hub.getAllDevices();
                for (VirtualDeviceInfo device : devices) {
                    DeviceRouter router = routers.get(device.getId());
                    routers.remove(device.getId());
                    // devices without a router have nothing to destroy
                    if (router == null) {
                        continue;
                    }
                    // Destruction is queued behind any pending task for the same device, not run
                    // while the lock is held.
                    submitTask("remove hub", router.getDeviceId(), () -> router.destroy());
                }
            }
        }
    }

    public void destroy() {
        // Only the first call gets past compareAndSet; later calls log and return.
        if (!valid.compareAndSet(true, false)) {
            Logger.w(TAG, "remove hub not valid");
            return;
        }
        // removeAllHubs does not check valid, so it still runs after the flag is cleared.
        removeAllHubs();
        Logger.logRunTime(TAG, "destroy", () -> {
            // ensure all async task done (unlink)
            awaitPendingTasks();
        });
    }

    // route device
    public void applyRouteChange(@NonNull PolicyEvent event) {
        if (!valid.get()) {
            Logger.w(TAG, "remove hub not valid");
            return;
        }
        List<DeviceRouter> destroyList = new ArrayList<>();
        List<DeviceRouter> turnOnList = new ArrayList<>();
        List<DeviceRouter> turnOffList = new ArrayList<>();
        synchronized (routers) {
            Logger.d(TAG, String.format(Locale.US, "route mgr %d devs[e%d/d%d/t%d]", event.action,
                    event.addedIds.size(), event.removedIds.size(), event.updatedIds.size()));
            // step 1 - fetch device destroy list
            if (!event.updatedIds.isEmpty()) {
                // destroy first
                for (Long deviceId : event.updatedIds) {
                    DeviceRouter router = routers.remove(deviceId);
                    // An id in updatedIds is taken out of addedIds and removedIds, so that device
                    // is only destroyed and never turned on or off in the same event.
                    event.addedIds.remove(deviceId);
                    event.removedIds.remove(deviceId);
                    if (router == null) {
                        Logger.e(TAG, "no route for device " + deviceId);
                    } else {
                        destroyList.add(router);
                    }
                }
            }
            // step 2 - fetch device turnOn list
            if (!event.addedIds.isEmpty()) {
                for (Long deviceId : event.addedIds) {
                    // Turn-on and turn-off look routers up without removing them; unknown ids are
                    // logged and skipped.
                    DeviceRouter router = routers.get(deviceId);
                    if (router == null) {
                        Logger.e(TAG, "no router for device " + deviceId);
                    } else {
                        turnOnList.add(router);
                    }
                }
            }
            // step 3 - fetch device turnOff list
            if (!event.removedIds.isEmpty()) {
                for (Long deviceId : event.removedIds) {
                    DeviceRouter router = routers.get(deviceId);
                    if (router == null) {
                        Logger.e(TAG, "no router for device " + deviceId);
                    } else {
                        turnOffList.add(router);
                    }
                }
            }
        }
        // turn devices on, submit to thread pool
        for (DeviceRouter router : turnOnList) {
            // Tasks are submitted after the lock is released, in the order on, off, destroy; for
            // any one device they still run in that order because submitTask chains them.
            String action = "route on " + router.getName();
            submitTask(action, router.getDeviceId(), () -> router.turnOn(event.extras));
        }
        // turn devices off, submit to thread pool
        for (DeviceRouter router : turnOffList) {
            String action = "route off " + router.getName();
            submitTask(action, router.getDeviceId(), () -> router.turnOff());
        }
        // destroy devices, submit to thread pool
        for (DeviceRouter router : destroyList) {
            String action = "route destroy " + router.getName();
            submitTask(action, router.getDeviceId(), () -> router.destroy());
        }
    }

    public final void submitTask(final String message, final long id, final Runnable runnable) {
        // the new task waits for the previous task of the same device
        pendingTasks.compute(id, (key, task) -> {
            // compute is atomic per id: the previous future is captured and replaced by the new
            // one. Example: for device 5 with task A running, B waits on A, then C waits on B.
            Runnable real = () -> runWhenReady(task, message, runnable);
            // The pool thread running the new task blocks until the previous task ends; completed
            // futures stay in the map until they are awaited.
            return executor.submit(real);
        });
    }

    public void waitForTasks() {
        // Each pending future is removed and waited on for up to 500 ms; a timeout or failure is
        // logged and the loop goes on.
        synchronized (pendingTasks) {
            Set<Long> keys = pendingTasks.keySet();
            Long[] array = keys.toArray(new Long[0]);
            for (Long id : array) {
                Future task = pendingTasks.remove(id);
                if (task != null && !task.isDone()) {
                    // wait for task done
                    try {
                        task.get(500, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        Logger.w(TAG, "wait for task done error " + e.toString());
                    }
                }
            }
        }
    }

    public final void awaitPendingTasks() {
        // At most 500 ms per unfinished device, so three unfinished devices bound the wait near
        // 1.5 s; submitTask does not take this lock.
        synchronized (pendingTasks) {
            Set<Long> keys = pendingTasks.keySet();
            Long[] array = keys.toArray(new Long[0]);
            for (Long id : array) {
                Future task = pendingTasks.remove(id);
                if (task != null && !task.isDone()) {
                    // wait for task done
                    try {
                        task.get(500, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        Logger.w(TAG, "wait for task done error " + e.toString());
                    }
                }
            }
        }
    }

    public static void runWhenReady(Future<?> task, String action, Runnable runnable) {
        // A failed or interrupted predecessor is logged and the action runs anyway; a finished or
        // absent one means no waiting.
        if (task != null && !task.isDone()) {
            Logger.d(TAG, "stand by: " + action);
            try {
                task.get();
            } catch (ExecutionException | InterruptedException e) {
                Logger.w(TAG, action + " run async failed " + e.toString());
            }
        }
        Logger.d(TAG, "execute: " + action);
        Logger.logRunTime(TAG, action, () -> runTask(runnable));
    }

    public static void runTask(Runnable runnable) {
        runnable.run();
    }

    public <T extends DeviceRouter> T getRouter(long deviceId) {
        if (!valid.get()) {
            Logger.w(TAG, "remove hub not valid");
            return null;
        }
        synchronized (routers) {
            // Unchecked cast to the caller's type; null when the manager is invalid or no router
            // exists for the id.
            return (T) routers.get(deviceId);
        }
    }

    public boolean hasNoHubs() {
        if (!valid.get()) {
            Logger.w(TAG, "route mgr not valid");
            // After destroy this reports that there are no hubs.
            return true;
        }
        synchronized (routers) {
            return hubs.isEmpty();
        }
    }

    public boolean containsHub(@NonNull VirtualDeviceHub hub) {
        if (!valid.get()) {
            Logger.w(TAG, "route mgr not valid");
            return false;
        }
        synchronized (routers) {
            return !hubs.isEmpty() && hubs.contains(hub);
        }
    }

    public void registerHolder(int type, DeviceListener listener) {
        if (!valid.get()) {
            Logger.w(TAG, "route mgr not valid");
            return;
        }
        HolderRegistry holder = deviceHolder;
        if (holder != null) {
            holder.addCallback(type, listener);
        } else {
            Logger.w(TAG, "register holder param failed " + type);
        }
    }

    /**
     * Unlike registerHolder, this does not check valid, so listeners can still be removed after
     * destroy.
     */
    public void unregisterHolder(int type, DeviceListener listener) {
        HolderRegistry holder = deviceHolder;
        if (holder != null) {
            holder.removeCallback(type, listener);
        } else {
            Logger.w(TAG, "unregister holder param failed " + type);
        }
    }

    public void dump(@NonNull PrintWriter writer) {
        // Held while dumping, so the add and remove paths above cannot change the router set
        // mid-write.
        synchronized (routers) {
            for (DeviceRouter router : routers.values()) {
                router.dump(writer);
            }
        }
    }

}
