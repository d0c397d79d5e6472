/*
 * Holds the ids of one audio player (player, session, track), a PlayerHandle built from them and a
 * pool of AudioBufferInfo buffers. fetchBuffer and release look up the session object from
 * AudioFocusController by sessionId on every call and pass it the handle, so both always act on
 * the same session and player.
 */
package com.oplus.vdc.call.track.delegate;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import app.audio.AudioFocusController;
import app.audio.PlayerHandle;

public abstract class PlayerDelegate {

    public final int playerId;

    public final int sessionId;

    public final int trackId;

    public final PlayerHandle playerHandle;

    public final BufferQueue bufferPool = new BufferQueue(
            AudioBufferInfo.class,
            10,
            6
    );

    public final String tag;

    public PlayerDelegate(int playerId, int sessionId, int trackId) {
        this.playerId = playerId;
        this.sessionId = sessionId;
        this.trackId = trackId;
        this.playerHandle = new PlayerHandle(playerId, trackId);
        // Example: playerId 3, sessionId 7 and trackId 1 give the tag "PlayerDelegate-I3-S7-T1".
        this.tag = "PlayerDelegate-I" + playerId + "-S" + sessionId + "-T" + trackId;
        Logger.d(tag, "construct");
    }

    public final Object fetchBuffer() {
        return AudioFocusController.INSTANCE.forSession(sessionId).fetchBuffer(playerHandle, bufferPool);
    }

    public void flushBuffer() {
        bufferPool.clear();
        bufferPool.destroy();
    }

    public final void release() {
        AudioFocusController.INSTANCE.forSession(sessionId).releasePlayer(playerHandle);
    }
}
