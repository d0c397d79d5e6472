package com.oplus.vdp.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.oplus.vd.log.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The mic-mute state of this device, counted as the consumer's ParameterSetting counts it: 1 while the
 * mic is on, 0 while it is muted. Changes, from a consumer or from this device, reach the callbacks.
 */
object AudioSettings {
    private const val TAG = "AudioSettings"

    fun interface MuteCallback {
        fun onMuteChanged(oldMute: Int, newMute: Int)
    }

    private val callbacks = CopyOnWriteArrayList<MuteCallback>()
    private var audioManager: AudioManager? = null
    private var registered = false

    @Volatile
    private var muteState = 1

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = audioManager ?: return
            update(if (manager.isMicrophoneMute) 0 else 1)
        }
    }

    @Synchronized
    fun init(context: Context) {
        if (registered) return
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = manager
        muteState = if (manager.isMicrophoneMute) 0 else 1
        context.applicationContext.registerReceiver(receiver,
            IntentFilter(AudioManager.ACTION_MICROPHONE_MUTE_CHANGED), Context.RECEIVER_EXPORTED)
        registered = true
    }

    @Synchronized
    fun release(context: Context) {
        if (!registered) return
        context.applicationContext.unregisterReceiver(receiver)
        registered = false
    }

    fun addCallback(callback: MuteCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: MuteCallback) {
        callbacks.remove(callback)
    }

    fun setMicrophoneMuted(state: Int) {
        audioManager?.isMicrophoneMute = state == 0
        update(state)
    }

    @Synchronized
    private fun update(state: Int) {
        val old = muteState
        if (old == state) return
        muteState = state
        Logger.i(TAG, "mute state $old -> $state")
        for (callback in callbacks) callback.onMuteChanged(old, state)
    }
}
