/*
 * Tracks the devices of one holder and links each by pairing a per-device transfer with a per-type
 * adapter. link and unlink drive doLink and doUnlink under each device's lock. Transfers belong to
 * this hub, while adapters sit in a static map shared by every hub in the process. Messages posted
 * before their transfer or adapter exists wait in pending maps, one per key, and are handed over
 * when that object is next created or fetched. Microphone types share a stack that lets a higher
 * type preempt a lower one and resume it later, and state changes feed a connected mask that
 * drives media-route events.
 */
package com.oplus.vd.base.client;

import android.os.Build;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.VirtualDeviceType;
import com.oplus.vd.log.Logger;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import event.EventBus;

public abstract class VirtualDeviceHub {
    private static final String TAG = "VirtualDeviceHub";

    public static final int VIRTUAL_DEVICE_HUB_STATE_UNKNOWN = 0;
    public static final int VIRTUAL_DEVICE_HUB_STATE_ADDED = 1;
    public static final int VIRTUAL_DEVICE_HUB_STATE_REMOVED = 2;
    public static final int VIRTUAL_DEVICE_HUB_STATE_REMOVE_BY_WATCHDOG = 3;
    public static final int VIRTUAL_DEVICE_HUB_STATE_REMOVE_BY_ERROR = 4;
    public static final int VIRTUAL_DEVICE_HUB_STATE_REMOVE_BY_RELEASE = 5;

    /**
     * Static, so one adapter per type serves every hub instance; entries are added by
     * getVirtualDeviceAdapter and are not removed by unlink or release.
     */
    private static final Map<Integer, DeviceAdapter> mAdapters = new ConcurrentHashMap<>();
    /**
     * Fallback adapter classes by type; each needs a no-argument constructor because instances are
     * made by reflection.
     */
    private static final Map<Integer, Class<? extends DeviceAdapter>> mAdapterClassMap = new HashMap<>();

    /**
     * Only the latest undelivered message per key survives, since put replaces an earlier one;
     * transfer entries are keyed by device ID and adapter entries by device type.
     */
    private final Map<Long, AdapterMessage> mPendingTransferMessages = new ConcurrentHashMap<>();
    private final Map<Integer, AdapterMessage> mPendingAdapterMessages = new ConcurrentHashMap<>();

    /**
     * Transfers by device ID; check-then-act sequences and iteration also lock this map so lookup,
     * creation and removal happen as one step.
     */
    private final Map<Long, DeviceTransfer> mTransfers = new ConcurrentHashMap<>();
    /**
     * Index 0 is the active microphone device; entries behind it were paused by a higher type and
     * wait to be resumed.
     */
    private final List<VirtualDeviceInfo> mVirtualMicStack = new ArrayList<>();
    public int holderOsVersion = Build.VERSION_CODES.Q;

    private static final String DEFAULT_VERSION = "1.0";
    private static final int HOLDER_VERSION_MASK = 255;

    private VirtualDeviceSet mDeviceSet = null;
    /**
     * One bit per device type in the current set, built by setDeviceSet; types 1 and 3 give
     * 0b1010, which is 10.
     */
    private int mDeviceMask = 0;
    private final Object mHubStateLock = new Object();
    /**
     * One bit per type whose device is in state 3, guarded by mHubStateLock; mMediaRoute is
     * derived from it.
     */
    private int mConnectedMask = 0;
    public AtomicBoolean mMediaRoute = new AtomicBoolean(false);
    public AtomicInteger mVDHubState = new AtomicInteger(VIRTUAL_DEVICE_HUB_STATE_UNKNOWN);

    /**
     * The first release call clears this, so later calls return at once.
     */
    private AtomicBoolean mValid = new AtomicBoolean(true);

    // ---------------- Link/Unlink private methods ---------------------

