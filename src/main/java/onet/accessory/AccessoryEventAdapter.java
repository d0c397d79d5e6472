/*
 * Turns accessory-manager connection events into link callbacks for one device held from
 * construction. On connect it builds a peer from the accessory's address, name and derived connect
 * type, attaches it to the device, then reports the connection. Disconnect and error events are
 * forwarded with an empty bundle. Dormant events are only logged. Every forwarding method first
 * checks that both the device and the callback are non-null.
 */
package onet.accessory;

import android.os.Bundle;

import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.bean.PeerAccessory;
import com.oplus.onet.LinkCallback;
import com.oplus.onet.LogMessageBuilder;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;
import com.oplus.onet.link.ONetPeer;
import logging.OnetLogger;

public final class AccessoryEventAdapter implements AccessoryManager.AccessoryEventListener {
   public static final String TAG = "a";
   public final ONetDevice mONetDevice;
   public final LinkCallback mLinkCallback;

   public AccessoryEventAdapter(ONetDevice device, LinkCallback linkCallback) {
      this.mONetDevice = device;
      this.mLinkCallback = linkCallback;
   }

   @Override
   public void onAccessoryConnected(PeerAccessory accessory) {
      OnetLogger.info("a", "onAccessoryConnected");
      if (this.mONetDevice != null && this.mLinkCallback != null) {
         ONetPeer peer = new ONetPeer();
         // The connect type is derived from both the transport type and the UUID type, so the same
         // transport can produce different types.
         int connectType = ONetConnectOption.toConnectType(accessory.getTransportType(), accessory.getUUIDType());
         // Type 16 stores the accessory address as the peer address; every other type stores it as
         // the plain address.
         if (connectType == 16) {
            peer.setPeerAddress(accessory.getAddress());
         } else {
            peer.setAddress(accessory.getAddress());
         }

         peer.setName(accessory.getName());
         peer.setConnectType(connectType);
         // The peer is attached before the callback fires, so the listener can read it from the
         // device it receives.
         this.mONetDevice.setPeer(peer);
         this.mLinkCallback.onDeviceConnected(this.mONetDevice, new Bundle());
      } else {
         // When both fields are null, only the device is named in the warning.
         OnetLogger.warn("a", this.mONetDevice == null ? "mONetDevice is null" : "mLinkCallback is null");
      }

   }

   @Override
   public void onAccessoryDisconnected(PeerAccessory accessory, int reason) {
      OnetLogger.info("a", "onAccessoryDisconnected");
      if (this.mONetDevice != null && this.mLinkCallback != null) {
         this.mLinkCallback.onDeviceDisconnected(this.mONetDevice, new Bundle());
      } else {
         OnetLogger.warn("a", this.mONetDevice == null ? "mONetDevice is null" : "mLinkCallback is null");
      }

   }

   /**
    * Dormant state changes reach no callback; the dormant flag is ignored.
    */
   @Override
   public void onAccessoryDormant(PeerAccessory accessory, boolean dormant) {
      OnetLogger.debug("a", "onAccessoryDormant");
   }

   @Override
   public void onError(PeerAccessory accessory, int errorCode) {
      OnetLogger.error("a", "onError");
      if (this.mONetDevice != null && this.mLinkCallback != null) {
         // Anything the callback throws is logged at debug level and swallowed, so it never
         // propagates back to the caller of onError.
         try {
            this.mLinkCallback.onError(this.mONetDevice, errorCode, new Bundle());
         } catch (Exception e) {
            OnetLogger.debug("a", LogMessageBuilder.builderWith("onError: Exception:").append(e.toString()).toString());
         }
      } else {
         OnetLogger.warn("a", this.mONetDevice == null ? "mONetDevice is null" : "mLinkCallback is null");
      }

   }
}
