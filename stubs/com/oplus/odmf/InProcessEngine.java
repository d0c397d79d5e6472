// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// not the vendor's code. Every engine of this process shares one registry of transport buses. Two
// buses meet at a signaling server (address:port), in a room (by invitator) or at a Bluetooth server
// (by UUID); meeting links them, and both owners hear MEDIA_CONNECTED or BLUETOOTH_CONNECTED. Releasing
// or disconnecting a bus drops its links, and the peer hears *_DISCONNECTED. Audio pushed on a bus
// reaches the sink of its linked peer. Callbacks run in order on one callback thread. No video.
package com.oplus.odmf;

import android.bluetooth.BluetoothDevice;
import android.view.Surface;

import com.oplus.odmf.OdmfListener.ConnectionState;
import com.oplus.odmf.audio.AudioSinkImplBase;
import com.oplus.odmf.audio.AudioSourceImplBase;
import com.oplus.odmf.def.AuthInfo;
import com.oplus.odmf.def.OdmfNetworkQuality;
import com.oplus.odmf.def.OdmfParams;
import com.oplus.odmf.def.OdmfVideoFrame;
import com.oplus.odmf.def.UserInfo;
import com.oplus.odmf.view.VideoFrameListener;
import com.oplus.ortc.InputSurfaceListener;
import com.oplus.ortc.audio.OdmfAudioParameter;
import com.oplus.ortc.audio.OrtcAudioParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

