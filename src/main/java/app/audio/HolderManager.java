/*
 * Tracks virtual device hubs, the holders that group their devices, and one ProcessHolder per
 * holder type loaded from XML at setup. Hub add and remove, device attach and detach, device state
 * changes, holder notifications, route changes and call transfer all run one at a time on a single
 * HandlerThread. Each device-state update then moves to the executor, chained per device so
 * updates for the same device run in order. Broadcast listener callbacks go out only while that
 * type's processor reports READY. setup must run before processors, the executor and the focus
 * dodger exist, and tearDown releases hubs and empties every map.
 */
package app.audio;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleService;

import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;
import com.oplus.ocs.vdm.enums.VirtualDeviceState;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.tracker.VDCTracker;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.audio.adapter.CallMicAdapter;
import com.oplus.vdc.audio.adapter.CallSpeakerAdapter;
import com.oplus.vdc.audio.adapter.FakeMicAdapter;
import com.oplus.vdc.audio.adapter.FakeSpeakerAdapter;
import com.oplus.vdc.audio.adapter.VirtualMicAdapter;
import com.oplus.vdc.audio.adapter.VirtualSpeakerAdapter;
import com.oplus.vdc.call.VDCCallTransferState;
import com.oplus.vdc.call.VDMonitor;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;
import com.oplus.vdc.policy.base.DeviceIdSet;
import com.oplus.vdc.policy.base.PolicyEvent;
import com.oplus.vdc.policy.base.RouteMapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import system.monitor.SystemMonitorManager;

import util.HolderXmlParser;

import event.EventBus;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 处理holder的事件及生命周期
 * 串行处理连接，分发，分离事件，并异步响应请求
 */
public class HolderManager {

	/**
	 * Read once when the class is initialised, so a later change to the log level is not seen
	 * here; setup asks Logger directly instead.
	 */
	public static final boolean VERBOSE = Logger.isLogVerbose();

	/**
	 * Last route value posted as message 8, or -1 when none has been posted. updateRouteCause
	 * posts on any change and checkRouteCause only while this is -1. The field is written on the
	 * caller's thread before the handler delivers the message.
	 */
	public int routeCause = -1;

	/**
	 * Bound to the "VDHoldersMgr" thread, so every message code is handled in the order it was
	 * posted and no two handlers overlap.
	 */
	public final Handler handler;

	/**
	 * Created by attachDevices when idSet.enabled, with one count per id. replaceDevice counts it
	 * down, and waitReplaceDevices waits on it for at most 200 ms.
	 */
	public CountDownLatch replaceLatch;

	/**
	 * Null means the platform has not been asked yet. After the first answer,
	 * supportAudioFocusDodging returns this cached value.
	 */
	public Boolean supportDodging = null;

	/**
	 * Created in setup only when dodging is supported, and reset and dropped in tearDown. It is
	 * read and written only under this object's monitor.
	 */
	public AudioFocusDodger audioFocusController = null;

	/**
	 * The instance is built when InstanceHolder is first loaded, and class initialisation runs
	 * once, so concurrent first callers all get the same manager.
	 */
	public static class InstanceHolder {
		public static final HolderManager INSTANCE = new HolderManager();

		public static HolderManager getInstance() {
			return INSTANCE;
		}
	}

	public static HolderManager getInstance() {
		return InstanceHolder.getInstance();
	}

	/**
	 * Adapter classes are registered before the thread starts. HandlerThread.getLooper waits until
	 * the looper is ready and returns null only if the thread is not alive, which leaves no
	 * handler and aborts construction.
	 */
	public HolderManager() {
		registerAdapters();
		HandlerThread eventThread = new HandlerThread("VDHoldersMgr");
		eventThread.start();
		Looper loop = eventThread.getLooper();
		handler = loop != null ? new EventHandler(loop) : null;
		if (handler == null) {
			throw new IllegalStateException("no valid ctrl handler");
		}
	}

	/**
	 * Keyed by device id, not hub id, so a hub with three devices has three entries. That is why
	 * dump removes duplicates and why lookups by device id find the owning hub.
	 */
	public final Map<Long, VirtualDeviceHub> hubs = new ConcurrentHashMap<>();

	/**
	 * Keyed by holder id. addHub and removeHub change it under this object's monitor.
	 */
	public final Map<Long, VirtualDeviceHolder> holders = new ConcurrentHashMap<>();

	/**
	 * Keyed by holder type. The sets are plain HashSets, so every read and write of them happens
	 * inside synchronized(holderListeners).
	 */
	public final Map<Integer, Set<VirtualDeviceCallback>> holderListeners = new ConcurrentHashMap<>();

	/**
	 * Keyed by holder type and filled by HolderXmlParser in setup. An empty map makes the
	 * register, set and attach calls return their retry codes.
	 */
	public final Map<Integer, ProcessHolder> processors = new ConcurrentHashMap<>();

	// 缓存virtualDevice
	public final Map<VirtualDeviceInfo, VirtualDevice> virtualDevices = new ConcurrentHashMap<>();

	/**
	 * Factory for computeIfAbsent in addHolderListener; the key argument is ignored.
	 */
	public static Set newCallbackSet(Integer integer) {
		return new HashSet();
	}

	/**
	 * Holds the last future submitted per owner, which is a VirtualDeviceInfo in the shown code.
	 * Each new task for that owner waits on it, and cancelPending can cancel it.
	 */
	public final Map<Object, Future<?>> pendingTasks = new ConcurrentHashMap<>();

