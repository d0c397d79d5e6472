package system.monitor;

import com.oplus.vd.log.Logger;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * registry for all system monitors,
 * with available event ids.
 */
public class SystemMonitorRegistry {
    /**
     * Filled only for monitors started at init; monitors activated from standby are not added.
     */
    public HashSet<Integer> enabledEvents = new HashSet<>();

    public Map<Integer, SystemMonitor> runningMonitors = new HashMap<>();
    public final Map<Integer, SystemMonitor> standbyMonitors = new HashMap<>();

    // system monitor classes
    public static final HashSet<Class<? extends SystemMonitor>> monitorClasses = new HashSet<>();

    // register system monitors
    static {
        registerMonitor(AudioRecordMonitor.class);
        registerMonitor(AudioDeviceMonitor.class);
        registerMonitor(AudioReadableMonitor.class);
        registerMonitor(PhoneStateMonitor.class);
        registerMonitor(VoipStateMonitor.class);
    }


    /**
     * register a monitor class for system.
     * this monitor will be instantiate when manager initialization.
     * @param clazz monitor class to register
     */
    public static void registerMonitor(Class<? extends SystemMonitor> clazz) {
        Logger.d("SystemMonitorRegistry", "register monitor " + clazz.getSimpleName());
        monitorClasses.add(clazz);
    }

    public SystemMonitorRegistry() {
    }

    /**
     * dump current status of all monitors
     * @param writer where to dump
     */
    public void dump(PrintWriter writer) {
        synchronized (lock) {
            writer.println("running monitors:");
            for (SystemMonitor runningMonitor : runningMonitors.values()) {
                writer.println("\t" + runningMonitor.getName());
            }
            writer.println("standby monitors:");
            for (SystemMonitor monitor : standbyMonitors.values()) {
                writer.println("\t" + monitor.getName());
            }
        }
    }

    /**
     * check if this eventId already requested and monitor has been started.
     *
     * @param eventId event id to check
     * @return true if matches a started monitor, otherwise false
     */
    public boolean isRunning(int eventId) {
        synchronized (lock) {
            return runningMonitors.containsKey(eventId);
        }
    }

    public final Object lock = new Object();
    public boolean initialized = false;

    public final void createMonitor(SystemMonitorManager manager, Class clazz) {
        SystemMonitor monitor = null;
        try {
            // Needs an accessible no-arg constructor. If it fails, the error is logged and the
            // class is skipped.
            monitor = (SystemMonitor) clazz.getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            Logger.e("SystemMonitorRegistry", "makeMonitors: " + e.getMessage());
        }

        if (null != monitor) {
            synchronized (lock) {
                if (monitor.startsImmediately()) {
                    int[] eventIds = monitor.getEventIds();
                    for (int id : eventIds) {
                        enabledEvents.add(id);
                        runningMonitors.put(id, monitor);
                    }
                    // start runs on the init thread while the lock is held, so other threads
                    // calling into the registry wait until it returns.
                    monitor.start(manager);
                } else {
                    int[] eventIds = monitor.getEventIds();
                    for (int id : eventIds) {
                        standbyMonitors.put(id, monitor);
                    }
                }
            }
        }
    }

    /**
     * init all monitors for this manager.
     * map event to monitor.
     * @param manager global monitor manager
     */
    public void initMonitors(SystemMonitorManager manager) {
        synchronized (lock) {
            monitorClasses.forEach((clazz) -> createMonitor(manager, clazz));
            // Set only after every class has been created. activateMonitor callers wait for this
            // flag.
            initialized = true;
            Logger.i("SystemMonitorRegistry", "monitor init done");
            lock.notifyAll();
        }
    }

    /**
     * activate the monitor to observe specific event.
     * @param eventId The event id to observe.
     * @return the monitor matches the event. or null if event id not request a monitor.
     */
    public SystemMonitor activateMonitor(int eventId) {
        synchronized (lock) {
            while (!initialized) {
                try {
                    // Waits in a loop, so a wakeup before init is done waits again. An interrupt
                    // is logged and the wait resumes.
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger.w("SystemMonitorRegistry", "sureMonitor exception " + e.toString());
                }
            }
            if (runningMonitors.containsKey(eventId)) {
                // A null result tells the caller there is nothing to start.
                return null;
            } else {
                SystemMonitor monitor = standbyMonitors.get(eventId);
                if (monitor != null) {
                    int[] evs = monitor.getEventIds();
                    for (int ev : evs) {
                        // Every id of the monitor becomes running. On a collision the clash is
                        // logged and this monitor replaces the previous mapping.
                        if(runningMonitors.put(ev, monitor) != null) {
                            Logger.w("SystemMonitorRegistry", "duplicate event " + ev + ", " + monitor.toString());
                        }
                    }
                    // Only the requested id leaves standby. The monitor's other ids remain there,
                    // but the running check above answers null for them first.
                    standbyMonitors.remove(eventId);
                } else {
                    Logger.e("SystemMonitorRegistry", "not support event " + eventId);
                }
                return monitor;
            }
        }
    }
}
