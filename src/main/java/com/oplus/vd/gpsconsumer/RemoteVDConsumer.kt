/*
 * Bridges location data from a peer phone to local listeners over gRPC. Channels from
 * onCreateGrpcChannelResponse are grouped into one RemoteLocationHub per agent id, and a hub's
 * main channel becomes mChannel. Every RPC method uses mChannel and does nothing while it is null.
 * getObject and returnObject reference-count the setup and teardown of the tracker, the delay
 * timer and the enable-broadcast receiver. Stream callbacks count received items and record errors
 * in fields that virPhoneStatistics reports and then resets; the first recorded failure triggers a
 * single statistics upload.
 */
package com.oplus.vd.gpsconsumer

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.GnssStatus
import android.location.Location
import android.os.Message

import io.grpc.StatusRuntimeException

import com.oplus.location.virtual.IGnssNmeaListener
import com.oplus.location.virtual.IGnssStatusListener
import com.oplus.location.virtual.ILocationListener
import com.oplus.location.virtual.ILocationShareModeListener
import com.oplus.ocs.icdf.CreateChannelResult
import com.oplus.ocs.icdf.model.PeerAgent
import com.oplus.vd.base.plugin.component.IcdfPluginVDConsumer
import com.oplus.vd.gpsconsumer.location.ChannelStubs
import com.oplus.vd.gpsconsumer.location.LocationConverter
import com.oplus.vd.gpsconsumer.location.LocationDelayChecker
import com.oplus.vd.gpsconsumer.location.LocationPermissionDialog
import com.oplus.vd.gpsconsumer.location.OplusVirtualStatisticsCollector
import com.oplus.vd.gpsconsumer.location.RemoteLocationHub
import com.oplus.vd.location.rpc.ConfigResult
import com.oplus.vd.location.rpc.Empty
import com.oplus.vd.location.rpc.Extras
import com.oplus.vd.location.rpc.LocResult
import com.oplus.vd.location.rpc.Location as ClientLocation
import com.oplus.vd.location.rpc.LocationInfoRequest
import com.oplus.vd.location.rpc.NmeaMessage
import com.oplus.vd.location.rpc.locUpdatesRequest
import com.oplus.vd.location.rpc.modeRequest
import com.oplus.vd.log.Logger
import com.oplus.vd.utils.ContextUtil
import com.oplus.vd.utils.TimeSync

import io.grpc.Channel
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

/**
 * @ingroup group_oplus_vd_consumer
 * @brief Remote VD Consumer.
 */
open class RemoteVDConsumer(context: Context) : IcdfPluginVDConsumer() {
    /**
     * Set by the constructor, then replaced with ContextUtil.getContext() whenever the reference
     * count reaches 1.
     */
    private lateinit var mContext: Context

    /**
     * Number of getObject calls not yet matched by returnObject. It is read and written only
     * inside synchronized(this).
     */
    private var mRef = 0
    private var notificationManager: NotificationManager? = null
    private var mEnableReceiver: BroadcastReceiver? = null

    /**
     * Keyed by agent id. The map itself is also the lock that onChannelAvailable, onPeerAgentDown
     * and returnObject hold while they change hubs or mChannel.
     */
    private val mRemoteDeviceMap: MutableMap<String, RemoteLocationHub> = ConcurrentHashMap()
    private var mlastLocation: Location?= null
    private var mlastGnssStatus: GnssStatus?= null
    private var nmeaMessage: String?= null
    /**
     * A copy-on-write list, so the forEach loops in gRPC reply callbacks iterate over a snapshot
     * and are not disturbed by add or remove calls from other threads.
     */
    private val locationShareModeCallbacks = CopyOnWriteArrayList<ILocationShareModeListener>()
    /**
     * The phone's last reported location-enable state. It stays false until a getLocationEnable
     * reply arrives.
     */
    private var mLocationEnablePhone = false
    /**
     * The phone's last reported share-enable state. It stays false until a getLocationShareEnable
     * reply arrives.
     */
    private var mLocationShareEnablePhone = false
    private var isPositioning = false
    /**
     * Stubs for the active hub's main channel. It is null before the first channel arrives and
     * after every channel of a hub goes down or returnObject tears down.
     */
    private var mChannel: ChannelStubs? = null
    /**
     * Created on the first getObject. handleMessage sets its offset, and location replies ask it
     * whether a fix is late.
     */
    private var mTimer: LocationDelayChecker?= null
    private var mUserNotifierManager: UserNotifierManager? = null
    /**
     * Copied from each newly created hub; checkRemotePermission returns early while it is false.
     */
    private var mIsNotificationVersion = false

