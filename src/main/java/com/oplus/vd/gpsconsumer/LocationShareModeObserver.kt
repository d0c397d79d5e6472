/*
 * Logs the outcome of the RPC that sends the share-mode value to the peer, with 1 logged as
 * success and anything else as failure. Its error and completion messages carry the
 * setLocationConfigEnabled label, so log searches for this call must use that text.
 */
package com.oplus.vd.gpsconsumer

import com.oplus.vd.location.rpc.ConfigResult
import com.oplus.vd.log.Logger

import io.grpc.stub.StreamObserver

/**
 * @ingroup group_oplus_vd_consumer
 * @brief Location share mode observer.
 */
internal class LocationShareModeObserver : StreamObserver<ConfigResult> {
    override fun onNext(value: ConfigResult) {
        val result = value.result
        if (result.equals(1)) {
            Logger.d(TAG, "setVirLocationShareMode success")
        } else {
            Logger.d(TAG, "setVirLocationShareMode fail")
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
