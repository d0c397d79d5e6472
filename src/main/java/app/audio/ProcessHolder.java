package app.audio;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.route.RouterManager;
import app.system.monitor.AppThreadPool;

import util.DeviceFilterUtils;

import event.EventBus;

/**
 * The processor of one holder type: runs its policies on each hub or device event and hands the
 * devices they add or remove to its RouterManager. Holder commands are kept per command type and
 * handed to the listeners registered for that type.
 */
public class ProcessHolder implements HolderRegistry {
    private static final String TAG = "ProcessHolder";

    private final int mHolderType;
    private final LifecycleOwner mOwner;
    private final int mAutoConnectMask;
    private final List<ConditionPolicy> mPolicies = new CopyOnWriteArrayList<>();
    private final Map<Integer, Set<DeviceListener>> mListeners = new ConcurrentHashMap<>();
    // command type -> last command
    private final Map<Integer, Command> mCommands = new ConcurrentHashMap<>();
    private final RouterManager mRouterManager;
    private volatile HolderState mState = HolderState.HOLDER_STATE_READY;

    public ProcessHolder(int holderType, LifecycleOwner context, int[] autoConnect) {
        mHolderType = holderType;
        mOwner = context;
        mAutoConnectMask = DeviceFilterUtils.maskOf(autoConnect);
        mRouterManager = new RouterManager(this);
    }

    /**
     * Adds a policy and subscribes its @EventSubscribe methods on the event bus.
     */
    public void addPolicy(@NonNull ConditionPolicy policy) {
        mPolicies.add(policy);
        policy.mListenEvents = EventBus.getInstance().register(mOwner, policy);
        Logger.d(TAG, VirtualDeviceHolderType.getHolderName(mHolderType) + " add policy " + policy.getName());
    }

    @Override
    public int getHolderType() {
        return mHolderType;
    }

    public HolderState getState() {
        return mState;
    }

    /**
     * The device type mask of the auto-connect devices, which the policies test device types in.
     */
    @Override
    public int getHolderCount() {
        return mAutoConnectMask;
    }

    /**
     * Runs the policies on the event, then routes: a new hub gets a router per device and its
     * auto-connect devices turned on; a removed hub has its routers destroyed.
     */
    @Override
    public synchronized void setPolicy(PolicyEvent event) {
        if (mState != HolderState.HOLDER_STATE_READY) {
            Logger.w(TAG, "ignore " + PolicyEvent.actionName(event.action) + " after tear down");
            return;
        }
        Logger.d(TAG, VirtualDeviceHolderType.getHolderName(mHolderType) + " process "
                + PolicyEvent.actionName(event.action) + ", source " + event.source);
        if (event.action == 0) {
            mRouterManager.addHub(event.hub);
        }
        for (ConditionPolicy policy : mPolicies) {
            policy.evaluate(event);
        }
        if (event.action == 0) {
            for (VirtualDeviceInfo device : event.hub.getAllDevices()) {
                if (DeviceFilterUtils.hasType(device.getType(), mAutoConnectMask)) {
                    event.addedIds.add(device.getId());
                }
            }
        } else if (event.action == 4) {
            mRouterManager.removeHub(event);
        }
        mRouterManager.applyRouteChange(event);
    }

    @Override
    public void addCallback(int deviceType, DeviceListener callback) {
        mListeners.computeIfAbsent(deviceType, type -> new CopyOnWriteArraySet<>()).add(callback);
    }

    @Override
    public void removeCallback(int deviceType, DeviceListener callback) {
        Set<DeviceListener> listeners = mListeners.get(deviceType);
        if (listeners != null) {
            listeners.remove(callback);
        }
    }

    @Override
    public Command getHolder(int deviceType) {
        return mCommands.get(deviceType);
    }

    /**
     * Enabling keeps the command and hands it to its listeners; disabling drops the command kept
     * for its type.
     */
    @Override
    public void setHolderEnabled(Command holder, boolean enable) {
        if (enable) {
            sendCommand(holder);
        } else {
            mCommands.remove(holder.type);
        }
    }

    /**
     * Keeps the command as the last of its type and hands it to that type's listeners: on the
     * caller's thread when wait is set, else on the app pool.
     */
    public void setParam(@NonNull Command command, boolean wait) {
        if (wait) {
            sendCommand(command);
        } else {
            AppThreadPool.getInstance().execute(() -> sendCommand(command));
        }
    }

    public void sendCommand(@NonNull Command command) {
        mCommands.put(command.type, command);
        Set<DeviceListener> listeners = mListeners.get(command.type);
        if (listeners == null) {
            Logger.v(TAG, "no listener for command " + command.type);
            return;
        }
        for (DeviceListener listener : listeners) {
            listener.onEvent(command);
        }
    }

    public DeviceRouter getRouter(long deviceId) {
        return mRouterManager.getRouter(deviceId);
    }

    public synchronized void tearDown() {
        mState = HolderState.HOLDER_STATE_TEARDOWN;
        for (ConditionPolicy policy : mPolicies) {
            EventBus.getInstance().unregister(policy);
        }
        mRouterManager.destroy();
        mListeners.clear();
        mCommands.clear();
    }

    public void dump(@NonNull PrintWriter writer) {
        writer.println("state: " + mState + ", autoConnect: " + DeviceFilterUtils.maskToString(mAutoConnectMask));
        for (ConditionPolicy policy : mPolicies) {
            policy.dump(writer);
        }
        for (Map.Entry<Integer, Command> entry : mCommands.entrySet()) {
            writer.println("command " + entry.getKey() + ": " + entry.getValue().arg + ", " + entry.getValue().payload);
        }
        mRouterManager.dump(writer);
    }
}
