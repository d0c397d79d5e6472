/*
 * Tracks which objects currently need the process alive and, when auto-exit is on, ends the
 * process once none remain. Unregistering the last one schedules leave on the shared executor one
 * minute later. leave rechecks the list under the same lock, so a registration made during that
 * minute cancels the exit. Listeners hear onLeave just before the process is killed.
 */
package com.oplus.vd.utils;

import android.os.Process;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.system.monitor.UnlimitedThreadPool;

@Keep
public class AliveServicesRegister {

    private static final String TAG = "AliveServicesRegister";
    /**
     * Duplicates and removals are matched with equals; this list's monitor also guards every read
     * of it.
     */
    private static final List<Object> mKeepAliveServices = new ArrayList<>();
    private static boolean mIsAutoExit = false;
    private static final List<AliveServicesListener> sAliveServicesListener = new ArrayList<>();

    public static void dump(PrintWriter pw) {
        synchronized (mKeepAliveServices) {
            for (Object keepAliveService : mKeepAliveServices) {
                pw.println("service: " + keepAliveService);
            }
        }
    }

    /**
     * Listeners run in registration order while both locks are held, services lock first, before
     * the process is killed.
     */
    private static void leave() {
        synchronized (mKeepAliveServices) {
            Logger.w(TAG, "try leave " + mKeepAliveServices.size());
            if (mKeepAliveServices.isEmpty() && mIsAutoExit) {
                synchronized (sAliveServicesListener) {
                    for (AliveServicesListener listener : sAliveServicesListener) {
                        listener.onLeave();
                    }
                }
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    }

    public static void registerAliveService(@NonNull Object service) {
        synchronized (mKeepAliveServices) {
            if (!mKeepAliveServices.contains(service)) {
                mKeepAliveServices.add(service);
                Logger.w(TAG, "register " + service + " , left " + mKeepAliveServices.size());
            }
        }
    }

    public static void registerAliveServicesListener(@NonNull AliveServicesListener listener) {
        synchronized (sAliveServicesListener) {
            if (!sAliveServicesListener.contains(listener)) {
                sAliveServicesListener.add(listener);
            }
        }
    }

    /**
     * Only sets the flag; turning it on while the list is already empty schedules nothing until a
     * later unregister empties it again.
     */
    public static void setAutoExit(boolean autoExit) {
        mIsAutoExit = autoExit;
    }

    public static void unregisterAliveService(@NonNull Object service) {
        synchronized (mKeepAliveServices) {
            // Removing an object that was never registered still logs and, if the list is empty
            // with auto-exit on, schedules another leave.
            mKeepAliveServices.remove(service);
            Logger.w(TAG, "unregister " + service + " , left " + mKeepAliveServices.size());
            if (mKeepAliveServices.isEmpty() && mIsAutoExit) {
                UnlimitedThreadPool.getExecutor().schedule(AliveServicesRegister::leave,
                        1, TimeUnit.MINUTES);
            }
        }
    }

    public interface AliveServicesListener {
        void onLeave();
    }
}
