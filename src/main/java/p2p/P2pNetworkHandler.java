/*
 * Keeps a P2P link open to one online device through the ONet client. init starts a private
 * handler thread and registers this object as the link callback. Once the SDK reports ready and no
 * device is held, a device search and connect is posted to that thread. release posts the
 * disconnect and client release to the same thread, then stops it. The device, handler and context
 * fields are shared between the callback, the handler thread and the caller, and release expects
 * init to have run, since it posts to handler and reads handlerThread.
 */
package p2p;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.oplus.onet.InitCallback;
import com.oplus.onet.LinkCallback;
import com.oplus.onet.ONetClient;
import com.oplus.onet.ONetSdkProvider;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;
import com.oplus.vd.log.Logger;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 实现 LinkCallback 接口，响应链接建立状态
 * 负责在在线设备上打开或关闭P2p链路
 *
 */
public class P2pNetworkHandler implements LinkCallback {
    private static final String TAG = "P2pNetworkHandler";
    public Context context;
    public HandlerThread handlerThread = null;
    public Handler handler = null;
    public ONetDevice device;
    /**
     * When true, selectAndConnect also filters the device query to account level.
     */
    public boolean useAccountLevel = false;
    public P2pNetworkHandler(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns false before touching the SDK if context is null or the thread yields no looper;
     * otherwise returns true once init is requested, whether onReady or onFailure fires later.
     */
    public boolean init() {
        if (context == null) {
            Logger.e(TAG, "invalid context");
            return false;
        }

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // getLooper waits for the started thread to prepare its looper and gives null only if the
        // thread is not alive.
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            Logger.e(TAG, "invalid looper");
            return false;
        }

        handler = new Handler(looper);
        ONetClient onetClient = ONetSdkProvider.initAndGetInstance(context);
        InitCallback listener = new InitCallback() {
            @Override
            public void onFailure(int code) {
                // Clearing the device lets a later onReady trigger a fresh search.
                setDevice(P2pNetworkHandler.this, null);
                Logger.d(TAG, "register closed");
            }

            @Override
            public void onReady() {
                Logger.d(TAG, "register done");
                // A search starts only while no device is held, so a repeated ready notice does
                // not reconnect, and it runs on the handler thread rather than the thread that
                // delivered onReady.
                if (getHandler(P2pNetworkHandler.this) != null && getDevice(P2pNetworkHandler.this) == null) {
                    getHandler(P2pNetworkHandler.this).post(() -> refresh());
                }
            }

            public final void refresh() {
                refreshDevices(P2pNetworkHandler.this);
            }
        };

        onetClient.init(context, listener, this);
        Logger.d(TAG, "init done");
        return true;
    }

    /**
     * Picks the last online device that has no P2P link and opens a P2p link to it, unless an online
     * device already has one. With useAccountLevel set, the query is also limited to account
     * level.
     */
    public final void selectAndConnect() {
        Bundle params = new Bundle();
        params.putInt("cached_dev_bundle_key_online_state", 1);
        if (useAccountLevel) {
            params.putInt("cached_dev_bundle_key_account_level", 1);
        }
        ONetClient onetClient = ONetSdkProvider.initAndGetInstance(context);
        List<ONetDevice> devices = onetClient.queryDevices(params);
        if (devices == null) {
            Logger.v(TAG, "invalid deviceList");
            return;
        }

        Logger.d(TAG, "has device count " + devices.size());
        ONetDevice usingDev = null;
        boolean hasP2p = false;
        // Example: for non-P2P devices A and C, usingDev ends as C and C is connected; if a P2P
        // device B is also online, hasP2p is true and nothing connects.
        for (ONetDevice dev : devices) {
            Logger.d(TAG, "online dev " + dev);
            if (dev.getLinkType() == ONetDevice.LINK_TYPE_P2P) { // p2p type
                hasP2p = true;
            } else {
                // select the last one if exists multiple devices
                usingDev = dev;
            }
        }

        Logger.d(TAG, "using dev " + usingDev
                + ", has P2p " + hasP2p);

        // create p2p link if there's no existing p2p connection
        if (!hasP2p && usingDev != null) {
            // Stored before connecting so release later disconnects this same device.
            device = usingDev;

            // create a new p2p link
            switchP2p(usingDev, true);
        }
    }

