/*
 * Routes call audio to a speaker device purely by call state. Attaching starts the call-event
 * observation from CallRouter, which then submits or breaks the route; detaching stops observation
 * and breaks the route. Repeated attach or detach calls are ignored and still return true.
 */
package app.route;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;

import java.util.Map;

import system.monitor.SystemMonitorManager;

public class CallSpeakerRouter extends CallRouter {
    public CallSpeakerRouter(@NonNull ExecutorProvider executor, @NonNull VirtualDeviceHub providerHub, @NonNull VirtualDeviceInfo deviceInfo) {
        super(executor, providerHub, deviceInfo);
        arbitrator = SystemMonitorManager.getInstance();
    }

    @Override
    public boolean onAttach(Map<Object, Object> extra) {
        Logger.d("CallSpeakerRouter", "doAttach " + routerTag);
        if (attached) {
            Logger.w("CallSpeakerRouter", "ignore on");
            return true;
        }
        // attached is set before startTransfer, so call events that arrive right after
        // registration pass the attached check in onCallStateChanged.
        attached = true;
        startTransfer();
        return true;
    }

    @Override
    public boolean onDetach() {
        Logger.d("CallSpeakerRouter", "doDetach " + routerTag);
        if (attached) {
            attached = false;
            stopTransfer();
            breakRoute();
        } else {
            Logger.v("CallSpeakerRouter", "ignore off");
        }
        return true;
    }
}
