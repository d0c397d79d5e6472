/*
 * Keeps connection, media device and call device flags, pushes all three to one listener after
 * every change, and mirrors the ai_call_translate_state setting as a boolean. Every access takes
 * the instance lock, so listener callbacks run with that lock held, on the thread that made the
 * change.
 */
package com.oplus.vdc.call

import android.database.ContentObserver
import com.oplus.vd.log.Logger
import com.oplus.vd.utils.ContextUtil
import settings.SettingsUtil

class VDMonitor {
    private var transMode: Boolean = false
    private var connected = false
    private var callDevice = false
    private var mediaDevice = false
    private var listener: StateListener? = null

    companion object {
        private const val TAG = "VDMonitor"
        val instance = VDMonitor()
    }

    init {
        val context = ContextUtil.getContext()
        context.contentResolver.registerContentObserver(
            SettingsUtil.SettingsKeys.getUri("ai_call_translate_state"), true,
            object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    loadTransMode()
                }
            })
        // Initial load, since the observer fires only on later changes.
        loadTransMode()
    }

    @Synchronized
    fun isTransMode() = transMode

    @Synchronized
    private fun notifyListener(hint: String) {
        Logger.d(TAG, "notifyListener hint=$hint, connected $connected media $mediaDevice call $callDevice")
        listener?.onStateChanged(connected, mediaDevice, callDevice)
    }

    @Synchronized
    fun reset() {
        connected = false
        mediaDevice = false
        callDevice = false
        notifyListener(hint = "reset")
    }

    @Synchronized
    fun setConnected(connected: Boolean) {
        this.connected = connected
        notifyListener(hint = "connected change")
    }

    @Synchronized
    fun setMediaDevice(mediaDevice: Boolean) {
        this.mediaDevice = mediaDevice
        notifyListener(hint = "media device change")
    }

    @Synchronized
    fun setCallDevice(callDevice: Boolean) {
        this.callDevice = callDevice
        notifyListener(hint = "call device change")
    }

    @Synchronized
    fun setListener(listener: StateListener?) {
        this.listener = listener
        // Notifies at once, so a new listener gets the current state without waiting for a change.
        notifyListener(hint = "setListener")
    }

    @Synchronized
    private fun loadTransMode() {
        val mode = SettingsUtil.SettingsKeys.getInt(
            ContextUtil.getContext().contentResolver,
            "ai_call_translate_state",
            0
        )
        // A missing setting reads as 0, so any non-zero value turns translate mode on.
        transMode = mode != 0
        Logger.i(TAG, "setTransMode $transMode")
    }

    interface StateListener {
        fun onStateChanged(connected: Boolean, mediaDevice: Boolean, callDevice: Boolean)
    }
}
