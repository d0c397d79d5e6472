/*
 * Hub for camera devices on a remote peer reached over gRPC channels. Beside the base class's
 * channel bookkeeping, it keeps a ChannelStubs wrapper per PeerAgent. getCameraInfo sends one
 * asynchronous request on the first wrapper and turns each response into a VirtualDeviceSet. The
 * observer then hears the hub attached when that set is not empty, or detached on a stream error.
 * Transfers are created for type 2 only, and routers come from RouterFactory.
 */
package com.oplus.vdc.camera;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.DeviceTransfer;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.rpc.client.ChannelStubs;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.camera.transfer.RemoteCameraTransfer;

import app.camera.DevicesResponse;
import app.camera.GetCameraInfoRequest;
import app.proto.HolderInfo;
import app.proto.Rule;
import app.route.RouterFactory;
import app.route.RouterManager;

import io.grpc.ManagedChannel;
import io.grpc.stub.StreamObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteCameraHub extends RemoteDeviceHub {
    public static final String TAG = "RemoteCameraHub";

    /**
     * Filled by addChannel and emptied by removeChannel and onHubReleased.
     */
    public final Map<PeerAgent, ChannelStubs> mChannelWrappers = new ConcurrentHashMap<>();

    public RemoteCameraHub(@NonNull PeerAgent peerAgent,
            @NonNull RemoteDeviceHub.HubObserver observer) {
        super(peerAgent, observer);
    }

    @Override
    public DeviceTransfer createTransfer(VirtualDeviceInfo localDevice) {
        DeviceTransfer deviceTransfer = null;
        // Only device type 2 gets a RemoteCameraTransfer; other types are logged and return null.
        if (localDevice.getType() == 2) {
            Logger.d(TAG, "create RemoteCameraTransfer");
            deviceTransfer = new RemoteCameraTransfer(this, localDevice);
        } else {
            Logger.e(TAG, "create RemoteCameraTransfer fail");
        }
        return deviceTransfer;
    }

    @Override
    public DeviceRouter createVirtualDeviceRouter(ExecutorProvider executorProvider,
            VirtualDeviceInfo device) {
        return RouterFactory.createRouter((RouterManager) executorProvider, this, device);
    }

    @Override
    public void addChannel(PeerAgent channelId, ManagedChannel channel) {
        super.addChannel(channelId, channel);
        mChannelWrappers.put(channelId, new ChannelStubs(channel));
    }

    @Override
    public int removeChannel(PeerAgent channelId) {
        super.removeChannel(channelId);
        mChannelWrappers.remove(channelId);
        // Returns the number of wrappers left after the removal, so 0 tells the caller that no
        // channel remains.
        return mChannelWrappers.size();
    }

    @Override
    public void onHubReleased() {
        mChannelWrappers.clear();
        super.onHubReleased();
    }

    public ChannelStubs getMainChannel() {
        // Takes whichever wrapper the map's iterator yields first, and a ConcurrentHashMap gives
        // no defined order. With no channel added, this throws NoSuchElementException.
        return mChannelWrappers.values().iterator().next();
    }

    public void getCameraInfo() {
        final int agentId = getAccessoryId();
        final GetCameraInfoRequest request = GetCameraInfoRequest.newBuilder().setAccessoryId(agentId).build();
        final ChannelStubs channelStubs = getMainChannel();

        channelStubs.asyncStub.getCameraInfo(request, new StreamObserver<DevicesResponse>() {
            @Override
            public void onNext(DevicesResponse value) {
                final HolderInfo holderInfo = value.getHolder();
                VirtualDeviceSet.VirtualDeviceSetBuilder builder = new VirtualDeviceSet.
                        VirtualDeviceSetBuilder(holderInfo.getHolderId(),
                        holderInfo.getHolderName(),
                        holderInfo.getHolderType());
                // Each device entry adds its basic rule's name, type and id value, with its
                // characteristics string stored in a Bundle under "characteristics". For example,
                // a response listing two devices makes two addDevice calls.
                for (int j = 0; j < value.getDevicesList().size(); j++) {
                    final Rule rule = value.getDevices(j).getBasic();
                    Bundle bundle = new Bundle();
                    bundle.putString("characteristics",
                            value.getDevices(j).getCharacteristics());
                    builder.addDevice(rule.getName(), rule.getType(),
                            rule.getId().getValue(), bundle);
                }
                // A RuntimeException from setDeviceSet is only logged; the method goes on to check
                // the device count.
                try {
                    setDeviceSet(builder.build());
                } catch (RuntimeException e) {
                    Logger.e(TAG, "setDeviceSet:" + e.getMessage());
                }
                Logger.d(TAG, "hub " + mAgentId
                        + ", devices " + getAllDevices().size());
                // The observer hears of the hub only when at least one device is known; an empty
                // response leaves it neither attached nor detached.
                if (getAllDevices().size() != 0) {
                    mObserver.onHubAttached(RemoteCameraHub.this);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.e(TAG, "getCameraInfo: onError=" + t);
                mObserver.onHubDetached(RemoteCameraHub.this);
            }

            @Override
            public void onCompleted() {
                Logger.d(TAG, "getCameraInfo: onCompleted");
            }
        });
    }

}
