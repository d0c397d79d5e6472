/*
 * Serves virtual cameras to a connected peer over gRPC. getCameraInfo registers every camera with
 * non-empty characteristics under a device id. open selects a single active camera and records the
 * preview size, configure can change that size, capture starts preview and streams each frame back
 * while applying crop regions sent by the peer, and close releases the camera. CameraServiceImpl
 * keeps the active id, preview size and outbound stream in mutable fields that these calls share.
 * The outer provider prepares cameras on connection and closes all of them when the peer goes down
 * or the provider is destroyed.
 */
package com.oplus.vdp.camera

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CaptureRequest
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Range
import android.util.Size

import com.google.protobuf.ByteString

import com.oplus.ocs.icdf.model.PeerAgent
import com.oplus.vd.base.rpc.server.BaseVirtualDeviceJobProvider
import app.camera.BytesValue
import app.camera.StatusResponse
import app.camera.DeviceInfo2
import app.camera.DevicesResponse
import app.camera.Envelope
import app.camera.GetCameraInfoRequest
import app.camera.IdentifiedMetadata
import app.camera.Packet
import app.camera.PacketType
import app.camera.VirtualCameraGrpc

import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.StreamObserver

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.proto.LongWrapper
import app.proto.Rule
import app.proto.Status

import hub.NativeLookup
import core.VirtualCameraManager

class VirtualCameraJobProvider(context: Context): BaseVirtualDeviceJobProvider(context) {

    class CameraServiceImpl: VirtualCameraGrpc.VirtualCameraImplBase() {

        /**
         * Filled only by getCameraInfo, so open or capture issued before it finds no camera.
         */
        private val cameras = ConcurrentHashMap<Long, VirtualCamera>()
        /**
         * -1 means no camera is selected; open sets it and close resets it.
         */
        private var activeCameraId = -1L
        /**
         * Set by open and configure; capture dereferences it with !!, so it must be set before
         * capture runs.
         */
        private var previewSize : Size? = null
        /**
         * Outbound stream of the current capture call, which frame callbacks write to.
         */
        private var callStreamObserver: ServerCallStreamObserver<Packet>? = null

        /**
         * Assumes the gRPC server-side observer type. It maps the boolean to OK or FAILED and
         * completes the call, and every StatusResponse reply goes through it.
         */
        private fun sendResult(responseObserver: StreamObserver<StatusResponse>, result: Boolean) {
            val serverCallStreamObserver = responseObserver as ServerCallStreamObserver<*>
            if (serverCallStreamObserver.isCancelled) {
                // A cancelled call must not receive a response.
                return
            }
            val builder = StatusResponse.newBuilder()
            builder.setStatus(if(result) Status.OK else Status.FAILED)
            responseObserver.onNext(builder.build())
            responseObserver.onCompleted()
        }

        /**
         * Only logs the cancellation; work already started continues.
         */
        private fun logOnCancel(responseObserver: StreamObserver<*>, op: String) {
            val serverCallStreamObserver = responseObserver as ServerCallStreamObserver<*>
            serverCallStreamObserver.setOnCancelHandler {
                logCanceled(op)
            }
        }

        private fun logCanceled(op: String) {
            Log.w(TAG, "$op call already canceled.")
        }

        override fun open(request: Envelope, responseObserver: StreamObserver<StatusResponse>) {
            logOnCancel(responseObserver, "open")
            val id = request.id.value;
            // Selecting a different id closes the previously active camera first, so one camera is
            // open at a time; reopening the same id skips the close.
            if (activeCameraId != id) {
                cameras[activeCameraId]?.close()
                activeCameraId = id
            }
            // Built-in cameras get the preview surface from VirtualCameraManager before they are
            // opened.
            cameras[activeCameraId].let {
                if (it != null && it.isBuiltIn) {
                    (it as BuiltInCamera).setPreviewSurface(
                        VirtualCameraManager.getInstance().getPreviewSurface()
                    )
                }
            }
            previewSize = Size(request.dimensions.width, request.dimensions.height)
            // An unregistered id answers FAILED immediately; otherwise the reply waits for the
            // camera's open callback.
            val camera = cameras[activeCameraId] ?: return sendResult(responseObserver, false)
            camera.open(object : OpenCallback {
                override fun onOpened() = sendResult(responseObserver, true)

                override fun onError(error: Int) = sendResult(responseObserver, false)
            })
        }

