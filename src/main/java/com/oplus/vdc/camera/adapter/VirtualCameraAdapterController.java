package com.oplus.vdc.camera.adapter;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The virtual camera this device shows to the system. Attaching a remote camera gives it a stream
 * (a SurfaceTexture's surface) sized from the remote's characteristics; the transfers decode the
 * remote frames onto that surface.
 */
public class VirtualCameraAdapterController extends DeviceAdapter {
    private static final String TAG = "VirtualCameraAdapter";
    private static final Range<Integer> DEFAULT_FPS_RANGE = new Range<>(30, 30);

    public interface AdapterCallback {
        void onConfigurationChanged();

        void onSettingChanged(byte[] setting);
    }

    public static final class Characteristics {
        private final Size size;
        private final Range<Integer> fpsRange;
        private final Surface surface;

        Characteristics(Size size, Range<Integer> fpsRange, Surface surface) {
            this.size = size;
            this.fpsRange = fpsRange;
            this.surface = surface;
        }

        public Size getSize() {
            return size;
        }

        public Range<Integer> getFpsRange() {
            return fpsRange;
        }

        public Surface getSurface() {
            return surface;
        }
    }

    private final Map<Long, AdapterCallback> mCallbacks = new ConcurrentHashMap<>();
    private volatile Characteristics mCharacteristics = null;
    private SurfaceTexture mTexture = null;
    private Surface mSurface = null;

    public VirtualCameraAdapterController() {
        super(TAG);
    }

    /** A virtual camera needs the system's camera service. */
    public static boolean isSupported() {
        return ContextUtil.getContext().getSystemService(CameraManager.class) != null;
    }

    /** Null while no camera is attached. */
    public Characteristics getCharacteristics() {
        return mCharacteristics;
    }

    public void addCallback(long id, AdapterCallback callback) {
        mCallbacks.put(id, callback);
    }

    public void removeCallback(long id) {
        mCallbacks.remove(id);
    }

    public void onVirtualCameraStateChanged(long id, int state) {
        Logger.d(TAG, "camera " + id + " state " + state);
    }

    @Override
    public void postMessage(AdapterMessage message) {
        handleMessage(message);
    }

    /**
     * Attaching sizes the stream from the device's "characteristics" and tells the transfers; the
     * surface of a previous attach is released then, not on detach, while a decoder may still draw.
     */
    @Override
    public synchronized boolean attachToSystem(boolean on, @NonNull VirtualDeviceInfo device) {
        if (!on) {
            mCharacteristics = null;
            return true;
        }
        Size size = new Size(1280, 720);
        Range<Integer> fpsRange = DEFAULT_FPS_RANGE;
        Bundle extras = device.getExtras();
        try {
            JSONObject json = new JSONObject(extras == null ? "{}" : extras.getString("characteristics", "{}"));
            JSONArray pixels = json.optJSONArray(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE.getName());
            if (pixels != null) {
                size = new Size(pixels.getInt(0), pixels.getInt(1));
            }
            JSONArray fps = json.optJSONArray(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES.getName());
            if (fps != null && fps.length() >= 2) {
                fpsRange = new Range<>(fps.getInt(0), fps.getInt(1));
            }
        } catch (JSONException e) {
            Logger.e(TAG, "bad characteristics of " + device.getName() + ": " + e.getMessage());
            return false;
        }
        if (mSurface != null) {
            mSurface.release();
        }
        if (mTexture != null) {
            mTexture.release();
        }
        mTexture = new SurfaceTexture(false);
        mTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        mSurface = new Surface(mTexture);
        mCharacteristics = new Characteristics(size, fpsRange, mSurface);
        Logger.i(TAG, "attach " + device.getName() + " " + size + " @ " + fpsRange);
        for (AdapterCallback callback : mCallbacks.values()) {
            callback.onConfigurationChanged();
        }
        return true;
    }
}
