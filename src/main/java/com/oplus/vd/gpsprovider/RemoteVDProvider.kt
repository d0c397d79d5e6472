/*
 * Exposes this device's location to a connected peer as a gRPC service, wrapped in a plugin
 * provider that the host reaches through the companion singleton. getObject sets host info, and
 * onHostInfoSet then builds the holder record that getLocationInfo returns. getGrpcServiceImpl
 * initialises the shared VirtualLocationProxy and hands out one lazily created
 * InnerLocationServiceImpl. Streaming calls put the caller's response observer into one of the
 * proxy's observer sets and take it out again on client error or cancellation. Unary calls read or
 * change a setting on the proxy and reply once. When the peer goes down or the object is returned,
 * release stops tracking, cancels the notification and closes the proxy.
 */
package com.oplus.vd.gpsprovider

import android.Manifest
import android.util.Log
import androidx.annotation.RequiresPermission
import com.oplus.ocs.icdf.model.PeerAgent
import com.oplus.vd.base.plugin.PluginUtil
import com.oplus.vd.base.plugin.component.IcdfPluginVDProvider
import com.oplus.vd.gpsprovider.location.VirtualLocationProxy
import com.oplus.vd.location.rpc.BasicDevice
import com.oplus.vd.location.rpc.BasicHolder
import com.oplus.vd.location.rpc.ConfigResult
import com.oplus.vd.location.rpc.DeviceId
import com.oplus.vd.location.rpc.Empty
import com.oplus.vd.location.rpc.Extras
import com.oplus.vd.location.rpc.GnssStatus
import com.oplus.vd.location.rpc.LocResult
import com.oplus.vd.location.rpc.Location
import com.oplus.vd.location.rpc.LocationInfoRequest
import com.oplus.vd.location.rpc.LocationInfoResult
import com.oplus.vd.location.rpc.NmeaMessage
import com.oplus.vd.location.rpc.VirtualLocationDevice
import com.oplus.vd.location.rpc.VirtualLocationGrpc
import com.oplus.vd.location.rpc.locUpdatesRequest
import com.oplus.vd.location.rpc.modeRequest
import com.oplus.vd.log.Logger
import com.oplus.vd.utils.ContextUtil
import io.grpc.BindableService
import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.StreamObserver

class RemoteVDProvider : IcdfPluginVDProvider() {
    /**
     * Stays null until onHostInfoSet runs. getLocationInfo copies it into every reply as the
     * holder.
     */
    private var holderObject: BasicHolder? = null
    /**
     * Recomputed on each peer connection. It decides whether onPeerAgentConnected itself posts the
     * permission-denied notification.
     */
    private var mIsNotificationVersion = false
    /**
     * Every use goes through a safe call, so until setUserNotifierManager supplies one, all
     * notification calls do nothing.
     */
    private var mUserPhoneNotifierManager: UserNotifierManager? = null
    /**
     * Created once and reused, so each call to getGrpcServiceImpl returns the same service bound
     * to mLocationProxy.
     */
    private var serviceImpl: InnerLocationServiceImpl? = null
    /**
     * Shared by the service and by release. The observer sets that streaming calls register into
     * live on this proxy.
     */
    private val mLocationProxy = VirtualLocationProxy()

    /**
     * Common teardown for onPeerAgentDown and returnObject. It undoes what requestLocationUpdates
     * and the notification manager set up, then closes the proxy.
     */
    private fun release() {
        LocationNotificationService.stopTracking()
        mUserPhoneNotifierManager?.cancelNotification()
        mLocationProxy.close()
    }

    override fun getGrpcServiceImpl(): BindableService {
        // Runs on every call, even when serviceImpl already exists, so the proxy is initialised
        // again after release has closed it.
        mLocationProxy.init(ContextUtil.getContext())
        if (serviceImpl == null) {
            serviceImpl = InnerLocationServiceImpl(mLocationProxy)
        }
        // Cannot be null here, because the branch above assigns it whenever it was null.
        return serviceImpl!!
    }

