/*
 * Logs the outcome of the RPC that asks the peer to turn location on. A result of 1 is logged as
 * success and any other value as failure, while an error only produces a warning; nothing is
 * stored or retried.
 */
package com.oplus.vd.gpsconsumer

import com.oplus.vd.location.rpc.ConfigResult
import com.oplus.vd.log.Logger

import io.grpc.stub.StreamObserver

internal class LocationEnabledObserver : StreamObserver<ConfigResult> {
    override fun onNext(value: ConfigResult) {
        val result: Int = value.result
        if (result.equals(1)) {
            Logger.d(TAG, "setLocationConfigEnabled true success")
        } else {
            Logger.d(TAG, "setLocationConfigEnabled true fail")
        }
    }

    override fun onError(t: Throwable) {
        Logger.w(TAG, "setLocationConfigEnabled onError ${t.message}")
    }

    override fun onCompleted() {
        Logger.d(TAG, "setLocationConfigEnabled onCompleted")
    }

    companion object {
        private const val TAG = "RemoteVDConsumer"
    }
}
