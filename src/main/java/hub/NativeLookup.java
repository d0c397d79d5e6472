package hub;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.utils.ContextUtil;

import app.proto.HolderInfo;

/**
 * The ids of this device's own audio and camera devices, and the holder (this device) that serves
 * them. Ids follow VirtualDeviceSetBuilder.createId: the provider id of this device with the device
 * type in bits 16-31 and the index (channel or camera id) in the low byte.
 */
public class NativeLookup {
    private static volatile NativeLookup instance;

    private final VirtualDeviceSet.VirtualDeviceSetBuilder ids;
    private final HolderInfo holder;

    private NativeLookup(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (name == null) {
            name = Build.MODEL;
        }
        ids = new VirtualDeviceSet.VirtualDeviceSetBuilder(context, name, VirtualDeviceHolderType.PHONE);
        holder = HolderInfo.newBuilder().setHolderType(ids.holderType).setHolderId(ids.getProviderId())
                .setHolderName(name).build();
    }

    public static NativeLookup getInstance() {
        if (instance == null) {
            synchronized (NativeLookup.class) {
                if (instance == null) {
                    instance = new NativeLookup(ContextUtil.getContext());
                }
            }
        }
        return instance;
    }

    /** The id of the audio device of this type on this channel. */
    public long resolve(short type, short subType) {
        return ids.createId(type, subType);
    }

    /** The id of the device of this type with this index, e.g. a camera. */
    public long getDeviceId(int type, short index) {
        return ids.createId(type, index);
    }

    public HolderInfo lookup() {
        return holder;
    }

    public HolderInfo getHolder() {
        return holder;
    }
}
