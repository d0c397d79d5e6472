/*
 * Attaches a camera device to the system through its hub and links it with submitRoute, then
 * reverses both on detach and on destroy. The attached flag changes only when the hub call
 * succeeds.
 */
package app.route;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;

import java.util.Map;

public class CameraRouter extends DeviceRouter {
    public CameraRouter(@NonNull ExecutorProvider executor, @NonNull VirtualDeviceHub hub, @NonNull VirtualDeviceInfo deviceInfo) {
        super(executor, hub, deviceInfo);
    }

    @Override
    public void destroy() {
        turnOff();
        super.destroy();
    }

    /**
     * Returns false both when the hub refuses and when the camera is already attached.
     */
    @Override
    public boolean onAttach(Map<Object, Object> extra) {
        Logger.d("CameraRouter", "detach Camera  hub " + hub + ", id " + deviceId);
        if (!attached) {
            if (hub.attachToSystem(true, deviceId) ) {
                attached = true;
                // The link opens the remote camera onto the attached stream.
                submitRoute();
                return true;
            } else {
                Logger.e("CameraRouter", "attach failed ");
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onDetach() {
        Logger.d("CameraRouter", "detach Camera  hub " + hub + ", id " + deviceId);
        // The route is broken before the system detach. If that detach fails, attached stays true,
        // so a later onDetach tries again.
        if (attached) {
            breakRoute();
            if (hub.attachToSystem(false, deviceId)) {
                attached = false;
                return true;
            } else {
                Logger.e("CameraRouter", "detach failed ");
            }
        }
        return false;
    }
}
