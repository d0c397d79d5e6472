/*
 * Keeps one engine wrapper per mode, creates and tears down the underlying OdmfEngine, and tracks
 * which devices own which transport buses. The channel-creation methods look up or create a device
 * in channelsByDevice, open a channel of type 1 (Bluetooth) or 2 (IP), index the returned bus id
 * in channelsByBusId, and then start or connect the transport, closing the channel on failure.
 * Engine callbacks such as onConnectionChanged map bus ids back to devices and forward each change
 * to the registered listener. createEngine must run before the four channel-creation entry points,
 * since each refuses work unless the state is 1. Most shared state is guarded by this object's
 * lock.
 */
package app.dist;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.oplus.odmf.OdmfEngine;
import com.oplus.odmf.OdmfListener;
import com.oplus.odmf.def.ErrorInfo;
import com.oplus.ortc.audio.OdmfAudioParameter;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import app.vd.audio.WifiP2pCastHelper;
import app.system.monitor.UnlimitedThreadPool;
import app.system.monitor.WifiP2pStateReceiver;

public class DistEngineDelegate extends BaseOdmfEngine {
  /**
   * One instance per mode, created lazily by getInstance; getInstance and destroyAll both
   * synchronize on the map itself.
   */
  public static final Map<Integer, DistEngineDelegate> engines = new HashMap<>();

  /**
   * Chosen by mode in the constructor; charUuid is null in mode 5, where buildParameter does not
   * pass the UUIDs on.
   */
  public final UUID serverUuid, charUuid;
  public final String logTag;
  public final int mode;

  /**
   * Two indexes over the same devices: one by device id, and one by every bus id a device has
   * opened, so one device may appear under several bus ids. Both are used under this object's
   * lock, and clearAllChannels empties them together.
   */
  public final Map<String, OdmfDevice> channelsByDevice = new HashMap<>();
  public final Map<String, OdmfDevice> channelsByBusId = new HashMap<>();
  /**
   * Cached audio formats last applied to the engine, seeded in createEngine and updated by the
   * set*AudioParameter methods; each is guarded by its own monitor rather than this object's lock.
   */
  public final OdmfAudioParameter sendAudioParameter = new OdmfAudioParameter(), receiveAudioParameter = new OdmfAudioParameter();

  // 1 = ready, 2 = destroying, 3 = destroyed
  public final AtomicInteger engineState = new AtomicInteger(3);
  /**
   * Together with p2pEnabled, this flag decides through applyCastStatus whether Wi-Fi P2P casting
   * is enabled.
   */
  public final AtomicBoolean mediaActive = new AtomicBoolean(false);
  public JSONObject nearFieldAuthInfo = null;
  public final DistSignalingServer castStateMonitor = new DistSignalingServer(this);
  public final AtomicBoolean p2pEnabled = new AtomicBoolean(false);
  /**
   * Created only in mode 5 by createEngine; it reports P2P changes to onP2pChanged and is
   * unregistered in destroyEngine.
   */
  public WifiP2pStateReceiver proximityMonitor = null;

  public DistEngineDelegate(int mode) {
    this.mode = mode;
    // Mode 5 derives a name-based (version 3) server UUID and has no characteristic UUID; every
    // other mode uses the two fixed UUIDs.
    if (5 == mode) {
      serverUuid = UUID.nameUUIDFromBytes("com.oplus.vdc".getBytes(StandardCharsets.UTF_8));
      charUuid = null;
    } else {
      serverUuid = UUID.fromString("00001234-0000-1000-8000-00805f9b34fb");
      charUuid = UUID.fromString("00001235-0000-1000-8000-00805f9b34fb");
    }
    this.logTag = "DistEngineDelegate-" + mode;
  }

  public static DistEngineDelegate getInstance(int mode) {
    synchronized (engines) {
      return engines.computeIfAbsent(mode, DistEngineDelegate::new);
    }
  }

