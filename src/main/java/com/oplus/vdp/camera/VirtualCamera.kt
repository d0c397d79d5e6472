/*
 * Defines an abstract camera that a remote peer can drive. Subclasses implement opening, preview
 * streaming, still capture, crop zoom and reconfiguration, and they report results through the
 * callback interfaces declared in VirtualCameraJobProvider. The shared formatCameraCharacteristics
 * overload builds a JSON string keyed by camera2 CameraCharacteristics key names. A subclass's
 * no-argument formatCameraCharacteristics can pass its lens facing, orientation, largest picture
 * size and fps ranges to this overload.
 */
package com.oplus.vdp.camera

import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.util.Range
import android.util.Size

import androidx.annotation.Keep

import com.oplus.vd.log.Logger

import java.io.IOException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import hub.NativeLookup

@Keep
abstract class VirtualCamera(
    var cameraId: Short,
    var name: String,
    var isBuiltIn: Boolean = true
) {

    abstract fun open(openCallback: VirtualCameraJobProvider.OpenCallback)

    @Throws(IOException::class)
    abstract fun startPreview(
        previewSize: Size,
        fpsRange: Range<Int>,
        frameCallback: VirtualCameraJobProvider.FrameCallback,
    ): Boolean

    abstract fun close(): Boolean

    abstract fun formatCameraCharacteristics(): String

    @Throws(CameraAccessException::class)
    abstract fun takePicture(
        pictureSize: Size,
        takePictureCallback: VirtualCameraJobProvider.TakePictureCallback
    ): Boolean

    /**
     * A null crop region is accepted by the signature.
     */
    abstract fun scaleTo(cropRegion: Rect?)

    abstract fun changeConfiguration(previewSize: Size, fpsRange: Range<Int>): Boolean

    private fun sizeToArray(size: Size): JSONArray {
        val jsonArray = JSONArray()
        jsonArray.put(size.width)
        jsonArray.put(size.height)
        return jsonArray
    }

    private fun rectToArray(rect: Rect): JSONArray {
        val jsonArray = JSONArray()
        jsonArray.put(rect.left)
        jsonArray.put(rect.top)
        jsonArray.put(rect.right)
        jsonArray.put(rect.bottom)
        return jsonArray
    }

    /**
     * Flattens the ranges into consecutive lower/upper pairs, so [(15,30),(30,30)] becomes
     * [15,30,30,30]; a null array yields an empty JSON array.
     */
    private fun fpsRangesToArray(fpsRanges: Array<Range<Int>>?): JSONArray {
        val jsonArray = JSONArray()
        if (fpsRanges != null) {
            for (fpsRange in fpsRanges) {
                jsonArray.put(fpsRange.lower)
                jsonArray.put(fpsRange.upper)
            }
        }
        return jsonArray
    }

    /**
     * All three sensor array entries are derived from maxPictureSize alone: 4000x3000 gives
     * [0,0,4000,3000] for both rects and [4000,3000] for the pixel array. On JSONException it logs
     * and returns an empty string, and getCameraInfo leaves a camera out when it gets that string.
     */
    fun formatCameraCharacteristics(
        lensFacing: Int,
        sensorOrientation: Int,
        maxPictureSize: Size,
        fpsRanges: Array<Range<Int>>?
    ): String {
        try {
            val jsonObject = JSONObject()

            jsonObject.put(CameraCharacteristics.LENS_FACING.name, lensFacing)
            jsonObject.put(CameraCharacteristics.SENSOR_ORIENTATION.name, sensorOrientation)

            var rect = Rect(0, 0, maxPictureSize.width, maxPictureSize.height)
            jsonObject.put(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE.name, rectToArray(rect))
            var size = Size(maxPictureSize.width, maxPictureSize.height)
            jsonObject.put(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE.name, sizeToArray(size))
            rect = Rect(0, 0, maxPictureSize.width, maxPictureSize.height)
            jsonObject.put(CameraCharacteristics.SENSOR_INFO_PRE_CORRECTION_ACTIVE_ARRAY_SIZE.name, rectToArray(rect))
            jsonObject.put(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES.name, fpsRangesToArray(fpsRanges))

            // Version string is "Virtual@" followed by the holder name from NativeLookup.
            jsonObject.put("android.info.version", "Virtual@"+ NativeLookup.getInstance().getHolder().holderName)
            return jsonObject.toString()
        }catch (e: JSONException) {
            Logger.e("formatCameraCharacteristics fail, " + e.message)
        }
        return ""
    }
}
