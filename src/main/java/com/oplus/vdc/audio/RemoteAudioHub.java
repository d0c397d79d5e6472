/*
 * Client-side hub for one remote audio peer, reached over gRPC channels kept one per peer agent,
 * with an optional dist media path. getRemoteDevices runs on its own thread and fetches the remote
 * device set; prepareDevices builds it and reports the hub to the observer as attached or
 * detached. With exactly four devices and a connected dist device it also creates the dist
 * controller. Unary calls walk the sorted channels and move to the next one only on ABORTED or
 * UNAVAILABLE. Stream and bind methods prefer the dist controller under mDistLock and otherwise
 * fall back to RPC streams on the main channel.
 */
package com.oplus.vdc.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import app.audio.transfer.BaseAudioTransfer;
import app.audio.transfer.RacExportTransfer;
import app.audio.transfer.RacImportTransfer;
import app.audio.transfer.RemoteAudioExportTransfer;
import app.audio.transfer.RemoteAudioImportTransfer;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.rpc.client.ChannelInfo;
import com.oplus.vd.base.rpc.client.ConnectionUtil;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.log.Logger;

import io.grpc.ManagedChannel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.messages.DeviceSetMessage;
import app.messages.PagingSettings;
import app.messages.ResultResponse;
import app.messages.TripleWithMessage;

import app.proto.AccessoryInfo;
import app.proto.Rule;
import app.proto.Status;

import app.dist.DistAudioController;
import app.dist.DistEngineDelegate;
import app.dist.OdmfDevice;

import app.route.RouterFactory;
import app.route.RouterManager;

import app.stream.DataStream;
import app.stream.InputDataStream;
import app.stream.OutputDataStream;
import app.stream.RpcAsyncInputDataStream;
import app.stream.RpcOutputDataStream;

import app.vd.audio.ParameterSetting;
import app.vd.audio.TransferSync;

import app.config.VDConfig;

/**
 * Client side implement for VDP.
 * {@link #getAvailableChannels()} does not strictly mean availability: any channel in
 * {@link #mChannelWrappers} is a candidate while a device request arrives.
 */

public class RemoteAudioHub extends RemoteDeviceHub {


    /**
     * Deadline in milliseconds for each create or close unary call on a single channel.
     */
    public static final int MAX_DURATION_TIMEOUT = 3000;
    public static final String TAG = "RemoteAudioHub";
    /**
     * Built once and shared by every failure path, returned when no channel gives a reply.
     */
    public static final ResultResponse FAILED_REPLY = ResultResponse.newBuilder().setResultEnum(Status.FAILED).build();
    /**
     * Per-attempt deadline in milliseconds for the device fetch, which may be retried several
     * times.
     */
    public static final int MAX_WAIT_TIMEOUT = 500;
    /**
     * Total fetch attempts across all channels together, because the counter is not reset when the
     * loop moves to the next channel.
     */
    public static final int MAX_RETRY_TIME = 5;
    /**
     * A remote set must hold exactly this many devices for the hub to stay attached; any other
     * count detaches it.
     */
    public static final int AUDIO_DEV_COUNT = 4;
    /**
     * Keyed by peer agent, so re-adding an agent replaces its wrapper. The map is concurrent
     * because the fetch thread reads it while channels are added or removed.
     */
    public final Map<PeerAgent, ChannelInfo> mChannelWrappers = new ConcurrentHashMap<>();
    private final ParameterSetting mParameterSetting = new ParameterSetting();
    /**
     * Guards mDistAudioController so stream creation, bind calls and release never see a
     * controller that is half built or already released.
     */
    private final Object mDistLock = new Object();
    /**
     * Fixed at construction from the agent's version; together with GlobalConstants.mIsUseOdmf it
     * gates both the dist path and the choice of transfer.
     */
    private final boolean mIsVDPSupportDistMedia;
    @Nullable
    private DistAudioController mDistAudioController;

    public RemoteAudioHub(@NonNull PeerAgent agent, @NonNull HubObserver observer) {
        super(agent, observer);
        // The flag comes from ConnectionUtil comparing the agent's version string with "14.0".
        String agentVersion = ConnectionUtil.getAgentVersion(agent);
        mIsVDPSupportDistMedia = ConnectionUtil.isVersionAtMost("14.0", agentVersion);
    }

