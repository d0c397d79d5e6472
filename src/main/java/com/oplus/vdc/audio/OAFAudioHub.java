/*
 * Turns a connected peer into an audio device hub. getRemoteDevices asks the peer for its device
 * set on a new thread, and prepareDevices builds a VirtualDeviceSet from the reply. A hub with
 * exactly AUDIO_DEV_COUNT devices then goes through notifyAndWaitOdmfReady, which creates
 * mDistAudioController only when the dist channel is connected. The stream getters and the bind
 * and unbind calls reach that controller under mDistLock and act only while it is non-null. The
 * record and player calls are blocking socket invocations that fall back to FAILED_REPLY, and
 * onHubReleased drops the controller before the base release.
 */
package com.oplus.vdc.audio;

import androidx.annotation.NonNull;

import com.heytap.accessory.bean.PeerAgent;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.rpc.oaf.OAFDeviceHub;
import com.oplus.vd.base.rpc.oaf.OAFSocket;
import com.oplus.vd.log.Logger;

import app.dist.DistAudioController;
import app.dist.DistEngineDelegate;
import app.dist.OdmfDevice;
import app.messages.DeviceSetMessage;
import app.messages.PagingSettings;
import app.messages.ResultResponse;
import app.messages.TripleWithMessage;
import app.proto.AccessoryInfo;
import app.proto.HolderInfo;
import app.proto.Rule;
import app.proto.Status;
import app.route.RouterFactory;
import app.route.RouterManager;
import app.stream.DataStream;
import app.stream.InputDataStream;
import app.stream.OutputDataStream;
import app.vd.audio.TransferSync;
import app.audio.transfer.BaseAudioTransfer;
import app.audio.transfer.OAFAudioExportTransfer;
import app.audio.transfer.OafAudioImportTransfer;

import java.security.InvalidParameterException;
import java.util.Locale;

public class OAFAudioHub extends OAFDeviceHub {

    public static final String TAG = "OAFAudioHub";

    /**
     * Passed as the timeout to each of the five invokeMethod calls in this class.
     */
    public static final int MAX_DURATION_TIMEOUT = 4000; // 4s
    /**
     * One shared Status.FAILED reply, returned by the record and player calls whenever the
     * invocation throws or parsing yields null, so callers get this same instance each time.
     */
    public static final ResultResponse FAILED_REPLY = ResultResponse.newBuilder()
            .setResultEnum(Status.FAILED).build();

    /**
     * Only a hub with exactly this many devices goes on to set up the dist channel; with any other
     * count it reports onHubAdded, the hub ending without its devices.
     */
    public static final int AUDIO_DEV_COUNT = 2;
    /**
     * Guards mDistAudioController, which is written in notifyAndWaitOdmfReady and onHubReleased
     * and read by every stream and bind method, all inside synchronized (mDistLock).
     */
    private final Object mDistLock = new Object();
    /**
     * Stays null until the dist channel is found connected, and becomes null again in
     * onHubReleased; while null the stream getters return null.
     */
    private DistAudioController mDistAudioController;

    public OAFAudioHub(@NonNull PeerAgent agent, @NonNull OAFSocket socket,
            @NonNull OAFDeviceHub.HubObserver observer) {
        super(agent, socket, observer);
    }

    @Override
    public DeviceRouter createVirtualDeviceRouter(ExecutorProvider executorProvider, VirtualDeviceInfo virtualDeviceInfo) {
        // The executorProvider is cast to RouterManager, so passing any other ExecutorProvider
        // implementation throws ClassCastException.
        return RouterFactory.createRouter((RouterManager) executorProvider, this, virtualDeviceInfo);
    }

    /**
     * Reports onHubUpdated (the hub holds its devices), then either binds the controller to a
     * connected dist channel or reports onHubAdded (the hub ends) with no controller. Holding
     * mDistLock makes stream getters and onHubReleased wait until this check finishes.
     */
    private void notifyAndWaitOdmfReady() {
        synchronized (mDistLock) {
            mObserver.onHubUpdated(this);
            // The channel is looked up by this hub's mDeviceId through the delegate obtained with
            // argument 3, and that same delegate is handed to the controller below.
            DistEngineDelegate delegate = DistEngineDelegate.getInstance(3);
            OdmfDevice channel = delegate.getOrCreateDevice(mDeviceId);
            // state 2: connected, state 1: connecting
            if (channel.getState() != 2) {
                if (channel.getState() == 1) {
                    Logger.e(TAG, "reset connecting dist channel");
                    channel.disconnectAll();
                }
                Logger.e(TAG, "dist channel not connected");
                mObserver.onHubAdded(this);
                return;
            }
            // The controller is created while the lock is held, so a getter waiting on mDistLock
            // sees it as soon as this block exits.
            mDistAudioController = new DistAudioController(delegate, channel, this);
        }
    }

