package com.oplus.vd.gpsconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;
import android.widget.CheckBox;

import com.oplus.location.virtual.IGnssNmeaListener;
import com.oplus.location.virtual.IGnssStatusListener;
import com.oplus.location.virtual.ILocationListener;
import com.oplus.location.virtual.ILocationShareModeListener;
import com.oplus.location.virtual.IRemoteCallback;
import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.gpsconsumer.location.LocationPermissionDialog;
import com.oplus.vd.location.rpc.BasicDevice;
import com.oplus.vd.location.rpc.BasicHolder;
import com.oplus.vd.location.rpc.ConfigResult;
import com.oplus.vd.location.rpc.DeviceId;
import com.oplus.vd.location.rpc.Empty;
import com.oplus.vd.location.rpc.Extras;
import com.oplus.vd.location.rpc.LocResult;
import com.oplus.vd.location.rpc.LocationInfoRequest;
import com.oplus.vd.location.rpc.LocationInfoResult;
import com.oplus.vd.location.rpc.NmeaMessage;
import com.oplus.vd.location.rpc.VirtualLocationDevice;
import com.oplus.vd.location.rpc.VirtualLocationGrpc;
import com.oplus.vd.location.rpc.locUpdatesRequest;
import com.oplus.vd.location.rpc.modeRequest;
import com.oplus.vd.utils.ContextUtil;

