/*
 * Loads, caches and unloads plugins keyed by VDPluginId through a single process-wide instance.
 * loadPlugin serialises work per id by locking the id object and moves its status from unloaded to
 * loading to loaded, creating the plugin in installPlugin. distributeMessage broadcasts to loaded
 * components and keeps cacheable messages, which installPlugin replays to any component installed
 * later. unloadPlugin hands the component back and resets the status so that the id can be loaded
 * again.
 */
package plugin;

import android.os.Message;

import androidx.annotation.NonNull;

import com.oplus.vd.base.plugin.VDPlugin;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.base.plugin.component.PluginVDComponent;
import com.oplus.vd.gpsconsumer.GpsPlugin;
import com.oplus.vd.gpsprovider.GpsProviderPlugin;
import com.oplus.vd.gpsprovider.location.LocationSettings;
import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PluginLoadManager {
    public final Map<VDPluginId, PluginVDComponent> components = new ConcurrentHashMap<>();
    public final Map<VDPluginId, VDPlugin> plugins = new ConcurrentHashMap<>();
    /**
     * Guarded by its own monitor; as a set, the same Message object is stored only once.
     */
    public final Set<Message> pendingMessages = new HashSet<>();

    /**
     * Class initialisation creates the instance on the first getInstance call, and the JVM makes
     * that initialisation thread-safe.
     */
    public static class InstanceHolder {
        public static final PluginLoadManager INSTANCE = new PluginLoadManager();
    }

    public static PluginLoadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Installation runs synchronously under the id's lock, so a successful install leaves the
     * status LOADED and skips the wait, while an id with no plugin reverts to UNLOAD and yields
     * null. An id already LOADING waits up to timeout (0 means no limit), releasing the lock, and
     * then returns whatever is mapped, possibly null.
     */
    public PluginVDComponent loadPlugin(@NonNull VDPluginId id, long timeout) {
        synchronized (id) {
            if (id.getStatus() == VDPluginId.STATUS_LOADED) {
                Logger.v("FakePluginLoadManager", "plugin already load " + id);
                return components.get(id);
            }
            if (id.getStatus() == VDPluginId.STATUS_UNLOAD) {
                id.setStatus(VDPluginId.STATUS_LOADING);
                installPlugin(id);
            }
            if (id.getStatus() == VDPluginId.STATUS_LOADING) {
                try {
                    id.wait(timeout);
                } catch (InterruptedException e) {
                    Logger.d("FakePluginLoadManager", "blockingLoadPlugin interrupted");
                }
            }
            return components.get(id);
        }
    }

    public void distributeMessage(Message message) {
        // The snapshot is taken first, so iteration is unaffected by a concurrent load or unload.
        List<PluginVDComponent> list = new ArrayList<>(components.values());
        if (isCacheable(message.what)) {
            synchronized (pendingMessages) {
                pendingMessages.add(message);
            }
        }
        Logger.v("FakePluginLoadManager", "distributeMessage " + message.what + ", size " + list.size());
        for (PluginVDComponent component : list) {
            component.handleMessage(message);
        }
    }

    public final boolean isCacheable(int what) {
        // Only message code 1 is kept for replay.
        if (what == 1) {
            return true;
        }
        return false;
    }

    public final void installPlugin(@NonNull VDPluginId id) {
        Logger.d("FakePluginLoadManager", "start install plugin " + id.getName());
        VDPlugin plugin = null;
        switch (id) {
            case PLUGIN_VDP_GPS:
                plugin = new GpsProviderPlugin();
                break;
            case PLUGIN_VDC_GPS:
                plugin = new GpsPlugin();
                break;
            default:
                break;
        }
        if (plugin == null) {
            Logger.i("FakePluginLoadManager", "no plugin found for " + id.getName());
            id.setStatus(VDPluginId.STATUS_UNLOAD);
            return;
        }
        PluginVDComponent component = plugin.getComponent();
        // Java monitors are reentrant, so this also works when loadPlugin already holds the id's
        // lock.
        synchronized (id) {
            Logger.i("FakePluginLoadManager", id.getName() + " plugin installed");
            components.put(id, component);
            plugins.put(id, plugin);
            id.setStatus(VDPluginId.STATUS_LOADED);
        }
        // process all cached messages.
        List<Message> cached;
        // The cache is copied under its lock and handled outside it, so distributeMessage can
        // still add messages. Replayed messages stay cached, so each later install receives them
        // as well.
        synchronized (pendingMessages) {
            cached = new ArrayList<>(pendingMessages);
        }
        for (Message message : cached) {
            component.handleMessage(message);
        }
    }

    public void unloadPlugin(@NonNull VDPluginId id) {
        synchronized (id) {
            Logger.d("FakePluginLoadManager", "unload pluginId " + id);
            PluginVDComponent component = components.remove(id);
            VDPlugin plugin = plugins.remove(id);
            // The component is handed back only when both maps had an entry; unloading an id that
            // was never loaded still sets its status to UNLOAD.
            if (plugin != null && component != null) {
                plugin.returnComponent(component);
            }
            // the gps provider location state is reset on unload.
            if (id == VDPluginId.PLUGIN_VDP_GPS) {
                LocationSettings.setLocationShareMode(false);
            }
            id.setStatus(VDPluginId.STATUS_UNLOAD);
        }
    }
}
