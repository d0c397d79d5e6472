/*
 * Derives a VoIP state from audio mode reports and publishes it as event 201: 2 when communication
 * mode is entered, 0 when it ends. Start reads the current mode once. It then attaches a mode
 * listener through a method looked up by name via reflection, with callbacks on their own
 * single-thread executor. Every update goes through the synchronized updateVoipState, which
 * unpacks pid-and-mode values and ties the end of the state to the pid that began it.
 */
package system.monitor;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.oplus.vd.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VoipStateMonitor implements SystemMonitor {

    public volatile int state = 0;

    public ModeChangeListener modeListener;

    public Context context;
    public SystemMonitorManager manager;

    public AudioManager audioManager;
    /**
     * Holds the pid that last entered communication mode, -1 when that pid is unknown, or 0 after
     * the state returns to 0.
     */
    public volatile int lastMode = 0;

    @Override
    public int[] getEventIds() {
        return new int[] {201};
    }

    @Override
    public boolean startsImmediately() {
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void start(SystemMonitorManager manager) {
        context = manager.getContext();

        // Assigning under the same monitor that updateVoipState locks makes the manager visible to
        // the listener thread.
        synchronized (this) {
            this.manager = manager;
        }
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        updateVoipState(audioManager.getMode(), true);
        modeListener = new ModeChangeListener();

        Class[] parameterTypes = new Class[2];
        parameterTypes[0] = Executor.class;
        parameterTypes[1] = AudioManager.OnModeChangedListener.class;
        try {
            Method method = AudioManager.class.getDeclaredMethod("oplusAddOnModeChangedListener", parameterTypes);
            // Any lookup or invocation failure is only logged; the monitor then keeps the state
            // read at start and never updates it.
            method.invoke(audioManager, Executors.newSingleThreadExecutor(), modeListener);
        } catch (NoSuchMethodException e) {
            Logger.d("VoipStateMonitor", "NoSuchMethodException " + e.toString());
        } catch (IllegalAccessException e) {
            Logger.d("VoipStateMonitor", "IllegalAccessException " + e.toString());
        } catch (InvocationTargetException e) {
            Logger.d("VoipStateMonitor", "InvocationTargetException " + e.toString());
        }
        Logger.d("VoipStateMonitor", "voip monitor attached.");
    }

    public final synchronized void updateVoipState(int audioMode, boolean cached) {
        Logger.d("VoipStateMonitor", "audioMode is " + audioMode);
        int newState = state;
        // Values above 9 are packed; for example, 12343 gives pid 1234 and mode 3
        // (MODE_IN_COMMUNICATION), so state becomes 2 and lastMode becomes 1234.
        if (audioMode > 9) {
            // the reported value carries the pid in the upper digits and the mode in the last digit
            int mode, pid;
            pid = audioMode / 10;
            mode = audioMode % 10;
            switch (mode) {
                case AudioManager.MODE_IN_COMMUNICATION: {
                    newState = 2;
                    this.lastMode = pid;
                    break;
                }

                case AudioManager.MODE_NORMAL: {
                    // Normal mode ends the state only for the same pid or an unknown one: after
                    // 12343, a report of 12340 sets state 0, but 5670 from pid 567 leaves it at 2.
                    if ((lastMode == pid || lastMode == -1) && state == 2) {
                        newState = 0;
                    } else {
                        newState = state;
                    }
                    break;
                }

                default: {
                    break;
                }
            }
            Logger.v("VoipStateMonitor", String.format("voip state changed s%d:%d, m%d, p%d", newState, state, mode, pid));
            if (newState != state) {
                state = newState;
                if (state == 0) {
                    // Once reset to 0, a later packed normal mode changes nothing until
                    // communication mode is seen again.
                    this.lastMode = 0;
                }
                this.manager.notifyEvent(MonitorEvent.ofValue(201, newState));
            }
        } else if (cached) {
            if (audioMode == AudioManager.MODE_IN_COMMUNICATION) {
                state = 2;
                // -1 marks the owning pid as unknown, so the next packed normal mode report
                // clears this state.
                lastMode = -1;
                this.manager.notifyEvent(MonitorEvent.ofValue(201, 2));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public class ModeChangeListener implements AudioManager.OnModeChangedListener {

        public ModeChangeListener() {
            super();
        }

        @Override
        public void onModeChanged(int mode) {
            Logger.d("VoipStateMonitor", "on mode change " + mode);
            updateVoipState(mode, false);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "VoipStateMonitor";
    }
}