  public static void destroyAll() {
    synchronized (engines) {
      for (DistEngineDelegate distEngineDelegate : engines.values()) {
        distEngineDelegate.destroyEngine();
      }
    }
  }

  public int getMode() {
    return mode;
  }

  @NonNull
  public DistSignalingServer getCastStateMonitor() {
    return castStateMonitor;
  }

  /**
   * Mode 5 gets the cast configuration; other modes get the Bluetooth-only one with this
   * instance's UUIDs. The host flag and user id are set before configure*, because configure*
   * reads them.
   */
  public final DistMediaParameter buildParameter(boolean hostFlag, String customUserId) {
    if (5 == mode) {
      return DistMediaParameter.create().setHostFlag(hostFlag).setCustomUserId(customUserId).configureCast();
    }
    return DistMediaParameter.create().setHostFlag(hostFlag).setCustomUserId(customUserId)
        .setUuids(serverUuid, charUuid).configureBt();
  }

  /**
   * Returns false for an unknown device id; otherwise any channel state except 3 counts as ready.
   */
  public synchronized boolean isChannelReady(String deviceId, int channel) {
    OdmfDevice device = channelsByDevice.get(deviceId);
    if (device == null) {
      return false;
    }
    return device.getChannelState(channel) != 3;
  }

  public synchronized boolean isEngineReady() {
    return engineState.get() == 1;
  }

  /**
   * Each factory returns a plain OdmfDevice bound to this engine, keyed by the map key that
   * computeIfAbsent passes in.
   */
  public final OdmfDevice newDistChannel(String deviceId, String key) {
    return new OdmfDevice(key, this);
  }

  public final OdmfDevice newBleChannel(String deviceId, String key) {
    return new OdmfDevice(key, this);
  }

  public final OdmfDevice newBtChannel(String deviceId, String key) {
    return new OdmfDevice(key, this);
  }

  public final OdmfDevice newBtServerChannel(String deviceId, String key) {
    return new OdmfDevice(key, this);
  }

  public final OdmfDevice newIpChannel(String deviceId, String key) {
    return new OdmfDevice(key, this);
  }

  public final void onP2pChanged(boolean enable) {
    p2pEnabled.set(enable);
    notifyCastStatus();
  }

  /**
   * Casting is switched off whenever either flag is false, even if the engine is not ready. It is
   * switched on only when both flags are true and the state is 1. With both flags true and the
   * engine not ready, the current cast setting is left unchanged.
   */
  public final void applyCastStatus() {
    synchronized (this) {
      if (!mediaActive.get() || !p2pEnabled.get()) {
        WifiP2pCastHelper.setCastEnabled(false);
        return;
      }
      if (engineState.get() != 1) {
        Logger.d(logTag, "ignore set cast true");
        return;
      }
      WifiP2pCastHelper.setCastEnabled(true);
    }
  }

  /**
   * Closes the given channel type on the device that owns busId and ignores unknown bus ids; the
   * bus id stays in channelsByBusId.
   */
  public synchronized void updateChannelState(String busId, int type) {
    OdmfDevice device = channelsByBusId.get(busId);
    if (device != null) {
      device.closeChannel(type);
    }
  }

  /**
   * Returns the new bus id, or null if the engine is not ready, no bus could be opened, or the
   * Bluetooth server did not start.
   */
  public synchronized String createNearBtServer(String deviceId) {
    if (engineState.get() != 1) {
      Logger.e(logTag, "createNearBtServer failed, engine not initialized");
      return null;
    }
    OdmfDevice device = channelsByDevice.computeIfAbsent(deviceId,
        distId -> newBtServerChannel(deviceId, distId));
    String busId = device.openChannel(1);
    if (busId == null) {
      Logger.e(logTag, "createNearBtServer failed, no valid bus id found.");
      return null;
    }
    channelsByBusId.put(busId, device);
    Logger.i(logTag, "createNearBtServer to " + device);
    // The labelled block exits early on success; falling through closes channel type 1 and returns
    // null.
    ok:
    {
      if (startBluetoothServer(busId, serverUuid)) {
        break ok;
      }
      Logger.e(logTag, "createNearBtServer failed, start server failed.");
      device.closeChannel(1);
      return null;
    }
    return busId;
  }