    private DeviceAdapter createInnerVirtualDeviceAdapter(final int type) {
        // Reached only when the subclass factory returns null; any reflection failure is logged
        // and gives null, which makes the caller fail.
        Class<? extends DeviceAdapter> cls = mAdapterClassMap.get(type);
        if (cls != null) {
            Logger.d(TAG, "createAdapter of " + cls.getName() + " for " + type);
            try {
                return cls.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException
                    | InvocationTargetException e) {
                Logger.e(TAG, "createVirtualDeviceAdapter Exception " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * The device is marked working before anything else, and each failure path clears the flag
     * again, including a thrown error, which is rethrown after the reset. Success needs a
     * transfer, then an adapter, then a successful attach.
     */
    private boolean doLink(@NonNull final VirtualDeviceInfo device) {
        synchronized (device.mLocker) {
            device.setWorking(true);
            DeviceTransfer transfer = getVirtualDeviceTransfer(device);
            if (transfer == null) {
                device.setWorking(false);
                return false;
            }

            try {
                DeviceAdapter adapter = getVirtualDeviceAdapter(device.getType());
                if (adapter == null) {
                    device.setWorking(false);
                    return false;
                }
                // Holder details are pushed on every link because the cached adapter is shared by
                // all hubs, which may have different holders.
                adapter.updateHolderType(getDeviceHolderType(), getDeviceHolderVersion(),
                        getImplVersion());
                if (transfer.attachAdapter(adapter)) {
                    return true;
                }
                // attachAdapter fails only when the transfer already holds an adapter; the device
                // then moves to state 4 and its working flag is cleared below.
                setVirtualDeviceState(device, 4);
            } catch (Throwable t) {
                device.setWorking(false);
                throw t;
            }
            device.setWorking(false);
            return false;
        }
    }

    /**
     * Tears down only when the working flag is set; otherwise it logs and still returns true, so
     * unlinking a device that was never linked does not report failure.
     */
    private boolean doUnlink(@NonNull final VirtualDeviceInfo device) {
        synchronized (device.mLocker) {
            long id = device.getId();

            if (device.isWorking())
            {
                synchronized (mTransfers)
                {
                    DeviceTransfer transfer = mTransfers.get(id);
                    if (transfer != null) {
                        Logger.d(TAG, "unbind id " + id);
                        // Any message still queued for this ID or type is dropped so it cannot
                        // reach a later link; the cached adapter itself stays in mAdapters.
                        transfer.detach();
                        mTransfers.remove(id);
                        mPendingTransferMessages.remove(id);
                        mPendingAdapterMessages.remove(device.getType());
                    }
                }

                device.setWorking(false);
                return true;
            } else {
                Logger.w(TAG,
                        device.getName() + " do unlink without linking or linked " + device.getState());
                return true;
            }
        }
    }

    /**
     * Reuses the stored transfer only while isKeepRunning is true; otherwise it asks
     * createTransfer, whose default null makes linking fail.
     */
    private DeviceTransfer getVirtualDeviceTransfer(VirtualDeviceInfo device) {
        synchronized (mTransfers) {
            DeviceTransfer transfer = mTransfers.get(device.getId());
            if (transfer == null || !transfer.isKeepRunning()) {
                transfer = createTransfer(device);
                if (transfer != null) {
                    // A message queued by postMessageToTransfer reaches the new transfer before
                    // the transfer is stored, so it arrives ahead of any later post.
                    AdapterMessage message = mPendingTransferMessages.remove(device.getId());
                    if (message != null) {
                        transfer.postMessage(message);
                        mPendingTransferMessages.remove(device.getId());
                        Logger.i(TAG, "restore latest message for transfer");
                    }
                    mTransfers.put(device.getId(), transfer);
                    return transfer;
                } else {
                    Logger.e(TAG, "invalid transfer " + device.toString());
                    return null;
                }
            } else {
                Logger.d(TAG, "reuse transfer " + transfer);
                return transfer;
            }
        }
    }

    /**
     * The map is static, so a registration applies to every hub; registering the same type again
     * replaces the class.
     */
    public static void setVirtualDeviceAdapterClass(int type, Class<? extends DeviceAdapter> adapterClass) {
        Logger.d(TAG, "AdapterClass " + adapterClass.getName() + " for " + type);
        mAdapterClassMap.put(type, adapterClass);
    }

    /**
     * Sets the type's bit for state 3 and clears it for any other state, then rechecks the media
     * route; type 2 in state 3 sets bit 0b100, which is 4.
     */
    private void updateConnectedMask(VirtualDeviceInfo device) {
        synchronized (mHubStateLock) {
            if (device.getState() == 3) {
                mConnectedMask |= (1 << device.getType());
            } else {
                mConnectedMask &= ~(1 << device.getType());
            }
        }
        updateMediaRoute();
    }

    /**
     * event_media_route is posted only when the computed value changes; the monitor is reentrant,
     * so release can call this while already holding the lock.
     */
    private void updateMediaRoute() {
        synchronized (mHubStateLock) {
            boolean mr = VirtualDeviceType.checkMediaRoute(mConnectedMask);
            if (mMediaRoute.get() != mr) {
                mMediaRoute.set(mr);
                EventBus.getInstance().post("event_media_route", VirtualDeviceHub.this);
            }
        }
    }

    /**
     * Returns false when the device or its adapter is missing; the adapter is created here if it
     * is not cached yet.
     */
    public boolean attachToSystem(boolean on, long id) {
        VirtualDeviceInfo device = this.getDevice(id);
        if (device == null) {
            Logger.e(TAG, "bad device id " + id);
            return false;
        }
        DeviceAdapter adapter = getVirtualDeviceAdapter(device.getType());
        if (adapter == null) {
            return false;
        }
        return adapter.attachToSystem(on, device);
    }

    /**
     * Prints each device with its ID in hex, followed by its cached adapter and its transfer; it
     * only reads the maps and creates nothing.
     */
    public void dump(PrintWriter writer) {
        Iterator<VirtualDeviceInfo> iterator = this.getAllDevices().iterator();

        while (iterator.hasNext()) {
            VirtualDeviceInfo device = iterator.next();
            int type = device.getType();
            long id = device.getId();
            writer.println(
                    "device " + device.getName() + " type " + type + " id " + String.format("%x", id) + " @ "
                            + getDeviceHolderName() + " state=" + device.getState() + ", isWorking "
                            + device.isWorking());

            synchronized (mAdapters) {
                DeviceAdapter adapter = mAdapters.get(type);
                if (adapter == null) {
                    writer.println("adapter is null");
                } else {
                    writer.println("adapter " + adapter + " isAlive " + adapter.isAlive());
                }
            }

            synchronized (mTransfers) {
                DeviceTransfer transfer = mTransfers.get(id);
                if (transfer == null) {
                    writer.println("transfer is null");
                } else {
                    writer.println("transfer " + transfer + " isKeepRunning " + transfer.isKeepRunning());
                }
            }
            writer.println("------------------------------------");
        }
    }

    /**
     * Joins the device IDs in decimal, so IDs 5 and 12 give "5,12" and an empty set gives an empty
     * string.
     */
    public String dumpDevIds() {
        return String.join(",", Arrays.stream(this.getAllDevices().toArray(new VirtualDeviceInfo[0])).map((dev) -> {
            return String.valueOf(dev.getId());
        }).toArray((size) -> {
            return new String[size];
        }));
    }

    /**
     * After release the set is null, so callers get an empty list and iterate nothing.
     */
    public Collection<VirtualDeviceInfo> getAllDevices() {
        return this.mDeviceSet == null ? new ArrayList() : this.mDeviceSet.getDevices();
    }

    public VirtualDeviceInfo getDevice(long id) {
        if (this.mDeviceSet == null) {
            Logger.e(TAG, "invalid dev hub " + this.getDeviceHolderName());
            return null;
        } else {
            return this.mDeviceSet.getDevice(id);
        }
    }

    /**
     * A hub with no set reports -1.
     */
    public long getDeviceHolderID() {
        return this.mDeviceSet == null ? -1L : this.mDeviceSet.getHolderID();
    }

    public String getDeviceHolderName() {
        return this.mDeviceSet == null ? "released" : this.mDeviceSet.getName();
    }

    public int getDeviceHolderType() {
        if (this.mDeviceSet == null) {
            Logger.e(TAG, "invalid hub w/ no dev " + this.getDeviceHolderName());
            return -1;
        } else {
            return this.mDeviceSet.getHolderType();
        }
    }

    /**
     * Uses the low 8 bits of the holder ID, so 0x1234 gives 0x34, which is 52; a hub with no set
     * gives 0.
     */
    public int getDeviceHolderVersion() {
        return this.mDeviceSet == null ? 0 : (int) (this.mDeviceSet.getHolderID() & 255L);
    }

    public int getDeviceMask() {
        return this.mDeviceMask;
    }

    public int getHolderOsVersion() {
        return this.holderOsVersion;
    }

    public String getImplVersion() {
        return "1.0";
    }

    /**
     * Returns the cached adapter if there is one. Otherwise it tries the subclass factory and then
     * the registered class, and caches whichever succeeds. A null result is not cached, so the
     * next call tries again. A message stored by postMessageToAdapter for this type is delivered
     * here even when the adapter is reused.
     */
    public DeviceAdapter getVirtualDeviceAdapter(int type) {
        DeviceAdapter adapter;
        synchronized (mAdapters) {
            adapter = mAdapters.get(type);
            if (adapter == null) {
                adapter = createVirtualDeviceAdapter(type);
                if (adapter == null) {
                    adapter = createInnerVirtualDeviceAdapter(type);
                    Logger.d(TAG, "createInnerVirtualDeviceAdapter for " + type);
                }
                if (adapter != null) {
                    mAdapters.put(type, adapter);
                }
            } else {
                Logger.i(TAG, "reuse adapter " + adapter);
            }

            AdapterMessage message = mPendingAdapterMessages.remove(type);
            if (adapter != null && message != null) {
                adapter.postMessage(message);
                mPendingAdapterMessages.remove(type);
                Logger.i(TAG, "restore latest message for adapter");
            }
        }
        return adapter;
    }

    /**
     * Other device types link directly unless they are already working. For microphone types the
     * stack decides. A working top of lower type is unlinked and paused, while a working top of
     * the same or higher type blocks the new device with state 6. The new device goes to index 0
     * and is marked working before doLink, so a second link call for it returns true at once.
     */
    public boolean link(long id) {
        VirtualDeviceInfo device = getDevice(id);
        if (device == null) {
            Logger.e(TAG, "bad device id " + id);
            return false;
        }
        if (device.getType() == VirtualDeviceType.CALL_MIC || device.getType() == VirtualDeviceType.MIC) {
            synchronized (mVirtualMicStack) {
                if (device.isWorking()) {
                    Logger.w(TAG, device.getName() + " is connected.");
                    return true;
                }
                if (mVirtualMicStack.size() > 0) {
                    VirtualDeviceInfo top = mVirtualMicStack.get(0);
                    if (top.isWorking()) {
                        // Plain comparison of type values, so the larger value wins and equal
                        // types never preempt.
                        if (top.getType() < device.getType()) {
                            doUnlink(top);
                            Logger.d(TAG, "pause lower priority device " + top.getId());
                        } else {
                            Logger.e(TAG, "can't enable same or lower priority device " + id);
                            setVirtualDeviceState(device, 6);
                            return false;
                        }
                    } else {
                        // A top that is no longer working is dropped rather than paused, so it is
                        // never resumed.
                        Logger.w(TAG, "remove bad node " + top);
                        mVirtualMicStack.remove(0);
                    }
                }
                mVirtualMicStack.add(0, device);
                device.setWorking(true);
            }
        } else if (device.isWorking()) {
            Logger.w(TAG, device.getName() + " is connected");
            return true;
        }
        if (doLink(device)) {
            return true;
        }
        // On failure the device leaves the stack, and the new top, if idle, is linked again to
        // resume it.
        if (device.getType() == VirtualDeviceType.CALL_MIC || device.getType() == VirtualDeviceType.MIC) {
            synchronized (mVirtualMicStack) {
                if (mVirtualMicStack.remove(device) && mVirtualMicStack.size() > 0
                        && !mVirtualMicStack.get(0).isWorking()) {
                    doLink(mVirtualMicStack.get(0));
                    Logger.d(TAG, "resume lower priority device " + mVirtualMicStack.get(0).getId());
                }
            }
        }
        return false;
    }

    @CallSuper
    public void onHubReleased() {
    }

    /**
     * The adapter is looked up under the lock but posted to outside it. With no cached adapter,
     * the message is stored in place of any earlier one for the type, and the next
     * getVirtualDeviceAdapter call delivers it.
     */
    public void postMessageToAdapter(int type, AdapterMessage message) {
        DeviceAdapter adapter;
        synchronized (mAdapters) {
            adapter = mAdapters.get(type);
            if (adapter == null) {
                Logger.i(TAG, "adapter not ready, store the message");
                mPendingAdapterMessages.put(type, message);
            }
        }
        if (adapter != null) {
            adapter.postMessage(message);
        }
    }

    /**
     * Posting stays under the mTransfers lock, so no transfer is created or removed between lookup
     * and post. A stored message is delivered when getVirtualDeviceTransfer next creates a
     * transfer for this ID.
     */
    public void postMessageToTransfer(long id, AdapterMessage message) {
        synchronized (mTransfers) {
            DeviceTransfer transfer = mTransfers.get(id);
            if (transfer != null) {
                transfer.postMessage(message);
            } else {
                Logger.i(TAG, "transfer not ready, store the message");
                mPendingTransferMessages.put(id, message);
            }
        }
    }

    /**
     * Only the first call does anything. Devices in state 3 are detached from the system and
     * unlinked while the set is still present, because both steps look devices up through it. The
     * set is then dropped, and the masks, media route and microphone stack are reset before
     * onHubReleased runs.
     */
    public void release() {
        if (!mValid.getAndSet(false)) {
            return;
        }
        Collection<VirtualDeviceInfo> devices = getAllDevices();
        // detach and unlink every connected device
        for (VirtualDeviceInfo info : devices) {
            if (3 == info.getState()) {
                this.attachToSystem(false, info.getId());
                this.unlink(info.getId());
            }
        }
        this.mDeviceSet = null;
        this.mDeviceMask = 0;
        synchronized (mHubStateLock) {
            mConnectedMask = 0;
            updateMediaRoute();
        }
        synchronized (mVirtualMicStack) {
            mVirtualMicStack.clear();
        }
        onHubReleased();
    }

    /**
     * Rebuilds the type mask from scratch; Java masks the shift count, so types must stay within 0
     * to 31 to get distinct bits.
     */
    public void setDeviceSet(@NonNull VirtualDeviceSet deviceSet) {
        this.mDeviceSet = deviceSet;
        this.mDeviceMask = 0;
        for (VirtualDeviceInfo device : deviceSet.getDevices()) {
            this.mDeviceMask |= (1 << device.getType());
        }
    }

    /**
     * Only a real change posts event_virtual_device and updates the connected mask; setting the
     * current state again does nothing.
     */
    public void setVirtualDeviceState(@NonNull VirtualDeviceInfo device, int state) {
        synchronized (device.mLocker) {
            if (state != device.getState()) {
                device.setState(state);
                EventBus.getInstance().post("event_virtual_device", device);
                updateConnectedMask(device);
            }
        }
    }

    /**
     * Like setVirtualDeviceState but found by ID; an unknown ID changes nothing, yet the state is
     * still logged.
     */
    public void setVirtualDeviceStateNotify(long id, int state) {
        VirtualDeviceInfo device = getDevice(id);
        if (device != null) {
            synchronized (device.mLocker) {
                if (device.getState() != state) {
                    device.setState(state);
                    EventBus.getInstance().post("event_virtual_device", device);
                    updateConnectedMask(device);
                } else {
                    Logger.d(TAG, "ignore dup state " + state);
                }
            }
        }
        Logger.d(TAG, "setVirtualDeviceStateNotify state " + state);
    }

    /**
     * Delegates to the adapter for type 2, creating it if needed, and returns false when none can
     * be made.
     */
    public boolean switchDevice(long id) {
        DeviceAdapter adapter = this.getVirtualDeviceAdapter(2);
        return adapter == null ? false : adapter.switchDevice(id);
    }

    /**
     * For microphone types, an idle device is only removed from the stack. If the device is the
     * active top with another entry behind it, that next entry is relinked first, and then this
     * device is removed and unlinked, so the paused device resumes.
     */
    public boolean unlink(long id) {
        VirtualDeviceInfo device = getDevice(id);
        if (device == null) {
            Logger.e(TAG, "bad device id " + id);
            return false;
        }
        if (device.getType() == VirtualDeviceType.CALL_MIC || device.getType() == VirtualDeviceType.MIC) {
            synchronized (mVirtualMicStack) {
                if (!device.isWorking()) {
                    Logger.w(TAG, device.getName() + " is not linking or linked " + device.getState());
                    mVirtualMicStack.remove(device);
                    return true;
                }

                if (mVirtualMicStack.size() > 0) {
                    if (mVirtualMicStack.get(0) == device && mVirtualMicStack.size() > 1) {
                        doLink(mVirtualMicStack.get(1));
                        Logger.d(TAG, "resume lower priority device " + mVirtualMicStack.get(1).getId());
                    }
                    mVirtualMicStack.remove(device);
                }
            }
        }
        return doUnlink(device);
    }

    // ---------------- Interface for subclass ---------------------

    public DeviceTransfer createTransfer(VirtualDeviceInfo device) {
        // With this default no transfer exists, so every link fails until a subclass overrides it.
        return null;
    }

    public DeviceRouter createVirtualDeviceRouter(ExecutorProvider executorProvider,
            VirtualDeviceInfo deviceInfo) {
        return null;
    }

    public DeviceAdapter createVirtualDeviceAdapter(int type) {
        // A null here leaves adapter creation to the classes registered through
        // setVirtualDeviceAdapterClass.
        return null;
    }
}