	/**
	 * Supplied by setup and null before it, so submitOrdered and setHolderParamsAsync need setup
	 * to have run.
	 */
	public ExecutorService executor = null;

	/**
	 * Hub whose call device was last attached. A detach, removeHub or tearDown clears it.
	 */
	public VirtualDeviceHub mainHub = null;

	/**
	 * The first request for an info builds a VirtualDevice from its fields, and later requests
	 * return that same cached object, so updateMediaRoute's state write is seen by every holder of
	 * it. removeHub and tearDown clear the whole cache.
	 */
	public final VirtualDevice getOrCreateDevice(@NonNull VirtualDeviceInfo dev) {
		return virtualDevices.computeIfAbsent(dev, HolderManager::toVirtualDevice);
	}

	// ---------------------------------------
	// ------------查询------------------------
	// ---------------------------------------

	public VirtualDeviceHub getHub(long devId) {
		// devId is a device id; the result is the hub that owns that device, or null once
		// removeHub has dropped it.
		return hubs.get(devId);
	}

	public Map<Long, VirtualDeviceHub> getHubs() {
		return hubs;
	}

	/**
	 * An unknown type is logged as an error and yields null, which callers treat as "not handled".
	 */
	public ProcessHolder getProcessor(int type) {
		if (processors.containsKey(type)) {
			return processors.get(type);
		}
		Logger.e("VDHoldersMgr", "not support holder type " + type);
		return null;
	}

	/**
	 * Returns the first match in ConcurrentHashMap iteration order. With several hubs of one type,
	 * which one comes back is not defined.
	 */
	public VirtualDeviceHub findHubByType(int type) {
		for (VirtualDeviceHub hub : hubs.values()) {
			if (hub.getDeviceHolderType() == type) {
				Logger.d("VDHoldersMgr", "find hub by type " + type);
				return hub;
			}
		}
		return null;
	}


	/**
	 * Returns 1 to ask for a retry while no processors are loaded, and otherwise 0 after logging
	 * how many params were given. Nothing is written to out.
	 */
	public int getParams(int[] param, List<Object> out) {
		if (isProcessorsEmpty()) {
			Logger.w("VDHoldersMgr", "try again for get");
			return 1;
		}
		Logger.d("VDHoldersMgr", "get params " + (param != null ? param.length : "na"));
		return 0;
	}

	public ProcessHolder getProcessorForHub(long devId) {
		VirtualDeviceHub hub = hubs.get(devId);
		if (hub != null) {
			return getProcessor(hub.getDeviceHolderType());
		}
		return null;
	}

	/**
	 * A type with no processor is reported as TEARDOWN, so the READY checks in the notify paths
	 * skip it.
	 */
	public final HolderState getHolderState(int type) {
		ProcessHolder processor = getProcessor(type);
		if (processor == null) {
			return HolderState.HOLDER_STATE_TEARDOWN;
		}
		return processor.getState();
	}

	public Set<Integer> getHolderTypes() {
		// Live key view of processors, so it changes when setup or tearDown rebuild the map.
		return processors.keySet();
	}

	public VirtualDeviceHolder getHolder(long holderId) {
		return holders.get(holderId);
	}

	public Collection<VirtualDeviceHolder> getHolders() {
		return holders.values();
	}

	public boolean isHubAdded(VirtualDeviceHub hub) {
		// A linear scan over the values. Because a hub appears once per device, it is found
		// through any of its devices, but a hub with no devices is never stored and so never
		// counts as added.
		synchronized (hubs) {
			if (!hubs.values().contains(hub)) {
				return false;
			}
			Logger.w("VDHoldersMgr", " device has existed " + hub.getDeviceHolderName());
		}
		return true;
	}

	public boolean isProcessorsEmpty() {
		return processors.isEmpty();
	}

	// ---------------------------------------
	// ------------设备管理--------------------
	// ---------------------------------------

	public static VirtualDevice toVirtualDevice(VirtualDeviceInfo info) {
		// Copies the info's fields at creation time; later state changes reach it only through the
		// write to mDeviceState in updateMediaRoute.
		return new VirtualDevice(info.getId(), info.getName(), info.getType(), info.getState());
	}

	// 用于查询类事件回调
	public interface HolderVisitor {
		/**
		 * Called for each non-null callback while the caller holds the holderListeners lock.
		 */
		void visit(VirtualDeviceCallback callback);
	}

	public final void updateRouteState(int holderType, int devType, VirtualDevice dev) {
		// Passes only the device state on; updateHolderState ignores every devType except 0.
		updateHolderState(holderType, devType, dev.getDeviceState());
	}

	public final void notifyDevice(int type, VirtualDevice dev) {
		notifyHolderChange(type, dev);
	}

	public final void updateMediaRoute(@NonNull VirtualDeviceHub hub, @NonNull VirtualDeviceInfo dev, @NonNull HolderRegistry processor) {
		// Runs on the executor through submitOrdered. The processor gets the policy event first,
		// and the cached device gets the new state before updateRouteState reads it. Without that
		// write, the command and listeners would see the state from when the device was first
		// cached.
		PolicyEvent event = PolicyEvent.createForDevice(2, hub, dev);
		processor.setPolicy(event);
		VirtualDevice virtualDevice = getOrCreateDevice(dev);
		final int holderType = hub.getDeviceHolderType();
		final int devType = dev.getType();
		virtualDevice.mDeviceState = dev.getState();

		// updateHolderState calls setHolderParam with wait set to true, so the listener
		// notification on the next line starts only after the processor has been handed the
		// command.
		Logger.logRunTime("VDHoldersMgr", "update media route " + virtualDevice.mDeviceName, () -> updateRouteState(holderType, devType, virtualDevice));
		Logger.logRunTime("VDHoldersMgr", "notify change " + virtualDevice.mDeviceName, () -> notifyDevice(holderType, virtualDevice));
	}



