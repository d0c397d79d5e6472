// Stand-in for the vendor build-info class com.oplus.os.OplusBuild. This plain device reports the
// platform's own release and SDK level as its OS release and version code. Called members only.
package com.oplus.os;

import android.os.Build;

public class OplusBuild {

    public static class VERSION {
        public static final String RELEASE = Build.VERSION.RELEASE;
    }

    public static int getOplusOSVERSION() {
        return Build.VERSION.SDK_INT;
    }
}
