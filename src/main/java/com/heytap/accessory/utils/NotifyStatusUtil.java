/*
 * Sends cast status and cast content to a platform Wi-Fi P2P manager class that is reached only
 * through reflection, so the code still loads on devices that lack it. Each call looks the class
 * up, builds a new instance from the Context, and invokes a four-argument method on it. The listed
 * reflection exceptions are caught and printed, not rethrown. setCastStatus converts its type
 * through getTypeFromDeviceMajor first, while setCastContent passes its type on unchanged.
 */
package com.heytap.accessory.utils;

import android.content.Context;

import com.heytap.accessory.logging.SdkLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotifyStatusUtil {
    private static final String logTag = "NotifyStatusUtil";

    /**
     * Maps a device major value to a type code: 6 gives 3, 5 gives 2 and 10 gives 5. Any other
     * value, including 0 or a negative number, gives 0.
     */
    public static int getTypeFromDeviceMajor(int deviceMajor) {
        switch (deviceMajor) {
            case 6:
                return 3;
            case 5:
                return 2;
            case 10:
                return 5;
            default:
                return 0;
        }
    }

    public static void setCastContent(Context context, int type, int reverse, int result, String text) {
        try {
            Class<?> aClass = Class.forName("android.net.wifi.oplus.p2p.OplusWifiP2pManager");

            Constructor<?> constructor = aClass.getDeclaredConstructor(Context.class);
            // Needed so the constructor can be called even when it is not public.
            constructor.setAccessible(true);
            Method setCastContent = aClass.getDeclaredMethod("setCastContent", int.class, int.class, int.class, String.class);
            // A fresh manager is built on every call and not kept. Any exception thrown by the
            // target method arrives wrapped in InvocationTargetException.
            setCastContent.invoke(constructor.newInstance(context), type, reverse, result, text);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setCastStatus(Context context, int type, int state, int role, String peerIp) {
        SdkLog.e(logTag,"setCastStatus  setCastStatus type=" + type + "\uff0c state=" + state + ", role=" + role + ",reverse= " + peerIp);
        try {
            Class<?> aClass = Class.forName("android.net.wifi.oplus.p2p.OplusWifiP2pManager");

            Constructor<?> constructor = aClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Method setCastStatus = aClass.getDeclaredMethod("setCastStatus", int.class, int.class, int.class, String.class);
            // The type is converted here, so 6 reaches the platform as 3 and an unmapped type as
            // 0.
            setCastStatus.invoke(constructor.newInstance(context), getTypeFromDeviceMajor(type), state, role, peerIp);
        } catch (ClassNotFoundException e) {
            SdkLog.e(logTag,"setCastStatus  ClassNotFoundException" + e.getMessage());
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            SdkLog.e(logTag,"setCastStatus  NoSuchMethodException" + e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            SdkLog.e(logTag,"setCastStatus  InvocationTargetException" + e.getMessage());
            e.printStackTrace();
        } catch (InstantiationException e) {
            SdkLog.e(logTag,"setCastStatus  InstantiationException" + e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            SdkLog.e(logTag,"setCastStatus  IllegalAccessException" + e.getMessage());
            e.printStackTrace();
        }
    }

}
