/*
 * Wraps one Camera2 device as a VirtualCamera. create builds it from a CameraManager and a numeric
 * id, and open asks the manager to open the device with a single-thread executor, where
 * deviceCallback stores the device and answers the caller's OpenCallback. startPreview then makes
 * a VideoEncoder whose input surface, plus any preview surface, becomes the target of a repeating
 * preview request set up by startSession and sessionCallback, so camera frames are encoded and
 * handed to the FrameCallback. scaleTo, takePicture and changeConfiguration work on the device,
 * session and request builder kept in fields, and close tears all of them down.
 */
package com.oplus.vdp.camera

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Surface
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Instances come only from create, which fills in the manager, id, name and characteristics after
 * construction.
 */
class BuiltInCamera private constructor() : VirtualCamera(0, "", false) {
    companion object {
        private const val TAG = "BuiltInCamera"

        /** Null when the id is no number or the camera gives no characteristics. */
        fun create(manager: CameraManager, id: String): BuiltInCamera? {
            // Any exception yields null after logging, for example a NumberFormatException when
            // toShort gets "abc" or "70000", or a failure from getCameraCharacteristics.
            return try {
                BuiltInCamera().apply {
                    cameraManager = manager
                    cameraId = id.toShort()
                    name = "camera$id"
                    cameraCharacteristics = manager.getCameraCharacteristics(id)
                }
            } catch (e: Exception) {
                Log.e(TAG, "create camera $id: ${e.message}")
                null
            }
        }
    }

    private lateinit var cameraManager: CameraManager
    private var previewSurface: Surface? = null

    private var cameraDevice: CameraDevice? = null
    private var cameraCharacteristics: CameraCharacteristics? = null
    private var captureSession: CameraCaptureSession? = null
    private var requestBuilder: CaptureRequest.Builder? = null
    private var executor: ExecutorService? = null
    /**
     * Holds the OpenCallback of the pending open; each device callback clears it after reporting,
     * so a later disconnect or error is not sent to a caller whose open was already answered.
     */
    private var stateCallback: VirtualCameraJobProvider.OpenCallback? = null

    private var encoder: VideoEncoder? = null

