/*
 * Camera proxy service base that ties the current camera session to one VideoDecoder rendering
 * into a caller-supplied Surface. startCamera stops any running decoder before building a new one,
 * and stopCamera resets the session id and stops the decoder; overrides must call super. The class
 * is also the decoder's callback.
 */
package com.oplus.vd.base.ipc.server;

import android.os.RemoteException;
import android.view.Surface;

import androidx.annotation.CallSuper;

import com.oplus.vd.base.ipc.ICameraProxyVDPService;
import com.oplus.vd.base.ipc.IProxyCameraStateCallback;
import com.oplus.vd.base.ipc.bean.VirtualDeviceRange;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.VideoDecoder;

import java.util.concurrent.atomic.AtomicLong;

public abstract class VirtualCameraDeviceProviderImpl extends ICameraProxyVDPService.Stub implements VideoDecoder.Callback {

    /**
     * Set to the caller's id on start and reset to 0 on stop.
     */
    public final AtomicLong sessionId = new AtomicLong(0);
    public VideoDecoder videoDecoder = null;

    @Override
    @CallSuper
    public int startCamera(long sessionId, int faceCamera, int facing, VirtualDeviceRange fpsRange, Surface surface,
        IProxyCameraStateCallback callback) throws RemoteException {
        if (videoDecoder != null) {
            Logger.d("VirtualCameraDeviceProviderImpl", "stop video decoder");
            videoDecoder.stop();
            videoDecoder = null;
        }
        try {
            Logger.d("VirtualCameraDeviceProviderImpl", "start video decoder");
            this.sessionId.set(sessionId);
            // The upper bound of fpsRange becomes the decoder's frame rate. A null range or a
            // failing constructor leaves videoDecoder null, a failing start leaves it set but
            // unstarted, and either way 0 is returned.
            videoDecoder = new VideoDecoder(faceCamera, facing, fpsRange.getUpper(), surface, this);
            videoDecoder.start();
        } catch (Exception e) {
            Logger.e("VirtualCameraDeviceProviderImpl", "start video decoder:" + e.getMessage());
        }
        return 0;
    }

    @Override
    @CallSuper
    public int stopCamera(long sessionId) throws RemoteException {
        this.sessionId.set(0);
        if (videoDecoder != null) {
            Logger.d("VirtualCameraDeviceProviderImpl", "stop video decoder");
            videoDecoder.stop();
            videoDecoder = null;
        }
        return 0;
    }

}
