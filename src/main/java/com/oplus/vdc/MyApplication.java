/*
 * Keeps a shared voice route value in step with phone-call and VoIP state, and mirrors it into the
 * secure setting "vdc.route". onCreate sets everything up: it loads config, gets the AudioManager,
 * resets the IP audio channel, writes route -1, registers monitor observers for call state, VoIP
 * state and device lists, and schedules a route check one second later. Route changes from
 * callbacks, handler tasks and the static helpers run while holding routeLock, and setRoute writes
 * the setting only when the value actually changes. When the service leaves, the alive-services
 * listener disconnects the IP audio channels, sets route -1 and marks the service as not running.
 */
package com.oplus.vdc;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.vd.tracker.VDCTracker;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.activity.VDCShowPermissionDialog;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.audio.adapter.CallMicAdapter;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.wrapper.os.SystemProperties;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

import system.monitor.MonitorObserver;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

import vdp.VdpSetup;
import vdp.VdpManager;

import app.config.VDConfig;

import permission.PermissionManager;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    /**
     * Last value written to "vdc.route". It becomes -1 on init, exit and idle, 0 when protecting a
     * call, and otherwise a route taken from a transfer state or from the communication device. It
     * is volatile because setRoute compares it before writing.
     */
    public static volatile int route = 0;
    // route mask
    public static volatile int routeMask = -1;

    // owner of route
    public static WeakReference<VDCCallTransferState> routeOwner = null;

    /**
     * One lock guards route, routeMask, routeOwner, callState and voipState together, because each
     * route decision reads several of them at once.
     */
    public static final Object routeLock = new Object();

    public static boolean callActiveSignal = false;
    /**
     * Latest value delivered to callStateListener, compared against the TelephonyManager
     * CALL_STATE constants.
     */
    public static int callState = 0;

    public static MyApplication instance = null;

    /**
     * Set in initGlobals. verifyRoute, verifyRouteByDynamicPolicy and setRouteByCommDevice call it
     * without a null check.
     */
    public AudioManager audioManager = null;
    public Handler handler;

    /**
     * IP-type audio devices keyed by device address. registerIpDevices fills it, and
     * getDeviceByChannel and getSampleRate read it; a device reported again under the same address
     * replaces the earlier entry.
     */
    public static final HashMap<String, AudioDeviceInfo> ipDevices = new HashMap<>();


    /**
     * Long version code read in initGlobals; it stays 0 when that package lookup fails.
     */
    public static long ocarVersionCode = 0L;

    /**
     * state must be non-null, because it is read for logging before the resolver check. A mask of
     * 0 arriving while a positive mask is stored clears everything through clearRouteMask (route
     * 0, mask -1). Otherwise the mask is stored, and the state becomes the weakly held owner
     * unless both mask and route are empty. With no call and no VoIP, a state route of 0 becomes
     * -1. Only an off-hook call (callState 2, CALL_STATE_OFFHOOK) applies the state's route
     * immediately; otherwise verifyRoute reapplies it later through routeOwner.
     */
    public static void updateRouteFromState(ContentResolver resolver, VDCCallTransferState state) {
        Logger.v(TAG, "try set " + state.getRoute() + ", mask " + state.getSupportedRouteMask());
        if (resolver == null) return ;
        synchronized (routeLock) {
            int mask = state.getSupportedRouteMask();
            if (mask == 0 && routeMask > 0) {
                clearRouteMask(resolver, mask);
                return;
            }
            routeMask = mask;
            if (routeMask == 0 && route <= 0) {
                routeOwner = null;
                return;
            }
            routeOwner = new WeakReference<>(state);

            if (callState == 0 && voipState == 0) {
                if (state.getRoute() == 0) {
                    Logger.i(TAG, "force invalid when call idle");
                    setRoute(resolver, -1, "invalid route changed");
                }
                return;
            }
            if (callState == 2) {
                setRoute(resolver, state.getRoute(), "route changed");
            }
        }
    }

    public static void setRouteMask(int mask) {
        synchronized (routeLock) {
            routeMask = mask;
        }
    }

    /**
     * Acts only when mask is 0: it writes route 0, then sets the mask to -1, which verifyRoute
     * treats like "no mask". Any other mask is only logged.
     */
    public static void clearRouteMask(ContentResolver resolver, int mask) {
        synchronized (routeLock) {
            Logger.d(TAG, "mask clear to " + mask);
            if (mask == 0) {
                setRoute(resolver, 0, "mask clear");
                routeMask = -1;
                routeOwner = null;
            }
        }
    }

    /**
     * The equality check avoids rewriting the setting on repeated calls. The field is updated
     * after the setting write. Example: with route -1, setRoute(r, 0, "protect") logs "-1 -> 0"
     * and stores 0, and an immediate second call does nothing.
     */
    public static void setRoute(ContentResolver resolver, int newRoute, String cause) {
        if (route == newRoute) return;
        Logger.i(TAG, String.format(
                Locale.getDefault(),
                "set vdc route %d -> %d by %s",
                route, newRoute, cause));

        Settings.Secure.putInt(resolver, "vdc.route", newRoute);
        route = newRoute;
    }

    public static void putServiceRunning(ContentResolver resolver, int value) {
        // The putInt result is only logged; both onCreate and onLeave write 0 here.
        Logger.i(TAG, "putVDCServiceToSettings to " + value + ", ret = " + Settings.Secure.putInt(resolver, "vdc.service.running", value));
    }

    /**
     * Instance-method lambdas, registered in onCreate under event ids 200, 201 and 2 respectively.
     */
    public final MonitorObserver callStateListener = event -> onCallStateChanged(event);
    public static int voipState = 0;
    public final MonitorObserver voipStateListener = event ->onVoipStateChanged(event);
    public final MonitorObserver deviceListener = event -> registerIpDevices(event);

    public static void resetDownlinkChannel(MyApplication application, AudioManager audioManager) {
        application.resetDownlink(audioManager);
    }

    public static void disconnectIpDevices(MyApplication application, AudioManager audioManager) {
        application.disconnectIpDevicesOnBoot(audioManager);
    }

    public static Object getRouteLock() {
        return routeLock;
    }

    public static void applyRoute(ContentResolver resolver, int newRoute, String cause) {
        setRoute(resolver, newRoute, cause);
    }

    public static void dumpState(PrintWriter writer) {
        writer.println("************************************************");
        writer.println("VDCService version 16.0.11 25/11/10 11:37:56");
        writer.println("isUseFakeAdapter=" + GlobalConstants.mIsUseFakeAdapter + ", isCallRedirectByRecord="+GlobalConstants.mIsCallRedirectByRecord);
        AliveServicesRegister.dump(writer);
    }

    /**
     * Converts the channel to an address through the controller, then looks it up in ipDevices;
     * returns null until registerIpDevices has seen that address.
     */
    public static AudioDeviceInfo getDeviceByChannel(int channel) {
        String address = AudioHalDeviceController.getDeviceAddr(channel);
        return ipDevices.get(address);
    }

    /**
     * Returns the first sample rate the registered device reports. With no device or no rates,
     * channel 1 falls back to 44100 when the AIDL HAL is running, and every other case falls back
     * to 48000; for example, an unregistered channel 3 gives 48000.
     */
    public static int getSampleRate(int channel) {
        String address = AudioHalDeviceController.getDeviceAddr(channel);
        AudioDeviceInfo deviceInfo = ipDevices.get(address);
        if (deviceInfo != null) {
            int[] sampleRates = deviceInfo.getSampleRates();
            if(sampleRates != null && sampleRates.length > 0) {
                Logger.i(TAG, "channel " + channel + " sampleRates: " + Arrays.toString(sampleRates));
                return sampleRates[0];
            }
        }
        Logger.i(TAG, "channel " + channel + " is not connect in boot");
        if(channel == 1 && AudioHalDeviceController.isAidlAudioHalRunning()) {
            return 44100;
        }
        return 48000;
    }

    public static MyApplication getInstance() {
        // onCreate never assigns instance, so the first call here fetches it through ContextUtil
        // and caches it.
        if (instance == null) {
            instance = (MyApplication) ContextUtil.getApplicationByOSDK();
        }
        return instance;
    }

    public static long getOcarVersionCode() {
        return ocarVersionCode;
    }

    public static boolean hasCallActiveSignal() {
        return callActiveSignal ;
    }

    public static void registerIpDevices(MonitorEvent event) {
        // The event payload must be an AudioDeviceInfo array; only TYPE_IP entries are kept, and
        // on Q and later each one is policy-checked before it is stored.
        AudioDeviceInfo[] deviceInfos = (AudioDeviceInfo[])event.payload;

        for (AudioDeviceInfo info : deviceInfos) {
            if (info.getType() == AudioDeviceInfo.TYPE_IP) {
                Logger.d(TAG, "found ipdev : " + AudioHalDeviceController.getHiddenAddr(info.getAddress()));
                if(GlobalConstants.OS_VERSION >= Build.VERSION_CODES.Q) {
                    AudioHalDeviceController.checkChannelHasPolicy(info);
                }
                ipDevices.put(info.getAddress(), info);
            }
        }
        Logger.d(TAG, "total ipdev num : " + ipDevices.size());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate");
        // Bound to the main looper, so the delayed and posted route checks run on the main thread;
        // it must exist before scheduleVerifyRoute at the end of onCreate.
        handler = new Handler(getMainLooper());
        ContextUtil.init(this);
        VDConfig.loadConfig(this);
        ICDFLog.enableVerboseMode(Logger.isLogVerbose());
        CallMicAdapter.initInCallMusicSessionId();
        initGlobals();
        // Tracker setup runs on a separate thread and only when the user is unlocked; otherwise
        // this method does not start it.
        if (isUserUnlocked()) {
            new Thread(this::initTracker).start();
        }
        PermissionManager.getInstance().registerActivity(VDCShowPermissionDialog.class);
        // Runs when the service leaves: it tears down the IP audio channels first, then writes
        // route -1 under the lock, then clears the running flag.
        AliveServicesRegister.registerAliveServicesListener(new AliveServicesRegister.AliveServicesListener() {
            @Override
            public void onLeave() {
                AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
                resetDownlinkChannel(MyApplication.this, audioManager);
                disconnectIpDevices(MyApplication.this, audioManager);
                synchronized (MyApplication.getRouteLock()) {
                    applyRoute(MyApplication.this.getContentResolver(), -1,"exit");
                }
                putServiceRunning(MyApplication.this.getContentResolver(), 0);
            }
        });
        // route starts at 0, so this write always happens and the setting reads -1 before any
        // observer is registered.
        synchronized (routeLock) {
            setRoute(getContentResolver(), -1, "init");
        }
        putServiceRunning(getContentResolver(), 0);
        AliveServicesRegister.setAutoExit(true);

        SystemMonitorManager.getInstance().registerObserver(200, callStateListener);
        SystemMonitorManager.getInstance().registerObserver(201, voipStateListener);
        SystemMonitorManager.getInstance().registerObserver(2, deviceListener);
        // The first route check runs one second after startup, when call and VoIP state may
        // already have arrived.
        scheduleVerifyRoute();

        onStartupComplete();
    }

    public final void onStartupComplete() {
    }

    public final void initTracker() {
        VDCTracker.init(this, getRegion(), false, 105_400L);
    }

    /**
     * Returns the first non-empty value among five system properties tried in order, and falls
     * back to the default locale's country.
     */
    public final String getRegion() {
        String region = SystemProperties.get("ro.oplus.pipeline.region");
        if (TextUtils.isEmpty(region)) {
            region = SystemProperties.get("ro.vendor.oplus.regionmark");
            if (TextUtils.isEmpty(region)) {
                region = SystemProperties.get("ro.oppo.regionmark");
                if (TextUtils.isEmpty(region)) {
                    region = SystemProperties.get("persist.sys.oplus.region");
                    if (TextUtils.isEmpty(region)) {
                        region = SystemProperties.get("persist.sys.oppo.region");
                        if (TextUtils.isEmpty(region)) {
                            region = Locale.getDefault().getCountry();
                        }
                    }
                }
            }
        }

        return region;
    }

    /**
     * For an off-hook call, a mask of 0 or -1 forces route 0 ("protect"). A real mask reapplies
     * the owner's route, and if the owner has been garbage-collected, nothing changes. With no
     * call but VoIP off-hook, the route is derived from the current communication device instead.
     */
    public final void verifyRoute() {
        synchronized (routeLock) {
            Logger.i(TAG, "verify route callState = " + callState
                    + ", voipState = " + voipState
                    + ", routeMask=" + routeMask);
            if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (routeMask == 0 || routeMask == -1) {
                    setRoute(getContentResolver(), 0, "protect");
                } else if (routeMask != 0 && routeOwner != null) {
                    VDCCallTransferState owner = routeOwner.get();
                    if (owner != null) {
                        setRoute(getContentResolver(), owner.getRoute(), "delay");
                    }
                }
            } else if(voipState == TelephonyManager.CALL_STATE_OFFHOOK) {
                setRouteByCommDevice(audioManager.getCommunicationDevice());
            }
        }
    }

    /**
     * Checks only the VoIP path and ignores call state; postVerifyRoute runs it on the main
     * handler.
     */
    public final void verifyRouteByDynamicPolicy() {
        synchronized (routeLock) {
            Logger.i(TAG, "verify route by dynamicPolicy, voipState = " + voipState
                    + ", mode=" + audioManager.getMode());
            if (voipState == TelephonyManager.CALL_STATE_OFFHOOK) {
                setRouteByCommDevice(audioManager.getCommunicationDevice());
            }
        }
    }

    public final void scheduleVerifyRoute() {
        handler.postDelayed(this::verifyRoute, 1_000);
    }

    public void postVerifyRoute() {
        handler.post(this::verifyRouteByDynamicPolicy);
    }

    public final void registerCommDeviceListener(AudioManager audioManager) {
        // A new single-thread executor delivers device changes, so onCommDeviceChanged runs off
        // the main thread and takes routeLock itself.
        audioManager.addOnCommunicationDeviceChangedListener(Executors.newSingleThreadExecutor(), this::onCommDeviceChanged);
    }

    public final void resetDownlink(AudioManager audioManager) {
        // Disconnects channel 1 only when it is enabled. The downlink mute parameter is reset to 0
        // in every case.
        AudioDeviceInfo deviceInfo = AudioHalDeviceController.getDeviceInfoOfEnabledChannel(audioManager, 1);
        if(deviceInfo != null) {
            AudioHalDeviceController.setIPDeviceConnectionState(audioManager, 1, false, true);
        }
        // deinit the premute state
        audioManager.setParameters("OPLUS_VC_DOWNLINK_MUTE_MODE=0");
    }


    /**
     * Skipped below Q. Otherwise each enabled channel from 2 to 5 inclusive is disconnected;
     * channel 1 is handled by resetDownlink.
     */
    public final void disconnectIpDevicesOnBoot(AudioManager audioManager) {
        if (GlobalConstants.OS_VERSION < Build.VERSION_CODES.Q) {
            String oplusVersion = GlobalConstants.OS_VERSION_RELEASE
                    + ", code " + GlobalConstants.OS_VERSION;
            Logger.i(TAG, "ignore disconnect IP devs due to oplusVersion " + oplusVersion);
            return;
        }
        for (int i = 2; i <= 5; i++) {
            AudioDeviceInfo deviceInfo = AudioHalDeviceController.getDeviceInfoOfEnabledChannel(audioManager, i);
            if(deviceInfo != null) {
                Logger.d(TAG, "disconnect " + i);
                AudioHalDeviceController.setIPDeviceConnectionState(audioManager, i, false, true);
            }
        }
    }

    /**
     * The local route hides the static field, which changes only through setRoute. The result is
     * 960 when the device is IP, or when voice-communication attributes route to an IP device;
     * otherwise it is TYPE_UNKNOWN (0), including for a null device. For example, a speaker device
     * with no IP routing gives route 0 with path "comm dev 2".
     */
    public final void setRouteByCommDevice(AudioDeviceInfo device) {
        int route = AudioDeviceInfo.TYPE_UNKNOWN;
        String path = "";
        boolean isIpDevice = AudioHalDeviceController.getDeviceTypeForAttributes(audioManager, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build(), AudioDeviceInfo.TYPE_IP);
        if (device == null) {
            path = "comm dev null";
        } else if (device.getType() == AudioDeviceInfo.TYPE_IP) {
            route = 960;
            path = "comm dev ip";
        } else if(isIpDevice) {
            route = 960;
            path = "comm dev ip (force)";
        }
        else {
            path = "comm dev " + device.getType();
        }
        if(device != null) {
            Logger.d(TAG, "setRouteByCommunicationDevice " + device.getType() + ", cur " + route + ", path=" + path);
        }
        setRoute(getContentResolver(), route, path);
    }

    /**
     * An active phone call takes precedence and leaves the route alone. Idle VoIP resets the route
     * to -1, and only ongoing VoIP maps the new device to a route.
     */
    public final void onCommDeviceChanged(AudioDeviceInfo device) {
        synchronized (routeLock) {
            if (callState != TelephonyManager.CALL_STATE_IDLE) {
                Logger.d(TAG, "return when voip with call " + callState);
            } else if (voipState == TelephonyManager.CALL_STATE_IDLE) {
                Logger.d(TAG, "return when voip idle");
                setRoute(getContentResolver(), -1, "voip idle comm");
            } else {
                setRouteByCommDevice(device);
            }
        }
    }

    public final void onCallStateChanged(MonitorEvent event) {
        synchronized (routeLock) {
            // Stored before the switch, so a later verifyRoute sees the new state. Idle resets to
            // -1, ringing changes nothing, off-hook defers to the one-second check, and any other
            // value is ignored.
            callState = event.value;
            Logger.d(TAG, "Call state changed to " + event.value
                    + ", mask " + routeMask);
            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE:
                    setRoute(getContentResolver(), -1, "call idle");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // do nothing
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    scheduleVerifyRoute();
                    break;
            }
        }
    }

    public final void onVoipStateChanged(MonitorEvent event) {
        synchronized (routeLock) {
            Logger.d(TAG, "Voip state changed to " + event.value);
            // Recorded even while a call is active, so the VoIP branches in verifyRoute use the
            // current value once the call ends.
            voipState = event.value;

            // call & Voip are mutually exclusive
            if (callState != TelephonyManager.CALL_STATE_IDLE) {
                Logger.d(TAG, "return when voip interrupt by call " + callState);
                return;
            }

            if (voipState == TelephonyManager.CALL_STATE_OFFHOOK) {
                scheduleVerifyRoute();
            } else {
                setRoute(getContentResolver(), -1, "voip idle");
            }
        }
    }

    public final boolean isUserUnlocked() {
        UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
        return userManager.isUserUnlocked();
    }

    public final void initGlobals() {
        // GlobalConstants must be initialised first, because the controller calls and OS-version
        // checks below read it.
        GlobalConstants.init(getApplicationContext(), false);
        boolean mute = AudioHalDeviceController.isAllowMuteCallDownLink();
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        // If no AudioManager is available, the downlink reset and the device listener are both
        // skipped.
        if (audioManager != null) {
            resetDownlink(audioManager);
            registerCommDeviceListener(audioManager);
        }
        else {
            Logger.e(TAG, "get audio mgr failed.");
        }

        try {
            PackageInfo androidIncallInfo = getPackageManager().getPackageInfo("com.android.incallui", PackageManager.GET_META_DATA);
            if (androidIncallInfo.applicationInfo != null
                && androidIncallInfo.applicationInfo.metaData != null) {
                // False when the metadata lacks "supportCallActive", and it remains false when the
                // package is absent.
                callActiveSignal = androidIncallInfo.applicationInfo.metaData.getBoolean("supportCallActive");
                Logger.w(TAG, "sHasCallActiveSignal " + callActiveSignal);
            }
        } catch (PackageManager.NameNotFoundException ne) {
            Logger.w(TAG, "not found incallui.");
        }
        try {
            // Any exception during this lookup leaves ocarVersionCode at 0.
            PackageInfo ocarInfo = getPackageManager().getPackageInfo("com.oplus.ocar", PackageManager.GET_META_DATA);
            if (ocarInfo != null) {
                ocarVersionCode = ocarInfo.getLongVersionCode();
                Logger.w(TAG, "ocar version " + ocarInfo.versionName + " / " + ocarVersionCode);
            }
        } catch (Exception e) {
            Logger.w(TAG, "not found ocar.");
        }
        if(SystemMonitorManager.getInstance() == null) {
            Logger.e(TAG, "invalid system monitor mgr.");
        }
        initVdp();
        Logger.i(TAG, "VDCService version 16.0.11 25/11/10 11:37:56, area domestic");
        Logger.i(TAG, "allowMuteDownLink=" + mute + ", callActiveSignal=" + callActiveSignal);
    }

    public void initVdp() {
        // The media path is set up only when the global flag allows it, and the chosen type is
        // passed to the manager singleton.
        if (GlobalConstants.mSupportVdp) {
            VdpSetup.init(this);
            VdpManager.Companion.getInstance().setType(VdpSetup.vdpType);
            Logger.d(TAG, String.format("vdp type %d, support codec %d", VdpSetup.vdpType, VdpSetup.supportCodec));
        }
    }
}