    override fun getObject() {
        Logger.v(TAG, "getObject")
        // Registers this provider with the host under the name "remoteGPS". The holder built in
        // onHostInfoSet takes its id, type and name from the provider fields.
        setHostInfo(ContextUtil.getContext(), 1, "remoteGPS")
    }

    override fun onHostInfoSet() {
        // Captures the provider id, type and name into an immutable holder. Later changes to those
        // fields are not seen until this runs again.
        holderObject = BasicHolder.newBuilder().setHolderId(mProviderId).setHolderType(
            mProviderType
        ).setHolderName(mProviderName).build()
    }

    override fun onPeerAgentConnected(peerAgent: PeerAgent) {
        // The peer's reported version is checked against "1.1". The result decides whether the
        // notification is pushed below or left to the peer to request.
        mIsNotificationVersion = PluginUtil.isVersionCompat("1.1", peerAgent.version)
        Logger.i(TAG, "onPeerAgentConnected $mIsNotificationVersion")
        // Only peers without notification support get the denied-permission notification here, and
        // only when shouldShowPermissionUI says so. Newer peers ask for it through
        // sendShowPermissionRequestNotification.
        if (!mIsNotificationVersion && LocationPermissionUtil.shouldShowPermissionUI(ContextUtil.getContext())) {
            mUserPhoneNotifierManager?.showPermissionDeniedNotification()
        }
    }

    override fun onPeerAgentDown(agent: PeerAgent?) {
        Logger.v(TAG, "onPeerAgentDown")
        release()
    }

    override fun returnObject() {
        Logger.v(TAG, "returnObject")
        release()
    }

    /**
     * Injects the notifier used by onPeerAgentConnected, removeLocationUpdates,
     * sendShowPermissionRequestNotification and release.
     */
    fun setUserNotifierManager(instance: UserNotifierManager) {
        mUserPhoneNotifierManager = instance
    }