	public boolean setRouteMode(long devId, boolean start) {
		// A false result means no hub, processor or router was found. True only means submitRoute
		// or breakRoute was called.
		ProcessHolder processor = getProcessorForHub(devId);
		if (processor == null) {
			return false;
		}

		DeviceRouter route = processor.getRouter(devId);
		if (route == null) {
			Logger.w("VDHoldersMgr", "fail to get route for " + devId);
			return false;
		}

		if (start) {
			route.submitRoute();
		} else {
			route.breakRoute();
		}
		return true;
	}

	// ---------------------------------------
	// ----------事件射线--------------------
	// ---------------------------------------

	public final void onCallRouteChanged(VDCCallTransferState state) {
		Logger.d("VDHoldersMgr", "notify call route changed to " + state.getRoute());

		// Every processor gets command 300. The one whose RouteMapper route equals state's route
		// gets that route, and all others get route 0. For example, with state route R, a type
		// mapping to R receives R and every other type receives 0.
		processors.forEach(new BiConsumer<Integer, ProcessHolder>() {
			@Override
			public void accept(Integer integer, ProcessHolder holder) {
				// A new object per processor, so setting route 0 leaves state, and the comparison
				// on the next lines, unchanged for the remaining processors.
				VDCCallTransferState callState = new VDCCallTransferState(state);
				int route = RouteMapper.toRoute(integer);
				if (state.getRoute() != route) {
					// 关闭其他的holderType
					callState.setRoute(0);
				}
				holder.sendCommand(Command.ofPayload(300, callState));
			}
		});

		// Posted after every processor has had its command, with the route as it arrived.
		EventBus.getInstance().post("event_call_route", state.getRoute());
	}

	// 用于查设备及回调
	public void onDeviceChanged(@NonNull VirtualDeviceInfo dev) {
		// Called on the handler thread for message 3. A device whose hub was already removed is
		// ignored here, before anything is queued.
		VirtualDeviceHub hub = getHub(dev.getId());
		if (hub == null) {
			Logger.d("VDHoldersMgr", "hub has been released");
			return;
		}
		HolderRegistry processor = getProcessor(hub.getDeviceHolderType());
		if (processor == null) {
			Logger.w("VDHoldersMgr", "fail to query processor");
			return;
		}

		// Keyed by dev so updates for one device run one after another on the executor. removeHub
		// cancels the pending one through cancelPending(info).
		submitOrdered(dev, () -> updateMediaRoute(hub, dev, processor));
	}

	public final <T> void notifyHolderChange(int type, T src) {

		// Any src that is not a VirtualDevice is cast to VirtualDeviceHolder, so another type
		// throws ClassCastException here.
		if (src instanceof VirtualDevice) {
			VirtualDevice dev = (VirtualDevice) src;
			Logger.d("VDHoldersMgr", String.format("notify %s w/ dev(%s), state %x",
					VirtualDeviceHolderType.getHolderName(type), dev.mDeviceName, dev.mDeviceState));
		} else {
			VirtualDeviceHolder holder = (VirtualDeviceHolder) src;
			Logger.d("VDHoldersMgr", String.format("notify %s w/ holder valid %b",
					VirtualDeviceHolderType.getHolderName(type), holder.isValid()));
		}

		// Delivered only when getHolderState reports READY for this type; otherwise the change is
		// dropped.
		notifyHolderOrDevStateChanged(type, (callback) -> {notifyListener(src, type, callback);});
	}

	public static void notifyListener(Object obj, int holderType, VirtualDeviceCallback callback) {
		Logger.d("VDHoldersMgr", "notify to " + callback);
		// The runtime type picks the callback, so a device update carries its holder type and a
		// holder update carries only the holder.
		if (obj instanceof VirtualDevice) {
			callback.onDeviceUpdated((VirtualDevice) obj, holderType);
		} else {
			callback.onHolderUpdated((VirtualDeviceHolder) obj);
		}
	}

	public final void notifyMediaRouteChanged(VirtualDeviceHub hub) {
		Logger.d("VDHoldersMgr", "notify media route changed, hub " + hub.getDeviceHolderName()
				+ ", media " + hub.mMediaRoute);

		ProcessHolder processor = getProcessor(hub.getDeviceHolderType());
		if (processor != null) {
			// Sends the hub's media route value as read at this moment as command 302; a hub whose
			// type has no processor is only logged.
			processor.sendCommand(Command.ofPayload(302, hub.mMediaRoute.get()));
		} else {
			Logger.d("VDHoldersMgr", "notifyMediaRouteChanged ignored");
		}
	}

	// 主要用于上下行注册
	public int registerListener(int holderType, int devType, DeviceListener listener) {
		// Returns -1 before setup has loaded processors or for an unknown holder type, and 0 once
		// the processor has the listener.
		if (isProcessorsEmpty()) {
			Logger.w("VDHoldersMgr", "try again for register " +  devType);
			return -1;
		}
		HolderRegistry processor = processors.get(holderType);
		if (processor != null) {
			processor.addCallback(devType, listener);
			return 0;
		} else {
			Logger.w("VDHoldersMgr", "no valid processor for register " + devType);
		}
		return -1;
	}

