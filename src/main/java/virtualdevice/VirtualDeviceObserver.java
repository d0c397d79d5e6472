/*
 * Holds one callback's subscription: a set of holder types and a device-type mask. dispatchDevice
 * and dispatchHolder first test the type against the set through accepts; holders then pass
 * through filterDevices, which keeps only the devices the mask allows, and the callback receives
 * that filtered copy, marked invalid when no device survives.
 */
package virtualdevice;

import com.oplus.ocs.vdm.api.IVDCServiceCallback;
import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;
import com.oplus.vd.log.Logger;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import util.DeviceFilterUtils;

public class VirtualDeviceObserver {

    /**
     * An empty set means every type is accepted.
     */
    public final Set<Integer> filterTypes;
    /**
     * mask
     */
    public final int filter;
    public final IVDCServiceCallback callback;

    public VirtualDeviceObserver(Set<Integer> types, int filters, IVDCServiceCallback callback) {
        this.filterTypes = types;
        this.filter = filters;
        this.callback = callback;
    }

    public void dump(PrintWriter writer) {
        writer.println(callback.asBinder() + " filter " + DeviceFilterUtils.maskToString(filter));
    }

    /**
     * An invalid holder is not scanned and is rebuilt with an empty list; the warning is logged
     * only for a valid holder whose device list is null or whose devices all fail the mask.
     */
    public final VirtualDeviceHolder filterDevices(VirtualDeviceHolder holder) {
        List<VirtualDevice> list = new ArrayList<>();
        if (holder.isValid()) {
            if (holder.getDevices() != null) {
                for (VirtualDevice device : holder.getDevices()) {
                    final int type = device.getDeviceType();
                    if (DeviceFilterUtils.hasType(type, filter)) {
                        list.add(device);
                    }
                }
            }
            if (list.isEmpty()) {
                Logger.w("VirtualDeviceObserver", String.format("skip all devices with filter 0x%x", filter));
            }
        }
        return new VirtualDeviceHolder(holder, list);
    }

    public boolean accepts(int type) {
        // For example, an empty set accepts type 3, while {1, 2} rejects it.
        return filterTypes.isEmpty() || (!filterTypes.isEmpty() && filterTypes.contains(type));
    }

    public void dispatchDevice(VirtualDevice device, int type) throws Exception {
        if (!accepts(type)) {
            return;
        }
        callback.onDeviceStateChanged(device);
    }

    public void dispatchHolder(VirtualDeviceHolder holder) throws Exception {
        if (!accepts(holder.getType())) {
            Logger.i("VirtualDeviceObserver", "ignore " + holder.getTypeName());
            return;
        }
        VirtualDeviceHolder target = filterDevices(holder);
        if (target.getDevices() == null || target.getDevices().isEmpty()) {
            // no device left after filtering, mark the holder invalid
            target.inValidate();
            Logger.w("VirtualDeviceObserver", "mark bad holder");
        }
        // The callback still receives an invalidated holder; only a rejected type skips the call.
        callback.onHolderStateChanged(target);
    }

}