    /**
     * Fetch the remote devices.
     */
    public void getRemoteDevices() {
        // The TransferSync reset runs on the caller's thread before the fetch starts, so it
        // happens even if the fetch later fails.
        TransferSync.getInstance().reset();
        // The blocking socket call and everything after it, including prepareDevices and the
        // observer callbacks, run on this new thread rather than on the caller's thread.
        new Thread((Runnable) () -> {
            long startTime = System.currentTimeMillis();
            app.messages.AccessoryInfo body
                    = app.messages.AccessoryInfo.newBuilder().setAccessoryId(getAccessoryId()).build();
            DeviceSetMessage setMsg = null;
            // If invokeMethod or parseFrom throws, setMsg stays null, which sends the flow to the
            // failure branch below.
            try {
                byte[] returnVal = mSocket.invokeMethod(
                        "getRemoteDevices", body.toByteArray(), MAX_DURATION_TIMEOUT, false);
                setMsg = DeviceSetMessage.parseFrom(returnVal);
            } catch (Exception e) {
                Logger.d(TAG, "getRemoteDevices failed " + e.getMessage());
            }
            // costTime is only logged; for example, a reply arriving 1200 ms after startTime logs
            // "cost 1200".
            long costTime = System.currentTimeMillis() - startTime;
            if (setMsg != null) {
                Logger.i(TAG, "getRemoteDevices succeed, cost " + costTime);
                prepareDevices(setMsg);
            } else {
                Logger.i(TAG, "getRemoteDevices failed, cost " + costTime);
                // A failed fetch ends the hub through onHubAdded.
                mObserver.onHubAdded(this);
            }
        }).start();
    }

    /**
     * Each device contributes its name, type and id value, with null as the fourth argument and
     * the PagingSettings offset passed as the codec. The resulting device count decides whether
     * the dist channel is checked.
     */
    private void prepareDevices(DeviceSetMessage msg) {
        HolderInfo holder = msg.getHolder();
        Logger.d(TAG, String.format(Locale.US, "getRemoteDevices %s-%s, dev cnt %d",
                holder.getHolderId(), holder.getHolderName(), msg.getDevicesCount()));

        // create a virtual device set
        VirtualDeviceSet.VirtualDeviceSetBuilder builder
                = new VirtualDeviceSet.VirtualDeviceSetBuilder(
                holder.getHolderId(), holder.getHolderName(), holder.getHolderType());

        // add devices.
        for (int i = 0; i < msg.getDevicesList().size(); i++) {
            PagingSettings devSettings = msg.getDevices(i);
            Rule dev = devSettings.getBasic();
            Logger.d(TAG, String.format(Locale.US, "dev %d %s, type %d, id %d, codec %d",
                    i, dev.getName(), dev.getType(), dev.getId().getValue(),
                    devSettings.getOffset()));

            builder.addDeviceWithCodec(dev.getName(), dev.getType(), dev.getId().getValue(), null,
                    devSettings.getOffset());
        }

        // build the virtual device set
        try {
            // An InvalidParameterException from build or setDeviceSet is only logged, and the
            // version and count steps below still run.
            setDeviceSet(builder.build());
        } catch (InvalidParameterException e) {
            Logger.e(TAG, "setDeviceSet error = " + e.getMessage());
        }

        try {
            // holderOsVersion only grows; for example, a reply with version 3 after a stored 5
            // leaves it at 5.
            if (msg.getVersion() > holderOsVersion) {
                holderOsVersion = msg.getVersion();
            }
            Logger.i(TAG, "get holder os version " + holderOsVersion);
        } catch (InvalidParameterException e) {
            Logger.e(TAG, "get holder os version error");
        }

        Logger.i(TAG, "hub " + getAgentId() + ", dev count " + getAllDevices().size());

        // now the hub is valid.
        if (getAllDevices().size() == AUDIO_DEV_COUNT) {
            // With exactly two devices the hub checks the dist channel. A reply with, for example,
            // one or three devices takes the else branch and reports onHubAdded at once.
            notifyAndWaitOdmfReady();
        } else {
            mObserver.onHubAdded(this);
        }
    }

    /**
     * Types 0 and 6 get an import transfer and types 1 and 7 an export transfer; any other type
     * returns null.
     */
    @Override
    public BaseAudioTransfer createTransfer(VirtualDeviceInfo vdi) {
        Logger.d(TAG, String.format(Locale.US, "createTransfer for %s", vdi.getName()));
        switch (vdi.getType()) {
            case 0:
            case 6:
                return new OafAudioImportTransfer(this, vdi);
            case 1:
            case 7:
                return new OAFAudioExportTransfer(this, vdi);
            default:
                break;
        }
        return null;
    }