final class InProcessEngine extends OdmfEngine {
    private static final Object LOCK = new Object();
    private static final Map<String, Bus> BUSES = new HashMap<>();
    /** Signaling servers by "address:port". */
    private static final Map<String, InProcessEngine> SERVERS = new HashMap<>();
    /** Meeting points (signaling server or room) with the bus waiting there for a peer. */
    private static final Map<String, Bus> WAITING = new HashMap<>();
    private static final Map<UUID, List<Bus>> BT_SERVERS = new HashMap<>();
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "odmf-callback");
        t.setDaemon(true);
        return t;
    });
    private static int nextId = 1;
    private static int nextPort = 30000;

    private static final class Bus {
        final String id;
        final InProcessEngine owner;
        Bus media;
        Bus bt;
        String meetingPoint;
        AudioSourceImplBase source;
        AudioSinkImplBase sink;
        boolean paused;
        boolean sendEnabled = true;
        OdmfNetworkQuality.NetType prefer = OdmfNetworkQuality.NetType.DEFAULT;

        Bus(String id, InProcessEngine owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    private final OdmfListener listener;
    private final String userId;
    private final int sampleRate;
    private final int channels;
    private final Set<String> servers = new HashSet<>();
    private boolean destroyed;

    InProcessEngine(OdmfParams params, OdmfListener listener) {
        this.listener = listener;
        UserInfo user = (UserInfo) params.get("selfUserInfo", new UserInfo());
        this.userId = user.userId != null ? user.userId : UUID.randomUUID().toString();
        this.sampleRate = (Integer) params.get("audioInputSampleRate", 48000);
        this.channels = (Boolean) params.get("useAudioStereoInput", false) ? 2 : 1;
    }

    private void post(Bus bus, ConnectionState state) {
        InProcessEngine owner = bus.owner;
        CALLBACKS.execute(() -> owner.listener.onConnectionChanged(bus.id, state));
    }

    /** Only this engine's live buses; null for others. Called under LOCK. */
    private Bus own(String busId) {
        Bus bus = busId == null ? null : BUSES.get(busId);
        return bus != null && bus.owner == this && !destroyed ? bus : null;
    }

    private void linkMedia(Bus a, Bus b) {
        a.media = b;
        b.media = a;
        post(a, ConnectionState.MEDIA_CONNECTED);
        post(b, ConnectionState.MEDIA_CONNECTED);
    }

    /** Waits at the meeting point or links with the bus already waiting there. Called under LOCK. */
    private void meet(String point, Bus bus) {
        bus.meetingPoint = point;
        if (bus.media != null) {
            return;
        }
        Bus waiting = WAITING.get(point);
        if (waiting != null && waiting != bus && waiting.media == null && BUSES.get(waiting.id) == waiting) {
            WAITING.remove(point);
            linkMedia(waiting, bus);
        } else {
            WAITING.put(point, bus);
        }
    }

    /** Called under LOCK. */
    private void dropMedia(Bus bus) {
        if (bus.media != null) {
            Bus peer = bus.media;
            peer.media = null;
            bus.media = null;
            post(peer, ConnectionState.MEDIA_DISCONNECTED);
        }
        if (bus.meetingPoint != null && WAITING.get(bus.meetingPoint) == bus) {
            WAITING.remove(bus.meetingPoint);
        }
        bus.meetingPoint = null;
    }

    /** Called under LOCK. */
    private void dropBt(Bus bus) {
        if (bus.bt != null) {
            Bus peer = bus.bt;
            peer.bt = null;
            bus.bt = null;
            post(peer, ConnectionState.BLUETOOTH_DISCONNECTED);
        }
        for (List<Bus> list : BT_SERVERS.values()) {
            list.remove(bus);
        }
    }

    @Override
    public void destroy() {
        synchronized (LOCK) {
            if (destroyed) {
                return;
            }
            for (Bus bus : new ArrayList<>(BUSES.values())) {
                if (bus.owner == this) {
                    dropMedia(bus);
                    dropBt(bus);
                    BUSES.remove(bus.id);
                }
            }
            closeServers();
            destroyed = true;
        }
        CALLBACKS.execute(listener::onOdmfDestroyed);
    }

    @Override
    public String createTransportBus(boolean allowP2P) {
        synchronized (LOCK) {
            if (destroyed) {
                return null;
            }
            Bus bus = new Bus("bus-" + nextId++, this);
            BUSES.put(bus.id, bus);
            return bus.id;
        }
    }

    /** sync releases the Bluetooth side of the bus, otherwise its media side; the bus id stays usable. */
    @Override
    public boolean releaseTransportBus(String busId, boolean sync) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            if (sync) {
                dropBt(bus);
            } else {
                dropMedia(bus);
            }
            return true;
        }
    }

    @Override
    public boolean disconnect(String busId) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            dropMedia(bus);
            dropBt(bus);
            BUSES.remove(busId);
            return true;
        }
    }

    @Override
    public boolean enterRoom(String busId, AuthInfo token, String invitator) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null || invitator == null) {
                return false;
            }
            meet("room:" + invitator, bus);
            return true;
        }
    }

    /** Returns the bind id (the port) of the server, 0 on failure; port 0 picks a free one. */
    @Override
    public int startSignalingServer(String address, int port) {
        synchronized (LOCK) {
            if (destroyed || address == null) {
                return 0;
            }
            int bind = port > 0 ? port : nextPort++;
            String key = address + ":" + bind;
            InProcessEngine holder = SERVERS.get(key);
            if (holder != null && holder != this) {
                return 0;
            }
            SERVERS.put(key, this);
            servers.add(key);
            return bind;
        }
    }

    @Override
    public int switchSignalingServer(String address, int port) {
        return startSignalingServer(address, port);
    }

    @Override
    public boolean connectSignalingServer(String busId, String address, int port, boolean isDirect) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            String key = address + ":" + port;
            if (bus == null || !SERVERS.containsKey(key)) {
                return false;
            }
            meet("sig:" + key, bus);
            return true;
        }
    }

    /** Called under LOCK. */
    private List<Bus> closeServers() {
        List<Bus> lost = new ArrayList<>();
        for (String key : servers) {
            SERVERS.remove(key);
            WAITING.remove("sig:" + key);
            for (Bus bus : BUSES.values()) {
                if (("sig:" + key).equals(bus.meetingPoint)) {
                    bus.meetingPoint = null;
                    lost.add(bus);
                }
            }
        }
        servers.clear();
        return lost;
    }

    /** Buses that signaled through this engine's servers hear SIG_LOCAL_LOST; linked media stays up. */
    @Override
    public void destroySignalingServer(boolean isDirect) {
        synchronized (LOCK) {
            for (Bus bus : closeServers()) {
                post(bus, ConnectionState.SIG_LOCAL_LOST);
            }
        }
    }

    @Override
    public boolean startBluetoothServer(String busId, UUID uuid) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null || uuid == null) {
                return false;
            }
            List<Bus> list = BT_SERVERS.computeIfAbsent(uuid, k -> new ArrayList<>());
            if (!list.contains(bus)) {
                list.add(bus);
            }
            return true;
        }
    }

    /** Returns the PSM of the server, 0 on failure. */
    @Override
    public int startBluetoothServer(String busId, UUID uuid, int priority) {
        synchronized (LOCK) {
            return startBluetoothServer(busId, uuid) ? nextPort++ : 0;
        }
    }

    @Override
    public boolean connectBluetooth(String busId, UUID uuid, BluetoothDevice device) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            List<Bus> list = uuid == null ? null : BT_SERVERS.get(uuid);
            if (bus == null || list == null) {
                return false;
            }
            if (bus.bt != null) {
                return true;
            }
            for (Bus server : list) {
                if (server != bus && server.bt == null) {
                    server.bt = bus;
                    bus.bt = server;
                    post(server, ConnectionState.BLUETOOTH_CONNECTED);
                    post(bus, ConnectionState.BLUETOOTH_CONNECTED);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean connectBluetooth(String busId, UUID uuid, int retryTimeOut, BluetoothDevice device) {
        return connectBluetooth(busId, uuid, device);
    }

    @Override
    public boolean connectBluetooth(String busId, UUID uuid, int retryTimeOut, BluetoothDevice device, int option) {
        return connectBluetooth(busId, uuid, device);
    }

    @Override
    public boolean setBtCacheDataTimeForTest(String busId, int milSec) {
        synchronized (LOCK) {
            return own(busId) != null;
        }
    }

    @Override
    public boolean sendBtCustomMsg(String busId, String data) {
        return false;
    }

    @Override
    public boolean sendCustomBroadcast(String busId, String msg) {
        return false;
    }

    @Override
    public boolean sendDataWithDataChannel(String busId, String data) {
        return false;
    }

    @Override
    public boolean setExternalAudioSource(String busId, AudioSourceImplBase source) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            bus.source = source;
            if (source != null) {
                source.setFormat(sampleRate, channels, sampleRate * channels * 2 / 100);
            }
            return true;
        }
    }

    @Override
    public boolean setExternalAudioSink(String busId, AudioSinkImplBase sink, boolean sharedMemory) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            bus.sink = sink;
        }
        if (sink != null) {
            sink.onAudioParameters(new OrtcAudioParams(sampleRate, channels));
        }
        return true;
    }

    /** Returns the bytes handed to the peer's sink, 0 when nothing could take them. */
    @Override
    public int pushAudioFrame(String busId, byte[] frame) {
        AudioSinkImplBase target;
        synchronized (LOCK) {
            Bus bus = own(busId);
            Bus peer = bus == null ? null : (bus.media != null ? bus.media : bus.bt);
            if (peer == null || bus.paused || !bus.sendEnabled || peer.sink == null || frame == null) {
                return 0;
            }
            target = peer.sink;
        }
        target.dataListener.onAudioDataReceived(frame, System.currentTimeMillis());
        return frame.length;
    }

    @Override
    public int pushAudioFrame(String busId, byte[] frame, int playDelayTime) {
        return pushAudioFrame(busId, frame);
    }

    @Override
    public boolean setReceiveAudioParameter(String busId, OdmfAudioParameter parameter) {
        AudioSinkImplBase sink;
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            sink = bus.sink;
        }
        if (sink != null) {
            sink.onAudioParameters(new OrtcAudioParams(parameter.sampleRate, parameter.channels));
        }
        return true;
    }

    @Override
    public boolean setSendAudioParameter(String busId, OdmfAudioParameter parameter) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            if (bus.source != null) {
                bus.source.setFormat(parameter.sampleRate, parameter.channels,
                        parameter.sampleRate * parameter.channels * 2 / 100);
            }
            return true;
        }
    }

    private boolean setPaused(String busId, boolean paused) {
        AudioSourceImplBase source;
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            if (bus.paused == paused) {
                return true;
            }
            bus.paused = paused;
            source = bus.source;
        }
        if (source != null) {
            if (paused) {
                source.onStop();
            } else {
                source.onStart();
            }
        }
        return true;
    }

    @Override
    public boolean pauseAudioPush(String busId) {
        return setPaused(busId, true);
    }

    @Override
    public boolean resumeAudioPush(String busId) {
        return setPaused(busId, false);
    }

    @Override
    public boolean setAudioSendEnabled(String busId, boolean enable) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            bus.sendEnabled = enable;
            return true;
        }
    }

    @Override
    public boolean getAudioSendEnabled(String busId) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            return bus != null && bus.sendEnabled;
        }
    }

    @Override
    public boolean setVideoSendEnabled(String busId, boolean enable) {
        return false;
    }

    @Override
    public boolean setExternalVideoSource(String busId, boolean useExternalCapture, boolean disableTemporalSource) {
        return false;
    }

    @Override
    public boolean pushExternalVideoFrame(String busId, OdmfVideoFrame frame) {
        return false;
    }

    @Override
    public boolean pauseVideoCapture(String busId, boolean force) {
        return false;
    }

    @Override
    public boolean setVideoRenderSurface(String busId, Surface surface, VideoFrameListener listener) {
        return false;
    }

    @Override
    public boolean getVideoInputSurface(String busId, int width, int height, InputSurfaceListener listener) {
        return false;
    }

    @Override
    public boolean setEncodedFrameInfo(String busId, int spsPos, int ppsPos, int idrPos) {
        return false;
    }

    @Override
    public boolean maintainVideoResolution(String busId, boolean maintain) {
        return false;
    }

    @Override
    public javax.microedition.khronos.egl.EGLContext getEgl10Context() {
        return null;
    }

    @Override
    public android.opengl.EGLContext getEgl14Context() {
        return null;
    }

    /** This engine's near-field identity, which the peer hands to its own engine. */
    @Override
    public JSONObject getNearFieldAuthInfo(boolean reload) {
        try {
            return new JSONObject().put("userId", userId);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Accepts a peer identity that names a user. */
    @Override
    public boolean setNearFieldAuthInfo(JSONObject authInfo) {
        String peer = authInfo == null ? null : authInfo.optString("userId", null);
        return peer != null && !peer.isEmpty();
    }

    @Override
    public List<OdmfNetworkQuality> getCurrentNetworkQuality(String busId) {
        List<OdmfNetworkQuality> list = new ArrayList<>();
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return list;
            }
            if (bus.media != null) {
                list.add(new OdmfNetworkQuality(OdmfNetworkQuality.NetType.WLAN,
                        bus.prefer != OdmfNetworkQuality.NetType.BT || bus.bt == null));
            }
            if (bus.bt != null) {
                list.add(new OdmfNetworkQuality(OdmfNetworkQuality.NetType.BT,
                        bus.media == null || bus.prefer == OdmfNetworkQuality.NetType.BT));
            }
        }
        return list;
    }

    @Override
    public boolean setCallingNetworkPrefer(String busId, boolean isPrefer, OdmfNetworkQuality.NetType netType) {
        synchronized (LOCK) {
            Bus bus = own(busId);
            if (bus == null) {
                return false;
            }
            bus.prefer = isPrefer ? netType : OdmfNetworkQuality.NetType.DEFAULT;
            return true;
        }
    }
}
