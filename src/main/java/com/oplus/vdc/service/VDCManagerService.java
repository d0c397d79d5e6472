/*
 * Runs the Android service that connects virtual device hubs, their holders and devices to the
 * binder clients that bind to it, and that switches phone-call audio between the local device and
 * those holders. Hub, device and call-state events come in through EventBus subscriptions and a
 * system monitor observer and are passed to the shared HolderManager router as numbered messages.
 * Three binder objects are handed out by onBind, and each registers listeners on that router for
 * every supported holder type. CallTransferStub records the route and mute values that callers ask
 * for, then applies them on its own handler thread and reports the resulting state back to
 * listeners.
 */
package com.oplus.vdc.service;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import app.vd.audio.AccessoryHelper;
import app.audio.AudioUtil;

import com.oplus.ocs.vdm.api.IVDCService;
import com.oplus.ocs.vdm.api.IVDCServiceCallback;
import com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback;
import com.oplus.ocs.vdm.api.IVirtualDeviceManager;
import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vdc.MyApplication;
import com.oplus.vdc.audio.adapter.CallMicAdapter;
import com.oplus.vdc.call.ICallTransferService;
import com.oplus.vdc.call.IOnStateChangeListener;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.vdc.call.VDMonitor;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;
import com.oplus.vdc.policy.base.DeviceIdSet;
import com.oplus.vdc.policy.base.RouteMapper;
import com.oplus.vdc.utils.VDCClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import event.EventBus;
import event.EventSubscribe;
import job.JobAgentManager;
import system.monitor.MonitorEvent;
import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;
import permission.PermissionManager;
import plugin.PluginLoadManager;
import app.audio.CallController;
import app.audio.Command;
import app.audio.HolderManager;
import app.audio.VirtualDeviceCallback;
import app.system.monitor.AppThreadPool;
import app.system.monitor.TelephonyStateMonitor;
import app.audio.transfer.RacExportTransfer;
import util.DeviceReplaceEvent;
import virtualdevice.VirtualDeviceObserver;

/**
 * The service chooses which of its binders to return, forwards bus events to the router, and keeps
 * the current phone call state that the call-transfer logic reads.
 */
public class VDCManagerService extends LifecycleService {
    private static final String TAG = "VDCManagerService";

    /**
     * Router singleton shared by all three binders: they post numbered messages to it and it calls
     * back their VirtualDeviceCallback listeners.
     */
    public final HolderManager mRouter = HolderManager.getInstance();
    /**
     * Both binders are built during field initialization, so their constructors register holder
     * listeners on mRouter before onCreate calls mRouter.setup.
     */
    public final VDCManagerStub mVDMStub = new VDCManagerStub();
    public final VirtualDeviceManagerImpl mVDMImpl = new VirtualDeviceManagerImpl();
    /**
     * Stays null until onCreate, which is why the scan event handlers and registerCallback check
     * it before use.
     */
    public VDCClient mRemoteAudio = null;
    public ThreadPoolExecutor executor;

    /**
     * -1 matches none of the TelephonyManager call states, so the first monitor event always
     * counts as a change and is posted on the bus.
     */
    public int mCallState = -1;
    /**
     * Stamped by destroyDevices for holder types 5 and 3 and cleared when the call goes idle;
     * isRecentCall compares against it.
     */
    public long mLastCallTime = 0;

    /**
     * The same listener object is registered in startScan and unregistered in onDestroy, so it has
     * to stay a single field instance.
     */
    public MonitorObserver mCallStateListener = this::onCallStateChanged;

    /**
     * Starts its own "call transfer" HandlerThread when it is constructed; onDestroy stops that
     * thread.
     */
    public final CallTransferStub mCallTransferStub = new CallTransferStub();

    /**
     * Package names checked by onBind to hand out the call-transfer binder, and by checkCaller to
     * accept binder calls.
     */
    public final List<String> mWhitelistPackages = new ArrayList<String>() {
        {
            add("com.neutron.vdp.localdemo");
            add("com.android.incallui");
            add("com.autotest.template");
            add("com.android.server.telecom");
            add("com.heytap.speechassist");
        }
    };