import event.EventBus;
import event.EventSubscribe;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The pad's side of virtual location: a system caller binds VirtualLocationService and transacts with it
 * by code, as an outside process would; the GPS plugin links the phone, here the test's own VirtualLocation
 * service served in process.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualLocationServiceTest {
    private static final String DESCRIPTOR = "com.oplus.location.virtual.IVirtualLocationService";

    /** The phone: its location feeds and settings, as the provider serves them. */
    static class Phone extends VirtualLocationGrpc.VirtualLocationImplBase {
        int locationEnabled = 1;
        int shared = 1;
        int shareMode = -1;
        int permission = 1;
        int permissionQueries;
        int permissionNotices;
        StreamObserver<com.oplus.vd.location.rpc.Location> locations;
        StreamObserver<com.oplus.vd.location.rpc.GnssStatus> gnss;
        StreamObserver<NmeaMessage> nmea;
        StreamObserver<ConfigResult> shareFeed;

        private static <Q> StreamObserver<Q> onRequest(Runnable open) {
            return new StreamObserver<Q>() {
                @Override
                public void onNext(Q value) {
                    open.run();
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                }
            };
        }

        private static <T> void reply(StreamObserver<T> out, T value) {
            out.onNext(value);
            out.onCompleted();
        }

        private static ConfigResult result(int value) {
            return ConfigResult.newBuilder().setResult(value).build();
        }

        void setShared(int value) {
            shared = value;
            if (shareFeed != null) {
                shareFeed.onNext(result(value));
            }
        }

        @Override
        public StreamObserver<locUpdatesRequest> requestLocationUpdates(
                StreamObserver<com.oplus.vd.location.rpc.Location> out) {
            return onRequest(() -> locations = out);
        }

        @Override
        public void removeLocationUpdates(Empty request, StreamObserver<LocResult> out) {
            locations.onCompleted();
            locations = null;
            reply(out, LocResult.getDefaultInstance());
        }

        @Override
        public StreamObserver<Empty> registerGnssStatusCallback(
                StreamObserver<com.oplus.vd.location.rpc.GnssStatus> out) {
            return onRequest(() -> gnss = out);
        }

        @Override
        public void unregisterGnssStatusCallback(Empty request, StreamObserver<LocResult> out) {
            gnss.onCompleted();
            gnss = null;
            reply(out, LocResult.getDefaultInstance());
        }

        @Override
        public StreamObserver<Empty> registerNMEAMessage(StreamObserver<NmeaMessage> out) {
            return onRequest(() -> nmea = out);
        }

        @Override
        public void unregisterNMEAMessage(Empty request, StreamObserver<LocResult> out) {
            nmea.onCompleted();
            nmea = null;
            reply(out, LocResult.getDefaultInstance());
        }

        @Override
        public StreamObserver<Empty> getLocationEnable(StreamObserver<ConfigResult> out) {
            return onRequest(() -> out.onNext(result(locationEnabled)));
        }

        @Override
        public StreamObserver<Empty> getLocationShareEnable(StreamObserver<ConfigResult> out) {
            return onRequest(() -> {
                shareFeed = out;
                out.onNext(result(shared));
            });
        }

        @Override
        public void setLocationShareEnabled(Empty request, StreamObserver<ConfigResult> out) {
            setShared(1);
            reply(out, result(1));
        }

        @Override
        public void setLocationShareMode(modeRequest request, StreamObserver<ConfigResult> out) {
            shareMode = request.getValue();
            reply(out, result(1));
        }

        @Override
        public void getPhoneLocationPermissionEnable(Empty request, StreamObserver<ConfigResult> out) {
            permissionQueries++;
            reply(out, result(permission));
        }

        @Override
        public void sendShowPermissionRequestNotification(Empty request, StreamObserver<ConfigResult> out) {
            permissionNotices++;
            reply(out, result(1));
        }

        @Override
        public void getLocationInfo(LocationInfoRequest request, StreamObserver<LocationInfoResult> out) {
            reply(out, LocationInfoResult.newBuilder()
                    .setHolder(BasicHolder.newBuilder().setHolderId(request.getAccessoryId()).setHolderName("phone"))
                    .addDevices(VirtualLocationDevice.newBuilder().setCharacteristics("gps").setBasic(
                            BasicDevice.newBuilder().setName("GPS").setType(9)
                                    .setId(DeviceId.newBuilder().setValue(0x900000001L))))
                    .build());
        }
    }

    public static class HubWatcher {
        final List<VirtualDeviceHub> added = new ArrayList<>();
        final List<VirtualDeviceHub> removed = new ArrayList<>();

        @EventSubscribe(eventKey = "event_hub_add")
        public void onHubAdd(Object hub) {
            added.add((VirtualDeviceHub) hub);
        }

        @EventSubscribe(eventKey = "event_hub_remove")
        public void onHubRemove(Object hub) {
            removed.add((VirtualDeviceHub) hub);
        }
    }

    private Application app;
    private final Phone phone = new Phone();
    private Server server;
    private ManagedChannel channel;
    private final GpsPlugin plugin = new GpsPlugin();
    private RemoteVDConsumer consumer;
    private ServiceController<VirtualLocationService> service;
    private IBinder binder;
    private final PeerAgent phoneAgent = new PeerAgent("3", UUID.randomUUID().toString(), "1.1",
            new PeerAccessory(1, 1, "phone", "127.0.0.1", "phone"));

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextUtil.init(app);
        String name = phoneAgent.getUuid();
        server = InProcessServerBuilder.forName(name).directExecutor().addService(phone).build().start();
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        // What PluginLoadManager does for PLUGIN_VDC_GPS.
        consumer = (RemoteVDConsumer) plugin.getComponent();
        service = Robolectric.buildService(VirtualLocationService.class).create();
        binder = service.get().onBind(new Intent(app, VirtualLocationService.class));
    }

    @After
    public void tearDown() {
        service.destroy();
        plugin.returnComponent(consumer);
        channel.shutdownNow();
        server.shutdownNow();
    }

    /** The phone's channel reaches the plugin, as VirtualGpsConsumer hands it on. */
    private void linkPhone() {
        consumer.onCreateGrpcChannelResponse(CreateChannelResult.SUCCESS, phoneAgent, channel);
        ShadowLooper.idleMainLooper();
    }

    private Parcel call(int code, Consumer<Parcel> args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (args != null) {
            args.accept(data);
        }
        assertTrue(binder.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    private final List<Location> received = new ArrayList<>();
    private final ILocationListener.Stub listener = new ILocationListener.Stub() {
        @Override
        public void onLocationsChanged(List<Location> locations, IRemoteCallback callback) {
            received.addAll(locations);
        }

        @Override
        public void onProviderStateChanged(String provider, boolean enabled) {
        }

        @Override
        public void onFlushComplete(int requestCode) {
        }
    };

    private void requestGps(Parcel p) {
        p.writeString("gps");
        p.writeLong(1000L);
        p.writeFloat(0f);
        p.writeStrongBinder(listener);
    }

    @Test
    public void locationsGnssStatusAndNmeaReachTheCallersListenersUntilRemoved() throws Exception {
        linkPhone();
        call(1, this::requestGps);
        phone.locations.onNext(com.oplus.vd.location.rpc.Location.newBuilder().setProvider("gps")
                .setLatitudeDegrees(39.9).setLongitudeDegrees(116.4).setTimeMs(1700000000000L)
                .setExtras(Extras.newBuilder().putExtras("satellites", "9").putExtras("hdop", "0.9")
                        .putExtras("source", "gnss")).build());
        assertEquals(1, received.size());
        assertEquals("gps", received.get(0).getProvider());
        assertEquals(39.9, received.get(0).getLatitude(), 1e-9);
        assertEquals(116.4, received.get(0).getLongitude(), 1e-9);
        assertEquals(9, received.get(0).getExtras().getInt("satellites"));
        assertEquals(0.9, received.get(0).getExtras().getDouble("hdop"), 1e-9);
        assertEquals("gnss", received.get(0).getExtras().getString("source"));
        call(2, p -> p.writeStrongBinder(listener));
        assertNull(phone.locations);

        List<GnssStatus> statuses = new ArrayList<>();
        IGnssStatusListener.Stub gnssListener = new IGnssStatusListener.Stub() {
            @Override
            public void onFirstFix(int ttff) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStatusChanged(GnssStatus status) {
                statuses.add(status);
            }

            @Override
            public void onStopped() {
            }
        };
        List<String> sentences = new ArrayList<>();
        IGnssNmeaListener.Stub nmeaListener = new IGnssNmeaListener.Stub() {
            @Override
            public void onNmeaReceived(long timestamp, String nmea) {
                sentences.add(nmea);
            }
        };
        call(3, p -> p.writeStrongBinder(gnssListener));
        call(5, p -> p.writeStrongBinder(nmeaListener));
        phone.gnss.onNext(com.oplus.vd.location.rpc.GnssStatus.newBuilder().setSvCount(1).addSvidWithFlags(7)
                .addCn0DbHzs(30f).addElevations(45f).addAzimuths(90f).addCarrierFrequencies(0f)
                .addBasebandCn0DbHzs(28f).addHasEphemeris(true).addHasAlmanac(true).addUsedInFix(true)
                .addHasCarrierFrequency(false).build());
        phone.nmea.onNext(NmeaMessage.newBuilder().setNmeaData("$GPGGA,1").build());
        assertEquals(1, statuses.get(0).getSatelliteCount());
        assertEquals(7, statuses.get(0).getSvid(0));
        assertEquals("$GPGGA,1", sentences.get(0));
        call(4, p -> p.writeStrongBinder(gnssListener));
        call(6, p -> p.writeStrongBinder(nmeaListener));
        assertNull(phone.gnss);
        assertNull(phone.nmea);
    }

    @Test
    public void setMockEnabledSetsTheShareModeAndTheListenerHearsSharing() throws Exception {
        List<String> heard = new ArrayList<>();
        ILocationShareModeListener.Stub listener = new ILocationShareModeListener.Stub() {
            @Override
            public void setShareModeEnabled(boolean enabled) {
                heard.add("share " + enabled);
            }

            @Override
            public void setSharingEnabled(boolean enabled) {
                heard.add("location " + enabled);
            }
        };
        call(18, p -> p.writeStrongBinder(listener));
        linkPhone();
        phone.setShared(0);
        assertEquals(List.of("share true", "location true", "share false"), heard);
        assertEquals(0, call(8, null).readInt());

        call(20, p -> p.writeInt(1));
        assertEquals(1, phone.shareMode);
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "SHARE_LOCATION_MODE", -1));
        call(20, p -> p.writeInt(0));
        assertEquals(0, phone.shareMode);
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "SHARE_LOCATION_MODE", -1));
        call(19, p -> p.writeStrongBinder(listener));
    }

    @Test
    public void thePluginLinksThePhoneAndAddsAHubWithItsGpsDevice() {
        HubWatcher watcher = new HubWatcher();
        EventBus.getInstance().register(null, watcher);
        linkPhone();
        assertEquals(1, watcher.added.size());
        List<VirtualDeviceInfo> devices = new ArrayList<>(watcher.added.get(0).getAllDevices());
        assertEquals(1, devices.size());
        assertEquals(9, devices.get(0).getType());

        consumer.onPeerAgentDown(phoneAgent);
        ShadowLooper.idleMainLooper();
        assertEquals(watcher.added, watcher.removed);
        EventBus.getInstance().unregister(watcher);
    }

    @Test
    public void withSharingOffTheNoticeIsPostedAndItsButtonsDoWhatTheySay() throws Exception {
        phone.shared = 0;
        linkPhone();
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        assertEquals(0, call(8, null).readInt());
        call(13, null);
        assertEquals(app.getString(res.StringIds.padNoticeMsg5), shadowOf(nm)
                .getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID).extras.getString(Notification.EXTRA_BIG_TEXT));
        call(16, null);
        Notification notice = shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID);
        assertEquals("Turn on", notice.actions[2].title.toString());
        notice.actions[2].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, phone.shared);
        assertNull(shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID));
        assertEquals("com.oplus.location.ACTION_CHECK_REQUEST",
                shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());

        call(16, null);
        notice = shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID);
        assertEquals("Ignore", notice.actions[0].title.toString());
        notice.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID));

        call(16, null);
        notice = shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID);
        assertEquals("Ignore today", notice.actions[1].title.toString());
        notice.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID));
        call(16, null);
        assertNull(shadowOf(nm).getNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID));
    }

    @Test
    public void withoutThePhonesPermissionTheDialogOpensAndRemembersTheChoice() throws Exception {
        phone.permission = 0;
        linkPhone();
        call(1, this::requestGps);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationPermissionDialog.class.getName(), started.getComponent().getClassName());

        ActivityController<LocationPermissionDialog> dialogActivity =
                Robolectric.buildActivity(LocationPermissionDialog.class, started).setup();
        assertEquals(1, phone.permissionNotices);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        CheckBox dontRemind = (CheckBox) shadowOf(dialog).getView();
        assertEquals("Don't remind me again", dontRemind.getText().toString());
        dontRemind.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(dialogActivity.get().isFinishing());

        call(1, this::requestGps);
        assertEquals(1, phone.permissionQueries);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(phone.locations);
    }

    @Test
    public void aPhoneOlderThanNoticesIsNotAskedForItsPermission() throws Exception {
        phone.permission = 0;
        consumer.onCreateGrpcChannelResponse(CreateChannelResult.SUCCESS,
                new PeerAgent("3", phoneAgent.getUuid(), "1.0", phoneAgent.getPeerAccessory()), channel);
        call(1, this::requestGps);
        assertEquals(0, phone.permissionQueries);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