    /**
     * Closes the link, then releases the client only if context is still set.
     */
    public final void disconnectP2p(ONetDevice deviceToReturn) {
        Logger.d(TAG, "disconnect p2p during releasing");
        switchP2p(deviceToReturn, false);
        if (context != null) {
            ONetClient onetClient = ONetSdkProvider.initAndGetInstance(context);
            onetClient.release();
        }
        Logger.d(TAG, "release done");
    }

    @Override
    public int onPairTypeReceived(ONetDevice device, int pairType) {
        Logger.d(TAG, "pair received " + pairType);
        return 0x4000;
    }

    @Override
    public byte[] onPairData(int data, int length, Bundle extras) {
        Logger.d(TAG, "pair data=" + data + ", len=" + length);
        // Every pairing request gets the same UTF-8 bytes, whatever data, length or extras arrive.
        return "1234".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void onDeviceConnected(ONetDevice device, Bundle extras) {
        Logger.d(TAG, "device connected " + device);
    }

    @Override
    public void onDeviceDisconnected(ONetDevice device, Bundle extras) {
        Logger.d(TAG, "device disconnected " + device);
    }

    @Override
    public void onError(ONetDevice device, int errorCode, Bundle extras) {
        Logger.e(TAG, "device error " + device + ", " + (extras == null ? "" : extras));
    }

    /**
     * Returns at once when context is already null, so a second call does nothing.
     */
    public void release() {
        Logger.d(TAG, "release");
        if (context == null) {
            return;
        }

        // The posted task reads the device field when it runs, after any search already queued,
        // and releases the client even when no device is held.
        handler.post(() -> disconnectP2p(device));

        // quitSafely still runs messages already due, so the disconnect posted just above runs
        // before the loop ends.
        Looper looper = handlerThread.getLooper();
        if (looper != null) {
            looper.quitSafely();
        }

        try {
            // Waits at most 500 ms; an interrupt ends the wait early and the fields are cleared
            // either way.
            handlerThread.join(500);
        } catch (InterruptedException e) {

        }

        // If the wait ran out before the posted task ran, that task sees a null context, so
        // switchP2p returns false and the client is not released.
        context = null;
        handler = null;
        handlerThread = null;
    }

    /**
     * Returns false for a null device or null context; otherwise issues connect or disconnect with
     * the same option settings and returns true.
     */
    public final boolean switchP2p(ONetDevice device, boolean enable) {
        Logger.d(TAG, "switch p2p " + (enable ? "on" : "off"));
        if (device == null || context == null) {
            return false;
        }

        ONetConnectOption option = new ONetConnectOption();
        option.setConnectType(2);
        option.setGoIntent(0);
        option.setLinkMode((byte) 1);

        Bundle params = new Bundle();
        boolean p2pForced = false;
        params.putBoolean("onet_connect_p2p_is_forced", p2pForced);
        option.setExtras(params);

        ONetClient onetClient = ONetSdkProvider.initAndGetInstance(context);
        if (enable) {
            onetClient.connect(device, option);
        } else {
            onetClient.disconnect(device, option);
        }
        Logger.d(TAG, "switch done w/ dev type " + device.getLinkType());
        return true;
    }

    /**
     * These static accessors are how the InitCallback in init reads the handler, reads and clears
     * the device, and starts a device search.
     */
    public static Handler getHandler(P2pNetworkHandler p) {
        return p.handler;
    }

    public static ONetDevice getDevice(P2pNetworkHandler that) {
        return that.device;
    }

    public static ONetDevice setDevice(P2pNetworkHandler that, ONetDevice device) {
        that.device = device;
        return device;
    }

    public static void refreshDevices(P2pNetworkHandler p) {
        p.selectAndConnect();
    }
}
