/*
 * Callback that OAFSocket fires when its connection drops, after failing every pending call.
 */
package com.oplus.vd.base.rpc.oaf;

import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAgent;

public interface ConnectionLostListener {
    void onConnectionLost(PeerAgent peerAgent, BaseSocket socket, int reason);
}
