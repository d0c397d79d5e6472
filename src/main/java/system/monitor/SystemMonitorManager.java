package system.monitor;

import android.content.Context;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * global manager for system monitor
 */
public class SystemMonitorManager {
    public SystemMonitorRegistry registry;

    /**
     * The lists are plain ArrayLists, and every access to one synchronizes on that list.
     */
    public final Map<Integer, List<MonitorObserver>> observers = new ConcurrentHashMap<>();
    /**
     * Holds the last event per id, which is replayed to newly registered observers.
     */
    public final Map<Integer, MonitorEvent> events = new ConcurrentHashMap<>();

    public final ExecutorService executor;
    public Context context;

    public final AtomicBoolean started = new AtomicBoolean(false);
    public final boolean verbose = Logger.isLogVerbose();

    public final AtomicInteger threadCounter = new AtomicInteger(0);

    public static class InstanceHolder {
        /**
         * The holder class delays construction until the first getInstance call, and class
         * initialization makes it happen exactly once.
         */
        public static final SystemMonitorManager instance = new SystemMonitorManager();

        public static SystemMonitorManager getInstance() {
            return instance;
        }
    }
    public static SystemMonitorManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public SystemMonitorManager() {
        Logger.d("SystemMonitorManager", "instance smm");
        // The pool has 2 core threads, 4 at most and a queue of 10. Once 4 threads are busy and 10
        // tasks wait, the oldest waiting task is dropped without notice, whether it is a dispatch
        // or a monitor start.
        executor = new ThreadPoolExecutor(2, 4,
                3, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(10),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r);
                        t.setPriority(Thread.MAX_PRIORITY);
                        // Threads are named sm-0, sm-1 and so on. dump reports this counter as the
                        // number of threads created so far.
                        t.setName("sm-" + threadCounter.getAndIncrement());
                        return t;
                    }
                },
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // The constructor starts the manager itself, so started is already true when getInstance
        // returns.
        start(ContextUtil.getContext());
    }

    /**
     * dump all monitors registered in this manager
     * @param writer where to dump
     */
    public void dump(PrintWriter writer) {
        if (null != registry) {
            registry.dump(writer);
        }
        writer.println("System monitor thread count " + threadCounter.get());
    }

    /**
     * get initialized context
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * get latest event with specific id
     * @param eventId id of the event
     * @return event, or null if no matching event valid.
     */
    public final MonitorEvent getEvent(int eventId) {
        return events.get(eventId);
    }

    /**
     * start a specific monitor
     * @param eventId eventId to activate
     */
    public final void startMonitor(int eventId) {
        // A null result means the id is already running or unknown, so a standby monitor is
        // started at most once through here.
        SystemMonitor monitor = registry.activateMonitor(eventId);
        if (monitor != null) {
            monitor.start(this);
        }
    }

    public final void dispatchEvent(MonitorEvent event) {
        if (!event.isConsumed()) {
            events.put(event.eventId, event);
        } else {
            events.remove(event.eventId);
        }
        deliverEvent(event);
    }

    private void deliverEvent(MonitorEvent event) {
        Logger.d("SystemMonitorManager", "handle event " + event.eventId);
        // Observers are copied under the list lock and called outside it, so a callback can
        // register or unregister without blocking on the list.
        List<MonitorObserver> dispatch = new ArrayList<>();
        List<MonitorObserver> list = observers.get(event.eventId);
        if (null != list) {
            synchronized (list) {
                list.forEach(mo -> dispatch.add(mo));
            }
        }
        for (MonitorObserver observer : dispatch) {
            // The observer's lock keeps one observer from handling two events at once on different
            // pool threads. The order between such events is not fixed.
            synchronized (observer) {
                observer.onEvent(event);
            }
        }
    }

    public final void ensureMonitor(int eventId) {
        if (registry == null) {
            return;
        }
        if (!registry.isRunning(eventId)) {
            // This runs on the pool because activateMonitor blocks until the registry has finished
            // initializing.
            executor.execute(() -> startMonitor(eventId));
        }
    }

    public final void initRegistry() {
        if (registry != null) {
            Logger.d("SystemMonitorManager", "System Monitor started.");
            registry.initMonitors(this);
        }
    }

    /**
     * notify a monitor event, this event will be processed on a separate thread.
     * @param event the event to notify
     */
    public void notifyEvent(MonitorEvent event) {
        if (!started.get()) {
            Logger.e("SystemMonitorManager", "notify event when monitor mgr not started.");
            return;
        }
        Logger.d("SystemMonitorManager", "notify event " + event.eventId);
        cacheEvent(event);
        executor.execute(() -> deliverEvent(event));
    }

    /**
     * observe an event.
     * if observer already registered, return silently.
     * the monitor for the event will be started if it is not running.
     * {@link SystemMonitor#startsImmediately()}
     *
     * @param eventId type to observe
     * @param observer register this observer
     */
    public void registerObserver(int eventId, MonitorObserver observer) {
        if (null == observer) {
            Logger.w("SystemMonitorManager", "register null observer");
            return;
        }
        // computeIfAbsent on the ConcurrentHashMap creates at most one list per id.
        List<MonitorObserver> list = observers.computeIfAbsent(eventId, SystemMonitorManager::createList);
        synchronized (list) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
        MonitorEvent event = events.get(eventId);
        if (event != null){
            if (verbose) {
                Logger.i("SystemMonitorManager", "send event " + event.eventId);
            }
            // The cached event is replayed on the caller's thread, without the observer's lock,
            // before the monitor is ensured.
            observer.onEvent(event);
        }
        ensureMonitor(eventId);
    }

    /**
     * unregister an observer
     * @param eventId  event id
     * @param observer observer to unregister
     */
    public void unregisterObserver(int eventId, MonitorObserver observer) {
        List<MonitorObserver> observerList = observers.get(eventId);
        if (null != observerList) {
            synchronized (observerList) {
                observerList.remove(observer);
            }
        }
    }

    /**
     * start system monitor manager,
     * if manager is already started, return immediately
     *
     * @param context application context
     */
    public void start(Context context) {
        if (started.get()) {
            return;
        }
        started.set(true); // update flag to mark manager started.
        this.context = context;
        // The registry is assigned before initRegistry is queued, so ensureMonitor sees it and
        // waits in activateMonitor until init completes.
        this.registry = new SystemMonitorRegistry();
        executor.execute(this::initRegistry);
    }

    /**
     * carry initial value for event
     * @param event initial event
     */
    public void cacheEvent(MonitorEvent event) {
        // Stores the event without notifying anyone, which suits initial snapshots.
        if (!event.isConsumed()) {
            events.put(event.eventId, event);
        } else {
            events.remove(event.eventId);
        }
    }

    /**
     * The key is ignored; the parameter only fits the computeIfAbsent signature.
     */
    public static List<MonitorObserver> createList(Integer _k) {
        return new ArrayList<>();
    }
}