        override fun configure(
            request: Envelope,
            responseObserver: StreamObserver<StatusResponse>
        ) {
            logOnCancel(responseObserver, "configure")
            val id = request.id.value;
            var result = true
            // A request for a non-active id is answered OK with no change; a missing active camera
            // yields FAILED.
            if (activeCameraId == id) {
                previewSize = Size(request.dimensions.width, request.dimensions.height)
                result = cameras[activeCameraId]?.changeConfiguration(previewSize!!, DEFAULT_FPS_RANGE)?:false
                Log.i(TAG, "configure camera ${cameras[activeCameraId]?.name} ${if (result) "successfully" else "failed"}")
            }
            sendResult(responseObserver, result)
        }

        /**
         * Used as the packet timestamp and never reset, so numbering continues across capture
         * calls: the first frame ever sent carries 1.
         */
        private var frameIndex:Long = 0L
        override fun capture(responseObserver: StreamObserver<Packet>) : StreamObserver<IdentifiedMetadata>{
            logOnCancel(responseObserver, "capture")
            Log.i(TAG, "capture")
            // Without an active camera the RemoteException is thrown out of the handler instead of
            // producing a reply.
            cameras[activeCameraId] ?: throw RemoteException("may not open first")
            callStreamObserver = responseObserver as ServerCallStreamObserver<Packet>;
            cameras[activeCameraId]?.startPreview(previewSize!!, DEFAULT_FPS_RANGE, object : FrameCallback {
                override fun onFrameReady(frame: ByteArray) {
                    // Frames are dropped when the call was cancelled or the observer was cleared,
                    // because a null observer makes this comparison false.
                    if (callStreamObserver?.isCancelled == false) {
                        Log.i(TAG, "onFrameReady ${callStreamObserver} frameSize ${frame.size}" )
                        callStreamObserver?.onNext(
                            Packet.newBuilder().setId(LongWrapper.newBuilder().setValue(activeCameraId).build())
                            .setType(PacketType.TYPE_DATA)
                            .setTimestamp(++frameIndex)
                            .setInfo(BytesValue.newBuilder().setData(ByteString.copyFrom(frame)).build())
                            .build())
                    } else {
                        Log.i(TAG, "onFrameReady when callStreamObserver isCancelled")
                    }
                }
            })
            return object : StreamObserver<IdentifiedMetadata> {
                override fun onNext(request: IdentifiedMetadata) {
                    val id = request.id.value
                    Log.i(TAG, "new Capture request ${id} ?= ${activeCameraId}")
                    // Metadata for other ids is ignored; only a SCALER_CROP_REGION entry in the
                    // metadata JSON has an effect.
                    if (id != activeCameraId) {
                        return
                    }
                    val metadata = request.metadata;
                    val cropRegion = parseCropRegion(metadata)
                    if (cropRegion != null) {
                        cameras[activeCameraId]?.scaleTo(cropRegion)
                    }
                }

                override fun onError(t: Throwable) {
                    Log.e(TAG, "onError ${t.message}")
                    // Ending the inbound stream completes the outbound one; preview itself is not
                    // stopped here.
                    closeCallStream()
                }

                override fun onCompleted() {
                    Log.i(TAG, "onCompleted")
                    closeCallStream()
                }
            }
        }

