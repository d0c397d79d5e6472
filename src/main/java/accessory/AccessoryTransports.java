/*
 * Reports whether a peer agent's accessory has transport type 2.
 */
package accessory;

import com.oplus.ocs.icdf.model.PeerAgent;

public class AccessoryTransports {
    public static boolean isWiredTransport(PeerAgent peerAgent){
        return peerAgent.getPeerAccessory().getTransportType() == 2;
    }
}
