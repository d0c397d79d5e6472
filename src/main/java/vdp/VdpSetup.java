package vdp;

import android.content.Context;
import android.os.SystemProperties;

import app.config.VDConfig;

/**
 * The provider (VDP) setup MyApplication reads when the device supports VDP: the VDP type this
 * device serves and the audio codecs it supports.
 */
public class VdpSetup {
    public static int vdpType = 0;
    public static int supportCodec = 0;

    public static void init(Context context) {
        vdpType = SystemProperties.getInt("persist.sys.vdc.vdp_type", 0);
        supportCodec = VDConfig.audioCodec;
    }
}
