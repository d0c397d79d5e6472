package app.route;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.VirtualDeviceHub;

public class RouterFactory {

    /**
     * Creates the router matching the type of the given device, or null for unsupported types.
     */
    public static DeviceRouter createRouter(RouterManager mgr, VirtualDeviceHub hub, VirtualDeviceInfo device) {
        int type = device.getType();
        // Types not listed here fall through to null, so callers must handle a device that gets no
        // router.
        switch (type) {
            case 0:
                //mic
                return new MicRouter(mgr, hub, device);
            case 1:
                //normal speaker type
                return new SpeakerRouter(mgr, hub, device, 1);
            case 6:
                //call mic
                if (GlobalConstants.mIsCallRedirectByRecord) {
                    return new MutableCallMicRouter(mgr, hub, device);
                } else {
                    return new CallMicRouter(mgr, hub, device);
                }
            case 7:
                //call speaker
                return new CallSpeakerRouter(mgr, hub, device);
            case 2:
                return new CameraRouter(mgr, hub, device);
        }
        return null;
    }
}
