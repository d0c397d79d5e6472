package com.oplus.vdc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.oplus.onet.service.ONetServiceInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part and no more. Robolectric creates the application from the manifest; this
 * installs the ONet system app the P2P link needs, starts and binds each service the manifest declares, opens
 * each activity, and prints what came up.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        ONetServiceInstaller.install(app);
        System.out.println("installed " + ONetServiceInstaller.PACKAGE);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES | PackageManager.GET_ACTIVITIES);
        List<String> failed = new ArrayList<>();
        if (info.services != null) {
            for (ServiceInfo s : info.services) {
                try {
                    Intent intent = new Intent().setComponent(new ComponentName(app, s.name));
                    ServiceController<? extends Service> c =
                            Robolectric.buildService(Class.forName(s.name).asSubclass(Service.class), intent);
                    c.create().startCommand(0, 1);
                    IBinder binder = c.get().onBind(intent);
                    ShadowLooper.idleMainLooper();
                    System.out.println("service " + s.name + ": created, started, bound -> "
                            + (binder == null ? "no binder" : binder.getClass().getName()));
                } catch (Throwable t) {
                    failed.add(s.name);
                    System.out.println("service " + s.name + ": FAILED " + t);
                }
            }
        }
        if (info.activities != null) {
            for (ActivityInfo a : info.activities) {
                try {
                    Activity activity = Robolectric.buildActivity(
                            Class.forName(a.name).asSubclass(Activity.class)).setup().get();
                    System.out.println("activity " + a.name + ": opened"
                            + (activity.isFinishing() ? ", finished" : ", showing"));
                } catch (Throwable t) {
                    failed.add(a.name);
                    System.out.println("activity " + a.name + ": FAILED " + t);
                }
            }
        }
        assertTrue("not started: " + failed, failed.isEmpty());
    }
}