    /**
     * Public because LocationInfoObserver also uploads through it on hub errors.
     */
    var mTracker: OplusVirtualStatisticsCollector? = null

    /**
     * Set to true just before the first upload from any error path. Nothing here sets it back to
     * false, so later failures only add to the counters.
     */
    var mHasUploadData = false

    /**
     * Send counts reported by the phone, filled only by virPhoneStatisticsToPad replies.
     */
    private var mLocSendSum = 0
    private var mNmeaSendSum = 0
    private var mGnssStatusSendSum = 0

    /**
     * Local counts: receive counters rise in stream callbacks, mLocReqSum rises per location
     * request, and mLocHasDelaySum rises per late fix.
     */
    private var mLocReceiveSum = 0
    private var mNmeaReceiveSum = 0
    private var mGnssStatusReceiveSum = 0
    private var mLocReqSum = 0
    private var mLocHasDelaySum = 0

    /**
     * Public so LocationInfoObserver can record hub errors. The string holds the kind of the most
     * recent error and is null when none has been recorded since the last reset.
     */
    var mLocShareHasError = 0
    var mLocShareErrorStr: String? = null

    open fun getUserNotifierManager(): UserNotifierManager? = mUserNotifierManager

    open fun setUserNotifierManager(instance: UserNotifierManager) {
        mUserNotifierManager = instance
    }

    init {
        mContext = context
    }

    /**
     * Only the two success codes with a non-null channel go forward. The cast throws
     * ClassCastException if the channel is not a ManagedChannel.
     */
    override fun onCreateGrpcChannelResponse(result: CreateChannelResult, peerAgent: PeerAgent, channel: Channel?) {
        if ((result == CreateChannelResult.SUCCESS || result == CreateChannelResult.SUCCESS_PROTOCOL_DEFAULT) && channel != null) {
            onChannelAvailable(peerAgent, channel as ManagedChannel)
        } else {
            Logger.e(TAG, "connect to ${peerAgent.getUuid()}, failed.")
        }
    }

    /**
     * < Overridden methods from IcdfPluginVDConsumer >
     */
    override fun onPeerAgentDown(agent: PeerAgent) {
        Logger.w(TAG, "onPeerAgentDown ${agent.getUuid()}")
        synchronized(mRemoteDeviceMap) {
            val agentId = agent.getAgentId()
            val hub = mRemoteDeviceMap[agentId]
            if (hub != null) {
                // The hub is marked with state 4 before its channel for this agent is removed.
                hub.mVDHubState.set(4)
                // When removeChannel returns 0, the hub is forgotten and listeners hear of its
                // removal. Otherwise mChannel is pointed at the hub's remaining main channel so
                // RPCs keep working.
                if (hub.removeChannel(agent) == 0) {
                    mChannel = null
                    Logger.d(TAG, "all channels down ${agent.getAgentId()}")
                    mRemoteDeviceMap.remove(agent.getAgentId())
                    notifyHubRemove(hub)
                } else {
                    mChannel = hub.getMainChannel()
                }
            } else {
                Logger.w(TAG, "notifyAgentError, no valid hub found")
            }
        }
    }