  /**
   * Same steps as createNearBtServer, but starting the server yields psm. A psm of zero or less
   * counts as failure and closes the channel; success returns the bus id paired with psm.
   */
  public synchronized Pair<String, Integer> createBleServer(String deviceId) {
    if (engineState.get() != 1) {
      Logger.e(logTag, "createNearBleServer failed, engine not initialized");
      return null;
    }
    OdmfDevice device = channelsByDevice.computeIfAbsent(deviceId,
        distId -> newBleChannel(deviceId, distId));
    String busId = device.openChannel(1);
    if (busId == null) {
      Logger.e(logTag, "createNearBleServer failed, no valid bus id found.");
      return null;
    }
    channelsByBusId.put(busId, device);
    int psm = startBluetoothServer(busId, serverUuid, 5);
    Logger.i(logTag, "createNearBleServer to " + device + ", psm= " + psm);
    if (psm <= 0) {
      Logger.e(logTag, "createNearBleServer failed, start server failed.");
      device.closeChannel(1);
      return null;
    }
    return new Pair<>(busId, psm);
  }

  /**
   * Starts the server on the new bus and then connects to the given Bluetooth device. The connect
   * is skipped if the server fails, and either failure closes channel type 1 and returns false.
   */
  public synchronized boolean createBtChannel(String deviceId, BluetoothDevice bluetoothDevice) {
    if (engineState.get() != 1) {
      Logger.e(logTag, "createNearBtChannel failed, engine not initialized");
      return false;
    }
    OdmfDevice device = channelsByDevice.computeIfAbsent(deviceId,
        distId -> newBtChannel(deviceId, distId));
    String busId = device.openChannel(1);
    if (busId == null) {
      Logger.e(logTag, "createNearBtChannel failed, no valid bus id found.");
      return false;
    }
    channelsByBusId.put(busId, device);
    Logger.i(logTag, "createNearBtChannel to " + device);
    boolean ok = false;
    if (startBluetoothServer(busId, serverUuid)) {
      ok = connectBluetooth(busId, serverUuid, bluetoothDevice);
    }
    if (!ok) {
      Logger.e(logTag, "createNearBtChannel failed, connect failed.");
      device.closeChannel(1);
    }
    return ok;
  }

  /**
   * With reconnect true the device goes to reconnectSignaling, otherwise to connectIpChannel; both
   * return the bus id or null.
   */
  public synchronized String createNearIpChannel(String deviceId, String ip, int port,
      boolean reconnect) {
    if (engineState.get() != 1) {
      Logger.e(logTag, "createNearIpChannel failed, engine not initialized.");
      return null;
    }
    OdmfDevice device = channelsByDevice.computeIfAbsent(deviceId,
        distId -> newIpChannel(deviceId, distId));
    if (reconnect) {
      return reconnectSignaling(device, ip, port);
    }
    return connectIpChannel(device, ip, port);
  }

  /**
   * Disconnects every channel of the device but leaves the device and its bus ids in both maps;
   * only clearAllChannels removes entries.
   */
  public synchronized void destroyChannel(String deviceId) {
    Logger.i(logTag, "destroyDistChannel " + deviceId);
    OdmfDevice device = channelsByDevice.get(deviceId);
    if (device != null) {
      device.disconnectAll();
    }
  }

