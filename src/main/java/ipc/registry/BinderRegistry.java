/*
 * Process-wide registry that maps names to IBinder objects. getInstance creates it lazily with
 * double-checked locking on a volatile field, so every thread sees one fully built instance.
 */
package ipc.registry;

import android.os.IBinder;

import com.oplus.epona.b_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinderRegistry implements b_2 {

    public static volatile BinderRegistry instance;

    public final Map<String, IBinder> binders = new ConcurrentHashMap<>();

    public final Map<String, List<String>> aliasMap = new ConcurrentHashMap<>();

    public static BinderRegistry getInstance() {
        if (instance == null) {
            synchronized (BinderRegistry.class) {
                if (instance == null) {
                    instance = new BinderRegistry();
                }
            }
        }
        return instance;
    }

    @Override
    public String a() {
        return "oplus_epona";
    }

    /**
     * Returns null when no binder is stored under name.
     */
    public IBinder getBinder(String name) {
        return binders.get(name);
    }
}
