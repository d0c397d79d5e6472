/*
 * Callback through which the engine reports a device's connection-state change to a single
 * listener.
 */
package app.dist;

import com.oplus.odmf.OdmfListener;

public interface ChannelStateListener {
  void onChannelStateChanged(OdmfDevice device, OdmfListener.ConnectionState state);
}
