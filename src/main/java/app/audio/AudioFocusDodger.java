/*
 * Switches an audio-focus dodging parameter on or off through AudioManager and ties the on state
 * to one client binder. requestFocusDodging records the caller's binder, registers this object to
 * hear of its death, then applies the requested state. When that process dies, binderDied clears
 * the binder and reset turns dodging off. applyDodging is the single place the parameter is
 * written, and dodgingEnabled mirrors the last value sent, so repeated requests cost nothing.
 */
package app.audio;

import android.media.AudioManager;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

public class AudioFocusDodger implements IBinder.DeathRecipient {
    public final AudioManager audioManager;
    /**
     * Volatile, and mirrors the last parameter written; the constructor forces it false so the
     * first ON request is never skipped as a duplicate.
     */
    public volatile boolean dodgingEnabled = false;
    public IBinder binder = null;
    public AudioFocusDodger() {
        audioManager = ContextUtil.getContext().getSystemService(AudioManager.class);

        if (audioManager == null) {
            Logger.e(TAG, "audioManager is null.");
            return;
        }

        // force set dodging to false as initial value
        audioManager.setParameters(PARAMS_DODGING_OFF);
        dodgingEnabled = false;

        Logger.d(TAG, "force Dodging OFF ");
    }

    public synchronized void reset() {
        Logger.d(TAG, "reset");
        applyDodging(false);
    }

    public synchronized int requestFocusDodging(boolean req, IBinder callback) {
        Logger.d(TAG, "do focus dodging " + (req ? "ON" : "OFF") + ", callback " + callback);
        try {
            if (req) {
                // Only one binder is tracked: a new ON request detaches the earlier one, so that
                // process's death can no longer turn dodging off.
                if (this.binder != null) {
                    try {
                        this.binder.unlinkToDeath(this, 0);
                    } catch (Throwable t) {
                        Logger.w(TAG, "unlink previous failed " + t.getMessage());
                    }
                }
                this.binder = callback;
                // set deathRecipient
                callback.linkToDeath(this, 0);
            } else {
                callback.unlinkToDeath(this, 0);
                this.binder = null;
            }
        } catch (Throwable t) {
            Logger.w(TAG, "link or unlink failed "+ t.getMessage());
        }
        applyDodging(req);
        return 0;
    }
    @Override
    public void binderDied() {
        Logger.d(TAG, "binderDied");
        this.binder = null;
        reset();
    }

    public final synchronized void applyDodging(boolean dodging) {
        // Same-state requests return early, so callers may repeat ON or OFF freely.
        if (dodging == dodgingEnabled) {
            Logger.d(TAG, "ignore setDodging to " + dodging);
            return;
        }
        if (audioManager == null) {
            Logger.e(TAG, "setDodging failed, audioManager is null.");
            return;
        }
        if (dodging) {
            Logger.d(TAG, "setDodging ON");
            audioManager.setParameters(PARAMS_DODGING_ON);
            dodgingEnabled = true;
        } else {
            Logger.d(TAG, "setDodging OFF");
            audioManager.setParameters(PARAMS_DODGING_OFF);
            dodgingEnabled = false;
        }
    }

    private static final String TAG = "AudioFocusDodging";
    private static final String PARAMS_DODGING_ON = "oplus_exaudiofocus_enable=1";
    private static final String PARAMS_DODGING_OFF = "oplus_exaudiofocus_enable=0";

    @Override
    public void binderDied(@NonNull IBinder who) {
        Logger.d(TAG,"binderDied " + who);
        this.binder = null;
        reset();
    }
}
