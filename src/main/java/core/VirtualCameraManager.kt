package core

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.view.Surface

import com.oplus.vd.log.Logger
import com.oplus.vd.utils.ContextUtil
import com.oplus.vdp.camera.BuiltInCamera
import com.oplus.vdp.camera.VirtualCamera

import java.util.concurrent.ConcurrentHashMap

/**
 * The cameras this device serves to its peers: one BuiltInCamera per Camera2 id, made when a peer
 * connects (prepareCameras) and kept until the process ends.
 */
class VirtualCameraManager private constructor() {
    companion object {
        private const val TAG = "VirtualCameraManager"
        private val instance = VirtualCameraManager()

        @JvmStatic
        fun getInstance(): VirtualCameraManager = instance
    }

    private val cameras = ConcurrentHashMap<String, VirtualCamera>()

    fun getCameras(): Collection<VirtualCamera> = cameras.values

    /** Adds the cameras that are not known yet; known ones keep their state. */
    fun prepareCameras() {
        val context: Context = ContextUtil.getContext()
        val manager = context.getSystemService(CameraManager::class.java) ?: return
        try {
            for (id in manager.cameraIdList) {
                if (!cameras.containsKey(id)) {
                    BuiltInCamera.create(manager, id)?.let { cameras[id] = it }
                }
            }
        } catch (e: CameraAccessException) {
            Logger.e(TAG, "prepareCameras: ${e.message}")
        }
        Logger.d(TAG, "cameras ${cameras.keys}")
    }

    /** No local preview is shown on this device, so the encoder is the only output. */
    fun getPreviewSurface(): Surface? = null
}