    // gRPC service that forwards remote location requests to the local location proxy.
    inner class InnerLocationServiceImpl(val locationProxy: VirtualLocationProxy) :
        VirtualLocationGrpc.VirtualLocationImplBase() {


        /**
         * Replies once with a single device named "GPS" of type 9, plus the holder, and then
         * completes the call.
         */
        override fun getLocationInfo(
            request: LocationInfoRequest, responseObserver: StreamObserver<LocationInfoResult>
        ) {
            // Installed first because gRPC accepts a cancel handler only before the server method
            // returns or responds.
            setCancelLogHandler(responseObserver, "getLocationInfo")
            val builder = LocationInfoResult.newBuilder()
            Logger.i(TAG, "get location info dev")
            val devId = genDeviceId(9, 1)
            val device = VirtualLocationDevice.newBuilder()
            device.setBasic(
                BasicDevice.newBuilder().setName("GPS").setType(9).setId(
                    DeviceId.newBuilder().setValue(devId).build()
                )
            )
            // The text is taken from the builder before characteristics is assigned, so it holds
            // only the basic device fields.
            device.characteristics = device.toString()
            builder.addDevices(device)
            builder.holder = holderObject
            responseObserver.onNext(builder.build())
            responseObserver.onCompleted()
        }

        /**
         * Bidirectional stream: the response observer stays in locationSwitchObservers for the
         * proxy to push into. Each client message calls refreshLocationSwitch.
         */
        override fun getLocationEnable(responseObserver: StreamObserver<ConfigResult>): StreamObserver<Empty> {
            // The cancel handler removes this exact observer from the set, so a cancelled client
            // stops receiving switch updates.
            setCancelRunHandler(
                responseObserver, "getLocationEnable " + responseObserver.hashCode()
            ) { removeLocationEnableObserver(this, responseObserver) }
            // If the proxy's set is null, the observer is never registered and this stream
            // receives nothing.
            locationProxy.locationSwitchObservers?.add(responseObserver)
            return object : StreamObserver<Empty> {
                override fun onNext(value: Empty) {
                    Logger.v(TAG, "getLocationEnable onNext")
                    locationProxy.refreshLocationSwitch()
                }

                override fun onError(t: Throwable) {
                    Logger.v(TAG, "getLocationEnable onError " + t.message)
                    // Only errors and cancellation unregister the observer. A normal onCompleted
                    // below leaves it in the set.
                    locationProxy.locationSwitchObservers?.remove(responseObserver)
                }

                override fun onCompleted() {
                    Logger.v(TAG, "getLocationEnable onCompleted")
                }
            }
        }

        override fun getPhoneLocationPermissionEnable(
            empty: Empty?, observer: StreamObserver<ConfigResult>?
        ) {
            // The observer may be null. In that case the permission is still checked, but no reply
            // is sent.
            observer?.let { setCancelLogHandler(it, "getPhoneLocationPermissionEnable") }
            val builder = ConfigResult.newBuilder()
            // Sends 1 when the location permission is held and 0 otherwise.
            builder.setResult(if (LocationPermissionUtil.hasLocationPermission()) 1 else 0)
            observer?.onNext(builder.build())
            observer?.onCompleted()
        }

        override fun setLocationEnabled(
            request: Empty, responseObserver: StreamObserver<ConfigResult>
        ) {
            setCancelLogHandler(responseObserver, "setLocationEnabled")
            // The proxy's boolean result is sent as 1 for success and 0 for failure.
            val result = if (locationProxy.enableLocation()) 1 else 0
            val builder = ConfigResult.newBuilder()
            builder.setResult(result)
            responseObserver.onNext(builder.build())
            responseObserver.onCompleted()
        }

        override fun setLocationShareEnabled(
            request: Empty, responseObserver: StreamObserver<ConfigResult>
        ) {
            setCancelLogHandler(responseObserver, "setLocationShareEnabled")
            // Same 1/0 mapping as setLocationEnabled, applied to enabling location sharing.
            val result = if (locationProxy.enableLocationShared()) 1 else 0
            val builder = ConfigResult.newBuilder()
            builder.setResult(result)
            responseObserver.onNext(builder.build())
            responseObserver.onCompleted()
        }

        override fun setLocationShareMode(
            request: modeRequest, responseObserver: StreamObserver<ConfigResult>
        ) {
            setCancelLogHandler(responseObserver, "setLocationShareMode")
            // Only a request value of exactly 1 turns the mode on. Any other value, such as 0 or
            // 2, passes false.
            val result = if (locationProxy.setLocationShareMode(request.value == 1)) 1 else 0
            val builder = ConfigResult.newBuilder()
            builder.setResult(result)
            responseObserver.onNext(builder.build())
            responseObserver.onCompleted()
        }

        /**
         * Same stream pattern as getLocationEnable, applied to locationShareObservers and
         * refreshLocationShareSwitch.
         */
        override fun getLocationShareEnable(responseObserver: StreamObserver<ConfigResult>): StreamObserver<Empty> {
            setCancelRunHandler(
                responseObserver, "getLocationShareEnable " + responseObserver.hashCode()
            ) { removeLocationShareEnableObserver(this, responseObserver) }
            locationProxy.locationShareObservers?.add(responseObserver)
            return object : StreamObserver<Empty> {
                override fun onNext(value: Empty) {
                    Logger.v(TAG, "getLocationShareEnable onNext")
                    locationProxy.refreshLocationShareSwitch()
                }

                override fun onError(t: Throwable) {
                    Logger.v(TAG, "getLocationShareEnable onError " + t.message)
                    locationProxy.locationShareObservers?.remove(responseObserver)
                }

                override fun onCompleted() {
                    Logger.v(TAG, "getLocationShareEnable onCompleted")
                }
            }
        }

        /**
         * Registers the observer for NMEA pushes. Each client message asks the proxy to schedule
         * its NMEA listener registration.
         */
        override fun registerNMEAMessage(responseObserver: StreamObserver<NmeaMessage>): StreamObserver<Empty> {
            setCancelRunHandler(
                responseObserver, "registerNMEAMessage " + responseObserver.hashCode()
            ) { removeNmeaObserver(this, responseObserver) }
            locationProxy.nmeaObservers?.add(responseObserver)
            return object : StreamObserver<Empty> {
                @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
                override fun onNext(value: Empty) {
                    Logger.v(TAG, "registerNMEAMessage onNext")
                    locationProxy.scheduleNmeaRegistration()
                }

                override fun onError(t: Throwable) {
                    Logger.v(TAG, "registerNMEAMessage onError " + t.message)
                    locationProxy.nmeaObservers?.remove(responseObserver)
                }

                override fun onCompleted() {
                    Logger.v(TAG, "registerNMEAMessage onCompleted")
                }

            }
        }

        override fun unregisterNMEAMessage(
            request: Empty, responseObserver: StreamObserver<LocResult>
        ) {
            setCancelLogHandler(responseObserver, "unregisterNMEAMessage")
            // Stops the proxy's NMEA listener but leaves observers in nmeaObservers. Those are
            // removed only on error or cancel. The reply is always 1.
            locationProxy.unregisterNmeaListener()
            responseObserver.onNext(LocResult.newBuilder().setResultValue(1).build())
            responseObserver.onCompleted()
        }

        /**
         * Same pattern as registerNMEAMessage, applied to gnssStatusObservers and GNSS status
         * registration.
         */
        override fun registerGnssStatusCallback(responseObserver: StreamObserver<GnssStatus>): StreamObserver<Empty> {
            setCancelRunHandler(
                responseObserver, "registerGnssStatusCallback " + responseObserver.hashCode()
            ) { removeGnssStatusObserver(this, responseObserver) }
            locationProxy.gnssStatusObservers?.add(responseObserver)
            return object : StreamObserver<Empty> {
                @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
                override fun onNext(value: Empty) {
                    Logger.v(TAG, "registerGnssStatusCallback onNext")
                    locationProxy.scheduleGnssStatusRegistration()
                }

                override fun onError(t: Throwable) {
                    Logger.v(TAG, "registerGnssStatusCallback onError " + t.message)
                    locationProxy.gnssStatusObservers?.remove(responseObserver)
                }

                override fun onCompleted() {
                    Logger.v(TAG, "registerGnssStatusCallback onCompleted")
                }

            }
        }

        override fun unregisterGnssStatusCallback(
            request: Empty, responseObserver: StreamObserver<LocResult>
        ) {
            setCancelLogHandler(responseObserver, "unregisterGnssStatusCallback")
            // Stops the GNSS callback without removing any observer. The reply is always 1.
            locationProxy.unregisterGnssStatusCallback()
            responseObserver.onNext(LocResult.newBuilder().setResultValue(1).build())
            responseObserver.onCompleted()
        }

        /**
         * Registers the observer for pushed locations. Tracking itself starts only when a client
         * message arrives.
         */
        override fun requestLocationUpdates(responseObserver: StreamObserver<Location>): StreamObserver<locUpdatesRequest> {
            setCancelRunHandler(
                responseObserver,
                "requestLocationUpdates " + responseObserver.hashCode(),
            ) { removeLocationUpdatesObserver(this, responseObserver) }
            locationProxy.locationObservers?.add(responseObserver)
            return object : StreamObserver<locUpdatesRequest> {
                @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
                override fun onNext(request: locUpdatesRequest) {
                    Logger.v(TAG, "requestLocationUpdates onNext")
                    // Without location permission the message is ignored and tracking does not
                    // start. The observer still stays registered.
                    if (LocationPermissionUtil.hasLocationPermission()) {
                        LocationNotificationService.startTracking(locationProxy)
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.v(TAG, "requestLocationUpdates onError " + t.message)
                    locationProxy.locationObservers?.remove(responseObserver)
                }

                override fun onCompleted() {
                    Logger.v(TAG, "requestLocationUpdates onCompleted")
                }
            }
        }

        override fun removeLocationUpdates(
            request: Empty, responseObserver: StreamObserver<LocResult>
        ) {
            setCancelLogHandler(responseObserver, "removeLocationUpdates")
            // Stops tracking and cancels the notification, but the observers in locationObservers
            // stay registered. The reply is always 1.
            LocationNotificationService.stopTracking()
            mUserPhoneNotifierManager?.cancelNotification()
            responseObserver.onNext(LocResult.newBuilder().setResultValue(1).build())
            responseObserver.onCompleted()
        }

        /**
         * Sends the proxy's statistics map as extras. No cancel handler is installed here, and a
         * null observer gets no reply.
         */
        override fun virPhoneStatisticsToPad(empty: Empty?, observer: StreamObserver<Extras>?) {
            val builder = Extras.newBuilder()
            builder.putAllExtras(locationProxy.collectStatistics())
            observer?.onNext(builder.build())
            observer?.onCompleted()
        }

        override fun sendShowPermissionRequestNotification(
            empty: Empty?, observer: StreamObserver<ConfigResult>?
        ) {
            observer?.let { setCancelLogHandler(it, "sendNotShowPermissionRequestNotification") }
            // The reply below is 1 even when no notifier manager is set and nothing is shown.
            mUserPhoneNotifierManager?.showPermissionDeniedNotification()
            val builder = ConfigResult.newBuilder()
            builder.setResult(1)
            observer?.onNext(builder.build())
            observer?.onCompleted()
        }

        /**
         * The cancel helpers receive the service as b. At their call sites, this in the Runnable
         * lambda is the enclosing InnerLocationServiceImpl, so b is the same instance.
         */
        private fun removeLocationEnableObserver(
            b: InnerLocationServiceImpl, responseObserver: StreamObserver<ConfigResult>
        ) {
            Log.w(TAG, "getLocationEnable call already canceled.")
            b.locationProxy.locationSwitchObservers?.remove(responseObserver)
        }

        private fun removeLocationShareEnableObserver(
            b: InnerLocationServiceImpl, responseObserver: StreamObserver<ConfigResult>
        ) {
            Log.w(TAG, "getLocationShareEnable call already canceled.")
            b.locationProxy.locationShareObservers?.remove(responseObserver)
        }

        private fun removeGnssStatusObserver(
            b: InnerLocationServiceImpl, responseObserver: StreamObserver<GnssStatus>
        ) {
            Log.w(TAG, "registerGnssStatusCallback call already canceled.")
            b.locationProxy.gnssStatusObservers?.remove(responseObserver)
        }

        private fun removeNmeaObserver(
            b: InnerLocationServiceImpl, responseObserver: StreamObserver<NmeaMessage>
        ) {
            Log.w(TAG, "registerNMEAMessage call already canceled.")
            b.locationProxy.nmeaObservers?.remove(responseObserver)
        }

        private fun removeLocationUpdatesObserver(
            b: InnerLocationServiceImpl, responseObserver: StreamObserver<Location>
        ) {
            Log.w(TAG, "requestLocationUpdates call already canceled.")
            b.locationProxy.locationObservers?.remove(responseObserver)
        }

        /**
         * The cast relies on gRPC handing server methods a ServerCallStreamObserver. Any other
         * observer type throws ClassCastException. On cancel, only the call name is logged.
         */
        private fun setCancelLogHandler(obs: StreamObserver<*>, name: String) {
            Logger.v(TAG, "setOnCanceledHandler $name")
            (obs as ServerCallStreamObserver<*>).setOnCancelHandler { logCanceledCall(name) }
        }

        /**
         * Like setCancelLogHandler, but on cancel it runs the given cleanup, which the streaming
         * methods use to drop their observer.
         */
        fun setCancelRunHandler(
            obs: StreamObserver<*>, name: String, run: Runnable
        ) {
            Logger.v(TAG, "setOnCanceledHandler $name")
            (obs as ServerCallStreamObserver<*>).setOnCancelHandler { runCancelAction(run) }
        }

        private fun logCanceledCall(name: String) {
            Log.w(TAG, "$name call already canceled.")
        }

        private fun runCancelAction(run: Runnable) {
            run.run()
        }
    }

    /**
     * The singleton is created eagerly when the class loads, so getInstance always returns that
     * one instance.
     */
    companion object {
        private const val TAG = "RemoteVDProvider"
        private val instance = RemoteVDProvider()

        fun getInstance() = instance

    }
}
