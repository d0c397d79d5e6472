/*
 * Serves a virtual audio device to one remote peer over gRPC. The provider admits or rejects
 * connection requests, holds one peer agent at a time in a shared ConnectionState, and registers
 * call and media speaker and mic channels for it. AudioServiceImpl answers the peer's calls: it
 * lists the registered devices and keeps them by handle, opens a player or record session for a
 * requested handle, streams captured mic buffers out through read, and feeds received playback
 * frames into a buffered speaker through write. When the peer supports ODMF and its distributed
 * channel is up, a shared DistAudioController also receives mic data and delivers playback data;
 * the controller is guarded by one lock. Call and mute state travel as bits in TransferSync's
 * transfer hint, and getRemoteDevices must run before the create calls because devices is filled
 * only there.
 */
package com.oplus.vdp.audio

import android.content.Context
import android.media.AudioFormat
import android.util.Log
import com.google.protobuf.ByteString
import com.oplus.ocs.icdf.CreateChannelResult
import com.oplus.ocs.icdf.model.PeerAgent
import com.oplus.vd.GlobalConstants
import com.oplus.vd.base.AudioBufferInfo
import com.oplus.vd.base.rpc.client.ConnectionUtil
import com.oplus.vd.base.rpc.server.BaseVirtualDeviceJobProvider
import com.oplus.vd.log.Logger
import com.oplus.vd.tracker.VDCTracker
import app.dist.DistAudioController
import app.dist.DistEngineDelegate
import hub.ChannelIds
import hub.DeviceHub
import hub.NativeLookup
import hub.SpeakerRegistry
import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.StreamObserver
import java.security.InvalidParameterException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import app.messages.DeviceSetMessage
import app.messages.LongQuad
import app.messages.PagingSettings
import app.messages.Record
import app.messages.AccessoryInfo as RemoteDevicesRequest
import app.messages.ResultResponse
import app.messages.ScalarIntMessage
import app.messages.SecondIntMessage
import app.messages.TripleWithMessage
import app.messages.VirtualAudioGrpc
import permission.PermissionManager
import permission.SettingsPermissionChecker
import app.proto.AccessoryInfo
import app.proto.CallStatus
import app.proto.LongWrapper
import app.proto.Rule
import app.proto.Status
import audio.speaker.BufferedSpeaker
import audio.speaker.Speaker
import app.vd.audio.AudioDataArgs
import app.vd.audio.TransferSync

private const val TAG = "VirtualAudioJobProvider"

/**
 *  如果开发者不支持多连接功能，判断connectionRequest的中的accessory的agentid是否保持一致即可
 *  如果开发者支持多连接功能，需要为每个accessory创建不同的provider
 */