    /**
     * Returns whatever createReceiver gives. The result is null before a connected channel was
     * found, after a failed fetch, or after onHubReleased.
     */
    public InputDataStream getAsyncInput(@NonNull AccessoryInfo accessoryInfo,
            DataStream.ErrorListener listener) {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                InputDataStream stream = mDistAudioController.createReceiver();
                Logger.i(TAG, "return dist media input stream " + stream);
                return stream;
            }
        }
        return null;
    }

    /**
     * Follows the same rule as getAsyncInput, using createSender.
     */
    public OutputDataStream getOutput(@NonNull AccessoryInfo accessoryInfo,
            DataStream.ErrorListener listener) {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                OutputDataStream stream = mDistAudioController.createSender();
                Logger.i(TAG, "return dist media output stream " + stream);
                return stream;
            }
        }
        return null;
    }

    /**
     * Blocks the caller's thread. All four record and player methods share this shape: a throw
     * from invokeMethod or parseFrom, or a null parse, yields FAILED_REPLY, so they never return
     * null.
     */
    public ResultResponse createAudioRecord(TripleWithMessage params) {
        try {
            byte[] returnVal = mSocket.invokeMethod(
                    "createAudioRecord", params.toByteArray(), MAX_DURATION_TIMEOUT, false);
            ResultResponse reply = ResultResponse.parseFrom(returnVal);
            if (reply != null) {
                return reply;
            }
        } catch (Exception e) {
            Logger.d(TAG, "createAudioRecord failed " + e.getMessage());
        }
        return FAILED_REPLY;
    }

    public ResultResponse closeAudioRecord(AccessoryInfo params) {
        try {
            byte[] returnVal = mSocket.invokeMethod(
                    "closeAudioRecord", params.toByteArray(), MAX_DURATION_TIMEOUT, false);
            ResultResponse reply = ResultResponse.parseFrom(returnVal);
            if (reply != null) {
                return reply;
            }
        } catch (Exception e) {
            Logger.d(TAG, "closeAudioRecord failed " + e.getMessage());
        }
        return FAILED_REPLY;
    }

    /**
     * create audio player.
     */
    @NonNull
    public ResultResponse createAudioPlayer(TripleWithMessage params) {
        try {
            byte[] returnVal = mSocket.invokeMethod(
                    "createAudioPlayer", params.toByteArray(), MAX_DURATION_TIMEOUT, false);
            ResultResponse reply = ResultResponse.parseFrom(returnVal);
            if (reply != null) {
                return reply;
            }
        } catch (Exception e) {
            Logger.d(TAG, "createAudioPlayer failed " + e.getMessage());
        }
        return FAILED_REPLY;
    }

    @NonNull
    public ResultResponse closeAudioPlayer(AccessoryInfo params) {
        try {
            byte[] returnVal = mSocket.invokeMethod(
                    "closeAudioPlayer", params.toByteArray(), MAX_DURATION_TIMEOUT, false);
            ResultResponse reply = ResultResponse.parseFrom(returnVal);
            if (reply != null) {
                return reply;
            }
        } catch (Exception e) {
            Logger.d(TAG, "closeAudioPlayer failed " + e.getMessage());
        }
        return FAILED_REPLY;
    }

    /**
     * Resumes the controller's audio push; when no controller exists, the call is only logged.
     */
    public void bindExportTransfer(TripleWithMessage params) {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                mDistAudioController.resumeAudioPush();
            } else {
                Logger.w(TAG, "bindExportTransfer not executed.");
            }
        }
    }

    /**
     * Pauses the controller's push, which a later bindExportTransfer can resume on the same
     * controller.
     */
    public void unbindExportTransfer() {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                mDistAudioController.pauseAudioPush();
            } else {
                Logger.w(TAG, "unbindExportTransfer not executed");
            }
        }
    }

    public void bindImportTransfer(TripleWithMessage params) {
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                // nothing to do.
                Logger.d(TAG, "bindImportTransfer.");
            } else {
                Logger.w(TAG, "bindImportTransfer not executed.");
            }
        }
    }

    @Override
    public void onHubReleased() {
        // The controller is released and cleared under mDistLock before super.onHubReleased. Once
        // this block has run, stream getters and bind calls see null.
        synchronized (mDistLock) {
            if (mDistAudioController != null) {
                mDistAudioController.releaseResources();
                mDistAudioController = null;
            }
        }
        super.onHubReleased();
    }
}
