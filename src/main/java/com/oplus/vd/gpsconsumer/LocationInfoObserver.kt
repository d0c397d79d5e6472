/*
 * Receives the peer's description of the location devices behind one hub and builds a
 * VirtualDeviceSet from it. The set is stored on the hub before the consumer is told the hub was
 * added, so listeners can already read the devices. On error it raises the consumer's shared error
 * count, sets the error string, requests a statistics upload if none has been made yet, and tells
 * the consumer the hub was removed.
 */
package com.oplus.vd.gpsconsumer

import com.oplus.vd.gpsconsumer.location.RemoteLocationHub
import com.oplus.vd.base.VirtualDeviceSet
import com.oplus.vd.location.rpc.LocationInfoResult
import com.oplus.vd.log.Logger

import android.os.Bundle

import io.grpc.stub.StreamObserver

internal class LocationInfoObserver(private val hub: RemoteLocationHub, private val consumer: RemoteVDConsumer) : StreamObserver<LocationInfoResult> {
    override fun onNext(value: LocationInfoResult) {
        val info = value.holder
        Logger.i(TAG, "getLocationInfo onNext, holder ${info.holderId}")
        val set = VirtualDeviceSet.VirtualDeviceSetBuilder(info.holderId, info.holderName, info.holderType)
        for (i in value.devicesList.indices) {
            val desp = value.getDevices(i)
            val vendorData = Bundle()
            // Each device's characteristics string reaches the set only as vendor data under the
            // key characteristics.
            vendorData.putString("characteristics", value.getDevices(i).characteristics)
            set.addDevice(desp.basic.name, desp.basic.type, desp.basic.id.value, vendorData)
        }
        val devices = set.build()
        hub.setDeviceSet(devices)
        Logger.d(TAG, "hub $hub, devices ${hub.getAllDevices().size}")
        consumer.notifyHubAdd(hub)
    }

    override fun onError(t: Throwable) {
        Logger.e(TAG, "get Gps Info: onError=$t")

        consumer.mLocShareHasError++
        consumer.mLocShareErrorStr = ERROR_LOC_HUB_ERROR

        // Only a failure that finds the flag clear triggers an upload. Later failures only add to
        // the error count.
        if (!consumer.mHasUploadData) {
            consumer.mHasUploadData = true
            consumer.mTracker?.collectAndUpload()
        }

        consumer.notifyHubRemove(hub)
    }

    override fun onCompleted() {
        Logger.d(TAG, "get Gps Info: onCompleted")
    }

    companion object {
        private const val TAG = "RemoteVDConsumer"
        private const val ERROR_LOC_HUB_ERROR = "onHubReady error"
    }
}