        override fun close(request: LongWrapper, responseObserver: StreamObserver<StatusResponse>) {
            logOnCancel(responseObserver, "close")
            val id = request.value
            var result = true
            if (activeCameraId == id) {
                // A missing camera counts as success, and resetting to -1 means the next open has
                // nothing to close.
                result = cameras[activeCameraId]?.close()?:true
                activeCameraId = -1
            }
            Log.i(TAG, "close camera ${cameras[activeCameraId]?.name} ${if (result) "successfully" else "failed"}")
            sendResult(responseObserver, result)
        }

        override fun getCameraInfo(
            request: GetCameraInfoRequest,
            responseObserver: StreamObserver<DevicesResponse>
        ) {
            logOnCancel(responseObserver, "getCameraInfo")
            val response = DevicesResponse.newBuilder()
            VirtualCameraManager.getInstance().getCameras().forEach {
                val characteristics = it.formatCameraCharacteristics()
                if (!TextUtils.isEmpty(characteristics)) {
                    // The same type code 2 is passed to getDeviceId and to the Rule type.
                    val id = NativeLookup.getInstance().getDeviceId(2, it.cameraId)
                    response.addDevices(DeviceInfo2.newBuilder()
                        .setBasic(Rule.newBuilder()
                            .setId(LongWrapper.newBuilder().setValue(id))
                            .setType(2)
                            .setName(it.name))
                        .setCharacteristics(characteristics))
                    // This registration is what lets open and capture find the camera; repeating
                    // getCameraInfo overwrites entries with the same id.
                    cameras[id] = it
                }
            }
            response.setHolder(NativeLookup.getInstance().getHolder())
            responseObserver.onNext(response.build())
            responseObserver.onCompleted()
        }

        private fun closeCallStream() {
            // Only a non-cancelled stream is completed and cleared; a cancelled one stays
            // referenced.
            if (callStreamObserver?.isCancelled == false) {
                callStreamObserver?.onCompleted()
                callStreamObserver = null
            }
        }

        /**
         * Reads [x, y, width, height] and converts it to edges, so [100,50,400,300] becomes
         * Rect(100,50,500,350). A missing key or malformed JSON returns null, and the caller then
         * skips scaling.
         */
        fun parseCropRegion(jsonString: String): Rect? {
            try {
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.has(CaptureRequest.SCALER_CROP_REGION.name)) {
                    val jsonArray = jsonObject.getJSONArray(CaptureRequest.SCALER_CROP_REGION.name)
                    return Rect(jsonArray.getInt(0),
                        jsonArray.getInt(1),
                        jsonArray.getInt(0) + jsonArray.getInt(2),
                        jsonArray.getInt(1) + jsonArray.getInt(3));
                }
            }catch (e: JSONException) {
                Log.e(TAG, "updateCaptureRequest error ${e.message}")
            }
            return null
        }
    }

    interface OpenCallback {
        fun onOpened()

        fun onError(error: Int)
    }
    interface FrameCallback {
        fun onFrameReady(frame: ByteArray)
    }

    interface TakePictureCallback {
        fun onJpegAvailable(data: ByteArray)
    }

    companion object {
        private const val TAG = "VirtualCameraJobProvider"
        /**
         * Every preview start and reconfiguration uses this fixed 30 fps range.
         */
        private val DEFAULT_FPS_RANGE: Range<Int> = Range(30, 30)
    }

    override fun destroy() {
        closeAllCameras()
        super.destroy()
    }

    /**
     * Cameras are prepared before the connection is allowed, so a later getCameraInfo has cameras
     * to report.
     */
    override fun onConnectionRequest(agent: PeerAgent?) {
        VirtualCameraManager.getInstance().prepareCameras()
        allowConnection(agent)
    }

    override fun onPeerAgentDown(agent: PeerAgent?, errorCode: Int) {
        // Closes every camera known to the manager, not just the active one.
        closeAllCameras()
    }

    private fun closeAllCameras() {
        VirtualCameraManager.getInstance().getCameras().forEach {
            it.close()
        }
    }

    override fun onReadGrpcServiceClassName(): String {
        // Returns the fully qualified class name of CameraServiceImpl.
        return CameraServiceImpl::class.java.getName()
    }
}
