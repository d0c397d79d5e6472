/*
 * Reads a fixed set of Settings.System keys once per process and applies each value to static
 * fields, Logger or AacDumpConfig, then re-applies it whenever that setting changes. loadConfig
 * builds one ConfigItem per key. observeSetting registers a ContentObserver for that key's URI and
 * then calls applyValue at once, so current values take effect at start-up and later edits arrive
 * through onChange. The static fields hold their initial values only until loadConfig runs.
 */
package app.config;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.vd.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class VDConfig {
    /**
     * Replaced by the vdc_codec setting, or by 0 when that key is unset, as soon as loadConfig
     * runs.
     */
    public static int audioCodec = 3;
    /**
     * Set by the first loadConfig call, so later calls register no second set of observers.
     */
    public static final AtomicBoolean configLoaded = new AtomicBoolean(false);
    public static int transferType = 0;
    /**
     * Read by the log_switch_type item when that switch is 0 or below, so the vdc_log level is
     * used again.
     */
    public static int logLevel = 3;

    public static void loadConfig(@NonNull Context context) {
        // getAndSet checks and sets the flag in one atomic step, so only one caller registers
        // observers even if several call at the same time.
        if (!configLoaded.getAndSet(true)) {
            Context appContext = context.getApplicationContext();
            Log.d("VD.Config", "vd config initialing");
            observeSetting(appContext, new ConfigItem("vdc_log") {
                @Override
                public void applyValue() {
                    // Defaults to 3 when unset, and any positive level also turns on function
                    // tracking.
                    logLevel = getIntSetting(appContext, 3);
                    Log.i("VD.Config", "vdc log level = " + logLevel);
                    Logger.enableDevelopMode(logLevel);
                    Logger.enableTrackFunction(logLevel > 0);
                }
            });
            // Registered after vdc_log, so its first applyValue already sees logLevel. Whichever
            // of these two items fires last decides the Logger state.
            observeSetting(appContext, new ConfigItem("log_switch_type") {
                @Override
                public void applyValue() {
                    // Defaults to 3 when unset, so with no setting present, develop mode is forced
                    // to 2 at start-up.
                    int systemLogType = getIntSetting(appContext, 3);
                    Log.i("VD.Config", "system log switch = " + systemLogType);
                    Logger.enableDevelopMode(systemLogType > 0 ? 2 : logLevel);
                    Logger.enableTrackFunction(systemLogType > 0);
                }
            });
            observeSetting(appContext, new ConfigItem("vdc_perf") {
                @Override
                public void applyValue() {
                    // An unset key yields -1, which turns perf logging off (0).
                    int enable = getIntSetting(appContext, -1);
                    Log.i("VD.Config", "perf log = " + enable);
                    Logger.enablePerfLog(enable > 0 ? 1 : 0);
                }
            });
            observeSetting(appContext, new ConfigItem("vdc_aac_dump") {
                @Override
                public void applyValue() {
                    int level = getIntSetting(appContext, -1);
                    Log.i("VD.Config", "aac dump = " + level);
                    AacDumpConfig.setLevel(level);
                }
            });
            observeSetting(appContext, new ConfigItem("vdc_codec") {
                @Override
                public void applyValue() {
                    audioCodec = getIntSetting(appContext, 0);
                    Log.i("VD.Config", "audio codec support = " + audioCodec);
                }
            });
            observeSetting(appContext, new ConfigItem("test_transfer_type") {
                @Override
                public void applyValue() {
                    // The local name shadows the static field, hence the VDConfig qualifier on the
                    // assignments below.
                    String transferType = getStringSetting(appContext);
                    Log.i("VD.Config", "transfer type = " + transferType);
                    if (TextUtils.isEmpty(transferType)) {
                        return;
                    }
                    // Only "bt" (2) and "wifi" (1) are recognised; null, empty or any other text
                    // leaves the current value.
                    if (transferType.equals("bt")) {
                        VDConfig.transferType = 2;
                    } else if (transferType.equals("wifi")) {
                        VDConfig.transferType = 1;
                    }
                }
            });
        }
    }

    /**
     * Registers the observer before the first applyValue, so a change made right after the initial
     * read still triggers a reapply.
     */
    public static void observeSetting(Context context, final ConfigItem item) {
        // notifyForDescendants is true, so changes to URIs below the key's URI are delivered too.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(item.key),
                true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, @Nullable Uri uri) {
                        if (uri == null) {
                            return;
                        }

                        // A notification whose URI text does not contain the key is ignored.
                        if (uri.toString().contains(item.key)) {
                            item.applyValue();
                        }
                    }
                });
        item.applyValue();
    }

    /**
     * Binds one Settings.System key to the code that applies its value; the key names both the
     * observed URI and the setting the getters read.
     */
    public abstract static class ConfigItem {
        public final String key;

        public ConfigItem(String key) {
            this.key = key;
        }

        public abstract void applyValue();

        /**
         * Returns defaultValue when the key is absent or its stored text is not a valid integer.
         */
        public int getIntSetting(Context context, int defaultValue) {
            return Settings.System.getInt(context.getContentResolver(), key, defaultValue);
        }

        /**
         * Can return null when the key is absent, so the transfer-type item checks it with
         * TextUtils.isEmpty before comparing.
         */
        public String getStringSetting(Context context) {
            return Settings.System.getString(context.getContentResolver(), key);
        }
    }
}
