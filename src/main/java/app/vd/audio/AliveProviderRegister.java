/*
 * Tracks the active job agents in one list guarded by its own lock and switches between two
 * provider modes. The first registered agent stops all JobAgentManager providers and starts
 * AccessoryHelper; once the list is empty again, all providers are started.
 */
package app.vd.audio;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.List;

import job.JobAgentManager;

import app.system.monitor.UnlimitedThreadPool;

public class AliveProviderRegister {

    private static final String TAG = "AliveProvidersRegister";
    public static final List<BaseJobAgent> accessories = new ArrayList<>();

    public static void startAllProviders() {
        JobAgentManager.getInstance().startAll(0);
    }

    public static void stopAllProviders() {
        JobAgentManager.getInstance().stopAll(0);
    }

    /**
     * When no agents remain, this starts all providers on the shared executor. Every caller holds
     * the list lock.
     */
    public static void stopIfIdle() {
        synchronized (accessories) {
            if (accessories.size() == 0) {
                UnlimitedThreadPool.getExecutor().execute(AliveProviderRegister::startAllProviders);
            }
        }
    }

    public static void register(@NonNull BaseJobAgent jobAgent) {
        synchronized (accessories) {
            if (accessories.contains(jobAgent)) {
                return;
            }

            accessories.add(jobAgent);
            Logger.w(TAG, "register " + jobAgent + " , left " + accessories.size());
            // Only the step from zero to one agent does this. Duplicates return earlier, so
            // registering the same agent again never repeats it.
            if (accessories.size() == 1) {
                UnlimitedThreadPool.getExecutor().execute(AliveProviderRegister::stopAllProviders);
                AccessoryHelper.getInstance().init();
            }
        }
    }

    public static void unregister(@NonNull BaseJobAgent jobAgent) {
        synchronized (accessories) {
            accessories.remove(jobAgent);
            Logger.w(TAG, "unregister " + jobAgent + " , left " + accessories.size());
            jobAgent.destroy();
            stopIfIdle();
        }
    }

    /**
     * Destroys every agent before clearing the list, then starts the providers again because the
     * list is now empty. AccessoryHelper calls this once no accessory is connected.
     */
    public static void unregisterAll() {
        synchronized (accessories) {
            Logger.w(TAG, "unregisterAllProviders");
            for (BaseJobAgent accessory : accessories) {
                accessory.destroy();
            }
            accessories.clear();
            stopIfIdle();
        }
    }
}
