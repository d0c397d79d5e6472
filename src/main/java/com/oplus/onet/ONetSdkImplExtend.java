package com.oplus.onet;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.oplus.onet.device.ONetDevice;

import logging.OnetSdkLogger;
import version.SdkVersion;

import java.util.List;

/**
 * Variant of ONetSdkImpl whose init skips the switch check and the linkCallbacks list. It binds
 * through ExtendBindTask and ExtendServiceConnection. connect, disconnect, release and cleanUp are
 * inherited, and queryDevices here always returns null.
 */
public final class ONetSdkImplExtend extends ONetSdkImpl {
    public static final int defaultFlag = 0;
    static final String tag = "SdkONetImplExtend";

    @Override
    public final void init(@NonNull Context context, @NonNull InitCallback initCallback, @NonNull LinkCallback linkCallback) {
        SdkVersion.getInstance();
        OnetSdkLogger.debug(tag, "register() ONetSdkVersion=14.1.20");
        this.context = context.getApplicationContext();
        // Stored in the parent's static field, so cleanUp and UnbindTimeoutTask report to this
        // callback.
        ONetSdkImpl.sdkCallback = initCallback;
        // An existing proxy from an earlier connection is reused, and onReady fires at once
        // without rebinding.
        if (this.service != null) {
            OnetSdkLogger.debug(tag, "open callback now");
            try {
                initCallback.onReady();
                return;
            } catch (Exception e) {
                OnetSdkLogger.debug(tag, "register: Exception:" + e.toString());
                return;
            }
        }
        OnetSdkLogger.debug(tag, "getLinkCallbackExtend :linkCallback=" + linkCallback);
        // A null linkCallback gives the task a null wrapper.
        handler.post(new ExtendBindTask(this, initCallback, linkCallback == null ? null : new LinkCallbackWrapper(linkCallback)));
    }

    @Override
    public final List<ONetDevice> queryDevices(@NonNull Bundle bundle) {
        OnetSdkLogger.warn(tag, "getCachedDevicesWithBundle() not supported!");
        return null;
    }

    public static final class ExtendSdkHolder {
        public static final ONetSdkImplExtend INSTANCE = new ONetSdkImplExtend();
    }
}
