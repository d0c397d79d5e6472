/*
 * Keeps one process-wide connection to the accessory framework and turns its events into app
 * actions. init and release are reference counted: the first init schedules initRunnable, which
 * gets an AccessoryManager with accessoryListener attached, and the last release schedules the
 * manager's release. The listener posts event_remote_scan when accessories connect. Once none
 * remain it tears down the dist engines and alive providers, and on error 20001 it drops the
 * manager and reschedules initRunnable. started and accessoryManager are read and written only
 * under the helper's own monitor.
 */
package app.vd.audio;

import androidx.annotation.Nullable;

import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.SdkUnsupportedException;
import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.dist.DistEngineDelegate;

import app.system.monitor.UnlimitedThreadPool;

import event.EventBus;

public class AccessoryHelper {
    private static final String TAG = "AccessoryManagerHelper";

    public static final AccessoryHelper instance = new AccessoryHelper();

    /**
     * Compares the hex MAC, as raw bytes, with each connected accessory's device id, and maps each
     * match's transport type to its address. A later match with the same transport type overwrites
     * an earlier one. Returns null when there is no manager or the hex can't be parsed, and an
     * empty map when nothing matches.
     */
    @Nullable
    public Map<Integer, String> getAddresses(String mac) {
        synchronized (this) {
            Map<Integer, String> res = null;
            byte[] toFind = HexUtils.hexStrToByteArray(mac);
            if (null == accessoryManager || null == toFind) {
                Logger.w(TAG, "getAddresses failed.");
                return null;
            }

            res = new HashMap<>();
            List<PeerAccessory> list = accessoryManager.getConnectedAccessories();
            for (PeerAccessory accessory : list) {
                if (Arrays.equals(toFind, accessory.getDeviceId())) {
                    res.put(accessory.getTransportType(), accessory.getAddress());
                }
            }
            return res;
        }
    }

    public final ScheduledExecutorService scheduler = UnlimitedThreadPool.getExecutor();
    /**
     * Set by the first init and cleared by the last release. Queued tasks recheck it under the
     * monitor, so a stale task neither creates nor releases a manager.
     */
    public boolean started = false;
    public AccessoryManager accessoryManager = null;
    public final AccessoryManager.AccessoryEventListener accessoryListener = new AccessoryManager.AccessoryEventListener() {
        @Override
        public void onAccessoryConnected(PeerAccessory accessory) {
            Logger.d(TAG, "onAccessoryConnected " + accessory);
            EventBus.getInstance().post("event_remote_scan", true);
        }

        @Override
        public void onAccessoryDisconnected(PeerAccessory accessory, int result) {
            Logger.d(TAG, "onAccessoryDisconnected " + accessory + ", code " + result);
            synchronized (AccessoryHelper.this) {
                if (null == accessoryManager) {
                    return;
                }
                // The teardown runs on the scheduler, so this monitor isn't held while
                // unregisterAll takes the list lock. register takes those two locks in the
                // opposite order, since it calls init on this helper while holding the list lock.
                if (accessoryManager.getConnectedAccessories().size() == 0) {
                    scheduler.execute(AccessoryHelper::releaseOnAllDisconnected);
                }
            }

        }

        @Override
        public void onAccessoryDormant(PeerAccessory accessory, boolean isDormant) {
            Logger.d(TAG, "onAccessoryDormant");
        }

        @Override
        public void onError(PeerAccessory accessory, int result) {
            Logger.d(TAG, "onError peerAgent " + accessory + ", code " + result);
            // drop the manager and retry the init a bit later
            if (result == 20001) {
                synchronized (AccessoryHelper.this) {
                    AccessoryManager.release();
                    accessoryManager = null;
                }
                // The retry is scheduled after leaving the monitor. initRunnable then rechecks
                // started, so no new manager is made if the last release came in between.
                scheduler.schedule(initRunnable, 1500L, TimeUnit.MILLISECONDS);
            }
        }
    };

    private static void releaseOnAllDisconnected() {
        Logger.d(TAG, "all device connection down.");
        DistEngineDelegate.destroyAll();
        AliveProviderRegister.unregisterAll();
    }

    public final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (AccessoryHelper.this) {
                if (!started) {
                    Logger.v(TAG, "service died...");
                    return;
                }

                // A manager that still reports a bound framework is kept, so runs from init and
                // from the error retry don't create a second one.
                if (null != accessoryManager && accessoryManager.hasBoundFramework()) {
                    Logger.v(TAG, "already connected...");
                    return;
                }

                try {
                    Logger.d(TAG, "initOAF start");
                    long start = System.currentTimeMillis();
                    accessoryManager = AccessoryManager.getInstance(
                            ContextUtil.getContext(), accessoryListener);
                    long end = System.currentTimeMillis();
                    Logger.d(TAG, "initOAF end, cost " + (end - start));
                } catch (SdkUnsupportedException e) {
                    Logger.e(TAG, "AccessoryManager init Exception " + e.getMessage());
                    return;
                }

                List<PeerAccessory> list = accessoryManager.getConnectedAccessories();
                Logger.d(TAG, "connected devices size " + list.size());
                // Accessories that were already connected when this run got the manager also
                // trigger the scan event.
                if (list.size() > 0) {
                    for (PeerAccessory peerAccessory : list) {
                        Logger.d(TAG, "accessory:" + peerAccessory);
                    }
                    EventBus.getInstance().post("event_remote_scan", true);
                }
            }

        }
    };

    public static AccessoryHelper getInstance() {
        return instance;
    }

    public int initCount = 0;
    /**
     * Only the call that raises initCount to 1 starts the helper. For example, init, init, release
     * leaves the count at 1 and the manager running.
     */
    public synchronized void init() {
        if ((++initCount) != 1) {
            Logger.v(TAG, "already init");
            return;
        }

        Logger.v(TAG, "init");
        started = true;
        scheduler.execute(initRunnable);
    }

    public final void releaseManager() {
        synchronized (this) {
            Logger.d(TAG, "release");
            if (null != accessoryManager) {
                AccessoryManager.release();
                accessoryManager = null;
            }
        }
    }

    /**
     * Only the call that brings initCount to 0 stops the helper, and the actual release is queued.
     * For init, release, init in quick succession, the count goes 1, 0, 1 and started is true
     * again when the task runs, so the manager is kept.
     */
    public synchronized void release() {
        if (--initCount != 0) {
            Logger.v(TAG, "ignore release");
            return;
        }
        started = false;
        scheduler.execute(() -> {
            synchronized (this) {
                if (!started) {
                    releaseManager();
                }
            }
        });
    }
}