  /**
   * Does nothing if the state is 1 or lower. From state 2 it waits for the previous engine's
   * destruction before building a new one.
   */
  public synchronized void createEngine(boolean hostFlag, String customUserId) {
    if (engineState.get() <= 1) {
      Logger.i(logTag, "engine already created.");
      return;
    }
    Logger.i(logTag, "createEngine +++");
    final long start = System.currentTimeMillis();
    if (engineState.get() == 2) {
      // The wait releases only the engineState monitor, which onOdmfDestroyed takes to notify,
      // while this object's lock stays held. After one wait, notified or timed out, the state is
      // forced to 3, so the loop runs once and the delay is at most about 1750 ms.
      while (engineState.get() != 3) {
        try {
          synchronized (engineState) {
            engineState.wait(1750L);
          }
        } catch (InterruptedException ie) {
          Logger.e(logTag, "createEngine waiting interrupted " + ie.getMessage());
        }
        engineState.set(3);
      }
    }
    Logger.i(logTag, "wait for last engine destroyed cost " +
        (System.currentTimeMillis() - start) + ", cur = " + engineState);
    DistMediaParameter parameter = buildParameter(hostFlag, customUserId);
    delegate = OdmfEngine.createEngine(ContextUtil.getContext(), parameter.getParams(), this);
    if (5 == mode) {
      proximityMonitor = new WifiP2pStateReceiver(ContextUtil.getContext(), this::onP2pChanged);
    }
    // The engine is marked ready only after the new engine has been assigned to delegate.
    engineState.set(1);
    // Seeds both audio caches from the parameter object: its sampleRate field (16000 unless
    // changed), and 2 channels if stereo or 1 if not.
    synchronized (this.receiveAudioParameter) {
      this.receiveAudioParameter.sampleRate = parameter.sampleRate;
      this.receiveAudioParameter.channels = parameter.stereo ? 2 : 1;
    }
    synchronized (this.sendAudioParameter) {
      this.sendAudioParameter.sampleRate = parameter.sampleRate;
      this.sendAudioParameter.channels = parameter.stereo ? 2 : 1;
    }
    listenPriorityRequest();
    Logger.i(logTag, "createEngine --- cost " + (System.currentTimeMillis() - start));
  }

  /**
   * Opens channel type 2, indexes the bus id, then connects the signaling server with the
   * reconnect flag false; if the connect fails, channel 2 is closed and null returned.
   */
  public final synchronized String connectIpChannel(OdmfDevice device, String ip, int port) {
    String busId = device.openChannel(2);
    if (busId == null) {
      Logger.e(logTag, "createNearIpChannel failed, no valid bus id found.");
      return null;
    }
    channelsByBusId.put(busId, device);
    Logger.d(logTag, "createNearIpChannel to " + device);
    if (!connectSignalingServer(busId, ip, port, false)) {
      Logger.e(logTag, "createNearIpChannel failed, connect failed.");
      device.closeChannel(2);
      return null;
    }
    return busId;
  }

  /**
   * Asks the device for a bus id and reconnects signaling on it with the reconnect flag true.
   */
  public final synchronized String reconnectSignaling(OdmfDevice device, String ip, int port) {
    String busId = device.reconnectSignaling();
    if (busId == null) {
      Logger.e(logTag, "reconnectSignalingServer failed, no valid bus id found.");
      return null;
    }
    Logger.d(logTag, "reconnectSignalingServer " + device);
    if (!connectSignalingServer(busId, ip, port, true)) {
      return null;
    }
    return busId;
  }

  @NonNull
  public OdmfDevice getOrCreateDevice(String deviceId) {
    OdmfDevice device;
    synchronized (this) {
      device = channelsByDevice.computeIfAbsent(deviceId,
          distId -> newDistChannel(deviceId, distId));
    }
    // The device is looked up or created under this lock, but waitForConnection runs after the
    // lock is released. That way onConnectionChanged, which needs this lock to mark channels
    // connected, can still run while this caller waits.
    device.waitForConnection();
    return device;
  }