    /**
     * Always reports the hub attached first. When dist is unsupported it returns without
     * detaching. State 2 creates the controller and leaves the hub attached; any other state
     * detaches it.
     */
    private void notifyAndWaitOdmfReady() {
        // Attaching while holding mDistLock makes stream requests wait until the controller is
        // either built or ruled out.
        synchronized (mDistLock) {
            mObserver.onHubAttached(this);
            if (!mIsVDPSupportDistMedia || !GlobalConstants.mIsUseOdmf) {
                Logger.i(TAG, "VDP/VDC does not support dist channel");
                return;
            }
            DistEngineDelegate engine = DistEngineDelegate.getInstance(5);
            OdmfDevice odmfDevice = engine.getOrCreateDevice(mDeviceId);
            // Only state 2 yields a controller; for example, state 1 logs and detaches the hub
            // that was just reported attached.
            if (odmfDevice.getState() == 2) {
                mDistAudioController = new DistAudioController(engine, odmfDevice, this);
            } else {
                Logger.e(TAG, "dist channel not connected");
                mObserver.onHubDetached(this);
            }
        }
    }


    /**
     * Adds one device per PagingSettings entry, using the basic rule's name, type and id value,
     * with the entry's offset passed as the codec. It then attaches or detaches the hub by device
     * count.
     */
    private void prepareDevices(DeviceSetMessage devSet) {
        Logger.d(TAG, String.format(Locale.US, "getRemoteDevices %s-%s, dev cnt %d",
                devSet.getHolder().getHolderId(), devSet.getHolder().getHolderName(),
                devSet.getDevicesCount()));
        VirtualDeviceSet.VirtualDeviceSetBuilder builder =
                new VirtualDeviceSet.VirtualDeviceSetBuilder(
                        devSet.getHolder().getHolderId(),
                        devSet.getHolder().getHolderName(),
                        devSet.getHolder().getHolderType());
        for (int index = 0; index < devSet.getDevicesList().size(); index++) {
            PagingSettings setting = devSet.getDevices(index);
            Rule rule = setting.getBasic();
            Logger.d(TAG, String.format(Locale.US, "dev %d %s, type %d, id %d, codec %d",
                    index, rule.getName(), rule.getType(), rule.getId().getValue(), setting.getOffset()));
            builder.addDeviceWithCodec(rule.getName(), rule.getType(),
                    rule.getId().getValue(), null, setting.getOffset());
        }
        // A rejected set is only logged, and the count check below then uses whatever
        // getAllDevices already holds.
        try {
            setDeviceSet(builder.build());
        } catch (InvalidParameterException e) {
            Logger.e(TAG, "setDeviceSet error = " + e.getMessage());
        }
        try {
            // holderOsVersion only ever rises: a reply with version 3 arriving after version 5
            // leaves it at 5.
            if (devSet.getVersion() > holderOsVersion) {
                holderOsVersion = devSet.getVersion();
            }
            Logger.i(TAG, "get holder os version " + holderOsVersion);
        } catch (InvalidParameterException e) {
            Logger.e(TAG, "get holder os version error");
        }
        Logger.i(TAG, "hub " + getAgentId() + ", dev count " + getAllDevices().size());
        // Any count other than AUDIO_DEV_COUNT reports the hub detached straight away.
        if (getAllDevices().size() == AUDIO_DEV_COUNT) {
            notifyAndWaitOdmfReady();
        } else {
            mObserver.onHubDetached(RemoteAudioHub.this);
        }
    }

    /**
     * Reads the gRPC status from the exception and returns true only for ABORTED or UNAVAILABLE,
     * so the caller may move to the next channel. A non-gRPC exception maps to UNKNOWN and gives
     * false.
     */
    private boolean retryOnAnotherChannel(Exception e) {
        io.grpc.Status status = io.grpc.Status.fromThrowable(e);
        Logger.i(TAG, "rpc exception " + status);
        io.grpc.Status.Code code = status.getCode();
        if (code == io.grpc.Status.Code.ABORTED || code == io.grpc.Status.Code.UNAVAILABLE) {
            return true;
        }
        return false;
    }

    @Override
    public void addChannel(PeerAgent agent, ManagedChannel channel) {
        // The base hub registers the channel first, then the wrapper and the parameter setting are
        // tied to that same channel.
        super.addChannel(agent, channel);
        mChannelWrappers.put(agent, new ChannelInfo(agent, channel));
        mParameterSetting.connect(agent, channel);
        Logger.v(TAG, "addChannel " + mChannelWrappers.size());
    }

