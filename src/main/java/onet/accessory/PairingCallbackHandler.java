/*
 * Drives pairing and the follow-up accessory connection for one device, reporting results through
 * a link callback. Pair-data and pair-type requests are answered by asking the callback. A pair
 * failure is logged by name and reported as a disconnect. A pair success builds a connect config
 * and checks whether a matching accessory is already connected. If it is, the device is reported
 * connected at once; otherwise, for transport type 1, the handler first joins an existing P2P link
 * and then connects. Later connection events arrive through an AccessoryEventAdapter sharing the
 * same device and callback.
 */
package onet.accessory;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.accessorymanager.ConnectConfig;
import com.heytap.accessory.bean.DeviceInfo;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.SdkUnsupportedException;
import com.heytap.accessory.discovery.IPairCallback;
import com.heytap.accessory.discovery.P2pManager;
import com.oplus.onet.LinkCallback;
import com.oplus.onet.LogMessageBuilder;
import com.oplus.onet.OafSdkImpl;
import com.oplus.onet.device.ONetDevice;
import logging.OnetLogger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

public final class PairingCallbackHandler implements IPairCallback {
   public static final String TAG = "b";
   public final Context mContext;
   public final ONetDevice mONetDevice;
   public final LinkCallback mOnetLinkCallback;

   public PairingCallbackHandler(Context context, ONetDevice device, LinkCallback linkCallback) {
      this.mContext = context;
      this.mONetDevice = device;
      this.mOnetLinkCallback = linkCallback;
   }

   /**
    * Scans the P2P manager's connected devices and joins only the first whose device id matches
    * byte for byte. A miss is only logged, and a RemoteException is logged rather than rethrown,
    * so the caller continues either way.
    */
   public final void joinConnectedP2p(byte[] deviceId) {
      try {
         OnetLogger.debug("b", "join p2p");
         Iterator iterator = P2pManager.getInstance().getConnectedDevices().iterator();

         while(iterator.hasNext()) {
            DeviceInfo info = (DeviceInfo)iterator.next();
            if (Arrays.equals(info.getDeviceId(), deviceId)) {
               P2pManager.getInstance().joinP2p(info);
               return;
            }
         }

         OnetLogger.warn("b", "no connected device found");
      } catch (RemoteException e) {
         OnetLogger.error("b", "joinP2p failed " + e);
         e.printStackTrace();
      }

   }

