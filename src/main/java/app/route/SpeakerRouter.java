/*
 * Routes played audio for one channel index to a virtual speaker. Attaching connects an IP audio
 * device for that channel and registers for monitor event 0, whose value is a bitmap of readable
 * channels. A set bit for this channel cancels any pending stop and submits the route. A clear bit
 * while the HAL channel is not idle schedules stopTransfer on the executor, which breaks the route
 * after a 3 s grace period unless cancelDelay runs first.
 */
package app.route;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.AudioHalDeviceController;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import system.monitor.MonitorEvent;
import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;

public class SpeakerRouter extends DeviceRouter {

    public final AudioManager audioManager;
    public final SystemMonitorManager routeManager;
    public final int channelIndex;
    public MonitorObserver routeCallback;
    /**
     * Future of the delayed stop on the executor, or null; cleared by waitForDelayTerminated.
     */
    public Future<?> pendingDelay;
    public final Object delayLock = new Object();
    /**
     * Set by cancelDelay under delayLock and read by stopTransfer after its wait. A cancel during the
     * 3 s grace period therefore keeps the route.
     */
    public volatile boolean delayCancelled = false;
    /**
     * True when the owning holder is a PC; passed along whenever the IP device is connected or
     * disconnected.
     */
    public boolean pcHolder;
    public SpeakerRouter(@NonNull RouterManager holder, VirtualDeviceHub hub,
                         VirtualDeviceInfo deviceInfo, int channelIndex) {
        super(holder, hub, deviceInfo);
        audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        this.channelIndex = channelIndex;
        routeManager = SystemMonitorManager.getInstance();
        routeCallback = this::onRouteEvent;
        pcHolder = holder.deviceHolder.getHolderType() == VirtualDeviceHolderType.PC;
    }

    private void onRouteEvent(MonitorEvent event) {
        onReadableChanged(event.value);
    }

    /**
     * Does nothing when no delay is pending; otherwise cancels it, then clears pendingDelay and
     * the flag.
     */
    public void resetDelay() {
        if (pendingDelay != null) {
            cancelDelay();
            waitForDelayTerminated();
        }
    }

    public final Runnable delayTask = this::stopTransfer;

    /**
     * Delayed stop. It returns at once when deviceId is 0; otherwise it waits up to 3 s on delayLock
     * and then breaks the route unless cancelDelay ran in the meantime. The flag is cleared at the
     * start, so a cancel from before this run does not count.
     */
    public final void stopTransfer() {
        delayCancelled = false;
        if (deviceId == 0) {
            return;
        }
        synchronized(delayLock) {
            try {
                delayLock.wait(3000);
            } catch (InterruptedException ignored) {
                // cancel(true) interrupts a waiting task, which ends up here and keeps the route.
                return;
            }
            // The wait can end by timeout, by interrupt from cancel(true), or by notify; the flag
            // or a pending interrupt from cancel(true) keeps the route.
            if (delayCancelled || Thread.currentThread().isInterrupted()) {
                return;
            }
        }
        Logger.d("SpeakerRouter", "disable when no active playback");
        breakRoute();
    }

    /**
     * Sets the flag and notifies under delayLock, so a task waiting in stopTransfer wakes early
     * and sees the flag; cancel(true) also interrupts a running task.
     */
    public final void cancelDelay() {
        synchronized (delayLock) {
            if (pendingDelay != null) {
                pendingDelay.cancel(true);
            }
            delayCancelled = true;
            delayLock.notifyAll();
        }
    }

    public void onReadableChanged(int bitmap) {
        Logger.d("SpeakerRouter", "onReadableChanged " + String.format("0x%x", bitmap) + ", attached " + attached);
        if (!attached) {
            return;
        }
        // Example: with channelIndex 2, bitmap 0x5 gives 0x5 & 0x4 = 4, so the route is submitted;
        // bitmap 0x3 gives 0, so a delayed stop is scheduled unless the HAL channel is idle.
        var readableChannel = bitmap & (1 << channelIndex);
        if (0 != readableChannel) {
            cancelDelay();
            submitRoute();
        } else if (!AudioHalDeviceController.isHalChannelIdle(channelIndex)) {
            scheduleDelay();
        }
    }

    public void startRouting() {
        resetDelay();
        routeManager.registerObserver(0, routeCallback);
    }

    public void stopRouting() {
        resetDelay();
        routeManager.unregisterObserver(0, routeCallback);
    }

    /**
     * Resets first, so a new grace period replaces any older one instead of running beside it.
     */
    public void scheduleDelay() {
        resetDelay();
        pendingDelay = executor.submit(delayTask);
    }

    /**
     * Blocks on get only for a future that was not cancelled, which includes one that already
     * finished. The flag is reset either way, so the next delayed stop starts clean.
     */
    public void waitForDelayTerminated() {
        if (pendingDelay != null) {
            if (!pendingDelay.isCancelled()) {
                try {
                    pendingDelay.get();
                } catch (ExecutionException | InterruptedException e) {
                    Logger.w("SpeakerRouter", "waitForDelayTerminated: " + e.toString());
                }
            }
            pendingDelay = null;
        }
        delayCancelled = false;
    }

    @Override
    public void destroy() {
        turnOff();
        super.destroy();
    }

    @Override
    public boolean onAttach(Map<Object, Object> extra) {
        Logger.d("SpeakerRouter", "doAttach " + routerTag);
        // The first attach connects the IP device before routing starts. A repeated attach
        // succeeds only if the HAL reports an enabled device for this channel.
        if (!attached) {
            AudioHalDeviceController.setIPDeviceConnectionState(audioManager, channelIndex, /* connect */ true, pcHolder);
            attached = true;
            startRouting();
            return true;
        } else  {
            var info = AudioHalDeviceController.getDeviceInfoOfEnabledChannel(audioManager, channelIndex);
            if (info != null) {
                Logger.d("SpeakerRouter", "ignore on");
                return true;
            } else {
                Logger.e("SpeakerRouter", "attach dev error");
                return false;
            }
        }
    }

    @Override
    public boolean onDetach() {
        Logger.d("SpeakerRouter", "doDetach " + routerTag);
        // stopRouting resets any pending delayed stop before the route is broken directly.
        if (attached) {
            AudioHalDeviceController.setIPDeviceConnectionState(audioManager, channelIndex, /* connect */ false, pcHolder);
            attached = false;
            stopRouting();
            breakRoute();
        } else {
            Logger.d("SpeakerRouter", "ignore off");
        }
        return true;
    }
}