    /**
     * Only the call that takes the count from 0 to 1 builds the tracker, timer, notification
     * manager and receiver; later calls only count. For example, two getObject calls followed by
     * two returnObject calls do setup once and teardown once.
     */
    override fun getObject() {
        synchronized(this) {
            mRef++
            Logger.v(TAG, "getObject $mRef")
            if (mRef == 1) {
                mContext = ContextUtil.getContext()
                mTracker = RemoteStatisticsCollector(mContext)
                // The tracker pulls statistics through virPhoneStatistics, and each pull also
                // zeroes the counters.
                mTracker?.register(::virPhoneStatistics)
                mTimer = DefaultDelayTimer()
                notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val filter = IntentFilter()
                filter.addAction(ACTION_PHONE_LOCATION_PLUS_ENABLE)
                filter.addAction(ACTION_PHONE_LOCATION_BASE_ENABLE)

                // Both actions send the matching enable RPC to the phone, then cancel the
                // notification whose id came in the intent. An id of -1 means the intent carried
                // none.
                mEnableReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        when (intent!!.action) {
                            ACTION_PHONE_LOCATION_PLUS_ENABLE -> {
                                setLocationShareConfigEnabled()
                                val id = intent.getIntExtra("notificationId", -1)
                                Logger.e(TAG, "EnableReceiver notificationId $id")
                                if (id != -1) notificationManager?.cancel(id)
                            }
                            ACTION_PHONE_LOCATION_BASE_ENABLE -> {
                                setLocationConfigEnabled()
                                val id = intent.getIntExtra("notificationId", -1)
                                Logger.e(TAG, "EnableReceiver notificationId $id")
                                if (id != -1) notificationManager?.cancel(id)
                            }
                            else -> {
                            }
                        }
                    }
                }
                // Registered as not exported, so other apps cannot deliver these actions to it.
                mContext.registerReceiver(mEnableReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            }
        }
    }

    override fun returnObject() {
        synchronized(this) {
            mRef--
            Logger.v(TAG, "returnObject $mRef")
            // Hubs, channel, notifier manager and receiver are dropped. The tracker and timer
            // stay until the next first reference replaces them.
            if (mRef <= 0) {
                // The reference is nulled after unregistering, so a second teardown does not
                // unregister the receiver again.
                mEnableReceiver?.let { mContext.unregisterReceiver(it) }
                mEnableReceiver = null
                // Cleared under the map lock so a channel arriving or going down on another thread
                // cannot interleave with the reset.
                synchronized(mRemoteDeviceMap) {
                    mUserNotifierManager = null
                    mRemoteDeviceMap.clear()
                    mChannel = null
                }
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            // time sync result from the peer
            1 -> {
                val tm = msg.obj as TimeSync
                // The peer's clock difference becomes the timer's offset, which isDelayed uses
                // when it compares local time with location timestamps.
                mTimer?.setOffset(tm.diff)
                Logger.d(TAG,
                        "onTimeSyncChanged peer ${tm.deviceId}" +
                                ", diff=${tm.diff}" +
                                ", rtt=${tm.rtt}")
            }
        }
    }

    private fun onChannelAvailable(agent: PeerAgent, channel: ManagedChannel) {
        synchronized(mRemoteDeviceMap) {
            Logger.d(TAG, "onChannelAvailable ${agent.getUuid()}")
            val agentId = agent.getAgentId()
            // The first channel for an agent id creates the hub, makes its main channel mChannel
            // and starts onDeviceHubReady. Later channels with the same id are only added to that
            // hub, and mChannel is left as it is.
            val hub = mRemoteDeviceMap[agentId]
            if (hub == null) {
                val remoteHub = RemoteLocationHub(agent)
                mIsNotificationVersion = remoteHub.mIsNotificationVersion
                mRemoteDeviceMap[agentId] = remoteHub
                remoteHub.addChannel(agent, channel)
                mChannel = remoteHub.getMainChannel()
                onDeviceHubReady(remoteHub)
            } else {
                Logger.i(TAG, "hub already created on another channel but share same agent id")
                hub.addChannel(agent, channel)
            }
        }
    }

    /**
     * < Location Consumer API implementation>
     */
    @Throws(RejectedExecutionException::class)
    fun requestVirtualLocationUpdates(provider: String?, minTimeMs: Long, minDistanceM: Float, listener: ILocationListener) {
        Logger.d(TAG, "requestVirtualLocationUpdates")

        // Protobuf builder setters change the builder in place, so the ignored return values still
        // set the time and distance fields.
        var requestInfo = locUpdatesRequest.newBuilder()
        if (provider != null) requestInfo = requestInfo.setProvider(provider)
        requestInfo.setMinTimeMs(minTimeMs)
        requestInfo.setMinDistanceM(minDistanceM)
        mLocReqSum++
        checkRemotePermission()

        //request location to phone
        val responseObserver: StreamObserver<locUpdatesRequest>? = mChannel?.asyncStub?.requestLocationUpdates(object : StreamObserver<ClientLocation> {
            override fun onNext(location: ClientLocation?) {
                if (location != null) {
                    mLocReceiveSum++
                    mlastLocation = LocationConverter.toLocation(location)
                    Logger.d(TAG, "requestLocationUpdates onNext $mLocReceiveSum")
                    // Requires mTimer, which is created on the first getObject; the !! on the
                    // result throws if the timer is still null.
                    val hasDelay = mTimer?.isDelayed(System.currentTimeMillis(), location.curTimes)
                    if (hasDelay!!) {
                        mLocHasDelaySum++
                        Logger.d(TAG, "location hasDelay $hasDelay")
                    }
                    // Each converted fix goes to the listener as a single-element list, with null
                    // as the second argument.
                    mlastLocation?.let { listener.onLocationsChanged(listOf(it), null) }
                }
            }

            override fun onCompleted() {
                Logger.d(TAG, "requestLocationUpdates onCompleted")
            }

            override fun onError(throwable: Throwable?) {
                Logger.d(TAG, "requestLocationUpdates onError$throwable")
                // A failed stream counts as an interface error, and the first such failure
                // triggers the statistics upload.
                mLocShareHasError++
                mLocShareErrorStr = ERROR_LOC_AIDL_ERROR
                if (!mHasUploadData) {
                    mHasUploadData = true
                    mTracker?.collectAndUpload()
                }
            }
        })
        responseObserver?.onNext(requestInfo.build())
        responseObserver?.onCompleted()
    }

    fun removeLocationUpdates() {
        // The phone's send counts are requested asynchronously before removal, so the comparison
        // in virPhoneStatisticsToPad uses the receive totals collected up to now. The removal
        // itself is a blocking call on the caller's thread.
        virPhoneStatisticsToPad()
        mChannel?.blockingStub?.removeLocationUpdates(Empty.newBuilder().build())
    }

    fun getLocationConfigEnable() : Boolean = mLocationEnablePhone

    fun getLocationShareConfigEnable() : Boolean = mLocationShareEnablePhone

    fun addLocationShareModeCallback(callback: ILocationShareModeListener) {
        locationShareModeCallbacks.add(callback)
    }

    fun removeLocationShareModeCallback(callback: ILocationShareModeListener) {
        locationShareModeCallbacks.remove(callback)
    }

    fun setVirLocationShareMode(enabled : Boolean) {
        mChannel?.asyncStub?.setLocationShareMode(modeRequest.newBuilder()
                .setValue(if (enabled) 1 else 0)
                .build(), LocationShareModeObserver())
    }

    private fun getLocationEnable() {
        // Sends one empty request and half-closes the stream. The reply updates
        // mLocationEnablePhone and passes it to setSharingEnabled on every registered share-mode
        // callback.
        val responseObserver: StreamObserver<Empty>? = mChannel?.asyncStub?.getLocationEnable(object : StreamObserver<ConfigResult> {

            override fun onNext(value: ConfigResult) {
                mLocationEnablePhone = value.result == 1
                Logger.d(TAG, "getVirtualLocationEnableChange : $mLocationEnablePhone")
                if (locationShareModeCallbacks.isNotEmpty()) {
                    locationShareModeCallbacks.forEach { callback ->
                        callback.setSharingEnabled(mLocationEnablePhone)
                    }
                }
            }

            override fun onCompleted() {
                Logger.v(TAG, "getLocationEnable onCompleted")
            }

            override fun onError(t: Throwable?) {
                Logger.w(TAG, "getLocationEnable onError ${t?.message}")
            }
        })
        responseObserver?.onNext(Empty.newBuilder().build())
        responseObserver?.onCompleted()
    }

    private fun getLocationShareEnable() {
        // The same pattern as getLocationEnable, but the reply updates mLocationShareEnablePhone
        // and goes to each callback's setShareModeEnabled.
        val responseObserver: StreamObserver<Empty>? = mChannel?.asyncStub?.getLocationShareEnable(object : StreamObserver<ConfigResult> {

            override fun onNext(value: ConfigResult) {
                mLocationShareEnablePhone = value.result == 1
                Logger.d(TAG, "getVirtualLocationShareEnableChange : $mLocationShareEnablePhone")
                if (locationShareModeCallbacks.isNotEmpty()) {
                    locationShareModeCallbacks.forEach { callback ->
                        callback.setShareModeEnabled(mLocationShareEnablePhone)
                    }
                }
            }

            override fun onCompleted() {
                Logger.d(TAG, "getLocationShareEnable onError")
            }

            override fun onError(t: Throwable?) {
                Logger.d(TAG, "getLocationShareEnable onError")
            }
        })
        responseObserver?.onNext(Empty.newBuilder().build())
        responseObserver?.onCompleted()
    }

    fun onDeviceHubReady(hub: RemoteLocationHub) {
        //get all vir devices
        if (mChannel == null) {
            Logger.e(TAG, "onDeviceHubReady, no valid channel found.")
            return
        }
        val id = hub.getAccessoryId()

        // The two config queries and the device-info request go out asynchronously, and their
        // replies may arrive in any order.
        getLocationShareEnable()
        getLocationEnable()

        mChannel?.asyncStub?.getLocationInfo(LocationInfoRequest
                .newBuilder()
                .setAccessoryId(id)
                .build(), LocationInfoObserver(hub, this))
    }

    fun registerNMEAMessage(callback : IGnssNmeaListener) {
        val responseObserver:StreamObserver<Empty>? = mChannel?.asyncStub?.registerNMEAMessage(object : StreamObserver<NmeaMessage> {

            override fun onNext(value: NmeaMessage) {
                nmeaMessage = value.nmeaData
                // The timestamp is the local receive time, not the time the phone produced the
                // sentence.
                callback.onNmeaReceived(System.currentTimeMillis(), nmeaMessage)
                mNmeaReceiveSum++
                Logger.d(TAG, "registerNMEAMessage: $mNmeaReceiveSum")
            }

            override fun onCompleted() {
                Logger.d(TAG, "registerNMEAMessage onCompleted")
            }

            override fun onError(t: Throwable?) {
                Logger.d(TAG, "registerNMEAMessage onError")
                mLocShareHasError++
                mLocShareErrorStr = ERROR_LOC_AIDL_ERROR
                if (!mHasUploadData) {
                    mHasUploadData = true
                    mTracker?.collectAndUpload()
                }
            }
        })

        responseObserver?.onNext(Empty.newBuilder().build())
        responseObserver?.onCompleted()
    }

    fun unregisterNMEAMessage() {
        mChannel?.asyncStub
            ?.unregisterNMEAMessage(Empty.newBuilder().build(), object : StreamObserver<LocResult> {

            override fun onNext(value: LocResult) {
                val result: Int = value.resultValue
                Logger.d(TAG, "unregisterNMEAMessage $result")
            }

            override fun onCompleted() {
                Logger.d(TAG, "unregisterNMEAMessage onCompleted")
            }

            // Unlike the register calls, a failed unregister only counts the error and does not
            // trigger an upload.
            override fun onError(t: Throwable?) {
                Logger.d(TAG, "unregisterNMEAMessage onError")
                mLocShareHasError++
                mLocShareErrorStr = ERROR_LOC_AIDL_ERROR
            }
        })
    }

    fun registerGnssStatusCallback(callback : IGnssStatusListener) {
        val responseObserver: StreamObserver<Empty>? = mChannel?.asyncStub?.registerGnssStatusCallback(object : StreamObserver<com.oplus.vd.location.rpc.GnssStatus> {

            override fun onNext(value: com.oplus.vd.location.rpc.GnssStatus?) {
                mGnssStatusReceiveSum++
                mlastGnssStatus = LocationConverter.toGnssStatus(value)
                Logger.d(TAG, "registerGnssStatusCallback onNext $mGnssStatusReceiveSum")
                callback.onStatusChanged(mlastGnssStatus)
            }

            override fun onCompleted() {
                Logger.d(TAG, "registerGnssStatusCallback onCompleted")
            }

            override fun onError(t: Throwable?) {
                Logger.d(TAG, "registerGnssStatusCallback onError")
                mLocShareHasError++
                mLocShareErrorStr = ERROR_LOC_AIDL_ERROR
                if (!mHasUploadData) {
                    mHasUploadData = true
                    mTracker?.collectAndUpload()
                }
            }
        })

        responseObserver?.onNext(Empty.newBuilder().build())
        responseObserver?.onCompleted()
    }

    fun unregisterGnssStatusCallback() {
        mChannel?.asyncStub
                ?.unregisterGnssStatusCallback(Empty.newBuilder().build(), object : StreamObserver<LocResult> {

                    override fun onNext(value: LocResult) {
                        val result: Int = value.resultValue
                        Logger.d(TAG, "unregisterGnssStatusCallback $result")
                    }

                    override fun onCompleted() {
                        Logger.d(TAG, "unregisterGnssStatusCallback onCompleted")
                    }

                    override fun onError(t: Throwable?) {
                        Logger.d(TAG, "unregisterGnssStatusCallback onError")
                        mLocShareHasError++
                        mLocShareErrorStr = ERROR_LOC_AIDL_ERROR
                    }
                })
    }

    /**
     * rpc to set Enable status
     *
     */
    fun setLocationConfigEnabled() {
        // Called from the enable receiver; the reply is only logged by LocationEnabledObserver.
        mChannel?.asyncStub?.setLocationEnabled(Empty.newBuilder().build(), LocationEnabledObserver())
    }

    fun setLocationShareConfigEnabled() {
        mChannel?.asyncStub?.setLocationShareEnabled(Empty.newBuilder().build(), LocationShareEnabledObserver())
    }

    /**
     * Returns the counts since the previous call and then zeroes them. For example, 5 fixes
     * received with 1 late gives VirLocReceive "5" and VirLocHasDelay "1", after which both
     * counters read 0. A null error string is written as "null".
     */
    open fun virPhoneStatistics(): HashMap<String, String> {
        val map = HashMap<String, String>(HASHMAP_INITIAL_CAPACITY)
        map[VIR_LOC_SEND] = mLocSendSum.toString()
        map[VIR_NMEA_SEND] = mNmeaSendSum.toString()
        map[VIR_GNSSSTATUS_SEND] = mGnssStatusSendSum.toString()

        map[VIR_LOC_RECEIVE] = mLocReceiveSum.toString()
        map[VIR_NMEA_RECEIVE] = mNmeaReceiveSum.toString()
        map[VIR_GNSSSTATUS_RECEIVE] = mGnssStatusReceiveSum.toString()
        map[VIR_LOC_REQ] = mLocReqSum.toString()
        map[VIR_LOC_DELAY] = mLocHasDelaySum.toString()
        map[VIR_LOC_ERR] = mLocShareHasError.toString()
        map[VIR_LOC_ERR_STR] = mLocShareErrorStr.toString()
        clearStatisticsValue()
        return map
    }

    private fun clearStatisticsValue() {
        mLocSendSum = 0
        mNmeaSendSum = 0
        mGnssStatusSendSum = 0

        mLocReceiveSum = 0
        mNmeaReceiveSum = 0
        mGnssStatusReceiveSum = 0
        mLocReqSum = 0
        mLocHasDelaySum = 0
        mLocShareErrorStr = null
        mLocShareHasError = 0
    }

    fun virPhoneStatisticsToPad() {
        Logger.d(TAG, "virPhoneStatisticsToPad")
        // This local is captured by the reply callback, so it is only set and read inside onNext
        // after this method has returned.
        var dataNotEquals = false
        mChannel?.asyncStub?.virPhoneStatisticsToPad(Empty.newBuilder().build(), object : StreamObserver<Extras> {

            override fun onNext(value: Extras) {
                val map = value.extrasMap
                if (map != null) {
                    if (map.containsKey(VIR_LOC_SEND)) {
                        // Values must be decimal integer strings; Integer.parseInt throws
                        // otherwise.
                        mLocSendSum = Integer.parseInt(map[VIR_LOC_SEND] as String?)
                        // For example, if the phone reports 10 fixes sent and 9 were received
                        // here, the error count rises by 1 and the error string marks a data
                        // mismatch.
                        if (mLocSendSum != mLocReceiveSum) {
                            mLocShareHasError++
                            mLocShareErrorStr = ERROR_LOC_DATA_ERROR
                            dataNotEquals = true
                        }
                        Logger.d(TAG, "virPhoneStatisticsToPad mLocSendSum: $mLocSendSum")
                    }

                    if (map.containsKey(VIR_NMEA_SEND)) {
                        mNmeaSendSum = Integer.parseInt(map[VIR_NMEA_SEND] as String?)
                        Logger.d(TAG, "virPhoneStatisticsToPad mNmeaSendSum: $mNmeaSendSum")
                    }

                    if (map.containsKey(VIR_GNSSSTATUS_SEND)) {
                        mGnssStatusSendSum = Integer.parseInt(map[VIR_GNSSSTATUS_SEND] as String?)
                        Logger.d(TAG, "virPhoneStatisticsToPad mGnssStatusSendSum: $mGnssStatusSendSum")
                    }

                    if (dataNotEquals) {
                        Logger.d(TAG, "ERROR : data not equal")
                        if (!mHasUploadData) {
                            mHasUploadData = true
                            mTracker?.collectAndUpload()
                        }
                    }
                }
            }

            override fun onCompleted() {
                Logger.d(TAG, "virPhoneStatisticsToPad onCompleted")
            }

            override fun onError(t: Throwable?) {
                Logger.w(TAG, "virPhoneStatisticsToPad onError ${t?.message}")
            }
        })
    }

    private fun checkRemotePermission() {
        // Three checks come before the dialog: the peer must support notifications, the user must
        // not have turned reminders off (the default is on), and the blocking query must succeed
        // within RPC_DEADLINE.
        if (!mIsNotificationVersion) {
            Logger.i(TAG, "remote phone doest support notification")
            return
        }
        val sp : SharedPreferences = mContext.getSharedPreferences(
                "LocationPermissionDialogShow", Context.MODE_PRIVATE)
        val shouldRemind = sp.getBoolean("remind_location_permission", true)
        if (!shouldRemind) {
            Logger.i(TAG, "user choose not to post dialog")
            return
        }

        Logger.d(TAG, "checkRemotePermission")
        val result: ConfigResult
        try {
            // With no channel, the elvis operator returns without asking. A
            // StatusRuntimeException, including a passed deadline, is logged and ends the check.
            result = mChannel?.blockingStub?.
                    withDeadlineAfter(RPC_DEADLINE.toLong(), TimeUnit.MILLISECONDS)?.
                    getPhoneLocationPermissionEnable(Empty.newBuilder().build()) ?: return
        } catch (e: StatusRuntimeException) {
            Logger.d(TAG, "checkRemotePermission error ${e.message}")
            return
        }

        if (result.result != 1) {
            Logger.d(TAG, "checkRemotePermission should remind")
            // The new-task flag is needed because the activity is started from a context that may
            // not be an Activity.
            val intent = Intent(mContext, LocationPermissionDialog::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }

    }

    fun sendShowPermissionRequestNotification() {
        Logger.d(TAG, "ask phone to display Permission Request Notification")
        // Fire-and-forget; PermissionNotificationObserver only logs the reply.
        mChannel?.asyncStub?.sendShowPermissionRequestNotification(Empty.newBuilder().build(), PermissionNotificationObserver())
    }

    companion object {
        private const val TAG = "RemoteVDConsumer"

        /**
         * Action constants
         */
        private const val ACTION_PHONE_LOCATION_PLUS_ENABLE = "com.oplus.location.ACTION_PHONE_LOCATION_PLUS_ENABLE"
        /**
         * The two broadcasts handled by mEnableReceiver.
         */
        private const val ACTION_PHONE_LOCATION_BASE_ENABLE = "com.oplus.location.ACTION_PHONE_LOCATION_BASE_ENABLE"

        /** statistic upload  */
        private const val VIR_LOC_SEND = "VirLocSend"
        /**
         * The *_SEND keys are read from the phone's Extras map, and all keys here name entries in
         * the map handed to the tracker.
         */
        private const val VIR_NMEA_SEND = "VirNMEASend"
        private const val VIR_GNSSSTATUS_SEND = "VirGnssStatusSend"

        private const val VIR_LOC_RECEIVE = "VirLocReceive"
        private const val VIR_NMEA_RECEIVE = "VirNMEAReceive"
        private const val VIR_GNSSSTATUS_RECEIVE = "VirGnssStatusReceive"
        private const val VIR_LOC_REQ = "VirLocReq"
        private const val VIR_LOC_DELAY = "VirLocHasDelay"
        private const val VIR_LOC_ERR = "VirLocErrTimes"
        private const val VIR_LOC_ERR_STR = "VirLocErrStr"

        /** error string  */
        private const val ERROR_LOC_AIDL_ERROR = "virLoc interface error"
        private const val ERROR_LOC_DATA_ERROR = "virLoc data not equal"
        private const val ERROR_LOC_HUB_ERROR = "onHubReady error"

        private const val ACTION_LOCATION_UPDATE = "com.oplus.location.ACTION_VIRTUAL_LOCATION_UPDATE"
        private const val ACTION_NMEA_RECEIVED = "com.oplus.location.ACTION_VIRTUAL_NMEA_RECEIVED"
        private const val ACTION_GNSS_STATUS_CALL_BACK = "com.oplus.location.ACTION_VIRTUAL_GNSS_STATUS_UPDATE"
        private const val ACTION_VIRTUAL_STATISTICS_UPLOAD = "com.oplus.location.ACTION_VIRTUAL_STATISTICS_UPLOAD"
        private const val EXTRA_LOCATION = "extra_location"

        private const val HASHMAP_INITIAL_CAPACITY = 17
        /**
         * Deadline in milliseconds for the blocking permission query.
         */
        private const val RPC_DEADLINE = 3000

        /**
         * Created once, when the class is initialized, with the context available at that moment.
         */
        private val instance = RemoteVDConsumer(ContextUtil.getContext())

        fun getInstance(): RemoteVDConsumer {
            return instance
        }
    }
}