	public final void removeHub(VirtualDeviceHub hub) {
		// A hub whose type no longer has a processor is left untouched, including its holder
		// entry.
		final HolderRegistry processor = processors.get(hub.getDeviceHolderType());
		if (processor == null) {
			Logger.w("VDHoldersMgr", " processor has teardown");
			return;
		}

		VirtualDeviceHolder holder;
		synchronized (HolderManager.this) {
			// Taking the holder out first lets a second removal of the same hub fall into the else
			// branch.
			holder = holders.remove(hub.getDeviceHolderID());
		}

		if (holder != null) {
			// For a known holder, the processor gets policy event 4. Then each device is deleted
			// from the holder, unmapped from hubs, and its queued ordered update is cancelled.
			processor.setPolicy(PolicyEvent.createForHub(4, hub));

			synchronized (hubs) {
				for (VirtualDeviceInfo info : hub.getAllDevices()) {
					holder.delDevice(info.getId());
					hubs.remove(info.getId());
					cancelPending(info);

				}
			}
			// Clears the cached devices of every hub, not only this one's; getOrCreateDevice
			// rebuilds entries on the next request.
			virtualDevices.clear();

		} else {
			// With no stored holder, a fresh one is built from the hub's fields so listeners still
			// receive an invalidated holder for it.
			holder = new VirtualDeviceHolder(
					hub.getDeviceHolderName(),
					hub.getDeviceHolderID(),
					hub.getDeviceHolderType());
		}

		// The route is reset only when this hub is mainHub and either its state is 3 or its holder
		// type equals routeCause; updateRouteCause(2, 1) then posts route 1.
		if ( (mainHub == hub)
				&& (hub.mVDHubState.get() == 3
					|| (hub.getDeviceHolderType() == routeCause)) ) {
			mainHub = null;
			updateRouteCause(2, 1);
			Logger.d("VDHoldersMgr", "reset route to phone when hub removed");
		}

		hub.release();
		holder.inValidate();
		// Listeners hear about the invalidated holder later, on the handler thread, through
		// message 5.
		sendHolderMessage(holder.getType(), holder);

		// Emptiness is checked after the removal above, so only removing the last holder marks the
		// monitor disconnected.
		if (holders.isEmpty()) {
			VDMonitor.Companion.getInstance().setConnected(false);
		}
	}

	public void replaceDevice(long devId) {
		// The router is turned off when one exists, and the latch is counted down in every case.
		// Once every id has counted down, waitReplaceDevices returns before its 200 ms limit.
		ProcessHolder processer = getProcessorForHub(devId);
		if (processer != null) {
			DeviceRouter router = processer.getRouter(devId);
			if (router != null) {
				router.turnOff();
			}
		}

		replaceLatch.countDown();
		Logger.i("VDHoldersMgr", "replace dev " + devId);
	}

	public void resetRouteCause() {
		// After this, the next checkRouteCause posts its route again.
		routeCause = -1;
	}

	public final void registerAdapters() {
		// 有callMic/callSpeaker情况，必须要有call type才能注册
		boolean fakeAdapter = GlobalConstants.mIsUseFakeAdapter;
		boolean callAdapter = GlobalConstants.mIsCallRedirectByRecord;

		if (callAdapter) {
			final Class micAdapter = fakeAdapter ? FakeMicAdapter.class : CallMicAdapter.class;
			final Class speakerAdapter = fakeAdapter ? FakeSpeakerAdapter.class : CallSpeakerAdapter.class;
			VirtualDeviceHub.setVirtualDeviceAdapterClass(6, micAdapter);
			VirtualDeviceHub.setVirtualDeviceAdapterClass(7, speakerAdapter);
		}

		final Class micAdapter = fakeAdapter ? FakeMicAdapter.class : VirtualMicAdapter.class;
		final Class speakerAdapter = fakeAdapter ? FakeSpeakerAdapter.class : VirtualSpeakerAdapter.class;
		VirtualDeviceHub.setVirtualDeviceAdapterClass(0, micAdapter);
		VirtualDeviceHub.setVirtualDeviceAdapterClass(2, VirtualCameraAdapterController.class);
		VirtualDeviceHub.setVirtualDeviceAdapterClass(1, speakerAdapter);
	}

	public int setAudioFocusDodging(boolean start, @NonNull IBinder token) {
		// Returns the controller's result, or -1 when there is no controller: dodging unsupported,
		// setup not yet run, or after tearDown.
		synchronized (HolderManager.this) {
			if (this.audioFocusController != null) {
				return this.audioFocusController.requestFocusDodging(start, token);
			}

			Logger.e("VDHoldersMgr", "setAudioFocusDodging " + start + ", failed.");
		}
		return -1;
	}

	public int setHolderParam(int holderType, Command command, boolean wait) {
		// 0 means the command was handed to the processor with wait passed through, not that it
		// took effect; -1 means no processors yet or an unknown type.
		if (isProcessorsEmpty()) {
			Logger.w("VDHoldersMgr", "try again for set " + command.arg);
			return -1;
		}
		ProcessHolder processer = processors.get(holderType);
		if (processer != null) {
			Logger.d("VDHoldersMgr", "set holder param " + command.type + ", " + command.arg);
			processer.setParam(command, wait);
			return 0;
		} else
			Logger.w("VDHoldersMgr", "set holder param error " + command.type + ", " + command.arg);
		return -1;
	}