    /**
     * Resumes the push before setting the send parameters; with no controller the call only logs.
     */
    public void bindExportTransfer(TripleWithMessage send) {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                mDistAudioController.resumeAudioPush();
                mDistAudioController.setSendAudioParameter(send);
            } else {
                Logger.w(TAG, "bindExportTransfer not executed.");
            }
        }
    }

    public void bindImportTransfer(TripleWithMessage receive) {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                mDistAudioController.setReceiveAudioParameter(receive);
            } else {
                Logger.w(TAG, "bindImportTransfer not executed.");
            }
        }
    }

    /**
     * Walks the channels in sorted order and returns the first reply. ABORTED or UNAVAILABLE moves
     * on to the next channel; any other error stops the walk. Both that case and an empty channel
     * list return FAILED_REPLY.
     */
    public ResultResponse closeAudioPlayer(AccessoryInfo info) {
        List<ChannelInfo> channels = getAvailableChannels();
        for (ChannelInfo channelInfo : channels) {
            try {
                return channelInfo.blockingStub.withDeadlineAfter(
                        MAX_DURATION_TIMEOUT, TimeUnit.MILLISECONDS).closeAudioPlayer(info);
            } catch (Exception e) {
                if (retryOnAnotherChannel(e)) {
                    continue;
                }
                break;
            }
        }
        return FAILED_REPLY;
    }

    /**
     * Uses the same channel walk and failure rules as closeAudioPlayer.
     */
    public ResultResponse closeAudioRecord(AccessoryInfo info) {
        List<ChannelInfo> availableChannels = getAvailableChannels();
        for (ChannelInfo channelInfo : availableChannels) {
            try {
                return channelInfo.blockingStub.withDeadlineAfter(
                        MAX_DURATION_TIMEOUT, TimeUnit.MILLISECONDS).closeAudioRecord(info);
            } catch (Exception e) {
                if (retryOnAnotherChannel(e)) {
                    continue;
                }
                break;
            }
        }
        return FAILED_REPLY;
    }

    /**
     * Uses the same channel walk and failure rules as closeAudioPlayer.
     */
    public ResultResponse createAudioPlayer(TripleWithMessage setting) {
        List<ChannelInfo> availableChannels = getAvailableChannels();
        for (ChannelInfo channelInfo : availableChannels) {
            try {
                return channelInfo.blockingStub.withDeadlineAfter(
                        MAX_DURATION_TIMEOUT, TimeUnit.MILLISECONDS).createAudioPlayer(setting);
            } catch (Exception e) {
                if (retryOnAnotherChannel(e)) {
                    continue;
                }
                break;
            }
        }
        return FAILED_REPLY;
    }

    /**
     * Uses the same channel walk and failure rules as closeAudioPlayer.
     */
    public ResultResponse createAudioRecord(TripleWithMessage setting) {
        List<ChannelInfo> availableChannels = getAvailableChannels();
        for (ChannelInfo channelInfo : availableChannels) {
            try {
                return channelInfo.blockingStub.withDeadlineAfter(
                        MAX_DURATION_TIMEOUT, TimeUnit.MILLISECONDS).createAudioRecord(setting);
            } catch (Exception e) {
                if (retryOnAnotherChannel(e)) {
                    continue;
                }
                break;
            }
        }
        return FAILED_REPLY;
    }

    @Override
    public DeviceRouter createVirtualDeviceRouter(ExecutorProvider adapter,
                                                  VirtualDeviceInfo info) {
        // The executor provider must be a RouterManager; any other type fails the cast.
        return RouterFactory.createRouter((RouterManager) adapter, this, info);
    }

    public InputDataStream getAsyncInput(@NonNull AccessoryInfo accessoryInfo,
                                         DataStream.ErrorListener listener) {
        // Prefers a dist receiver. With no controller, or when createReceiver returns null, it
        // falls back to an RPC stream on the main channel, and that channel is null when none are
        // registered.
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                InputDataStream input = mDistAudioController.createReceiver();
                if (input != null) {
                    Logger.i(TAG, "return dist media input stream");
                    return input;
                }
            }
        }
        return new RpcAsyncInputDataStream(getMainChannel(), accessoryInfo, listener);
    }

    public List<ChannelInfo> getAvailableChannels() {
        // Copies the values so sorting leaves the map untouched and callers get a snapshot ordered
        // by ChannelInfo's natural order.
        ArrayList<ChannelInfo> arrayList = new ArrayList<>(mChannelWrappers.values());
        Collections.sort(arrayList);
        return arrayList;
    }

    public ChannelInfo getMainChannel() {
        List<ChannelInfo> availableChannels = getAvailableChannels();
        // Returns null when no channel is registered.
        return availableChannels.size() == 0 ? null : availableChannels.get(0);
    }

    public OutputDataStream getOutput(@NonNull AccessoryInfo accessoryInfo,
                                      DataStream.ErrorListener listener) {
        // Uses the same dist-first fallback as getAsyncInput, but for an output sender.
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                OutputDataStream output = mDistAudioController.createSender();
                if (output != null) {
                    Logger.i(TAG, "return dist media output stream");
                    return output;
                }
            }
        }
        return new RpcOutputDataStream(getMainChannel(), accessoryInfo, listener);
    }

    public ParameterSetting getParameterSetting() {
        return mParameterSetting;
    }

    /**
     * Fetches the remote device set on a worker thread, trying up to {@link #MAX_RETRY_TIME}
     * times in total across the available channels.
     */
    public void getRemoteDevices() {
        // Reset before the worker starts, so this fetch begins from a clean sync state.
        TransferSync.getInstance().reset();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long elapsedTimestamp = System.currentTimeMillis();
                int timeRetryCount = 0;
                int audioCodec = VDConfig.audioCodec;
                Logger.v(TAG, "support audio compress " + audioCodec);
                app.messages.AccessoryInfo.AccessoryInfoBuilder builder =
                        app.messages.AccessoryInfo.newBuilder().setAccessoryId(getAccessoryId());
                // Lists the configured codec first when it is non-zero, then 0. For example, codec
                // 2 gives ids [2, 0] and codec 0 gives only [0].
                if (audioCodec != 0) {
                    builder.addId(audioCodec);
                }
                builder.addId(0);
                app.messages.AccessoryInfo request = builder.build();
                // Taken once as a snapshot, so channels added later are not tried in this fetch.
                List<ChannelInfo> wrappers = getAvailableChannels();
                for (ChannelInfo info : wrappers) {
                    // The count is shared across channels. With two channels and repeated timeouts
                    // on the first, all five attempts go to the first channel and the second is
                    // never tried.
                    while (timeRetryCount < MAX_RETRY_TIME) {
                        timeRetryCount += 1;
                        try {
                            DeviceSetMessage message = info.blockingStub.withDeadlineAfter(MAX_WAIT_TIMEOUT, TimeUnit.MILLISECONDS).getRemoteDevices(request);
                            Logger.i(TAG, "getRemoteDevices succeed, cost "
                                    + (System.currentTimeMillis() - elapsedTimestamp) + "ms, retry " + timeRetryCount);
                            // Runs on this worker thread, so the observer callbacks are made from
                            // it too.
                            prepareDevices(message);
                            return;
                        } catch (Exception e) {
                            // ABORTED or UNAVAILABLE leaves this channel for the next one; other
                            // errors retry the same channel while attempts remain.
                            if (retryOnAnotherChannel(e)) {
                                break;
                            }
                        }
                    }
                }
                Logger.i(TAG, "getRemoteDevices failed, cost " + (System.currentTimeMillis() - elapsedTimestamp) +
                        "ms, retry " + timeRetryCount);
                // After all attempts fail, the hub is reported detached, with no device set
                // applied here.
                mObserver.onHubDetached(RemoteAudioHub.this);
            }
        }).start();
    }

    @Override
    public void onHubReleased() {
        // Clears the wrappers first so no new call picks a channel, then releases the controller
        // under the lock before the base release.
        mChannelWrappers.clear();
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                mDistAudioController.releaseResources();
                mDistAudioController = null;
            }
        }
        super.onHubReleased();
    }

    @Override
    public int removeChannel(PeerAgent agent) {
        super.removeChannel(agent);
        mChannelWrappers.remove(agent);
        // Reconnects the parameter setting using the base's remaining channels. The returned count
        // is the number of wrappers left, which is 0 once the last agent is gone.
        mParameterSetting.reconnect(agent, mChannels);
        Logger.v(TAG, "removeChannel " + mChannelWrappers.size());
        return mChannelWrappers.size();
    }

    public void unbindExportTransfer() {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                // Only pauses the push; the controller is kept for later binds.
                mDistAudioController.pauseAudioPush();
            } else {
                Logger.w(TAG, "unbindExportTransfer not executed");
            }
        }
    }

    @Override
    public BaseAudioTransfer createTransfer(VirtualDeviceInfo deviceInfo) {
        Logger.d(TAG, String.format(Locale.US, "createTransfer for %s %d",
                deviceInfo.getName(), deviceInfo.getCodecType()));
        int codecType = deviceInfo.getCodecType();
        switch (deviceInfo.getType()) {
            case 1:
            case 7:
                if (GlobalConstants.mIsUseOdmf && mIsVDPSupportDistMedia) {
                    return new RemoteAudioExportTransfer(this, deviceInfo);
                }
                return codecType != 0 ? new RacExportTransfer(this, deviceInfo) :
                        new RemoteAudioExportTransfer(this, deviceInfo);
            case 0:
            case 6:
                if (GlobalConstants.mIsUseOdmf && mIsVDPSupportDistMedia) {
                    return new RemoteAudioImportTransfer(this, deviceInfo);
                }
                return codecType != 0 ? new RacImportTransfer(this, deviceInfo) :
                        new RemoteAudioImportTransfer(this, deviceInfo);
        }
        return null;
    }

}
