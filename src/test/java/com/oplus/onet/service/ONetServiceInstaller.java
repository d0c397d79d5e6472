package com.oplus.onet.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;

/**
 * Installs the ONet service stand-in under Robolectric as package com.oplus.onet, so the client's
 * probe finds the package and its bind reaches the service.
 */
public final class ONetServiceInstaller {
    public static final String PACKAGE = "com.oplus.onet";
    /** Reaches every level the client asks for (listDevices 1020052, reset 2000021 and 13001000). */
    public static final long VERSION = 13001000;

    public static ONetSystemService install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.setLongVersionCode(VERSION);
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent bind = new Intent(ONetSystemService.ACTION_BIND).setPackage(PACKAGE);
        ONetSystemService service = Robolectric.buildService(ONetSystemService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(PACKAGE, ONetSystemService.class.getName()), service.onBind(bind));
        return service;
    }
}
