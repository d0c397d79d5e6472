/*
 * Hands out the process Application as a Context and derives locale-specific contexts from it. The
 * cached value is the one set by init, or else the one looked up through ActivityThread on first
 * use.
 */
package com.oplus.vd.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.oplus.wrapper.app.ActivityThread;

import java.util.Locale;

public class ContextUtil {

    private static final String DEFAULT_COUNTRY = "US";
    private static final String DEFAULT_LANGUAGE = "en";

    private static Application applicationContext;


    public static Application getApplicationByOSDK() {
        return ActivityThread.currentApplication();
    }

    public static Context getContext() {
        // A value set by init is never replaced here; if the lookup returns null, it is retried on
        // the next call.
        if (applicationContext == null) {
            applicationContext = getApplicationByOSDK();
        }
        return applicationContext;
    }

    public static Context getContextForQuery() {
        final Context context = getContext();
        final Configuration config = context.getResources().getConfiguration();
        final Locale locale = config.getLocales().get(0);

        final Locale defLocale = Locale.getDefault();
        // Reuses the context when its first resource locale already matches the JVM default, so no
        // new configuration context is built per call.
        if (defLocale.equals(locale)) {
            return context;
        }

        final Configuration newConfig = new Configuration(config);
        newConfig.setLocale(defLocale);
        return context.createConfigurationContext(newConfig);
    }

    public static Context getEnContext() {
        final Context context = getContext();
        final Configuration config = context.getResources().getConfiguration();
        final Configuration newConfig = new Configuration(config);
        // Always builds a fresh en_US configuration context, whatever the current locale.
        newConfig.setLocale(new Locale(DEFAULT_LANGUAGE, DEFAULT_COUNTRY));
        return context.createConfigurationContext(newConfig);
    }

    public static void init(Application application) {
        if (application != null) {
            applicationContext = application;
        } else {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
    }
}
