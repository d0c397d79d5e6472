/*
 * Mutes and unmutes call downlink audio through AudioManager parameters for several callers, and
 * passes an audio session id to the audio stack. Each caller id that asks for mute is kept in
 * sessionIds; the downlink stays muted while any id remains and unmutes only when the set empties.
 * setDownlinkMute is the one writer of the mute parameter, and muted caches its last value, which
 * resetMute pushes again with force.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.HashSet;

public class CallController {
    public static final CallController INSTANCE = new CallController();
    public final AudioManager audioManager;
    public final int sessionId;
    /**
     * Ids that currently want mute; as a set, a repeated mute from one id counts once and an
     * unmute of an unknown id does nothing.
     */
    public final HashSet<Integer> sessionIds = new HashSet<>();
    public boolean muted = false;

    public CallController() {
        audioManager = (AudioManager)ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            // -1 marks that no session id could be generated because the audio service was
            // unavailable.
            sessionId = -1;
            return;
        }
        sessionId = audioManager.generateAudioSessionId();
        Logger.i(TAG, "generate sessionId = " + sessionId);
    }

    public static CallController getInstance() {
        return INSTANCE;
    }

    public final synchronized void setDownlinkMute(boolean mute, boolean force) {
        // force bypasses the cache so the same value can be rewritten, as resetMute needs.
        if (mute != muted || force) {
            Logger.d(TAG, "doSetCallDownlinkMute to " + mute);
            muted = mute;
            if (mute) {
                audioManager.setParameters(PARAMS_MUTE_DOWNLINK_ON);
            } else {
                audioManager.setParameters(PARAMS_MUTE_DOWNLINK_OFF);
            }
        } else {
            Logger.v(TAG, "ignore doSetCallDownlinkMute to " + mute);
        }
    }

    public void logMuteState() {
        String params = PARAMS_GET_MUTE_DOWNLINK_STATE;
        String muteState = audioManager.getParameters(params);
        Logger.d(TAG, "Mute state = " + muteState);
    }

    public int getSessionId() {
        return sessionId;
    }

    public synchronized void resetMute() {
        Logger.d(TAG, "invokeMuteReset");
        setDownlinkMute(muted, true);
    }

    public synchronized boolean setCallDownlinkMuteFor(boolean mute, int id) {
        if (audioManager == null) {
            Logger.e(TAG, "setCallDownlinkMute failed, audio manager is null.");
            return false;
        }

        if (mute) {
            sessionIds.add(id);
        } else {
            sessionIds.remove(id);
        }

        Logger.d(TAG, "setCallDownlinkMute from " + id + ", target " + mute);

        // Example: id 5 mutes, set {5}, mute sent; id 7 mutes, {5,7}, already muted so ignored; id
        // 5 unmutes, {7}, still muted; id 7 unmutes, set empty, unmute sent.
        if (sessionIds.size() != 0) {
            setDownlinkMute(true, false);
        } else {
            setDownlinkMute(false, false);
        }
        return true;
    }

    public void setSessionId() {
        long startTs = System.currentTimeMillis();
        String params = PARAMS_SET_SESSION_ID + "=" + sessionId;
        audioManager.setParameters(params);
        long endTs = System.currentTimeMillis();
        Logger.v(TAG, "setSessionId " + sessionId + " cost " + (endTs - startTs));
    }

    private static final String TAG = "CallController";

    // param of mute/mediacall calling
    private static final String PARAMS_MUTE_DOWNLINK_ON = "OPLUS_VC_DOWNLINK_MUTE_MODE=1";
    private static final String PARAMS_MUTE_DOWNLINK_OFF = "OPLUS_VC_DOWNLINK_MUTE_MODE=0";
    private static final String PARAMS_GET_MUTE_DOWNLINK_STATE = "OPLUS_GET_VC_DOWNLINK_MUTE_STATE";
    private static final String PARAMS_SET_SESSION_ID = "incall_music_sessionId";
}