  /**
   * Only a ready engine is torn down; state 2 or 3 returns at once. The state stays 2 until the
   * engine calls onOdmfDestroyed, which sets it to 3 and wakes a waiting createEngine.
   */
  public synchronized void destroyEngine() {
    if (engineState.get() >= 2) {
      Logger.i(logTag, "engine destroying or destroyed");
      return;
    }
    Logger.i(logTag, "destroy engine +++");
    long start = System.currentTimeMillis();
    unlistenPriorityRequest();
    // Only mode 5 has a monitor, so only in that mode are both cast flags reset and casting turned
    // off here.
    if (proximityMonitor != null) {
      proximityMonitor.unregister();
      proximityMonitor = null;
      p2pEnabled.set(false);
      mediaActive.set(false);
      WifiP2pCastHelper.setCastEnabled(false);
    }
    clearAllChannels();
    engineState.set(2);
    nearFieldAuthInfo = null;
    delegate.destroy();
    // delegate is replaced with defaultEngine, so later forwarding calls still have an engine
    // object.
    delegate = defaultEngine;
    Logger.i(logTag, "destroy engine --- cost " + (System.currentTimeMillis() - start));
  }

  /**
   * Devices are disconnected before the maps are cleared, and the cast monitor is destroyed last
   * with false.
   */
  public synchronized void clearAllChannels() {
    Logger.i(logTag, "clearAllChannel");
    for (OdmfDevice proxy : channelsByDevice.values()) {
      proxy.disconnectAll();
    }
    channelsByBusId.clear();
    channelsByDevice.clear();
    castStateMonitor.destroy(false);
  }

  @Override
  public synchronized JSONObject getNearFieldAuthInfo(boolean reload) {
    if (reload || nearFieldAuthInfo == null) {
      Logger.d(logTag, "getNearFieldAuthInfo");
      nearFieldAuthInfo = delegate.getNearFieldAuthInfo(true);
    }
    return nearFieldAuthInfo;
  }

  @Override
  public boolean setNearFieldAuthInfo(@NonNull JSONObject authInfo) {
    synchronized (this) {
      // Auth info is compared by its JSON text, so an equal object skips the engine and reports
      // success. The cache is updated only if the engine accepts the new value.
      if (nearFieldAuthInfo != null && authInfo.toString().equals(nearFieldAuthInfo.toString())) {
        Logger.d(logTag, "NearFieldAuthInfo already set");
        return true;
      }
      boolean set = delegate.setNearFieldAuthInfo(authInfo);
      if (set) {
        nearFieldAuthInfo = authInfo;
      }
      Logger.d(logTag, "setNearFieldAuthInfo ret " + set);
      return set;
    }
  }

  /**
   * Called when the engine finishes destroying. It runs without this object's lock, so it can wake
   * a createEngine blocked in its wait.
   */
  public void onOdmfDestroyed() {
    Logger.d(logTag, "onOdmfDestroyed");
    engineState.set(3);
    synchronized (engineState) {
      engineState.notifyAll();
    }
  }

  @Override
  public boolean setReceiveAudioParameter(String busId, OdmfAudioParameter parameter) {
    OdmfAudioParameter previous = new OdmfAudioParameter();
    synchronized (receiveAudioParameter) {
      // Matching values skip the engine call and report success. The cache is written before the
      // engine call and is restored if that call returns false.
      if (this.receiveAudioParameter.channels == parameter.channels &&
          this.receiveAudioParameter.sampleRate == parameter.sampleRate) {
        Logger.d(logTag, "ignore recv parameter set");
        return true;
      }
      previous.channels = this.receiveAudioParameter.channels;
      previous.sampleRate = this.receiveAudioParameter.sampleRate;
      this.receiveAudioParameter.channels = parameter.channels;
      this.receiveAudioParameter.sampleRate = parameter.sampleRate;
    }
    // Called outside the monitor, so another caller may see the new cached values before this
    // call's result is known.
    boolean ret = delegate.setReceiveAudioParameter(busId, parameter);
    if (!ret) {
      synchronized (receiveAudioParameter) {
        this.receiveAudioParameter.channels = previous.channels;
        this.receiveAudioParameter.sampleRate = previous.sampleRate;
      }
    }
    Logger.d(logTag, "setReceiveAudioParameter ret " + ret);
    return ret;
  }

