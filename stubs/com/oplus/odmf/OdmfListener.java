// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// the engine's callbacks, delivered on the engine's callback thread.
package com.oplus.odmf;

public interface OdmfListener {
    enum ConnectionState {
        BLUETOOTH_CONNECTED, BLUETOOTH_DISCONNECTED, MEDIA_CONNECTED, MEDIA_DISCONNECTED, MEDIA_FAILED, SIG_LOCAL_LOST
    }

    void onConnectionChanged(String busId, ConnectionState state);

    void onOdmfDestroyed();
}
