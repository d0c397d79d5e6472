package com.oplus.vd;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Platform facts and switches read once at start (MyApplication.initGlobals): the build version,
 * framework methods this build offers, system features, system properties and the region.
 */
public final class GlobalConstants {
    public static final int OS_VERSION = Build.VERSION.SDK_INT;
    public static final String OS_VERSION_RELEASE = Build.VERSION.RELEASE;
    public static final boolean COMPAT_EXCLUDE_MIX_RULE =
            hasMethod("android.media.audiopolicy.AudioMixingRule$Builder", "excludeMixRule");
    public static final boolean COMPAT_CREATE_AUDIO_RECORD_SINK =
            hasMethod("com.oplus.wrapper.media.audiopolicy.AudioPolicy", "createAudioRecordSink");

    public static boolean PC_TEL_FEATURE = false;
    public static boolean mIsUseFakeAdapter = false;
    public static boolean mIsCallRedirectByRecord = true;
    public static boolean mIsUseOdmf = true;
    public static boolean mIsUseEncrypt = true;
    public static boolean mIsUseStream = false;
    public static boolean mSupportVdp = true;
    public static boolean mIsSupportOdmfPriority = false;
    public static boolean mIsForeign = false;

    private GlobalConstants() {
    }

    public static void init(Context context, boolean useFakeAdapter) {
        PC_TEL_FEATURE = context.getPackageManager().hasSystemFeature("oplus.software.vdc.pc_tel");
        mIsUseFakeAdapter = useFakeAdapter || SystemProperties.getBoolean("persist.sys.vdc.fake_adapter", false);
        mIsCallRedirectByRecord = SystemProperties.getBoolean("persist.sys.vdc.call_by_record", true);
        mIsUseOdmf = SystemProperties.getBoolean("persist.sys.vdc.odmf", true)
                && hasMethod("com.oplus.odmf.OdmfEngine", "createEngine");
        mIsUseEncrypt = SystemProperties.getBoolean("persist.sys.vdc.encrypt", true);
        mIsUseStream = SystemProperties.getBoolean("persist.sys.vdc.stream", false);
        mSupportVdp = SystemProperties.getBoolean("persist.sys.vdc.vdp", true);
        mIsSupportOdmfPriority = hasMethod("com.oplus.odmf.OdmfEngine", "setCallingNetworkPrefer");
        String region = SystemProperties.get("ro.oplus.pipeline.region");
        if (TextUtils.isEmpty(region)) {
            region = SystemProperties.get("persist.sys.oplus.region");
        }
        mIsForeign = !TextUtils.isEmpty(region) && !"CN".equalsIgnoreCase(region);
    }

    public static int getUid() {
        return Process.myUid();
    }

    public static boolean hasMethod(Class<?> clazz, String name) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasMethod(String className, String name) {
        try {
            return hasMethod(Class.forName(className), name);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
