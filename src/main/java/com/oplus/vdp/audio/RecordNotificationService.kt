package com.oplus.vdp.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.oplus.vd.log.Logger
import com.oplus.vd.utils.ContextUtil
import com.oplus.vdc.R

/**
 * Foreground service that shows, while a peer records through this device's mic, that the mic is in
 * use.
 */
class RecordNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
            getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.record_notification_title))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    companion object {
        private const val TAG = "RecordNotificationService"
        private const val CHANNEL_ID = "vdp_record"
        private const val NOTIFICATION_ID = 0x7664

        fun startRecording() {
            Logger.i(TAG, "startRecording")
            val context = ContextUtil.getContext()
            context.startForegroundService(Intent(context, RecordNotificationService::class.java))
        }

        fun stopRecording() {
            Logger.i(TAG, "stopRecording")
            val context = ContextUtil.getContext()
            context.stopService(Intent(context, RecordNotificationService::class.java))
        }
    }
}