    /**
     * These callbacks run on the executor passed to openCamera.
     */
    private val deviceCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            Log.i(TAG, "camera ${camera.id} opened")
            cameraDevice = camera
            // Each open is answered once.
            stateCallback?.onOpened()
            stateCallback = null
        }

        override fun onDisconnected(camera: CameraDevice) {
            Log.w(TAG, "camera ${camera.id} disconnected")
            // Clearing cameraDevice makes startPreview return false and makes onConfigured close
            // any session that finishes afterwards.
            camera.close()
            cameraDevice = null
            stateCallback?.onError(CameraAccessException.CAMERA_DISCONNECTED)
            stateCallback = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            Log.e(TAG, "camera ${camera.id} error $error")
            camera.close()
            cameraDevice = null
            stateCallback?.onError(error)
            stateCallback = null
        }
    }

    private val sessionCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            if (cameraDevice == null) {
                // The camera closed while the session was being made.
                session.close()
                return
            }
            captureSession = session
            // requestBuilder was filled by startSession just before the session was requested, so
            // the repeating request targets the encoder surface and any preview surface; nothing
            // repeats when it is null.
            requestBuilder?.run {
                try {
                    session.setSingleRepeatingRequest(build(), executor!!, captureCallback)
                } catch (e: CameraAccessException) {
                    Log.e(TAG, "setRepeatingRequest: ${e.message}")
                }
            }
        }

        // startSession has already returned true by now, so this failure only reaches the log.
        override fun onConfigureFailed(session: CameraCaptureSession) {
            Log.e(TAG, "capture session configure failed")
        }
    }

    /**
     * Shared with takePicture, whose per-shot callback forwards failures here.
     */
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureFailed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            failure: CaptureFailure
        ) {
            Log.w(TAG, "capture failed, reason ${failure.reason}")
        }
    }

    /**
     * Read only by startSession, so a new surface takes effect at the next startPreview or
     * changeConfiguration.
     */
    fun setPreviewSurface(surface: Surface?) {
        previewSurface = surface
    }

    /**
     * Returns an empty string when there are no characteristics; each of the four keys must be
     * present, since a missing one makes !! throw NullPointerException.
     */
    override fun formatCameraCharacteristics(): String {
        return cameraCharacteristics?.run {
            val dir = get(CameraCharacteristics.LENS_FACING)!!
            val rotation = get(CameraCharacteristics.SENSOR_ORIENTATION)!!
            val size = get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)!!
            val fps = get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)!!
            formatCameraCharacteristics(dir, rotation, size, fps)
        }.orEmpty()
    }

    @SuppressLint("MissingPermission")
    override fun open(callback: VirtualCameraJobProvider.OpenCallback) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(1)
        }
        // run is Kotlin's scope function, so this block runs on the calling thread; the executor
        // itself becomes the executor for the device callbacks.
        executor?.run {
            try {
                Log.e(TAG, "open camera $cameraId")
                // Stored before openCamera so deviceCallback can find it when the open completes.
                stateCallback = callback
                cameraManager.openCamera(this@BuiltInCamera.cameraId.toString(), this, deviceCallback)
            } catch (e: CameraAccessException) {
                Log.e(TAG, e.message!!)
                callback.onError(e.reason)
            }
        }
    }

    /**
     * The crop region stays on the builder for later requests; with no session yet, it only
     * applies once onConfigured starts the repeating request. startSession builds a fresh builder,
     * which drops the region.
     */
    override fun scaleTo(rect: Rect?) {
        requestBuilder?.set(CaptureRequest.SCALER_CROP_REGION, rect)
        requestBuilder?.run { captureSession?.setRepeatingRequest(build(), null, null) }
    }

    /**
     * Stops repeating before the device closes; a session that has already gone away throws, which
     * is only logged. The result is true in every case.
     */
    override fun close(): Boolean {
        captureSession?.run {
            try {
                stopRepeating()
            } catch (e: IllegalStateException) {
                Log.w(TAG, "stopRepeating: ${e.message}")
            } catch (e: CameraAccessException) {
                Log.w(TAG, "stopRepeating: ${e.message}")
            }
        }
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        executor?.shutdown()
        // Nulling the executor lets the next open create a new one.
        executor = null
        encoder?.release()
        encoder = null
        return true
    }

    /**
     * Passes only the encoded bytes on; the codec flags are dropped.
     */
    private class EncoderFrameAdapter(
        private val callback: VirtualCameraJobProvider.FrameCallback
    ) : VideoEncoder.EncoderCallback {
        override fun onEncodedFrame(data: ByteArray, flags: Int) {
            Log.i(TAG, "onFrameReady")
            callback.onFrameReady(data)
        }
    }

    @Throws(IOException::class)
    override fun startPreview(
        previewSize: Size,
        fpsRange: Range<Int>,
        callback: VirtualCameraJobProvider.FrameCallback
    ): Boolean {
        Log.i(TAG, "startPreview")
        if (cameraDevice == null) {
            return false
        }
        // The previous encoder's codec and thread are stopped before a new one is made.
        encoder?.apply {
            release()
        }
        // The encoder frame rate is the range's upper bound, e.g. Range(15, 30) gives 30.
        val newEncoder = VideoEncoder(previewSize, fpsRange.upper, EncoderFrameAdapter(callback))
        encoder = newEncoder
        // MediaCodec needs the input surface created after configure and before start, which fixes
        // this order.
        val surface = newEncoder.createInputSurface() ?: return false
        encoder?.start()
        // True means the session was requested; frames start flowing only after onConfigured runs.
        return startSession(fpsRange, surface)
    }

    @Throws(CameraAccessException::class)
    override fun takePicture(
        pictureSize: Size,
        callback: VirtualCameraJobProvider.TakePictureCallback
    ): Boolean {
        // A maximum of one image means the reader holds a single JPEG of the requested size.
        val reader = ImageReader.newInstance(
            pictureSize.width,
            pictureSize.height,
            ImageFormat.JPEG,
            1
        )
        // With a null handler the listener runs on the calling thread's looper.
        reader.setOnImageAvailableListener(PictureImageListener(callback), null)
        cameraDevice?.run {
            // Inside run, this is the CameraDevice.
            val request = createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE) ?: return false
            request.addTarget(reader.surface)
            request.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            )

            request.set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
            )

            // The JPEG orientation is the raw sensor orientation, e.g. 90, not adjusted for device
            // rotation.
            request.set(
                CaptureRequest.JPEG_ORIENTATION,
                cameraCharacteristics?.get(CameraCharacteristics.SENSOR_ORIENTATION)
            )
            captureSession?.run {
                try {
                    // On failure the reader is closed here; on success PictureImageListener closes
                    // it after copying the JPEG.
                    captureSingleRequest(request.build(), executor!!, object : CameraCaptureSession.CaptureCallback() {
                        override fun onCaptureFailed(
                            session: CameraCaptureSession,
                            request: CaptureRequest,
                            failure: CaptureFailure
                        ) {
                            captureCallback.onCaptureFailed(session, request, failure)
                            reader.close()
                        }
                    })
                } catch (e: Exception) {
                    reader.close()
                    // The reader is closed before the exception goes on to the caller.
                    throw e
                }
                // True only means the request was submitted; the JPEG arrives later through
                // onJpegAvailable.
                return true
            }
        }
        // Reached when there is no device or no session.
        reader.close()
        return false
    }

    override fun changeConfiguration(
        newSize: Size,
        fpsRange: Range<Int>
    ): Boolean {
        // False when no encoder or camera exists, or the session cannot be requested. The session
        // is requested before the encoder restarts.
        val surface = encoder?.reconfigure(newSize, fpsRange.upper)?.createInputSurface() ?: return false
        // With no device, the encoder has already been reconfigured but is not started.
        if (cameraDevice == null || !startSession(fpsRange, surface)) {
            return false
        }
        // Started only after the session request, because reconfigure left the codec stopped.
        encoder?.start()
        return true
    }

    /**
     * Each call replaces requestBuilder with a new preview request, so earlier settings such as
     * the scaleTo crop region are dropped.
     */
    private fun startSession(
        range: Range<Int>,
        surface: Surface
    ): Boolean {
        try {
            requestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            requestBuilder?.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            )

            requestBuilder?.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                range
            )

            // The encoder surface is always the first output; the preview surface, when set, makes
            // a second.
            val outputs = ArrayList<OutputConfiguration>().apply {
                add(OutputConfiguration(surface))
            }
            requestBuilder?.addTarget(surface)
            previewSurface?.apply {
                outputs.add(OutputConfiguration(this))
                requestBuilder?.addTarget(this)
            }

            Log.d(
                TAG,
                "createCaptureSession done inputSurface = $surface, outputs=${outputs.size}"
            )
            // The result arrives on the executor through sessionCallback. Creating a new session
            // on a device closes the one it had before.
            cameraDevice?.createCaptureSession(
                SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    outputs,
                    executor!!,
                    sessionCallback
                )
            )
            return true
        } catch (e: CameraAccessException) {
            Log.e(TAG, "startPreview: ${e.message}")
            return false
        }
    }

    private class PictureImageListener(private val callback: VirtualCameraJobProvider.TakePictureCallback) :
        ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader?) {
            // A JPEG image has a single plane, so the first plane holds the whole file.
            reader?.acquireNextImage()?.run {
                val buffer = planes[0].buffer
                val data = ByteArray(buffer.remaining())
                buffer.get(data)
                // Closing the reader after one picture means each reader serves a single capture.
                reader.close()
                callback.onJpegAvailable(data)
            }
        }
    }
}