	public int setHolderParamsAsync(Map<?, ?> params) {
		// Null or empty maps are rejected with -1. Otherwise the work goes to the executor and 0
		// is returned at once.
		if (params == null || params.isEmpty()) {
			Logger.e("VDHoldersMgr", "set null holder param");
			return -1;
		}
		executor.execute(()-> HolderManager.applyHolderParams(params));
		return 0;
	}

	public static void applyHolderParams(Map<?, ?> params) {
		if (params == null) {
			return;
		}

		// The map's contents are not applied here; only its size is logged.
		Logger.w("VDHoldersMgr", "Didn't support setting params with size " + params.size());
	}

	// ---------------------------------------
	// -----------初始化,识别,设备管理---------
	// ---------------------------------------

	public void setup(LifecycleService context, ExecutorService executor) {
		// Processors are cleared and refilled from XML. A parse failure is logged only in verbose
		// mode and leaves whatever was parsed, possibly nothing, so the retry branches keep
		// firing.
		Logger.d("VDHoldersMgr", "setup");

		this.executor = executor;

		processors.clear();

		try {
			HolderXmlParser.parseHolders(context, processors);
		} catch (XmlPullParserException | IOException e) {
			if (Logger.isLogVerbose()) {
				Logger.e("VDHoldersMgr", "loadConfiguration failed " + e.getMessage());
			}
		}

		synchronized (this) {
			// Both the support query and the controller creation happen under this monitor,
			// matching the locking in setAudioFocusDodging and tearDown.
			if (this.supportAudioFocusDodging()) {
				this.audioFocusController = new AudioFocusDodger();
			}
		}

		// Posted last, once processors and the controller are in place.
		EventBus.getInstance().post("event_holder_setup", null);
	}

	public final void submitOrdered(@NonNull Object owner, @NonNull Runnable callback) {
		// The owner's previous future is swapped for a new one whose task first waits on it. For
		// example, updates A then B for one device: B's task blocks on A's future and runs its
		// callback only after A finishes.
		Future<?> pending = pendingTasks.remove(owner);
		pendingTasks.put(owner, executor.submit(
				() -> HolderManager.runAfterFuture(pending, callback)));
	}

	/**
	 * A predecessor that failed is only printed. The callback still runs, so one bad update does
	 * not block later ones for the same owner. If this task is cancelled while waiting, the
	 * callback is skipped.
	 */
	public static void runAfterFuture(Future<?> pending, Runnable callback) {
		// A cancelled future counts as done, so a predecessor cancelled by cancelPending is not
		// waited on and this callback runs straight away.
		if (pending != null && !pending.isDone()) {
			try {
				pending.get();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set for the executor thread after cancel(true) wakes
				// this task.
				Thread.currentThread().interrupt();
				return;
			}
		}

		callback.run();
	}

	// 带上queried标记, 表述是否已经查询过
	public synchronized boolean supportAudioFocusDodging() {
		// Synchronized, so concurrent first calls query the platform once.
		if (supportDodging != null) {
			Logger.d("VDHoldersMgr", "supportAudioFocusDodging already queried " + supportDodging);
			return supportDodging;
		}

		AudioManager audioManager = ContextUtil.getContext().getSystemService(AudioManager.class);
		if (audioManager == null) {
			Logger.e("VDHoldersMgr", "get Dodging failed, audioManager is null.");
			// This early return leaves supportDodging null, so the next call asks again.
			return false;
		}
		String ret = audioManager.getParameters("OPLUS_AUDIO_GET_EXAUDIOFOCUS_STATE");
		// Support means the platform answered the parameter query with a non-empty value; the
		// content of the answer is not checked further.
		supportDodging = ret != null && !ret.isEmpty();
		Logger.d("VDHoldersMgr", "supportAudioFocusDodging ret=" + ret + ", flag=" + supportDodging);

		return supportDodging;
	}

	public void tearDown() {
		// Listeners are told first. Each processor is then torn down with its own exception
		// caught, so one failure does not stop the rest.
		EventBus.getInstance().post("event_holder_teardown", null);

		for (ProcessHolder processer : processors.values()) {
			try {
				processer.tearDown();
			} catch (Exception e) {
				Logger.e("VDHoldersMgr", "tear down error " + e.toString());
			}
		}

		synchronized (hubs) {
			// hubs holds one entry per device, so a hub with several devices has release called
			// once per device here.
			for (VirtualDeviceHub hub : hubs.values()) {
				hub.release();
				Logger.d("VDHoldersMgr", "release left hub");
			}
		}
		synchronized (holderListeners) {
			holderListeners.clear();
		}
		// routeCause and supportDodging are not reset, so they carry over into the next setup.
		processors.clear();
		hubs.clear();
		holders.clear();
		virtualDevices.clear();
		mainHub = null;

		synchronized (this) {
			if (this.audioFocusController != null) {
				this.audioFocusController.reset();
				this.audioFocusController = null;
			}
		}

		Logger.d("VDHoldersMgr", "tear holder mgr done");
	}

	public int unregisterListener(int holderType, int devType, DeviceListener listener) {
		// Returns -1 only before setup. An unknown holder type still returns 0 with nothing
		// removed.
		if (isProcessorsEmpty()) {
			Logger.w("VDHoldersMgr", "try again for unregister");
			return -1;
		}

		HolderRegistry processer = processors.get(holderType);
		if (processer != null) {
			processer.removeCallback(devType, listener);
		}
		return 0;
	}