class VirtualAudioJobProvider(context: Context) : BaseVirtualDeviceJobProvider(context),
        SettingsPermissionChecker.SettingsCallback {

    /**
     * Runs at construction. It marks audio in the permission manager, records a service start,
     * initialises audio settings, and subscribes to mute-flag changes and to the settings switch.
     * destroy undoes the settings and hub registration and closes the devices.
     */
    init {
        Logger.i(TAG, "init ${hashCode()}")
        PermissionManager.getInstance().setHasAudio()
        VDCTracker.trackServiceStart(2)
        AudioSettings.init(context)
        // listen the mute status change
        DeviceHub.getInstance().register(applicationContext, MuteListener())
        // Registering here routes switch changes into onAllowedChanged, which writes the
        // companion's audioSettingEnabled. Every service instance shares that flag.
        SettingsPermissionChecker.getInstance().addCallback(this)
    }

    /**
     * From then on, the new value gates mic forwarding in both ForwardingBufferCallback and the
     * read stream.
     */
    override fun onAllowedChanged(authorized: Boolean) {
        audioSettingEnabled = authorized
    }

    /**
     * Undoes the settings and hub parts of init first, then closes every registered speaker and
     * mic, and only then lets the base class clean up.
     */
    override fun destroy() {
        AudioSettings.release(applicationContext)
        DeviceHub.getInstance().unregister(applicationContext)
        stopAllDevices()
        super.destroy()

    }

    // Sets bit 2 of the transfer hint while the flag is present, clears it otherwise.
    private class MuteListener : DeviceHub.DeviceListener(2) {
        /**
         * Locking the TransferSync singleton makes this read-modify-write of transferHint atomic
         * with updateCallFlags, which locks the same singleton. For example, a hint of 1 becomes 3
         * when the flag appears and returns to 1 when it goes.
         */
        override fun onFlagChanged(feature: Int, hasFlag: Boolean) {
            synchronized(TransferSync.getInstance()) {
            if (hasFlag) {
                TransferSync.getInstance().transferHint =
                    TransferSync.getInstance().transferHint or 2
            } else {
                TransferSync.getInstance().transferHint =
                    TransferSync.getInstance().transferHint and 2.inv()
            }
            }
        }
    }

    /**
     * Rebuilds the speaker registry for a newly admitted agent. When odmfSupported is true, the
     * call mic and call speaker go on channel 0; otherwise they go on ChannelIds.CALL. The media
     * speaker and mic are added on 0 in both cases. In this class it runs under the
     * connectionState lock, on an agent's first accepted connection.
     */
    fun configureChannels(odmfSupported: Boolean) {
        val registry = SpeakerRegistry
        registry.getInstance().reset();
        if (odmfSupported) {
            Logger.d(TAG, "support vdc 14.0 above");
            registry.getInstance().addCallMic(0, "call-mic");
            registry.getInstance().addCallSpk(0, "call-spk");
        } else {
            Logger.d(TAG, "support vdc 14.0 below");
            registry.getInstance().addCallMic(ChannelIds.CALL, "call-mic");
            registry.getInstance().addCallSpk(ChannelIds.CALL, "call-spk");
        }
        registry.getInstance().addSpk(0, "spk");
        registry.getInstance().addMic(0, "mic");
    }

    /**
     * Closes every device in every registry group. Runs on destroy and when the last connection of
     * the held agent goes down.
     */
    private fun stopAllDevices() {
        val registry = SpeakerRegistry.getInstance()
        for (entry in registry.speakers().entries) {
            for (device in entry.value) device.close()
        }
    }

    /**
     *  如果开发者不支持多连接功能，判断ConnectionRequest的中的accessory的agentid是否保持一致即可
     *  如果开发者支持多连接功能，需要为每个accessory创建不同的provider
     *
     *  @param peerAgent
     */
    override fun onConnectionRequest(peerAgent: PeerAgent) {
        // Each check rejects and returns on failure, in this order: local VDP support, transport
        // support when multi-channel is off, peer permission, then the settings switch. Shared
        // state is touched only after all of them pass.
        if (!GlobalConstants.mSupportVdp) {
            Log.d(TAG, "local does not support VDP")
            rejectConnection(peerAgent)
            return
        }
        if (!supportMultiChannel() && !ConnectionUtil.isTransportSupported(
                peerAgent
            )
        ) {
            Log.d(
                TAG,
                "reject ConnectionRequest from $peerAgent, multiChannel denied."
            )
            rejectConnection(peerAgent)
            return
        }
        if (!ConnectionUtil.isPermissionGranted(peerAgent)) {
            Log.d(
                TAG,
                "reject ConnectionRequest from $peerAgent, permission denied."
            )
            rejectConnection(peerAgent)
            return
        }
        if (!SettingsPermissionChecker.getInstance().isAllowed) {
            Log.d(
                TAG,
                "reject ConnectionRequest from $peerAgent, settings switch off."
            )
            rejectConnection(peerAgent)
            return
        }
        // The lock serialises admission with onPeerAgentDown, so agentId and connectedCount always
        // change together.
        synchronized(connectionState) {

            // Only one agent is served at a time. A request from a different agentId while one is
            // held is rejected, while repeat requests from the held agent are admitted and
            // counted.
            if (connectionState.agentId != null && !peerAgent.agentId.equals(connectionState.agentId)) {
                Log.d(
                    TAG,
                    "reject ConnectionRequest from $peerAgent"
                )
                rejectConnection(peerAgent)
                return
            }
            // First connection of an agent: store its id and device orn, derive odmfSupported from
            // ConnectionUtil.isVersionAtMost with 14.0 and the agent's version, then build the
            // channel list to match.
            if ((connectionState.agentId == null)) {
                connectionState.agentId = peerAgent.agentId
                connectionState.deviceOrn = peerAgent.peerAccessory.deviceOrn
                connectionState.odmfSupported = ConnectionUtil.isVersionAtMost(
                    "14.0",
                    ConnectionUtil.getAgentVersion(peerAgent)
                )
                configureChannels(connectionState.odmfSupported)
            }
            // Incremented for every admitted connection, including the first. For example, two
            // requests from agent A give 2; one going down leaves 1, and the second clears the
            // state.
            connectionState.connectedCount++
        }
        allowConnection(peerAgent)
        Log.d(TAG, "allow ConnectionRequest from $peerAgent")

    }

    /**
     * The connection response from local.
     *
     * @param peerAgent The peer accessory which request connect.
     * @param result    The channel creation result.
     */
    override fun onConnectionResponse(peerAgent: PeerAgent, result: CreateChannelResult) {
        // A failed channel creation is treated like the peer going down with reason 0, so the
        // count taken in onConnectionRequest is given back.
        if (result == CreateChannelResult.SUCCESS) {
            return
        }
        onPeerAgentDown(peerAgent, 0)
    }

    /**
     * Mic callback that copies the valid slice into a fresh array before pushing it to the
     * distributed controller, so the pushed data never shares the source's buffer. Nothing is
     * pushed when no controller exists. While the switch is off, each buffer is dropped with an
     * error log.
     */
    class ForwardingBufferCallback() : AudioBufferCallback {
        override fun onBuffer(data: ByteArray, offset: Int, length: Int, timestamp: Long) {
            if (audioSettingEnabled) {
                val controller = distAudioController
                if (controller != null) {
                    // For example, offset 4 and length 960 push bytes 4 through 963 as a 960-byte
                    // array.
                    controller.pushAudioData(data.copyOfRange(offset, offset + length), timestamp)
                }
            } else {
                Log.e(TAG, "settings switch off")
            }
        }
        override fun onClosed() {
            Log.d(TAG, "on Mic onClosed")
        }
    }
    /**
     * gRPC service for the peer. playerSessionId and recordSessionId hold the handle currently
     * opened for playback and for capture; 0 is their initial value and the value the close calls
     * reset them to.
     */
    class AudioServiceImpl() : VirtualAudioGrpc.AudioImplBase() {

        /**
         * Sent as the read stream's error when the settings switch turns off mid-stream.
         */
        class SwitchOffException() : Throwable("settings switch off")

        /**
         * Maps each advertised handle to its device. Filled only by addAudioDevice during
         * getRemoteDevices; the create, read, write and close calls look devices up here.
         */
        private val devices = ConcurrentHashMap<Long, Speaker>()

        private var playerSessionId: Long = 0
        private var recordSessionId: Long = 0

        /**
         * Holds the last state announced in a mic frame timestamp, so the flag is packed only when
         * that state changes.
         */
        private var btOnline = false
        /**
         * Cached from Logger on each getRemoteDevices, so write's per-frame timing log checks a
         * plain field.
         */
        private var verboseLogging = false

        /**
         * Same singleton that MuteListener locks, so both change transferHint under one monitor.
         */
        private val callFlags: TransferSync = TransferSync.getInstance()

        private val featureChecker: DeviceHub = DeviceHub.getInstance()

        /**
         * Replies with the native holder, every registered device and the OS version, then
         * completes the call. Only after that does it reset per-session call and bt state and try
         * to bring up ODMF, so later create calls may find a ready controller.
         */
        override fun getRemoteDevices(
            request: RemoteDevicesRequest,
            responseObserver: StreamObserver<DeviceSetMessage>
        ) {
            warnCancel(responseObserver, "getRemoteDevices")
            val messageBuilder = DeviceSetMessage.newBuilder()
            val registry = NativeLookup.getInstance()
            messageBuilder.holder = registry.lookup()
            // prefLatency ends as the last non-zero entry of idList. For example, [0, 3, 0, 5]
            // gives 5, and an all-zero or empty list leaves 0.
            var prefLatency = 0
            if (request.idList != null) {
                for (codecType in request.idList) {
                    if (codecType == null || codecType != 0) {
                        prefLatency = codecType!!;
                        Log.d(TAG, "get remote dev w/ codec type " + prefLatency)
                    }
                }
            }
            // A device whose latency differs from prefLatency is still advertised; only a warning
            // is logged.
            for (group in SpeakerRegistry.getInstance().speakers()) {
                for (device in group.value) {
                    if (device.latency != prefLatency) {
                        Log.w(TAG, "not support ${prefLatency}, may not work")
                    }
                    addAudioDevice(messageBuilder, device)
                }
            }
            messageBuilder.version = GlobalConstants.OS_VERSION
            responseObserver.onNext(messageBuilder.build())
            responseObserver.onCompleted()
            callFlags.reset()
            btOnline = false
            verboseLogging = Logger.isLogVerbose();
            connectOdmf()

        }

        /**
         * Switching to a different handle first closes the previous player session's device, then
         * opens the new one with the requested rate, encoding and channel mask. A handle missing
         * from devices, or a null from open, yields FAILED. Whatever the result, the format goes
         * to the controller, and any existing controller gets a listener before the reply is sent.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createAudioPlayer(
            request: TripleWithMessage,
            responseObserver: StreamObserver<ResultResponse>
        ) {
            warnCancel(responseObserver, "createAudioPlayer")
            // For example, with session 7 a request for 9 closes device 7 and moves the session to
            // 9. A repeat request for 9 reopens device 9 without closing it.
            if (request.session.deviceId.value != playerSessionId) {
                devices[playerSessionId]?.close()
                playerSessionId = request.session.deviceId.value
            }
            var result = Status.FAILED
            val speaker = devices[playerSessionId]

            if (speaker != null) {
                val format =
                    AudioFormat.Builder().setSampleRate(request.sampleRate).setEncoding(request.format)
                        .setChannelMask(request.channelMask).build()
                result = speaker.open(format ) ?: Status.FAILED
            }
            sendPlaybackFrame(request)
            synchronized(lock) {
                val controller = distAudioController
                if (controller != null) {
                    // The listener looks up devices[playerSessionId] on every delivery, so
                    // incoming data follows whichever player session is current. The data is
                    // dropped when that device is not a BufferedSpeaker.
                    controller.setDataListener { data, timestamp ->
                        val player = devices[playerSessionId] as? BufferedSpeaker
                        player?.queueBuffer(AudioBufferInfo(data.copyOfRange(0, data.size), timestamp)) ?: 0
                    }
                }
            }
            sendStatus(responseObserver, result)
        }

        /**
         * Same session switch as createAudioPlayer, but for capture. On OK it starts the recording
         * notification. It then passes the format to the controller and resumes its push, and if
         * the controller is ready it points the mic's callback at ForwardingBufferCallback.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createAudioRecord(
            request: TripleWithMessage,
            responseObserver: StreamObserver<ResultResponse>
        ) {
            Log.d(TAG, "createAudioRecord")
            warnCancel(responseObserver, "createAudioRecord")
            if (request.session.deviceId.value != recordSessionId) {
                devices[recordSessionId]?.close()
                recordSessionId = request.session.deviceId.value
            }
            var result = Status.FAILED
            val mic = devices[recordSessionId]
            if (mic != null) {
                val format =
                    AudioFormat.Builder().setSampleRate(request.sampleRate).setEncoding(request.format)
                        .setChannelMask(request.channelMask).build()
                result = mic.open(format) ?: Status.FAILED
            }
            if (result == Status.OK) {
                RecordNotificationService.startRecording()
            }
            sendCaptureFrame(request)
            synchronized(lock) {
                val controller = distAudioController
                if (controller != null) {
                    controller.resumeAudioPush()
                }
                if (null != distAudioController && distAudioController!!.isReady) {
                    val mic = devices[recordSessionId]
                    // A later read call sets a different callback on this same mic.
                    if (mic is AudioSourceBase) {
                        mic.setCallback(ForwardingBufferCallback())
                    }
                }
            }
            sendStatus(responseObserver, result)
        }

        /**
         * Server-streaming capture. A request for any handle other than the current record session
         * completes at once with no frames. Otherwise, when the device is an AudioSourceBase, its
         * callback becomes one that wraps each buffer in a Record, using the length as level. The
         * stream stays open until the mic closes or the switch turns off.
         */
        @Suppress("UNCHECKED_CAST")
        override fun read(request: AccessoryInfo, responseObserver: StreamObserver<Record>) {
            warnCancel(responseObserver, "read")
            if (request.deviceId.value != recordSessionId) {
                responseObserver.onCompleted()
                return
            }
            val observer = (responseObserver as ServerCallStreamObserver<Record>)
            val mic = devices[recordSessionId]
            if (mic is AudioSourceBase) {
                mic.setCallback(object : AudioBufferCallback {
                    // Set when the stream is ended with an error, so neither a second onError nor
                    // an onCompleted follows it.
                    @Volatile
                    private var streamEnded = false
                    override fun onBuffer(data: ByteArray, offset: Int, length: Int, timestamp: Long) {
                        // The callback's timestamp is not used; the frame time is System.nanoTime
                        // in milliseconds. For example, 5000000000 ns becomes 5000.
                        var ts: Long = System.nanoTime()
                        ts /= 1000000
                        Logger.v(TAG, "onBufferReady mic send audiodata pts:${ts}")
                        var timeStamp = ts
                        // Changes in feature 7 are signalled only on transitions. The first buffer
                        // after it appears packs the TRANSFER_POOR bit into the timestamp, and the
                        // first buffer after it goes packs flags 0. All other buffers carry the
                        // plain time.
                        if (featureChecker.hasFeature(7)) {
                            if (!btOnline) {
                                // For example, if TRANSFER_POOR had ordinal 2, the flag would be
                                // 4.
                                val flag = (1 shl CallStatus.TRANSFER_POOR.ordinal)
                                timeStamp = AudioDataArgs.pack(timeStamp, flag.toLong())
                                Logger.v(TAG,
                                    "notify bt device online $timeStamp/$ts, flag $flag")
                                btOnline = true
                            }
                        } else {
                            if (btOnline) {
                                timeStamp = AudioDataArgs.pack(timeStamp, 0)
                                Logger.v(TAG, "notify bt device offline $timeStamp/$ts, flag 0")
                                btOnline = false
                            }
                        }
                        val frame =
                            Record.newBuilder().setData(ByteString.copyFrom(data, offset, length))
                                .setLevel(length)
                                .setTimestamp(timeStamp).build()
                        // With the switch on, each frame is sent, and an IllegalStateException
                        // from onNext is only logged. With it off, the first buffer ends the
                        // stream with SwitchOffException and later buffers are dropped.
                        if (audioSettingEnabled) {
                            try {
                                observer.onNext(frame)
                            } catch (e: IllegalStateException) {
                                Log.e(TAG, "onBufferReady exception ${e.message}")
                            }
                        } else if (!streamEnded) {
                            streamEnded = true
                            observer.onError(SwitchOffException())
                        }
                    }

                    // Resets btOnline so the next read stream announces the feature again. The
                    // stream is completed unless it already ended with an error.
                    override fun onClosed() {
                        Log.d(TAG, "on Mic onClosed")
                        btOnline = false
                        if (!streamEnded) observer.onCompleted()
                    }
                })
            }
        }

        /**
         * Client-streaming playback. Each Record is copied into a buffer taken from the current
         * BufferedSpeaker, stamped with nanoTime, and written. A frame is dropped when the player
         * is missing, is not buffered, or getBuffer returns null. The response completes only when
         * the peer completes its stream, and onError sends nothing back.
         */
        override fun write(responseObserver: StreamObserver<ResultResponse>): StreamObserver<Record> {
            warnCancel(responseObserver, "write")
            return object : StreamObserver<Record> {
                override fun onCompleted() {
                    responseObserver.onCompleted()
                    Log.i(TAG, "write onCompleted")
                }

                override fun onNext(value: Record) {
                    val player = devices[playerSessionId]
                    var ref: AudioBufferInfo? = null;
                    var ts = value.timestamp
                    if (player is BufferedSpeaker) {
                        ref = player.getBuffer(value.data.size())
                    }
                    if (ref != null) {
                        // mArgs first holds the local receive time in ns. curTs is the same time
                        // in ms and is paired with the peer's timestamp for sync.
                        ref.mArgs = System.nanoTime()
                        value.data.copyTo(ref.mData, 0)
                        ref.mValidLen = value.data.size()
                        val len: Int = ref.mValidLen
                        val curTs: Long = ref.mArgs / 1000000
                        if (player is BufferedSpeaker) {
                            player.writeBuffer(ref)
                        }
                        var rdi: Long = 0
                        // A positive peer timestamp may carry packed flags. If so, they are
                        // unpacked and applied to the transfer hint, and the plain time then goes
                        // with curTs to updateSync. In this code, its result rdi only appears in
                        // the verbose log.
                        if (ts > 0) {
                            if (AudioDataArgs.hasValidFlag(ts)) {
                                val p = AudioDataArgs.unpack(ts)
                                ts = p.timestamp
                                val flag = p.flags
                                Logger.d(TAG, "update flag $flag")
                                updateCallFlags(flag)
                            }
                            rdi = callFlags.updateSync(curTs, ts)
                        }
                        // delta is the gap in ms to the previous logged frame, and the first
                        // logged frame reports 0. For example, frames at 1000 and 1020 ms give 20.
                        if (verboseLogging) {
                            var delta: Long = 0
                            if (lastTs == 0L) {
                                lastTs = curTs
                            } else {
                                delta = curTs - lastTs
                                lastTs = curTs
                            }
                            Logger.v(TAG,
                                "frame pts=$ts cur ts=$curTs, transfer $len, rdi $rdi/$delta, $callFlags")
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    Log.e(TAG, "write onError")
                }
            }
        }

        /**
         * Last frame time in ms seen by write's verbose log, 0 until the first one. Every write
         * stream of this service instance shares it.
         */
        private var lastTs: Long = 0

        /**
         * Clears bit 1 of the transfer hint while a call is active, sets it otherwise.
         */
        fun updateCallFlags(status: Int) {
            // Tests the CALL_ACTIVE bit of the unpacked flags. For example, if CALL_ACTIVE had
            // ordinal 0, status 1 turns a hint of 3 into 2, and status 0 turns it back into 3.
            synchronized(callFlags) {
            if (status and (1 shl CallStatus.CALL_ACTIVE.ordinal) != 0) {
                callFlags.transferHint = callFlags.transferHint and 1.inv()
                Logger.v(TAG, "set call active ${callFlags.transferHint}")
            } else {
                callFlags.transferHint = callFlags.transferHint or 1
                Logger.v(TAG, "remove call active ${callFlags.transferHint}")
            }
            }
        }

        /**
         * Round-trip probe. It echoes the peer's first value and returns the server time on
         * arrival and again just before the reply. The difference between second and third is the
         * server-side time, which is at least the 2 ms sleep.
         */
        override fun getDelay(request: LongQuad, responseObserver: StreamObserver<LongQuad>) {
            warnCancel(responseObserver, "getDelay")
            val serverTimestamp: Long = System.currentTimeMillis()
            try {
                Thread.sleep(2)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            responseObserver.onNext(
                LongQuad.newBuilder().setFirst(request.first).setSecond(serverTimestamp)
                    .setThird(System.currentTimeMillis())
                    .build()
            )
            responseObserver.onCompleted()
        }

        /**
         * Bidirectional mute channel. A MuteCallback added to AudioSettings pushes each new
         * provider mute value to the peer. The returned ParameterObserver applies each value the
         * peer sends as the microphone mute.
         */
        override fun setParameter(responseObserver: StreamObserver<SecondIntMessage>): StreamObserver<ScalarIntMessage> {
            Log.i(TAG, "set mute from vdc")
            warnCancel(responseObserver, "setParameter")
            val muteCallback = AudioSettings.MuteCallback { oldMute, newMute ->
                val message = SecondIntMessage.newBuilder()
                message.value = newMute
                // The log reports mute as true when newMute is 0.
                Logger.i(TAG, "onProviderMuteChanged notify to consumer, mute = ${newMute == 0}")
                responseObserver.onNext(message.build())
            }
            AudioSettings.addCallback(muteCallback)
            return ParameterObserver(muteCallback,responseObserver)
        }

        /**
         * Both onCompleted and onError remove the mute callback, but only onCompleted also
         * completes the outgoing stream.
         */
        class ParameterObserver(private val muteCallback: AudioSettings.MuteCallback, private val observer: StreamObserver<SecondIntMessage>) : StreamObserver<ScalarIntMessage> {

            override fun onNext(value: ScalarIntMessage) {
                Log.i(TAG, "onConsumerMuteChanged, set ProviderMute to ${value.value}")
                AudioSettings.setMicrophoneMuted(value.value)
            }

            override fun onCompleted() {
                AudioSettings.removeCallback(muteCallback)
                observer.onCompleted()
                Log.i(TAG, "setParameter onCompleted")
            }

            override fun onError(t: Throwable) {
                Log.e(TAG, "setParameter onError")
                AudioSettings.removeCallback(muteCallback)
            }
        }

        /**
         * Only a request for the current record session closes the mic, resets the session to 0
         * and stops the notification; a handle with no device counts as success. In every case the
         * controller push is paused and a reply is sent, which is FAILED for a non-matching
         * handle.
         */
        override fun closeAudioRecord(
            request: AccessoryInfo,
            responseObserver: StreamObserver<ResultResponse>
        ) {
            Log.d(TAG, "closeAudioRecord")
            warnCancel(responseObserver, "closeAudioRecord")
            var result = false
            if (request.deviceId.value == recordSessionId) {
                result = devices[recordSessionId]?.close() ?: true
                recordSessionId = 0
                RecordNotificationService.stopRecording()
            }
            synchronized(lock) {
                val controller = distAudioController
                if (controller != null) {
                    controller.pauseAudioPush()
                }
            }
            sendBoolResult(responseObserver, result)
        }

        /**
         * Only a request for the current player session closes its device and resets the session
         * to 0; a handle with no device counts as success. Call flags are reset and a reply is
         * sent on every call, matching or not.
         */
        override fun closeAudioPlayer(
            session: AccessoryInfo,
            responseObserver: StreamObserver<ResultResponse>
        ) {
            warnCancel(responseObserver, "closeAudioPlayer")
            var result = false
            if (session.deviceId.value == playerSessionId) {
                result = devices[playerSessionId]?.close() ?: true
                playerSessionId = 0
            }
            callFlags.reset()
            sendBoolResult(responseObserver, result)
        }

        /**
         * Every rpc here installs this first. The cast relies on the server-side observer gRPC
         * hands to service methods, and the handler only logs when the peer cancels.
         */
        private fun warnCancel(observer: StreamObserver<*>, s: String) {
            (observer as ServerCallStreamObserver<*>).setOnCancelHandler {
                Log.w(TAG, s + " call already canceled.")
            }
        }

        /**
         * Maps true to OK and false to FAILED, then ends the unary call.
         */
        private fun sendBoolResult(observer: StreamObserver<ResultResponse>, result: Boolean) {
            val message = ResultResponse.newBuilder()
            message.resultEnum = if (result) Status.OK else Status.FAILED
            observer.onNext(message.build())
            observer.onCompleted()
        }

        private fun sendStatus(observer: StreamObserver<ResultResponse>, status: Status) {
            val message = ResultResponse.newBuilder()
            message.resultEnum = status
            observer.onNext(message.build())
            observer.onCompleted()
        }

        /**
         * Advertises the device by label, type, handle and latency, sent as offset, and records it
         * in devices under its handle. If an InvalidParameterException is thrown, devices is not
         * updated and only an error is logged.
         */
        private fun addAudioDevice(builder: DeviceSetMessage.Builder, device: Speaker) {
            try {
                builder.addDevices(
                    PagingSettings.newBuilder()
                        .setBasic(
                            Rule.newBuilder()
                                .setName(device.label)
                                .setType(device.type.toInt())
                                .setId(LongWrapper.newBuilder().setValue(device.handle))
                        )
                        .setOffset(
                            device.latency
                        )
                )
                devices[device.handle] = device
            } catch (ip: InvalidParameterException) {
                Log.e(TAG, "addAudioDevice ${ip.message}")
            }
        }

    }

    /**
     * Releases the shared connection state once the last connection of the current agent goes down.
     *
     * @param peerAgent
     * @param reason
     */
    override fun onPeerAgentDown(peerAgent: PeerAgent, reason: Int) {
        // Connections of any other agent are ignored here. For example, a count of 2 drops to 1
        // and nothing is released. odmfSupported is kept until the next first connection
        // overwrites it.
        synchronized(connectionState) {
            if (peerAgent.agentId.equals(connectionState.agentId)) {
                connectionState.connectedCount--
                if (connectionState.connectedCount == 0) {
                    connectionState.agentId = null
                    connectionState.deviceOrn = null
                    disconnectOdmf()
                    RecordNotificationService.stopRecording()
                    stopAllDevices()
                }
            }
        }
    }

    /**
     * Names AudioServiceImpl as the gRPC service for this provider.
     */
    override fun onReadGrpcServiceClassName(): String {
        return AudioServiceImpl::class.java.name
    }


    /**
     * A null agentId means no peer is held. connectedCount counts the admitted connections of that
     * agent, and deviceOrn is the ODMF device id used by connectOdmf.
     */
    class ConnectionState {
        var agentId: String? = null
        var deviceOrn: String? = null
        var connectedCount: Int = 0
        var odmfSupported: Boolean = false
    }

    /**
     * Receives mic data. The onBuffer implementations in this class use only the range from offset
     * to offset plus length of data.
     */
    interface AudioBufferCallback {
        /**
         * Delivers a chunk of captured audio.
         *
         * @param data       Audio data
         * @param offset     Start of the valid data
         * @param length     Length of the valid data
         * @param timestamp  Timestamp of the chunk
         */
        fun onBuffer(data: ByteArray, offset: Int, length: Int, timestamp: Long)
        fun onClosed()
    }

    /**
     * State shared by every provider and service instance. distAudioController is assigned only
     * inside connectOdmf and disconnectOdmf, both under lock.
     */
    companion object {
        private var distAudioController: DistAudioController? = null

        /**
         * Starts from the switch state when the companion is initialised, and changes afterwards
         * only through onAllowedChanged.
         */
        private var audioSettingEnabled: Boolean = SettingsPermissionChecker.getInstance().isAllowed

        private val lock = Any()

        private val ipPattern: Pattern =
            Pattern.compile("(192)(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")

        private val connectionState = ConnectionState()

        /**
         * Creates a controller only when the peer supports ODMF, a device orn is known and the
         * delegate's device channel reports state 2. Any failed check logs and returns without
         * changing the current controller.
         */
        fun connectOdmf() {
            if(!connectionState.odmfSupported) {
                Logger.i(TAG, "remote does not support ODMF")
                return;
            }
            val deviceId: String = connectionState.deviceOrn ?: run {
                Logger.e(TAG, "invalid deviceId")
                return
            }
            val delegate = DistEngineDelegate.getInstance(5);
            val channel = delegate.getOrCreateDevice(deviceId);
            if (channel.state != 2) {
                Logger.e(TAG, "odmf not connected")
                return
            }

            synchronized(lock) {
                Logger.i(TAG, "createDistAudioController")
                distAudioController = DistAudioController(delegate, channel, null)
            }
        }

        /**
         * Releasing and clearing under the same lock means senders that take the lock see either
         * the old controller or null.
         */
        fun disconnectOdmf() {
            synchronized(lock) {
                Logger.i(TAG, "destroyDistAudioController")
                distAudioController?.release();
                distAudioController = null
            }
        }

        /**
         * Passes the player's format as the controller's receive parameters when it is ready;
         * otherwise it only logs. The annotation adds the companion's monitor on top of lock.
         */
        @Synchronized
        fun sendPlaybackFrame(request: TripleWithMessage) {
            synchronized(lock) {
                val controller = distAudioController
                if (distAudioController != null && controller != null && controller.isReady) {
                    controller.setReceiveAudioParameter(request)
                } else {
                    Logger.e(TAG, "DistAudioController is null")
                }
            }
        }

        /**
         * Capture counterpart of sendPlaybackFrame: passes the record format as the controller's
         * send parameters when it is ready, and otherwise only logs.
         */
        fun sendCaptureFrame(request: TripleWithMessage) {
            synchronized(lock) {
                val controller = distAudioController
                if (distAudioController != null && controller != null && controller.isReady) {
                    controller.setSendAudioParameter(request)
                } else {
                    Logger.e(TAG, "DistAudioController is null")
                }
            }
        }
    }

}