    /**
     * dump vdc/vdm/proxy
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes the application state, thread pool, router, VDC observers and VDM callback count,
        // in that order.
        MyApplication.dumpState(writer);
        AppThreadPool.getInstance().dump(writer);
        mRouter.dump(writer);
        mVDMStub.dumpObservers(writer);
        mVDMImpl.dumpCallbacks(writer);
    }

    /**
     * Stops at the first id whose device is a call microphone or call speaker on this hub; ids the
     * hub does not know are skipped, and an empty array gives false.
     */
    public final boolean hasCallDevice(long[] ids, VirtualDeviceHub hub) {
        for (long devId : ids) {
            VirtualDeviceInfo dev = hub.getDevice(devId);
            if (dev != null) {
                // 6: call microphone, 7: call speaker
                if (dev.getType() == 6
                    || dev.getType() == 7) {
                    Logger.i(TAG, "has call dev");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The action is checked first, so a whitelisted package that asks for
        // ACTION_GET_VIRTUALDEVMGR still gets mVDMImpl. An intent with no package, or with a
        // package not in the list, falls through to the deprecated mVDMStub.
        super.onBind(intent);
        if ("ACTION_GET_VIRTUALDEVMGR".equals(intent.getAction())) {
            Logger.d(TAG, "return VirtualDeviceManager binder");
            return mVDMImpl;
        } else {
            if (mWhitelistPackages.contains(intent.getPackage())) {
                Logger.v(TAG, "return mCallTransferStub to " + intent.getPackage());
                return mCallTransferStub;
            }
        }
        Logger.v(TAG, "return mVDMStub");
        return mVDMStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate new ..." + this.hashCode());
        // Clears any transfer_mode left from an earlier run before the service marks itself
        // running and begins receiving events.
        resetTransferMode();
        MyApplication.putServiceRunning(getContentResolver(), 1);
        AliveServicesRegister.registerAliveService(this);
        // Registering here is what lets the @EventSubscribe methods below receive bus events.
        EventBus.getInstance().register(this, this);

        // Must exist before startScanTask runs, because startScan calls bindDemandServices on it.
        mRemoteAudio = new VDCClient(getApplicationContext(), this);
        executor = AppThreadPool.getInstance();
        mRouter.setup(this, (AppThreadPool) executor);
        // Works because startScanTask is one fixed Runnable, so a copy still waiting in the pool
        // from an earlier onCreate is dropped before it is queued again.
        executor.remove(startScanTask);
        executor.execute(()->startCallSession());
        executor.execute(startScanTask);
        executor.execute(()->logCameraSupport());
        AccessoryHelper.getInstance().init();
    }

    /**
     * Starts job 1 through JobAgentManager; endCallSession stops the same job id.
     */
    public static void startCallSession() {
        JobAgentManager.getInstance().startJob(1);
    }

    public static void logCameraSupport(){
        Logger.d(TAG, "virtualCameraSupported=" + VirtualCameraAdapterController.isSupported());
    }

    public static void endCallSession() {
        JobAgentManager.getInstance().stopJob(1);
    }

    /**
     * Kept as a field instead of an inline lambda so that executor.remove in onCreate can find the
     * queued instance.
     */
    public final Runnable startScanTask = () -> {
        startScan();
    };

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // Unregisters the call-state observer before the router is torn down, so a late call-state
        // event cannot reach a router that has already been torn down.
        SystemMonitorManager.getInstance().unregisterObserver(200, mCallStateListener);
        mRouter.tearDown();
        AccessoryHelper.getInstance().release();
        super.onDestroy();
        resetTransferMode();
        MyApplication.putServiceRunning(getContentResolver(), 0);
        // Stopping job 1 is handed to the pool, like starting it in onCreate.
        executor.execute(() -> {
            endCallSession();
        });
        VDMonitor.Companion.getInstance().reset();
        AliveServicesRegister.unregisterAliveService(this);
        EventBus.getInstance().unregister(this);
        // quitSafely lets messages that are already due finish on the call-transfer thread, and
        // drops the delayed ones.
        mCallTransferStub.mThread.quitSafely();
    }

    @EventSubscribe(eventKey = "event_media_route")
    public void onMediaRouteChanged(VirtualDeviceHub hub) {
        // Passed to the router as message 10 together with the hub.
        mRouter.sendMessage(10, hub, false);
    }

    @EventSubscribe(eventKey = "event_odmf_scan")
    public void onODMFScanEvent(boolean show) {
        if (mRemoteAudio != null) {
            Logger.i(TAG, "onODMFScanEvent " + show);
            mRemoteAudio.scanConsumers(VDCClient.ScanType.SCAN_ODMF, show);
        }
    }

    /**
     * Disables every device of the holder that belongs to the hub that reported the failure. It
     * does this through message 2 with cause 6, the same disable message that releaseDevices sends
     * with cause 1. Nothing happens if the router has no holder for that hub.
     */
    @EventSubscribe(eventKey = "event_remote_permission_failure")
    public void onRemotePermissionFailure(RemoteDeviceHub hub) {
        Logger.i(TAG, "onRemotePermissionFailure " + hub.getAgentId());
        VirtualDeviceHolder holder = mRouter.getHolder(hub.getDeviceHolderID());
        if (holder == null) {
            return;
        }
        long[] devIds = new long[holder.getDevices().size()];
        for (int i = 0; i < devIds.length; i++) {
            devIds[i] = holder.getDevices().get(i).getDeviceId();
        }
        DeviceIdSet ds = DeviceIdSet.create(devIds, 6);
        mRouter.sendMessage(2, ds, false);
    }

    @EventSubscribe(eventKey = "event_remote_scan")
    public void onRemoteScanEvent(boolean show) {
        if (mRemoteAudio != null) {
            Logger.i(TAG, "onRemoteScanEvent " + show);
            mRemoteAudio.scanConsumers(VDCClient.ScanType.SCAN_REMOTE, show);
        }
    }


    @EventSubscribe(eventKey = "event_time_sync")
    public void onTimeSyncChanged(Message message) {
        PluginLoadManager.getInstance().distributeMessage(message);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.v(TAG, "onUnbind from " + intent.getPackage() + ", with " + intent.getAction());
        return super.onUnbind(intent);
    }


    @EventSubscribe(eventKey = "event_hub_add")
    public void onVirtualDeviceHubFound(VirtualDeviceHub hub) {
        // A holder type of -1 is treated as not ready and ignored.
        if (hub == null || hub.getDeviceHolderType() == -1) {
            return;
        }
        Logger.d(TAG, "onVirtualDeviceHubFound " + hub.getDeviceHolderName() + " id=" + hub.getDeviceHolderID());
        // A new type-0 hub replaces any type-4 hub that already exists: the old hub's route bit is
        // cleared and it is removed (message 4) before the new hub is added with message 0. The
        // log calls the old hub a pc hub.
        if (hub.getDeviceHolderType() == 0) {
            VirtualDeviceHub old = mRouter.findHubByType(4);
            if (old != null) {
                Logger.d(TAG, " exist pc hub need to remove");
                mCallTransferStub.cleanSupportedRouteMask(old);
                mRouter.sendMessage(4, old, true);
            }
        }
        mRouter.sendMessage(0, hub, true);
    }

    @EventSubscribe(eventKey = "event_hub_remove")
    public void onVirtualDeviceHubRemove(VirtualDeviceHub hub) {
        if (hub == null) {
            return;
        }
        // If the router never added this hub, it is only released here, and no route mask change
        // or remove message is sent.
        if (!mRouter.isHubAdded(hub)) {
            Logger.w(TAG, " hub has removed " + hub.getDeviceHolderName());
            hub.release();
            return;
        }
        Logger.v(TAG, "onVirtualDeviceHubRemove " + hub);
        mCallTransferStub.cleanSupportedRouteMask(hub);
        mRouter.sendMessage(4, hub, true);
    }

    @EventSubscribe(eventKey = "event_virtual_device_parameter_change")
    public void onVirtualDeviceParameterChange(int type) {
        // The type is passed on unchanged and used as the endpoint value in notifyParameterChange.
        mCallTransferStub.notifyParameterChange(type);
    }

    @EventSubscribe(eventKey = "event_virtual_device_replace")
    public void onVirtualDeviceReplace(DeviceReplaceEvent replace) {
        // The router gets the source id, while the call-transfer side looks the event up by its
        // device id.
        mRouter.replaceDevice(replace.getSourceId());
        mCallTransferStub.onDeviceReplace(replace);
    }

    @EventSubscribe(eventKey = "event_virtual_device")
    public void onVirtualDeviceStateChanged(VirtualDeviceInfo device) {
        // Every state change is forwarded as message 3. States 4, 3 and 1 then get extra handling.
        mRouter.sendMessage(3, device, false);
        // State 4 disables the device with cause 4; the log attributes this to a busy peer agent.
        if (device.getState() == 4) {
            DeviceIdSet ds = DeviceIdSet.create(new long[]{device.getId()}, 4);
            mRouter.sendMessage(2, ds, true);
            Logger.w(TAG, "disable device due to peer agent busy");
        }else if(device.getState() == 3
                ||device.getState() == 1){
            // States 3 and 1 go to the call-transfer logic, which only acts on call microphones
            // and speakers.
            mCallTransferStub.onCallDeviceStateChanged(device);
        }
    }

    /**
     * Single-id form of hasCallDevice: true only if the hub knows the id and its type is 6 or 7.
     */
    public final boolean isCallDevice(long ids, VirtualDeviceHub hub) {
        VirtualDeviceInfo call = hub.getDevice(ids);
        if (call != null && (call.getType() == 6
            || call.getType() == 7)) {
            return true;
        }
        return false;
    }

    public final boolean isRecentCall() {
        // 300 ms window. For example, a type-5 enable at t=10000 followed by a type-4 call-device
        // enable at t=10200 gives 200 < 300, so the second request is treated as recent. Once the
        // call is idle mLastCallTime is 0, and the difference is far above 300.
        if (System.currentTimeMillis() - mLastCallTime < 300) {
            Logger.i(TAG, "call For PAD");
            return true;
        }
        return false;
    }

    public final void onCallStateChanged(MonitorEvent event) {
        Logger.d(TAG, "Call state changed to " + event.value);
        // Repeated events carrying the same value are ignored, so listeners only see real
        // transitions.
        if (event.value != mCallState) {
            mCallState = event.value;
            // When the call goes idle, the stamp is cleared and the call-transfer target is reset
            // to route 0 with the target mute cleared.
            if (mCallState == TelephonyManager.CALL_STATE_IDLE) {
                mLastCallTime = 0;
                mCallTransferStub.resetRouteState(false, 0);
            }
            EventBus.getInstance().post("event_phone_call_state", mCallState);
        }
    }

    public final void startScan() {
        // Telephony callbacks and demand services come first; the call-state observer (monitor
        // 200) is registered last.
        TelephonyStateMonitor.getInstance().registerStateCallback();
        mRemoteAudio.bindDemandServices();
        SystemMonitorManager.getInstance().registerObserver(200, mCallStateListener);
    }

    /**
     * Returns true when the caller should be rejected. Phone and system uids always pass. Any
     * other uid passes if any package sharing that uid is in the whitelist.
     */
    public final boolean checkCaller(String api) {
        int caller = Binder.getCallingUid();
        if (caller == Process.PHONE_UID || caller == Process.SYSTEM_UID) {
            Logger.v(TAG, "always let radio/system uid pass " + api);
            return false;
        }
        String[] packages = getPackageManager().getPackagesForUid(caller);
        for (String pkg : packages) {
            Logger.v(TAG, pkg + " uid(" + caller + ") in whitelist: " + mWhitelistPackages.contains(pkg) + " use " + api);
            if (mWhitelistPackages.contains(pkg)) {
                return false;
            }
        }
        return true;
    }

    public final void resetTransferMode() {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Called from both onCreate and onDestroy, so the local microphone is unmuted and
        // transfer_mode is set to false at either edge of the service's life.
        AudioUtil.setLocalMicrophoneMute(am, false);
        Logger.d(TAG, "set transfer_mode false ");
        am.setParameters("transfer_mode=" + false);
    }

    /**
     * routes HUB callbacks to local clients
     */
    @Deprecated
    public class VDCManagerStub extends IVDCService.Stub {
        /**
         * Keyed by the client's binder, so registering again with the same callback replaces the
         * earlier observer. Writes, iteration and dead-entry removal are also done under the map's
         * monitor.
         */
        public final Map<IBinder, VirtualDeviceObserver> mObservers = new ConcurrentHashMap<>();
        /**
         * Holder updates are dispatched with the holder's own type, device updates with the type
         * the router supplies, and route changes are dropped.
         */
        public VirtualDeviceCallback mHolderListener = new VirtualDeviceCallback() {
            @Override
            public void onHolderUpdated(VirtualDeviceHolder holder) {
                notifyObservers(holder, holder.getType());
            }

            @Override
            public void onDeviceUpdated(VirtualDevice dev, int type) {
                notifyObservers(dev, type);
            }

            @Override
            public void onRouteChanged(int cause, int route) {
            }
        };

        public VDCManagerStub() {
            // Registers the same listener for each supported holder type, so updates from all of
            // them reach notifyObservers.
            VirtualDeviceHolderType.getSupportHolderTypes().forEach(
                type -> mRouter.addHolderListener(type, mHolderListener));
        }

        @Override
        public boolean isRunning() {
            Logger.d(TAG, "query supportAudioFocusDodging");
            // The answer comes from the router's audio-focus-dodging support.
            return mRouter.supportAudioFocusDodging();
        }

        @Override
        public int attachHolder(boolean add, IBinder hub) throws RemoteException {
            Logger.d(TAG, "setAudioFocusDodging " + add);
            // Passes the flag and binder to the router's audio-focus-dodging setter and returns
            // its result code.
            return mRouter.setAudioFocusDodging(add, hub);
        }

        @Override
        public boolean setDebugMode(boolean debug) {
            // Returns false on both paths; the only difference is the log line.
            if (mRemoteAudio == null) {
                Logger.d(TAG, "mRemoteAudio is null");
                return false;
            }
            Logger.w(TAG, "no debug version");
            return false;
        }

        @Override
        public boolean isHolderActive(long dev) {
            Logger.v(TAG, "enableVirtualDevice " + dev);
            // Enables the device through message 1 with cause 0. It refuses only when translation
            // mode is on and the id is a call device of a known hub. A device without a hub is
            // still sent and reported as true.
            VirtualDeviceHub hub = mRouter.getHub(dev);
            if (VDMonitor.Companion.getInstance().isTransMode()
                && hub != null && isCallDevice(dev, hub)) {
                Logger.w(TAG, "enableVirtualDevice failed, call transfer is not allowed in translation mode");
                return false;
            }
            DeviceIdSet ds = DeviceIdSet.create(new long[]{dev}, 0);
            mRouter.sendMessage(1, ds, false);
            return true;
        }

        @Override
        public boolean isDeviceActive(long dev) {
            Logger.v(TAG, "disableVirtualDevice " + dev);
            // Always returns true once message 2 with cause 0 has been queued; the result of the
            // disable is not reported back.
            DeviceIdSet ds = DeviceIdSet.create(new long[]{dev}, 0);
            mRouter.sendMessage(2, ds, false);
            return true;
        }

        @Override
        public void registerCallback(IVDCServiceCallback oberverObject, int filter)
            throws RemoteException {
            Logger.d(TAG, "subscribeVirtualDevice with filter " + String.format("0x%x", filter));
            if (mObservers.containsKey(oberverObject.asBinder())) {
                Logger.w(TAG, "same callback exist, override it");
            }
            // the upper 16 bits of the filter carry the holder types
            HashSet<Integer> holderTypes = parseHolderTypes(filter & ~0xc0);
            int devAndStateAndCategory = filter & 0xff3f;
            // An empty holder set passes this check. An unsupported type reports error -1 to the
            // caller and registers nothing.
            if (!VirtualDeviceHolderType.getSupportHolderTypes().containsAll(holderTypes)) {
                oberverObject.onError(-1, "invalid holder type.");
                return;
            }
            VirtualDeviceObserver of = new VirtualDeviceObserver(holderTypes, devAndStateAndCategory, oberverObject);
            synchronized (mObservers) {
                mObservers.put(oberverObject.asBinder(), of);
            }
            Logger.v(TAG, "report cached holders num " + mRouter.getHolders().size());
            // Replays the holders the router already has to the new observer. A failure for one
            // holder is logged and does not stop the rest.
            for (VirtualDeviceHolder holder : mRouter.getHolders()) {
                try {
                    of.dispatchHolder(holder);
                }catch (Exception e) {
                    Logger.e(TAG, "notifying observer Exception " + e.getMessage());
                }
            }
            if (mRemoteAudio != null) {
                // The scan runs on the pool so that the binder call returns without waiting for
                // it.
                executor.execute(() -> {
                    scanForTypes(holderTypes);
                });
            }
        }

        @Override
        public void unregisterCallback(IVDCServiceCallback oberverObject) {
            // Unknown callbacks are only logged, so calling unregister twice does no harm.
            if (mObservers.containsKey(oberverObject.asBinder())) {
                synchronized (mObservers) {
                    mObservers.remove(oberverObject.asBinder());
                }
                Logger.d(TAG, "remove callback object " + oberverObject.asBinder());
            } else {
                Logger.w(TAG, "no find this callback object");
            }
        }

        @Override
        public VirtualDeviceHolder[] getHolders() {
            return mRouter.getHolders().toArray(new VirtualDeviceHolder[0]);
        }

        @Override
        public String getVersion() {
            // Fixed build string; queryHolders reports the same text for key 0x01.
            return "16.0.11 25/11/10 11:37:56";
        }

        public void dumpObservers(PrintWriter writer) {
            writer.println("VDCManagerStub dump:");
            // Each observer prints its own state while the map is locked, so registrations cannot
            // change the set halfway through.
            synchronized (mObservers) {
                for (Map.Entry<IBinder, VirtualDeviceObserver> entry : mObservers.entrySet()) {
                    VirtualDeviceObserver ober = entry.getValue();
                    ober.dump(writer);
                }
            }
        }


        public final void scanForTypes(HashSet<Integer> holderType) {
            // The scan narrows only when exactly one holder type was asked for. Example: {0} gives
            // SCAN_PROXY, {4} gives SCAN_REMOTE, and {0,4}, {} or {1} stay SCAN_ALL.
            VDCClient.ScanType type = VDCClient.ScanType.SCAN_ALL;
            if (holderType.size() == 1) {
                if (holderType.contains(0)) {
                    type = VDCClient.ScanType.SCAN_PROXY;
                } else if (holderType.contains(4)
                    || holderType.contains(5)
                    || holderType.contains(3)) {
                    type = VDCClient.ScanType.SCAN_REMOTE;
                }
            }
            Logger.d(TAG, "scan for type " + type);
            mRemoteAudio.scan(type);
        }

        public final void notifyObservers(Object obj, int holderType) {
            // obj is either a holder or a device with its holder type. An observer whose process
            // died is removed through the iterator. Any other exception is logged and the
            // remaining observers still get the update.
            synchronized (mObservers) {
                Iterator<Map.Entry<IBinder, VirtualDeviceObserver>> iterator = mObservers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<IBinder, VirtualDeviceObserver> ober = iterator.next();
                    try {
                        VirtualDeviceObserver remoteOber = ober.getValue();
                        if (obj instanceof VirtualDeviceHolder) {
                            remoteOber.dispatchHolder((VirtualDeviceHolder) obj);
                        } else {
                            remoteOber.dispatchDevice((VirtualDevice) obj, holderType);
                        }
                    } catch (DeadObjectException e) {
                        Logger.w(TAG, "remove dead observer");
                        iterator.remove();
                    } catch (Exception e) {
                        Logger.e(TAG, "notifyExternalObservers Exception " + e.getMessage());
                    }
                }
            }
        }

        public final HashSet<Integer> parseHolderTypes(int filter) {
            HashSet<Integer> ret = new HashSet<>();
            // Example: filter 0x00050000 leaves bits 0b101 here, so the loop adds holder types 0
            // and 2. A filter with no upper bits set returns an empty set.
            int bits = filter >> 16;
            if (bits != 0) {
                int shift = 0;
                // each set bit marks the holder type equal to its index
                while (bits != 0) {
                    shift++;
                    if ((bits & 0x01) != 0) {
                        ret.add(shift - 1);
                    }
                    bits = bits >> 1;
                }
                Logger.i(TAG, String.format("validHolderType %s, filter %x", ret, filter));
            }
            return ret;
        }


    }


    /**
     * Binder returned for ACTION_GET_VIRTUALDEVMGR. It turns enable and disable requests into
     * router messages and passes holder, device and route updates on to registered callbacks.
     */
    public class VirtualDeviceManagerImpl extends IVirtualDeviceManager.Stub {
        /**
         * One callback per client binder; registering again with the same binder keeps the first
         * entry.
         */
        public final Map<IBinder, IVirtualDeviceHolderCallback> mCallbacks = new ConcurrentHashMap<>();
        /**
         * Unlike the VDCManagerStub listener, this one also forwards route changes, as
         * onEvent(cause, route).
         */
        public final VirtualDeviceCallback holderListener = new VirtualDeviceCallback() {
            @Override
            public void onHolderUpdated(VirtualDeviceHolder holder) {
                notifyCallbacks(callback -> notifyHolderChanged(holder, callback));
            }

            @Override
            public void onDeviceUpdated(VirtualDevice dev, int holderType) {
                notifyCallbacks(callback -> notifyDeviceChanged(dev, callback));
            }

            @Override
            public void onRouteChanged(int cause, int route) {
                notifyCallbacks((callback) -> notifyRouteChanged(cause, route, callback));
            }

            private void notifyHolderChanged(VirtualDeviceHolder holder, IVirtualDeviceHolderCallback callback) throws RemoteException {
                Logger.v(TAG, "vdm notify holder changed " + holder.toString());
                callback.onHolderStateChanged(holder);
            }

            private void notifyDeviceChanged(VirtualDevice dev, IVirtualDeviceHolderCallback callback) throws RemoteException {
                Logger.v(TAG, "vdm notify dev changed " + dev.toString());
                callback.onDeviceStateChanged(dev);
            }

            private void notifyRouteChanged(int oldRoute, int newRoute, IVirtualDeviceHolderCallback callback) throws RemoteException {
                // The parameters receive the listener's cause and route, in that order, and both
                // are passed straight to onEvent.
                Logger.v(TAG, "vdm notify route changed cause " + oldRoute + " to " + newRoute);
                callback.onEvent(oldRoute, newRoute);
            }
        };


        public VirtualDeviceManagerImpl() {
            // Registers for every supported holder type, in the same way as the other two binders.
            VirtualDeviceHolderType.getSupportHolderTypes().forEach(
                type -> mRouter.addHolderListener(type, holderListener));
        }

        @Override
        public VirtualDevice[] getDevices(long hub, int filter) {
            // Returns null for an unknown holder id and all devices when filter is 0. Otherwise
            // filter is a bit mask indexed by device type. Example: filter 0xC0 = (1<<6)|(1<<7)
            // keeps only call microphones and call speakers.
            VirtualDeviceHolder holder = mRouter.getHolder(hub);
            if (holder != null) {
                List<VirtualDevice> deviceInfo = holder.getDevices();
                if (filter == 0) {
                    return deviceInfo.toArray(new VirtualDevice[0]);
                } else {
                    List<VirtualDevice> lackDevice = new ArrayList<>(deviceInfo.size());
                    for (VirtualDevice dev : deviceInfo) {
                        int type = 1 << dev.getDeviceType();
                        if ((type & filter) != 0) {
                            lackDevice.add(dev);
                        }
                    }
                    return lackDevice.toArray(new VirtualDevice[0]);
                }
            } else {
                return null;
            }
        }

        @Override
        public VirtualDeviceHolder[] getHolders() {
            Collection<VirtualDeviceHolder> holders = mRouter.getHolders();
            // Returns an empty array instead of null when the router has no holders.
            if (holders != null && holders.size() > 0) {
                return mRouter.getHolders().toArray(new VirtualDeviceHolder[0]);
            } else {
                return new VirtualDeviceHolder[0];
            }
        }

        @Override
        public int queryHolders(int[] queryKeys, List queryValues) {
            Logger.d(TAG, "get param key size is " + queryKeys.length);
            // Each 0x01 key adds the build string to queryValues before the router adds its own
            // values, so a repeated 0x01 key adds the string twice.
            for (int key : queryKeys) {
                if (key == 0x01) {
                    queryValues.add("16.0.11 25/11/10 11:37:56");
                }
            }
            return mRouter.getParams(queryKeys, queryValues);
        }

        @Override
        public int updateConfig(Map config) {
            return setParams(config);
        }

        public void dumpCallbacks(PrintWriter writer) {
            synchronized (mCallbacks) {
                writer.println("VirtualDeviceManager has observers: " + mCallbacks.size());
            }
        }

        @Override
        public int destroyDevices(long[] devs) {
            // Despite its name this enables devices. It returns -1 for no ids, no hub or a call
            // device in translation mode, -2 when audio permissions are missing, and 0 otherwise.
            if (devs == null || devs.length == 0) {
                Logger.w(TAG, "invalid ids enable by " + Binder.getCallingPid());
                return -1;
            }
            Logger.d(TAG, "enable by " + Binder.getCallingPid());
            // The hub is looked up from the first id only, and the remaining ids are assumed to
            // belong to the same hub.
            VirtualDeviceHub hub = mRouter.getHub(devs[0]);
            if (hub == null) {
                Logger.w(TAG, "no valid hub");
                return -1;
            }
            if (!PermissionManager.getInstance().hasAudioPermissions()) {
                Logger.w(TAG, "enable failed, permission not ready");
                return -2;
            }
            boolean isCallDevice = hasCallDevice(devs,hub);
            if (isCallDevice && VDMonitor.Companion.getInstance().isTransMode()) {
                Logger.w(TAG, "enable failed, call transfer is not allowed in translation mode");
                return -1;
            }

            boolean addTransfer = false;
            // Type 5 and type 3 hubs stamp mLastCallTime and mark the request as a transfer. A
            // type-4 call-device request that arrives within 300 ms of such a stamp returns 0
            // without enabling anything.
            if (hub.getDeviceHolderType() == 5
                    || hub.getDeviceHolderType() == 3) {
                mLastCallTime = System.currentTimeMillis();
                addTransfer = true;
            } else if (hub.getDeviceHolderType() == 4 && isCallDevice && isRecentCall()) {
                return 0;
            }
            // Enable goes out as message 1 with cause 1, with the transfer flag decided above.
            DeviceIdSet deviceIdSet = DeviceIdSet.createWithFlag(devs, 1, addTransfer);
            mRouter.sendMessage(1, deviceIdSet, false);
            return 0;
        }

        @Override
        public int releaseDevices(long[] ids) {
            // Disable goes out as message 2 with cause 1. Ids that are not null or empty always
            // return 0, whether or not they exist.
            if (ids == null || ids.length == 0) {
                Logger.w(TAG, "invalid ids disable by " + Binder.getCallingPid());
                return -1;
            }
            Logger.d(TAG, "disable by " + Binder.getCallingPid());
            DeviceIdSet ds = DeviceIdSet.create(ids, 1);
            mRouter.sendMessage(2, ds, false);
            return 0;
        }

        @Override
        public int registerHolderCallback(IVirtualDeviceHolderCallback callback) {
            Logger.v(TAG, "vdm register holder callback");
            int result = 0;
            if (callback == null) {
                Logger.w(TAG, "invalid callback.");
                return -1;
            }
            IBinder key = callback.asBinder();
            // Returns 0 even if this binder was already registered; the existing entry is kept and
            // the holders are replayed again.
            synchronized (mCallbacks) {
                if (!mCallbacks.containsKey(key)) {
                    mCallbacks.put(key, callback);
                }
            }
            // Holds the router's monitor while replaying its holders to the new callback. A
            // RemoteException is logged and the next holder is still sent.
            synchronized (mRouter){
                // report the holders that already exist
                if(!mRouter.getHolders().isEmpty()){
                    for(VirtualDeviceHolder holder: mRouter.getHolders()){
                        try{
                            callback.onHolderStateChanged(holder);
                        } catch (RemoteException e){
                            Logger.e(TAG, "notify holder changed failed.");
                        }
                    }
                }
            }

            Logger.v(TAG, "post EVENT_REMOTE_SCAN from VirtualDeviceManagerImpl");
            // The bus event reaches onRemoteScanEvent, which starts a remote consumer scan if
            // mRemoteAudio exists.
            EventBus.getInstance().post("event_remote_scan", true);
            return result;
        }

        @Override
        public int unregisterHolderCallback(IVirtualDeviceHolderCallback callback) {
            int result = 0;
            IBinder key = callback.asBinder();
            synchronized (mCallbacks) {
                // Removing a binder that was never registered has no effect and still returns 0.
                mCallbacks.remove(key);
            }
            return result;
        }

        public final int setParams(Map config) {
            // Copies the untyped map into one typed as holder type, then command id, then Command.
            // The entries are not checked, and the router receives the copy.
            Map<Integer, Map<Integer, Command>> routed = config != null ? new HashMap<>(config) : null;
            if (config != null) {
                // Any non-empty config is logged at warning level, entry by entry, before it is
                // applied.
                if (config.size() > 0) {
                    Logger.d(TAG, "unexpected params");
                    for (Iterator<Map.Entry<Object, Object>> it = config.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<Object, Object> entry = it.next();
                        Logger.w(TAG, String.format("k:%s,v:%s", entry.getKey(), entry.getValue()));
                    }
                }
                if (Logger.isLogVerbose()) {
                    for (Iterator<Map.Entry<Integer, Map<Integer, Command>>> it = routed.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<Integer, Map<Integer, Command>> entry = it.next();
                        Logger.i(TAG, String.format("set params: k%s,v%s", entry.getKey(), entry.getValue()));
                    }
                }
                // An empty but non-null map still goes to the router, whose code is returned; only
                // a null config returns 1.
                return mRouter.setHolderParamsAsync(routed);
            } else {
                Logger.w(TAG, "empty params");
                return 1;
            }
        }

        public final void notifyCallbacks(@NonNull CallbackNotifier notifier) {
            // Dead client binders are removed while iterating. Other failures are logged, and the
            // loop goes on to the next callback.
            synchronized (mCallbacks) {
                Iterator<Map.Entry<IBinder, IVirtualDeviceHolderCallback>> iterator = mCallbacks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<IBinder, IVirtualDeviceHolderCallback> ober = iterator.next();
                    try {
                        notifier.invoke(ober.getValue());
                    } catch (DeadObjectException e) {
                        Logger.w(TAG, "remove dead observer");
                        iterator.remove();
                    } catch (Exception e) {
                        Logger.e(TAG, "notifyExternalObservers Exception " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Lets each notifier lambda throw RemoteException, so a DeadObjectException reaches
     * notifyCallbacks and the dead callback is removed there.
     */
    public interface CallbackNotifier {
        void invoke(IVirtualDeviceHolderCallback callback) throws RemoteException;
    }


    /**
     * Binder for whitelisted call clients. Binder calls record a target route and mute under mLock
     * and post messages to RouteHandler. The handler turns the target into a call mic and speaker
     * pair for the router, then pushes mState to the registered listeners.
     */
    public class CallTransferStub extends ICallTransferService.Stub {
        private static final String TAG = "CallTransferStub";

        /**
         * Guards mTargetRoute, mTargetMuted, mState and the listener set, which are used both by
         * binder threads and by the handler thread.
         */
        public final Object mLock = new Object();
        public final Map<IBinder, IOnStateChangeListener> mStateListeners = new ConcurrentHashMap<>();
        public final VDCCallTransferState mState = new VDCCallTransferState();
        /**
         * Handler message codes. A new message of the same code replaces one that is still
         * pending.
         */
        public final int MSG_REFRESH_STATE = 1;
        public final int MSG_SET_ROUTE = 2;
        public final int MSG_SET_MUTE = 3;
        public final int MSG_PARAM_CHANGE = 4;
        public final int MSG_ROUTE_ZERO_DELAY = 5;
        /**
         * Delay before route 0 is written through MyApplication, so a quick switch back is
         * published as the new route instead of a brief 0.
         */
        public final int ROUTE_ZERO_DELAY_MS = 200;
        /**
         * setRoute calls closer together than this are delayed by the same amount.
         */
        public final int ROUTE_MIN_INTERVAL_MS = 500;
        public final int PARAM_DELAY_MS = 500;
        /**
         * One route bit for each holder type that has both a call microphone and a call speaker;
         * the bits come from RouteMapper.toRoute.
         */
        public int mSupportedRouteMask;
        /**
         * The route last asked for. mState.getRoute() is the route in effect, and
         * handleHolderUpdate resends the target when the two differ.
         */
        public int mTargetRoute = 0;
        public boolean mTargetMuted = false;
        /**
         * Holder type of the current call devices, or -1 when there is none. It is written by the
         * handler paths and read by binder-side holder updates.
         */
        public volatile int mCallHolderType = -1;
        /**
         * Time of the previous setRoute call, used to rate-limit route changes.
         */
        public long lastRouteSetTime = 0;

        public IBinder callbackBinder = null;

        /**
         * Only holder updates matter here; device updates are passed on but handleHolderUpdate
         * ignores objects that are not holders.
         */
        public final VirtualDeviceCallback mRouteListener = new VirtualDeviceCallback() {
            @Override
            public void onHolderUpdated(VirtualDeviceHolder holder) {
                handleHolderUpdate(holder, holder.getType());
            }

            @Override
            public void onDeviceUpdated(VirtualDevice dev, int holderType) {
                handleHolderUpdate(dev, holderType);
            }

            @Override
            public void onRouteChanged(int cause, int route) {
            }
        };
        public HandlerThread mThread;
        public final RouteHandler mRouteHandler;
        /**
         * When the client that turned on downlink mute dies, the reference is dropped and the
         * downlink mute for reason 1 is turned off, so the call does not stay muted.
         */
        public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Logger.w(TAG, "binderDied");
                callbackBinder = null;
                CallController.getInstance().setCallDownlinkMuteFor(false, 1);
            }

            @Override
            public void binderDied(@NonNull IBinder who) {
                Logger.w(TAG, "binderDied " + who);
                callbackBinder = null;
                CallController.getInstance().setCallDownlinkMuteFor(false, 1);
            }
        };


        public CallTransferStub() {
            mThread = new HandlerThread("call transfer");
            // The thread must run before getLooper, which waits until the looper exists. A null
            // looper means the thread ended, and construction fails.
            mThread.start();

            Looper looper = mThread.getLooper();
            mRouteHandler = (looper != null) ? new RouteHandler(looper) : null;
            if (null == mRouteHandler) {
                throw new RuntimeException("fail to create route handler");
            }
            VirtualDeviceHolderType.getSupportHolderTypes().forEach(
                type -> mRouter.addHolderListener(type, mRouteListener));
        }

        /**
         * Keeps per-holder-type call device ids and runs the route, mute and refresh messages on
         * the call-transfer thread.
         */
        public class RouteHandler extends Handler {
            // holder type -> call speaker id
            public Map<Integer, Long> mSpeakerCache = new HashMap<>();
            // holder type -> call microphone id
            public Map<Integer, Long> mMicCache = new HashMap<>();
            // holder type -> holder id
            public Map<Integer, Long> mHolderCache = new HashMap<>();
            // device id -> device type
            public Map<Long, Integer> mDevInfos = new HashMap<>();
            /**
             * The mic and speaker ids last chosen for the call; route 0 reuses them so the router
             * can disable the same pair.
             */
            public long mCallMic = 0;
            public long mCallSpeaker = 0;
            /**
             * Holder whose devices carry the call now; handleHolderUpdate compares invalid holders
             * against it.
             */
            public long mHolderId = 0;

            public RouteHandler(Looper looper) {
                super(looper);
            }

            /**
             * Drops a holder type's mic and speaker from mDevInfos and both caches, clears its
             * route bit and forgets its holder id. Types with no cached entries are no-ops.
             */
            public void removeHolderType(int holderType) {
                Logger.i(TAG, "invalid holder type is " + holderType);
                mDevInfos.remove(mSpeakerCache.get(holderType));
                mDevInfos.remove(mMicCache.get(holderType));
                mSpeakerCache.remove(holderType);
                mMicCache.remove(holderType);
                removeRouteMask(RouteMapper.toRoute(holderType));
                mHolderCache.remove(holderType);
                Logger.i(TAG, "inValidDev, change support Route mask to " + mSupportedRouteMask);
            }

            public final DeviceIdSet buildCallPolicy(int targetRoute) {
                long mic = 0, speaker = 0, holderId = 0;
                boolean addFlag = false;
                // A non-zero route picks devices by holder type: 128 maps to 4, 256 to 5, 64 to 0
                // and 512 to 3. Any other route gives -1. Lookups with no cached entry give 0.
                if (targetRoute != 0) {
                    // map the target route to its holder type
                    if (targetRoute == 128) {
                        mCallHolderType = 4;
                    } else if (targetRoute == 256) {
                        mCallHolderType = 5;
                    } else if (targetRoute == 64) {
                        mCallHolderType = 0;
                    } else if (targetRoute == 512) {
                        mCallHolderType = 3;
                    } else {
                        mCallHolderType = -1;
                    }
                    Long micId = mMicCache.containsKey(mCallHolderType) ?
                        mMicCache.get(mCallHolderType) : 0l;
                    Long speakerId = mSpeakerCache.containsKey(mCallHolderType) ?
                        mSpeakerCache.get(mCallHolderType) : 0l;
                    holderId = mHolderCache.containsKey(mCallHolderType) ?
                        mHolderCache.get(mCallHolderType) : 0l;
                    mic = micId.longValue();
                    speaker = speakerId.longValue();
                    // addFlag marks a switch between two non-zero routes. For example, a state
                    // route of 128 with target 256 sets it, and a state route of 0 with target 256
                    // does not.
                    if (mState.getRoute() != 0
                        && mState.getRoute() != targetRoute) {
                        addFlag = true;
                    }

                } else {
                    // Route 0 reuses the last chosen mic and speaker, so the disable message names
                    // the devices that are in use now.
                    mic = mCallMic;
                    speaker = mCallSpeaker;
                    mCallHolderType = -1;
                    holderId = 0;
                }
                DeviceIdSet deviceIdSet = null;
                // With either id 0 the result is null and the last chosen ids stay unchanged.
                // Otherwise they become the new current pair and are sent with cause 3.
                if (speaker == 0 || mic == 0) {
                    Logger.w(TAG, "mCallMic 0r mCallSpeaker is invalid and mHolderType is " + mCallHolderType);
                } else {
                    mCallMic = mic;
                    mCallSpeaker = speaker;
                    mHolderId = holderId;
                    deviceIdSet = DeviceIdSet.createWithFlag(new long[]{mCallMic, mCallSpeaker},
                        3, addFlag);
                }
                return deviceIdSet;
            }

            public void setRouteDev(VirtualDeviceInfo dev) {
                // Called when a call mic or speaker reaches state 3. The id is matched against the
                // caches to find its holder type. If nothing matches, mCallHolderType keeps its
                // previous value and the route is derived from that.
                synchronized (mLock) {
                    if (dev.getType() == 6) {
                        for (Map.Entry<Integer, Long> cache : mMicCache.entrySet()) {
                            if (dev.getId() == cache.getValue()) {
                                mCallHolderType = cache.getKey();
                                mCallMic = dev.getId();
                                Logger.i(TAG, "mCallMic is " + mCallMic);
                            }
                        }
                    } else if (dev.getType() == 7) {
                        for (Map.Entry<Integer, Long> cache : mSpeakerCache.entrySet()) {
                            if (dev.getId() == cache.getValue()) {
                                mCallHolderType = cache.getKey();
                                mCallSpeaker = dev.getId();
                                Logger.i(TAG, "mCallSpeaker is " + mCallSpeaker);
                            }
                        }
                    }
                    mHolderId = mHolderCache.containsKey(mCallHolderType) ? mHolderCache.get(mCallHolderType) : 0l;
                    // Target and state route are set to the same value, so handleHolderUpdate sees
                    // nothing to recover for this route.
                    mTargetRoute = RouteMapper.toRoute(mCallHolderType);
                    mState.setRoute(RouteMapper.toRoute(mCallHolderType));
                    Logger.i(TAG, "setRouteDev, change mTargetRoute to " +
                        RouteMapper.toRoute(mCallHolderType));
                    mRouter.onCallTransferState(mState);
                    removeMessages(MSG_REFRESH_STATE);
                    sendEmptyMessage(MSG_REFRESH_STATE);
                }
            }

            /**
             * Rebuilds the caches for one holder; if a holder lists several mics or speakers, the
             * last of each wins. The route bit is set only when both are present. Always returns
             * true.
             */
            public boolean updateCallDevInfo(VirtualDeviceHolder update) {
                Logger.i(TAG, "update call devInfo holder type is " + update.getType());
                int holderType = update.getType();
                boolean hasMic = false;
                boolean hasSpeaker = false;
                Iterator iterator = update.getDevices().iterator();
                while (iterator.hasNext()) {
                    VirtualDevice action = (VirtualDevice) iterator.next();
                    if (action.getDeviceType() == 6) {
                        mMicCache.put(holderType, action.getDeviceId());
                        mDevInfos.put(action.getDeviceId(), action.getDeviceType());
                        hasMic = true;
                    }
                    if (action.getDeviceType() == 7) {
                        mSpeakerCache.put(holderType, action.getDeviceId());
                        mDevInfos.put(action.getDeviceId(), action.getDeviceType());
                        hasSpeaker = true;
                    }
                }
                // The holder id is cached even when no call devices were found, so
                // syncRouteToHolders still reaches this holder type.
                mHolderCache.put(holderType, update.getHolderId());

                if (hasMic && (hasSpeaker)) {
                    addRouteMask(RouteMapper.toRoute(holderType));
                } else {
                    removeRouteMask(RouteMapper.toRoute(holderType));
                }

                // The refresh publishes the new mask to listeners.
                removeMessages(MSG_REFRESH_STATE);
                sendEmptyMessage(MSG_REFRESH_STATE);
                Logger.i(TAG, "updateCallDevInfo, change support Route mask to " + mSupportedRouteMask);
                return true;
            }

            public void replaceRouteDev(DeviceReplaceEvent replace) {
                synchronized (mLock) {
                    // Ids that were never cached as call devices are ignored. Otherwise the
                    // matching holder type becomes current and the route is recomputed from it.
                    Integer type = mDevInfos.get(replace.getDeviceId());
                    if (type == null) {
                        return;
                    }
                    if (type == 6) {
                        for (Map.Entry<Integer, Long> cache : mMicCache.entrySet()) {
                            if (replace.getDeviceId() == cache.getValue()) {
                                mCallHolderType = cache.getKey();
                                mCallMic = cache.getValue();
                            }
                        }
                    } else if (type == 7) {
                        for (Map.Entry<Integer, Long> cache : mSpeakerCache.entrySet()) {
                            if (replace.getDeviceId() == cache.getValue()) {
                                mCallHolderType = cache.getKey();
                                mCallSpeaker = cache.getValue();
                            }
                        }
                    }
                    Logger.d(TAG, "replaceRouteDev callMic=" + mCallMic + ", callSpeaker=" + mCallSpeaker);
                    mState.setRoute(RouteMapper.toRoute(mCallHolderType));
                    Logger.i(TAG, "replaceRouteDev, change Route to " +
                        RouteMapper.toRoute(mCallHolderType));
                    mRouter.onCallTransferState(mState);
                    removeMessages(MSG_REFRESH_STATE);
                    sendEmptyMessage(MSG_REFRESH_STATE);
                }
            }

            public void releaseCallMic(VirtualDeviceInfo dev) {
                synchronized (mLock) {
                    // Only the release of the current call mic changes the route. A speaker, or a
                    // mic that is not in use, leaves it alone.
                    if (dev.getType() == 6
                        && dev.getId() == mCallMic) {
                        // Holder type 1 is set and the route is taken from RouteMapper for it,
                        // with no holder id.
                        mCallHolderType = 1;
                        mHolderId = 0;
                        mState.setRoute(RouteMapper.toRoute(mCallHolderType));
                        Logger.i(TAG, "clear mCallMic is " + mCallMic + ", change route to "
                            + RouteMapper.toRoute(mCallHolderType));
                        mRouter.onCallTransferState(mState);
                        removeMessages(MSG_REFRESH_STATE);
                        sendEmptyMessage(MSG_REFRESH_STATE);
                    }
                }
            }

            /**
             * Sends command 301 to every cached holder type, with value 1 when route is 0 and 0
             * otherwise. MSG_SET_MUTE passes 1 when not muted, so the value is 1 exactly when
             * muted.
             */
            public void syncRouteToHolders(int route, boolean force) {
                for (Integer integer : mHolderCache.keySet()) {
                    int holderType = integer;
                    mRouter.setHolderParam(holderType, Command.of(
                        301, (route == 0) ? 1 : 0), force);
                }
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                Logger.v(TAG, "route handler rcv " + msg.what);
                switch (msg.what) {
                    case MSG_SET_ROUTE:
                        synchronized (mLock) {
                            // Example: setRoute(256) arrives with arg1 256, so message 1 goes out
                            // with the type-5 mic and speaker. setRoute(0) sends message 2 for the
                            // last pair.
                            DeviceIdSet ds = buildCallPolicy(mTargetRoute);
                            if (mState.getRoute() != mTargetRoute) {
                                int route = mTargetRoute;
                                // With no device pair the state keeps its current route, although
                                // listeners are still refreshed.
                                if (ds == null) {
                                    route = mState.getRoute();
                                }
                                mState.setRoute(route);
                                mRouteHandler.removeMessages(MSG_REFRESH_STATE);
                                mRouteHandler.sendEmptyMessage(MSG_REFRESH_STATE);
                            }
                            int cause = (msg.arg1 != 0) ? 1 : 2;
                            if (ds != null) {
                                mRouter.sendMessage(cause, ds, false);
                                Logger.i(TAG, "set route " + msg.arg1);
                            }
                        }
                        break;
                    case MSG_SET_MUTE: {
                        synchronized (mLock) {
                            // Reads mTargetMuted when the message runs, so only the latest mute
                            // request counts.
                            syncRouteToHolders(!mTargetMuted ? 1 : 0, true);
                        }
                    }
                    break;
                    case MSG_REFRESH_STATE: {
                        synchronized (mLock) {
                            // Listeners see the target mute and the latest mask each time, because
                            // both are copied into mState here.
                            mState.setMuted(mTargetMuted);
                            mState.refreshSupportedRouteMask(mSupportedRouteMask);
                            Logger.d(TAG, "notifying listener size = " + mStateListeners.size() +
                                ", mask=" + mState.getSupportedRouteMask() + ", route=" + mState.getRoute() + ", mute=" + mState.isMuted());
                            VDMonitor.Companion.getInstance().setCallDevice(mState.getRoute()!=0);
                            // A listener passed in msg.obj is notified alone; otherwise every
                            // registered listener is notified.
                            Iterator<IOnStateChangeListener> iterator = (msg.obj != null) ?
                                Arrays.asList((IOnStateChangeListener) msg.obj).iterator() : mStateListeners.values().iterator();
                            while (iterator.hasNext()) {
                                IOnStateChangeListener ober = iterator.next();
                                try {
                                    ober.onStateChanged(mState);
                                } catch (DeadObjectException e) {
                                    Logger.d(TAG, "remove on DeadObjectException " + ober);
                                    iterator.remove();
                                } catch (Exception e) {
                                    Logger.e(TAG, "notifying Exception " + e.getMessage());
                                }
                            }

                            // Route 0 is only written after ROUTE_ZERO_DELAY_MS, and only the mask
                            // is written now. Example: if the route goes 256, then 0, then 256
                            // within 200 ms, the delayed message writes 256, because it reads
                            // mState when it runs.
                            if (mState.getRoute() == 0) {
                                Logger.d(TAG, "post delay msg of change route to 0");
                                mRouteHandler.removeMessages(MSG_ROUTE_ZERO_DELAY);
                                mRouteHandler.sendEmptyMessageDelayed(MSG_ROUTE_ZERO_DELAY, ROUTE_ZERO_DELAY_MS);
                                MyApplication.setRouteMask(mState.getSupportedRouteMask());
                            } else {
                                MyApplication.updateRouteFromState(getContentResolver(), mState);
                            }
                        }
                    }
                    break;
                    case MSG_PARAM_CHANGE: {
                        synchronized (mLock) {
                            // Endpoint 0 means muted; any other value means unmuted. Only mute
                            // changes here, not the route.
                            mTargetMuted = msg.arg1 == 0;
                            mState.setMuted(mTargetMuted);
                            Logger.d(TAG, "notifying listener size = " + mStateListeners.size() +
                                ", mask=" + mState.getSupportedRouteMask() + ", route=" + mState.getRoute() + ", isMuted " + mState.isMuted());
                            Iterator<IOnStateChangeListener> iterator = (msg.obj != null) ?
                                Arrays.asList((IOnStateChangeListener) msg.obj).iterator() : mStateListeners.values().iterator();
                            while (iterator.hasNext()) {
                                IOnStateChangeListener ober = iterator.next();
                                try {
                                    ober.onStateChanged(mState);
                                } catch (DeadObjectException e) {
                                    Logger.d(TAG, "remove on DeadObjectException " + ober);
                                    iterator.remove();
                                } catch (Exception e) {
                                    Logger.e(TAG, "notifying Exception " + e.getMessage());
                                }
                            }
                        }
                    }
                    break;
                    case MSG_ROUTE_ZERO_DELAY: {
                        synchronized (mLock) {
                            // Publishes whatever mState holds when the message runs, not the route
                            // at the time it was posted.
                            MyApplication.updateRouteFromState(getContentResolver(), mState);
                        }
                    }
                    break;
                }
            }
        }//end of handler

        public void onDeviceReplace(DeviceReplaceEvent replace) {
            // Runs on the caller's thread, not the handler thread, with mLock taken inside.
            mRouteHandler.replaceRouteDev(replace);
        }

        public void resetRouteState(boolean mute, int route) {
            synchronized (mLock) {
                // The target mute is cleared while mState takes the mute that was passed in. The
                // holders get command 301 with value 1 only when mute is true.
                mTargetMuted = false;
                mState.setMuted(mute);
                mRouteHandler.syncRouteToHolders(mute ? 0 : 1, false);
                mTargetRoute = route;
                Logger.i(TAG, "reset target mute state " + mute + ", target route state " + route);
            }
        }

        public void cleanSupportedRouteMask(VirtualDeviceHub hub) {
            // Clears the hub type's route bit and writes the reduced mask.
            int mask = RouteMapper.toRoute(hub.getDeviceHolderType());
            removeRouteMask(mask);
            Logger.i(TAG, "cleanSupportedRouteMask, change support Route mask to " + mSupportedRouteMask);
            MyApplication.clearRouteMask(getContentResolver(), mSupportedRouteMask);
            synchronized (mLock) {
                // The target is dropped only when it pointed at this hub's route and the phone is
                // idle (CALL_STATE_IDLE is 0). During a call the target is kept so that it can be
                // recovered.
                if (mTargetRoute == mask && mCallState == 0) {
                    mTargetRoute = 0;
                }
            }
        }


        public final void registerStateListener(IBinder caller, @NonNull IOnStateChangeListener ober) {
            Logger.v(TAG, "post EVENT_REMOTE_SCAN from CallTransferStub");
            // Each new listener triggers a remote scan through onRemoteScanEvent.
            EventBus.getInstance().post("event_remote_scan", true);
            synchronized (mLock) {
                mStateListeners.put(caller, ober);
                // If a refresh is already queued it will include the new listener, so none is
                // added; otherwise one is queued so the new listener gets the current state.
                if (!mRouteHandler.hasMessages(MSG_REFRESH_STATE)) {
                    mRouteHandler.sendEmptyMessage(MSG_REFRESH_STATE);
                }
            }
        }

        public void onCallDeviceStateChanged(VirtualDeviceInfo info) {
            // Only call mics and speakers matter here. State 3 sets the route from the device, and
            // state 1 releases it if it is the current call mic.
            if (info.getType() == 6 || info.getType() == 7) {
                if (info.getState() == 3) {
                    mRouteHandler.setRouteDev(info);
                } else if (info.getState() == 1) {
                    mRouteHandler.releaseCallMic(info);
                }
            }
        }

        public final void unregisterStateListener(IBinder caller) {
            synchronized (mLock) {
                // Removing a caller that was never added has no effect.
                mStateListeners.remove(caller);
            }
        }


        public final void handleHolderUpdate(Object obj, int holderType) {
            if (obj instanceof VirtualDeviceHolder) {
                VirtualDeviceHolder holder = (VirtualDeviceHolder) obj;
                // For a valid holder the caches are cleared before they are rebuilt, so devices
                // the holder no longer has are dropped.
                if (holder.isValid()) {
                    mRouteHandler.removeHolderType(holder.getType());
                    mRouteHandler.updateCallDevInfo(holder);
                    synchronized (mLock) {
                        Logger.d(TAG, "recover route " + mState.getRoute() + " -> " + mTargetRoute
                            + ", mute " + mState.isMuted() + " -> " + mTargetMuted);
                        // Recovery resends only target route 256, and only when the virtual comm
                        // is on, or route 64. Other targets are left for the caller to ask for
                        // again.
                        if (mState.getRoute() != mTargetRoute) {
                            if (mTargetRoute == 256) {
                                if (TelephonyStateMonitor.isVirtualCommOn()) {
                                    sendRouteMessage(mTargetRoute, 0);
                                } else {
                                    Logger.d(TAG, "virtualcom is not connected");
                                }
                            } else if (mTargetRoute == 64) {
                                sendRouteMessage(mTargetRoute, 0);
                            } else {
                                Logger.d(TAG, "ignore recover to " + mTargetRoute);
                            }
                        }
                        if (mState.isMuted() != mTargetMuted) {
                            sendMuteMessage(mTargetMuted);
                        }
                    }
                } else {
                    // An invalid holder that carries the call drops the route to 0, and the router
                    // is told.
                    if (holder.getHolderId() == mRouteHandler.mHolderId) {
                        if (holder.getType() == mCallHolderType) {
                            mCallHolderType = -1;
                        }
                        synchronized (mLock) {
                            mState.setRoute(0);
                            mRouter.onCallTransferState(mState);
                        }
                    }
                    mRouteHandler.removeHolderType(holder.getType());
                    // Refreshing here lets listeners see the route bit that removeHolderType just
                    // cleared.
                    mRouteHandler.removeMessages(MSG_REFRESH_STATE);
                    mRouteHandler.sendEmptyMessage(MSG_REFRESH_STATE);
                }
            }
        }

        public void notifyParameterChange(int endpoint) {
            Logger.d(TAG, "notifyParameterChange " + endpoint);
            // Any pending parameter change is replaced, so only the latest endpoint is applied.
            Message message = mRouteHandler.obtainMessage();
            message.what = MSG_PARAM_CHANGE;
            message.arg1 = endpoint;
            mRouteHandler.removeMessages(MSG_PARAM_CHANGE);
            VirtualDeviceHub hub = mRouter.findHubByType(5);
            // The update goes out at once when a type-5 hub reports an OS version above 29;
            // otherwise it waits PARAM_DELAY_MS.
            if (hub != null && hub.getHolderOsVersion() > 29) {
                Logger.d(TAG, " no delay send notifyParameterChange ");
                mRouteHandler.sendMessage(message);
            } else {
                mRouteHandler.sendMessageDelayed(message, PARAM_DELAY_MS);
            }
            // The holders get command 301 right away, even when the listener update is delayed.
            mRouteHandler.syncRouteToHolders(endpoint, false);
        }

        public final void sendMuteMessage(boolean mute) {
            Message msg = Message.obtain(mRouteHandler, MSG_SET_MUTE);
            msg.arg1 = mute ? 1 : 0;
            // Replaces a pending mute message, so several quick calls cause one holder update.
            mRouteHandler.removeMessages(MSG_SET_MUTE);
            mRouteHandler.sendMessage(msg);
        }

        public final void sendRouteMessage(int route, long delay) {
            Message message = new Message();
            message.what = MSG_SET_ROUTE;
            // arg1 decides the cause in the handler: a non-zero route sends message 1, route 0
            // sends message 2.
            message.arg1 = route;
            mRouteHandler.removeMessages(MSG_SET_ROUTE);
            mRouteHandler.sendMessageDelayed(message, delay);
        }

        @Override
        public int getIncallSessionId() throws RemoteException {
            Logger.d(TAG, "getIncallSessionId");
            // Unlike the other calls here, this one does not go through checkCaller.
            return CallController.getInstance().getSessionId();
        }

        @Override
        public void setCallActive(boolean active) {
            Logger.v(TAG, "set call active " + active);
            // Callers that are not allowed are ignored without an error.
            if (checkCaller("setCallActive=" + active)) {
                return;
            }
            CallMicAdapter.setCallActive(active);
            RacExportTransfer.setCallActive(active);
        }

        @Override
        public boolean setRoute(int route) {
            Logger.d(TAG, String.format(Locale.US, "set route=%d, pid=%d", route, Binder.getCallingPid()));
            if (checkCaller("setRoute=" + route)) {
                return false;
            }
            // Caller, permissions and translation mode are checked in order. Route 0 is allowed
            // even in translation mode.
            if (!PermissionManager.getInstance().hasAudioPermissions()) {
                Logger.w(TAG, "setRoute failed, permission not ready");
                return false;
            }
            if (route != 0
                && VDMonitor.Companion.getInstance().isTransMode()) {
                Logger.w(TAG, "setRoute failed, call transfer is not allowed in translation mode");
                return false;
            }
            int delay = 0;
            long currentTimeMillis = System.currentTimeMillis();
            long timestamp = currentTimeMillis - lastRouteSetTime;
            // Example: calls at t=1000 and t=1120 give 120 < 500, so the second one runs 500 ms
            // later. Because sendRouteMessage replaces a pending message, only the latest route is
            // applied.
            if (timestamp < ROUTE_MIN_INTERVAL_MS) {
                Logger.w(TAG, "too frequently set route in " + timestamp);
                delay = ROUTE_MIN_INTERVAL_MS;
            }
            lastRouteSetTime = currentTimeMillis;
            synchronized (mLock) {
                mTargetRoute = route;
                sendRouteMessage(route, delay);
            }
            // true means the change was queued, not that it was applied.
            return true;
        }

        @Override
        public void setMute(boolean mute) {
            Logger.v(TAG, "set mute " + mute);
            if (checkCaller("setMute=" + mute)) {
                return;
            }
            synchronized (mLock) {
                // The target is set under mLock so that the handler and handleHolderUpdate read a
                // consistent value.
                mTargetMuted = mute;
                sendMuteMessage(mTargetMuted);
            }
        }

        @Override
        public VDCCallTransferState getState() {
            // Callers that are not allowed get null.
            if (checkCaller("getState")) {
                return null;
            }
            synchronized (mLock) {
                return mState;
            }
        }

        @Override
        public boolean setOnStateChangeListener(IOnStateChangeListener ober) {
            Logger.v(TAG, "set on state change listener");
            if (checkCaller("setOnStateChangeListener") || ober == null) {
                return false;
            }
            // Goes through registerStateListener, so a registration is followed by a scan and a
            // state refresh.
            registerStateListener(ober.asBinder(), ober);
            return true;
        }

        @Override
        public boolean clearOnStateChangeListener(IOnStateChangeListener ober) {
            if (checkCaller("clearOnStateChangeListener") || ober == null) {
                return false;
            }
            unregisterStateListener(ober.asBinder());
            return true;
        }

        @Override
        public boolean setCallDownlinkMute(boolean mute, IBinder callback) throws RemoteException {
            Logger.d(TAG, "setCallDownlinkMute " + mute + ", callback " + callback);
            if (checkCaller("setCallDownlinkMute=" + mute)) {
                return false;
            }
            try {
                // Muting links the death recipient so the mute is undone if the caller dies.
                // Unmuting unlinks it first. A link failure is only logged and the mute is still
                // applied.
                if (mute) {
                    callbackBinder = callback;
                    callback.linkToDeath(deathRecipient, 0);
                } else {
                    callback.unlinkToDeath(deathRecipient, 0);
                    callbackBinder = null;
                }
            } catch (Throwable t) {
                Logger.w(TAG, "link or unlink failed " + t.getMessage());
            }
            return CallController.getInstance().setCallDownlinkMuteFor(mute, 1);
        }

        public final void addRouteMask(int type) {
            // Route 128 is added only when PC_TEL_FEATURE is set. Example: starting from mask 0,
            // adding 256 and then 64 gives 320.
            if (type == 128 && !GlobalConstants.PC_TEL_FEATURE) {
                Logger.d(TAG, "ignore add pc to mask as pc tele not supported.");
                return;
            }
            mSupportedRouteMask |= type;
        }

        public final void removeRouteMask(int type) {
            // Clears only the given bits. Example: 320 with 256 removed gives 64.
            mSupportedRouteMask &= ~type;
        }
    }

}