  @Override
  public boolean setSendAudioParameter(String busId, OdmfAudioParameter parameter) {
    OdmfAudioParameter previous = new OdmfAudioParameter();
    synchronized (sendAudioParameter) {
      if (this.sendAudioParameter.channels == parameter.channels &&
          this.sendAudioParameter.sampleRate == parameter.sampleRate) {
        Logger.d(logTag, "ignore send parameter set");
        return true;
      }
      previous.channels = this.sendAudioParameter.channels;
      previous.sampleRate = this.sendAudioParameter.sampleRate;
      this.sendAudioParameter.channels = parameter.channels;
      this.sendAudioParameter.sampleRate = parameter.sampleRate;
    }
    boolean ret = delegate.setSendAudioParameter(busId, parameter);
    if (!ret) {
      synchronized (sendAudioParameter) {
        this.sendAudioParameter.channels = previous.channels;
        this.sendAudioParameter.sampleRate = previous.sampleRate;
      }
    }
    Logger.d(logTag, "setSendAudioParameter ret " + ret);
    return ret;
  }

  @Override
  public boolean resumeAudioPush(String busId) {
    if (Logger.isLogVerbose()) {
      logNetworkQuality(busId);
    }
    mediaActive.set(true);
    notifyCastStatus();
    boolean ret = delegate.resumeAudioPush(busId);
    Logger.d(logTag, "resumeAudioPush ret = " + ret);
    return ret;
  }

  @Override
  public boolean pauseAudioPush(String busId) {
    boolean ret = delegate.pauseAudioPush(busId);
    Logger.d(logTag, "pauseAudioPush ret = " + ret);
    mediaActive.set(false);
    notifyCastStatus();
    return ret;
  }

  @Override
  public boolean releaseTransportBus(String busId, boolean sync) {
    boolean ok = delegate.releaseTransportBus(busId, sync);
    Logger.d(logTag, "releaseTransportBus " + busId + " " + ok);
    if (!sync) {
      castStateMonitor.destroy(false);
    }
    return ok;
  }

  public void onError(ErrorInfo errorInfo) {
    Logger.e(logTag, "onError " + errorInfo);
    // Only error code 01002 triggers destroyEngine; every other code is only logged.
    switch (errorInfo.getErrorCode()) {
      case "01002": {
        destroyEngine();
        break;
      }
    }
  }

  /**
   * Null arguments and unknown bus ids are dropped. BLUETOOTH_* states act on channel type 1 and
   * MEDIA_* states on type 2; other states change nothing but still reach the listener.
   */
  public void onConnectionChanged(String busId, OdmfListener.ConnectionState state) {
    if (busId == null || state == null) {
      Logger.e(logTag, "invalid connection change");
      return;
    }
    Logger.d(logTag, "onConnectionChanged " + state + ", local " + busId);
    synchronized (this) {
      OdmfDevice device = channelsByBusId.get(busId);
      if (device == null) {
        Logger.w(logTag, "no matched device found for " + busId);
        return;
      }
      switch (state) {
        case BLUETOOTH_DISCONNECTED:
          device.closeChannel(1);
          break;
        case MEDIA_CONNECTED:
          device.markConnected(2);
          break;
        case MEDIA_DISCONNECTED:
        case MEDIA_FAILED:
          device.closeChannel(2);
          break;
        case BLUETOOTH_CONNECTED:
          device.markConnected(1);
          break;
      }
      // The listener is called after the device's channel state has been updated, while both this
      // object's lock and lock are held.
      synchronized (lock) {
        if (listener != null) {
          listener.onChannelStateChanged(device, state);
        }
      }
    }
  }

  /**
   * Cast state is applied on a pool thread, so callers return without taking this object's lock.
   */
  public void notifyCastStatus() {
    Logger.d(logTag, "onCastStatus changed, using " + mediaActive.get() +
        ", p2p " + p2pEnabled.get());
    UnlimitedThreadPool.getExecutor().execute(this::applyCastStatus);
  }
}