	// --------------------------------
	// -----------ui通知----------------
	// --------------------------------

	public void onCallTransferState(VDCCallTransferState transferState) {
		// removeLast is false, so every transfer state is queued and handled in order as message
		// 9.
		sendMessage(9, new VDCCallTransferState(transferState), false);
	}

	public void addHolderListener(int holderType, VirtualDeviceCallback callback) {
		// A null callback is only logged.
		if (callback == null) {
			Logger.e("VDHoldersMgr", "addHolderManagerListener with null callback");
			return;
		}
		synchronized (holderListeners) {
			Set<VirtualDeviceCallback> callbacks = holderListeners.computeIfAbsent(holderType, HolderManager::newCallbackSet);
			// A newly added callback at once gets onHolderUpdated for every stored holder of its
			// type, on the caller's thread and whatever the processor state. Both locks are held
			// during those calls, holderListeners first.
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);

				synchronized (holders) {
					if (!holders.isEmpty()) {
						for (VirtualDeviceHolder holder : holders.values()) {
							if (holder.getType() == holderType) {
								callback.onHolderUpdated(holder);
							}
						}
					}
				}
			}
		}
	}

	public void sendHolderMessage(int holderType, Object holder) {
		// Only the newest queued notification for this holder object remains. arg1 carries the
		// holder type for handleHolderChange.
		handler.removeMessages(5, holder);
		handler.obtainMessage(5, holderType, 0, holder).sendToTarget();
	}

	// ----------------------------
	// -----------事件--------------
	// ----------------------------

	// 保持通信为同一序列
	public class EventHandler extends Handler {

		public EventHandler(Looper loop) {
			super(loop);
		}

		/**
		 * Every known code is timed through Logger.logRunTime. Unknown codes are ignored but still
		 * logged as processed.
		 */
		@Override
		public void handleMessage(@NonNull Message msg) {
			final String cmd = CommandNames.commandName(msg.what);

			Logger.d("VDHoldersMgr", "process event: " + cmd);
			switch (msg.what) {
				case 0: // 添加hub
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleHubAdd(msg));
					break;
				case 4: // 移除hub
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleHubRemove(msg));
					break;
				case 10: // 媒体路由变化
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleHubRelease(msg));
					break;
				case 5: // holder变化
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleHolderChange(msg));
					break;
				case 1: // 连接设备
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleAttach(msg));
					break;
				case 2: // 断开设备
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleDetach(msg));
					break;
				case 3: // 设备状态变化
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleDeviceChange(msg));
					break;
				case 8: // 路由变化
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleCallbacks(msg));
					break;
				case 9: // 通话转移状态变化
					Logger.logRunTime("VDHoldersMgr", cmd, () -> handleCallTransfer(msg));
					break;
				default:
					break;
			}
			Logger.v("VDHoldersMgr", "process event done: " + cmd);
		}

		public final void handleHubAdd(Message msg) {
			VirtualDeviceHub dev = (VirtualDeviceHub) msg.obj;
			addHub(dev);
		}

		public final void handleAttach(Message msg) {
			DeviceIdSet idSet = (DeviceIdSet) msg.obj;
			attachDevices(idSet, true);
		}

		public final void handleDetach(Message msg) {
			DeviceIdSet idSet = (DeviceIdSet) msg.obj;
			attachDevices(idSet, false);
		}

		public final void handleDeviceChange(Message msg) {
			VirtualDeviceInfo dev = (VirtualDeviceInfo) msg.obj;
			onDeviceChanged(dev);
		}

		public final void handleHubRemove(Message msg) {
			VirtualDeviceHub hub = (VirtualDeviceHub) msg.obj;
			removeHub(hub);
		}

		public final void handleHolderChange(Message msg) {
			VirtualDeviceHolder holder = (VirtualDeviceHolder) msg.obj;
			notifyHolderChange(msg.arg1, holder);
		}

		public final void handleCallbacks(Message msg) {
			// arg1 is the priority and arg2 the route, as posted by updateRouteCause or
			// checkRouteCause; each listener of every READY type receives them.
			callAllHolderListeners((cb) -> dispatchCallback(msg, cb));
		}

		public final void handleCallTransfer(Message msg) {
			VDCCallTransferState state = (VDCCallTransferState) msg.obj;
			onCallRouteChanged(state);
		}

		public final void handleHubRelease(Message msg) {
			VirtualDeviceHub hub = (VirtualDeviceHub) msg.obj;
			notifyMediaRouteChanged(hub);
		}


		public static void dispatchCallback(Message msg, VirtualDeviceCallback callback) {
			callback.onRouteChanged(msg.arg1, msg.arg2);
		}

	}

	public final void addHub(@NonNull VirtualDeviceHub hub) {
		// The duplicate check must come first, or a re-added hub would map its devices and post
		// its holder again.
		if (isHubAdded(hub)) {
			Logger.w("VDHoldersMgr", "duplicated hub added.");
			return;
		}
		//上报HUB添加
		VDCTracker.trackHubAdd(hub.getDeviceHolderType());

		HolderRegistry processer = processors.get(hub.getDeviceHolderType());
		if (processer == null) {
			Logger.e("VDHoldersMgr", "invalid hub type " + hub.getDeviceHolderType());
			return;
		}

		// An existing holder with the same id is reused and gains these devices; otherwise a new
		// one is built.
		VirtualDeviceHolder holder = getHolder(hub.getDeviceHolderID());
		if (holder == null) {
			holder = new VirtualDeviceHolder(
					hub.getDeviceHolderName(),
					hub.getDeviceHolderID(),
					hub.getDeviceHolderType());
		}
		processer.setPolicy(PolicyEvent.createForHub(0, hub));

		synchronized (hubs) {
			List<VirtualDevice> clients = new ArrayList<>();
			// Each device id is mapped to this hub and its cached VirtualDevice is collected, so
			// later attach calls can find the hub by device id.
			for (VirtualDeviceInfo dev : hub.getAllDevices()) {
				clients.add(getOrCreateDevice(dev));
				hubs.put(dev.getId(), hub);
				Logger.i("VDHoldersMgr", "found dev "+ dev.getName());
			}
			holder.addDevices(clients);
		}

		synchronized (HolderManager.this) {
			holders.put(holder.getHolderId(), holder);
		}

		// Checked after the put, so this is true when this holder is the only one, which also
		// holds when a sole existing holder was reused.
		if (holders.size() == 1) {
			VDMonitor.Companion.getInstance().setConnected(true);
		}

		// Hub state 1 is set before the holder message, so listeners handling message 5 already
		// see it.
		hub.mVDHubState.set(1);

		sendHolderMessage(holder.getType(), holder);
	}

	public final int attachDevices(DeviceIdSet idSet, boolean attach) {
		// 根据设备对应分发，获取之后，需要对每一组发送事件
		if (isProcessorsEmpty()) {
			Logger.w("VDHoldersMgr", "invalid holder mgr state");
			return -1;
		}

		// Devices are grouped by holder type, and each group becomes one policy event. For
		// example, ids a and b on hubs of type X and c on type Y give two groups and two events.
		Map<Integer, ArrayList<VirtualDeviceInfo>> groups = new HashMap<>();
		boolean isCallDev = false;
		synchronized (hubs) {
			for (long id : idSet.ids) {
				final VirtualDeviceHub hub = hubs.get(id);
				if (hub == null) {
					// An id with no hub is skipped, but an id whose hub lacks that device stops
					// the whole call with -1 before any policy is sent.
					Logger.w("VDHoldersMgr", "not valid dev for " + id);
					continue;
				}

				VirtualDeviceInfo dev = hub.getDevice(id);
				if (dev == null) {
					Logger.w("VDHoldersMgr", String.format(Locale.US, "fail to found dev %d,\nhub devs:[%s]", id, hub.dumpDevIds()));
					return -1;
				}

				if (dev.getType() == 6 || dev.getType() == 7) {
					Logger.i("VDHoldersMgr", "attach call dev");
					isCallDev = true;
				}

				final ArrayList<VirtualDeviceInfo> devs = groups.computeIfAbsent(hub.getDeviceHolderType(), HolderManager::newDeviceList);
				devs.add(dev);
			}
		}

		if (idSet.enabled) {
			// Sized by the number of ids, including any skipped above; each replaceDevice call
			// counts one down.
			replaceLatch = new CountDownLatch(idSet.ids.length);
		}

		for (Map.Entry<Integer, ArrayList<VirtualDeviceInfo>> group : groups.entrySet()) {
			HolderRegistry processor = getProcessor(group.getKey());
			if (processor == null) {
				Logger.e("VDHoldersMgr", "invalid processor for " + group.getKey());
				// Groups handled earlier in this loop have already been sent their policy, while
				// later groups, the route update and the latch wait are all skipped.
				return -1;
			}

			// Event code 1 for attach and 3 for detach. source carries idSet.priority, and the
			// extra with key 1 is set only for a replacement.
			PolicyEvent event = PolicyEvent.createForDevices(attach ? 1 : 3,
					group.getValue().toArray(new VirtualDeviceInfo[0]));

			event.source = idSet.priority;
			if (idSet.enabled) {
				Map<Object, Object> extraData = new HashMap<>();
				extraData.put(1, true);
				event.setExtras(extraData);
			}

			Logger.logRunTime("VDHoldersMgr", "processor processing", () -> HolderManager.runOnProcessor(processor, event));
		}

		if (idSet.ids.length > 0) {
			// Only the first id's hub drives mainHub and the route, even when ids span several
			// hubs. If that id has no hub, nothing changes here.
			final long id = idSet.ids[0]; // 获取第一个
			VirtualDeviceHub hub = getHub(id);
			if (hub != null) {
				Logger.d("VDHoldersMgr", String.format("%s device from hub %s",
						attach? "attach" : "detach", hub.getDeviceHolderName()));
				if (isCallDev) {
					mainHub = attach ? hub : null;
					// Attaching a call device routes to its hub's holder type, and detaching
					// routes back to 1.
					updateRouteCause(idSet.priority, attach ? hub.getDeviceHolderType() : 1);
				}
			}
		}

		if (idSet.enabled) {
			// Runs on the handler thread after the processors had their events, so it can hold up
			// later messages for up to 200 ms.
			waitReplaceDevices(idSet.ids.length);
		}
		return 0;
	}

	public static void runOnProcessor(HolderRegistry processor, PolicyEvent event) {
		processor.setPolicy(event);
	}

	public static ArrayList newDeviceList(Integer integer) {
		// Factory for computeIfAbsent in attachDevices; the key argument is ignored.
		return new ArrayList<VirtualDeviceInfo>();
	}

	public void updateRouteCause(int priority, int route) {
		// Posts only when the route changes, and drops any queued message 8 so only the latest
		// route waits. For example, with routeCause 1, a call with route 5 posts and stores 5, and
		// a repeat with 5 does nothing.
		if (routeCause != route) {
			Logger.d("VDHoldersMgr", "updateRouteCause " + priority + " and route " + route + " and last route is " + routeCause);
			handler.removeMessages(8);
			handler.obtainMessage(8, priority, route).sendToTarget();
			routeCause = route;
		}
	}

	public final void callAllHolderListeners(HolderVisitor visitor) {
		// Goes through processor types, so listeners stored under a type with no processor are
		// never visited. The lock is held while each type's callbacks run.
		for (Integer holderType : this.getHolderTypes()) {

			HolderState state = this.getHolderState(holderType);
			if (state != HolderState.HOLDER_STATE_READY) {
				continue;
			}

			synchronized (holderListeners) {
				Set<VirtualDeviceCallback> listeners = this.holderListeners.get(holderType);
				if (listeners != null) {
					for (VirtualDeviceCallback callback : listeners) {
						if (callback == null) {
							Logger.e("VDHoldersMgr", "callAllHolderCallbacks with null callbacks");
							continue;
						}
						visitor.visit(callback);
					}
				}
			}
		}
	}

	public final void waitReplaceDevices(int devNum) {
		// 等待设备替换完成，最多200ms
		try {
			// The await result is ignored and devNum is unused, so the method returns the same way
			// after completion or after the 200 ms timeout.
			replaceLatch.await(200, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Logger.w("VDHoldersMgr", "wait replace dev InterruptedException");
		}
	}


	public final void notifyHolderOrDevStateChanged(int holderType, HolderVisitor visitor) {
		// Same READY gate as callAllHolderListeners, applied to a single holder type.
		HolderState state = this.getHolderState(holderType);
		if (state != HolderState.HOLDER_STATE_READY) {
			return;
		}

		synchronized (holderListeners) {
			Set<VirtualDeviceCallback> listeners = holderListeners.get(holderType);
			if (listeners != null) {
				for (VirtualDeviceCallback callback : listeners) {
					if (callback == null) {
						Logger.w("VDHoldersMgr", "notifyHolderOrDevStateChanged null callback");
						continue;
					}

					visitor.visit(callback);
				}
			}
		}
	}

	public final void updateHolderState(int holderType, int devType, VirtualDeviceState state) {
		// Only devType 0 sends command 100: arg 1 when the state is CONNECTED and 0 for any other
		// state. wait is true, so the caller waits for the processor.
		if (devType != 0)
			return;
		setHolderParam(holderType, Command.of(100,
				state == VirtualDeviceState.VIRTUAL_DEVICE_STATE_CONNECTED ? 1 : 0), true);
	}

	public final void cancelPending(@NonNull Object owner) {
		// The future is removed, and a still running one is cancelled with interruption. A task
		// blocked in runAfterFuture then skips its callback.
		Future<?> pending = pendingTasks.remove(owner);
		if (pending != null && !pending.isDone()) {
			pending.cancel(true);
		}
	}

	public void checkRouteCause(int priority, int route) {
		// Unlike updateRouteCause, this posts only when no route has been recorded, so a later
		// call with a different route is ignored.
		if (routeCause == -1) {
			Logger.d("VDHoldersMgr", "checkRouteCause " + priority + " and route " + route);
			handler.removeMessages(8);
			handler.obtainMessage(8, priority, route).sendToTarget();
			routeCause = route;
		}
	}

	public void sendMessage(int what, Object obj, boolean removeLast) {
		if (removeLast) {
			// Handler.removeMessages matches obj by identity, so only queued messages holding this
			// same object are dropped.
			handler.removeMessages(what, obj);
		}
		handler.sendMessage(Message.obtain(null, what, obj));
	}


	public void dump(PrintWriter pw) {
		// hubs holds one entry per device, so distinct hubs are collected by list membership.
		// "devices num" counts device entries, while "hubs num" counts hubs.
		List<VirtualDeviceHub> allHubs = new ArrayList<VirtualDeviceHub>();
		for (Map.Entry<Long, VirtualDeviceHub> entry : getHubs().entrySet()) {
			if (!allHubs.contains(entry.getValue())) {
				allHubs.add(entry.getValue());
			}
		}
		pw.println("all devices num : " + getHubs().size());
		pw.println("all hubs num : " + allHubs.size());
		for (VirtualDeviceHub hub : allHubs) {
			// The start header prints the holder id in hex and the end line prints it in decimal.
			pw.println("\n=================hub==============" + Long.toHexString(hub.getDeviceHolderID()) + " start");
			hub.dump(pw);
			pw.println("=================hub==============" + hub.getDeviceHolderID() + " end");
		}

		pw.println("\n=================holders dump start=================");
		for (ProcessHolder processHolder : processors.values()) {
			pw.println("Processor Type: ------------------" + VirtualDeviceHolderType.getHolderName(processHolder.getHolderType()) + "--------------");
			processHolder.dump(pw);
			pw.println("\n");
		}

		pw.println("\n=================SystemMonitor dump start=================");
		SystemMonitorManager.getInstance().dump(pw);

		pw.println("\n=================AudioHalDevice dump start=================");
		AudioHalDeviceController.dump(pw);
	}

}
