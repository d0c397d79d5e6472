/*
 * Turns an ocar_mode audio parameter on and off with reference counting, so several users can
 * enter the mode and it is cleared only when the last one leaves. setOcarMode is the entry point
 * and does nothing when AudioUtil.isMtk() is true.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;


import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class OcarModeController {
    public static final OcarModeController INSTANCE = new OcarModeController();
    public final AtomicInteger ocarCount = new AtomicInteger(0);

    public final AudioManager audioManager;

    public OcarModeController() {
        audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static OcarModeController getInstance() {
        return INSTANCE;
    }

    public void updateOcarMode(boolean enter) {
        // Only the 0-to-1 and 1-to-0 transitions write the parameter: two enters send ON once, and
        // the first leave just drops the count to 1.
        if (enter && ocarCount.addAndGet(1) == 1) {
            Logger.d(TAG, "set ocar_mode true");
            audioManager.setParameters(PARAMS_OCAR_MODE_ON);
        } else if (!enter && ocarCount.addAndGet(-1) == 0) {
            Logger.d(TAG, "set ocar_mode false");
            audioManager.setParameters(PARAMS_OCAR_MODE_OFF);
        }
    }

    public void setOcarMode(boolean ocarMode) {
        if (AudioUtil.isMtk()) {
            Logger.i(TAG, "setOcarMode to "+ ocarMode + " failed due to MTK platform");
            return;
        }
        updateOcarMode(ocarMode);
    }

    private static final String TAG = "OcarModeController";
    private static final String PARAMS_OCAR_MODE_ON = "ocar_mode=true";
    private static final String PARAMS_OCAR_MODE_OFF = "ocar_mode=false";
}
