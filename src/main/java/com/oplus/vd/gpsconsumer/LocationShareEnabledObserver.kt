/*
 * Logs the outcome of the RPC that asks the peer to turn on location sharing. A result of 1 is
 * logged as success and any other value as failure, while errors only produce a warning. Nothing
 * is stored, so callers get no result back.
 */
package com.oplus.vd.gpsconsumer

import com.oplus.vd.location.rpc.ConfigResult
import com.oplus.vd.log.Logger

import io.grpc.stub.StreamObserver

internal class LocationShareEnabledObserver : StreamObserver<ConfigResult> {
    override fun onNext(value: ConfigResult) {
        val result: Int = value.result
        if (result.equals(1)) {
            Logger.d(TAG, "setLocationShareConfigEnabled true success")
        } else {
            Logger.d(TAG, "setLocationShareConfigEnabled true fail")
        }
    }

    override fun onError(t: Throwable) {
        Logger.w(TAG, "setLocationShareConfigEnabled onError ${t.message}")
    }

    override fun onCompleted() {
        Logger.v(TAG, "setLocationShareConfigEnabled onCompleted")
    }

    companion object {
        private const val TAG = "RemoteVDConsumer"
    }
}