   /**
    * A match needs a non-null address equal to the config's and the same transport type. An empty
    * connected list gives false.
    */
   public final boolean isAccessoryConnected(AccessoryManager manager, ConnectConfig config) {
      Iterator iterator = manager.getConnectedAccessories().iterator();

      while(iterator.hasNext()) {
         PeerAccessory accessory = (PeerAccessory)iterator.next();
         if (accessory.getAddress() != null && accessory.getAddress().equals(config.getAddress()) && accessory.getTransportType() == config.getTransportType()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public byte[] onPairData(DeviceInfo info, Bundle bundle) {
      // Missing input yields an empty array, never null.
      if (info != null && bundle != null) {
         // Bundle.getInt returns 0 for absent keys, so a missing mode or limit is passed on as 0.
         int authMode = bundle.getInt("key_msg_auth_mode");
         int limitLength = bundle.getInt("key_msg_auth_limit_length");
         OnetLogger.info("b", "onPairData authMode=" + authMode + ", limitLength=" + limitLength);
         return this.mOnetLinkCallback.onPairData(authMode, limitLength, new Bundle());
      } else {
         OnetLogger.warn("b", info == null ? "deviceInfo is null" : "bundle is null");
         return new byte[0];
      }
   }

   @Override
   public void onPairFailure(DeviceInfo info, Bundle bundle) {
      if (info != null && bundle != null) {
         int errorCode = bundle.getInt("key_msg_error_code");
         StringBuilder message = LogMessageBuilder.builderWith("onPairFailure errCode=");
         // The code only selects the log text. Unlisted codes keep their number, so 9 logs
         // "9:ERROR_UNKNOWN_CASE".
         switch(errorCode) {
         case 0:
            message.append("RESULT_PAIR_ERR_NONE");
            break;
         case 1:
            message.append("RESULT_PAIR_ERR_NO_CALLBACK");
            break;
         case 2:
            message.append("RESULT_PAIR_ERR_NO_MATCH_DEVICE");
            break;
         case 3:
            message.append("RESULT_PAIR_ERR_INVALID_DEVICE");
            break;
         case 4:
            message.append("RESULT_PAIR_ERR_WLAN_OFF");
            break;
         case 5:
            message.append("RESULT_PAIR_ERR_LOCATION_OFF");
            break;
         case 6:
            message.append("RESULT_PAIR_ERR_NO_SUPPORT");
            break;
         case 7:
            message.append("RESULT_PAIR_ERR_REMOTE");
            break;
         default:
            message.append(errorCode + ":ERROR_UNKNOWN_CASE");
         }

         OnetLogger.warn("b", message.toString());
         // Every failure code, including 0, is reported as a disconnect.
         this.mOnetLinkCallback.onDeviceDisconnected(this.mONetDevice, new Bundle());
      } else {
         OnetLogger.warn("b", info == null ? "deviceInfo is null" : "bundle is null");
      }

   }

   @Override
   public void onPairSuccess(DeviceInfo info, Bundle bundle) {
      if (info == null) {
         OnetLogger.error("b", "onPairSuccess deviceInfo is null");
      } else {
         OnetLogger.info("b", LogMessageBuilder.builderWith("onPairSuccess pairedType=").append(info.getPairedType()).toString());
         ConnectConfig config = OafSdkImpl.OafSdkHolder.INSTANCE.buildConnectConfig(info);
         if (config == null) {
            OnetLogger.error("b", "get connect config failed");
         } else {
            try {
               // The adapter built here receives the later connect, disconnect and error events,
               // tied to the same device and callback.
               AccessoryManager manager = AccessoryManager.getInstance(this.mContext, new AccessoryEventAdapter(this.mONetDevice, this.mOnetLinkCallback));
               // An already-connected accessory is reported connected directly, and connect is not
               // called again.
               if (this.isAccessoryConnected(manager, config)) {
                  OnetLogger.debug("b", "accessory already connected");
                  this.mOnetLinkCallback.onDeviceConnected(this.mONetDevice, new Bundle());
               } else {
                  // For transport type 1, the handler joins the existing P2P link before
                  // connecting.
                  if (config.getTransportType() == 1) {
                     this.joinConnectedP2p(info.getDeviceId());
                  }

                  OnetLogger.debug("b", "begin to connect accessory");
                  manager.connect(config);
               }
            } catch (SdkUnsupportedException | IOException e) {
               OnetLogger.error("b", "connectAccessory failed:" + e);
               e.printStackTrace();
               this.mOnetLinkCallback.onDeviceDisconnected(this.mONetDevice, new Bundle());
            }

         }
      }
   }

   @Override
   public int onPairTypeReceived(DeviceInfo info, Bundle bundle) {
      if (info != null && bundle != null) {
         int pairType = bundle.getInt("key_msg_type_pair_type_received", 0);
         OnetLogger.debug("b", "onPairTypeReceived:" + pairType);
         // The device wrapper is looked up by the DeviceInfo tag. Without it, 0 is returned, the
         // same value used for null input.
         OafSdkImpl.DeviceWrapper wrapper = OafSdkImpl.OafSdkHolder.INSTANCE.findDeviceWrapper(info.getTag());
         if (wrapper == null) {
            OnetLogger.warn("b", "dvWrapper is null");
            return 0;
         } else {
            int selected = this.mOnetLinkCallback.onPairTypeReceived(wrapper.device, pairType);
            OnetLogger.debug("b", "pairTypeSelected:" + selected);
            return selected;
         }
      } else {
         OnetLogger.warn("b", info == null ? "deviceInfo is null" : "bundle is null");
         return 0;
      }
   }
}
