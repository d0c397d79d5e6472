/*
 * Logs the progress of the RPC that asks the peer to show a permission request notification. The
 * reply's content is never read. Both the reply and the error may be null, which is why the
 * message is read with a safe call.
 */
package com.oplus.vd.gpsconsumer

import com.oplus.vd.location.rpc.ConfigResult
import com.oplus.vd.log.Logger

import io.grpc.stub.StreamObserver

/**
 * @ingroup group_oplus_vd_consumer
 * @brief Permission notification observer.
 */
internal class PermissionNotificationObserver : StreamObserver<ConfigResult> {
    override fun onNext(value: ConfigResult?) {
        Logger.v(TAG, "sendShowPermissionRequestNotification onNext")
    }

    override fun onError(t: Throwable?) {
        Logger.w(TAG, "sendShowPermissionRequestNotification onError ${t?.message}")
    }

    override fun onCompleted() {
        Logger.w(TAG, "sendShowPermissionRequestNotification onCompleted")
    }

    companion object {
        private const val TAG = "RemoteVDConsumer"
    }
}
