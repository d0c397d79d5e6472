/*
 * Base for media controllers bound to one device and one bus; the constructor registers the
 * controller on the device and takes its bus id from that registration. When the device reports
 * state 3, the subclass releases its resources and the device hub is posted as event_hub_remove.
 */
package app.dist;

import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;

import event.EventBus;

public abstract class DistMediaController implements OdmfDevice.StateListener {

  public final String logTag;
  public final VirtualDeviceHub deviceHub;
  public final DistEngineDelegate engine;
  public final OdmfDevice channel;
  public final String busId;

  public DistMediaController(DistEngineDelegate engine, OdmfDevice channel,
      VirtualDeviceHub deviceHub) {
    this.logTag = "DistMediaController-" + engine.getMode();
    this.channel = channel;
    this.deviceHub = deviceHub;
    this.busId = channel.addListener(this);
    this.engine = engine;
    Logger.d(logTag, "create controller to " + channel.deviceId + ", bus " + busId);
  }

  public abstract void releaseResources();

  /**
   * The controller counts as ready only while the device state is 2.
   */
  public boolean isReady() {
    return channel.getState() == 2;
  }

  public void release() {
    Logger.i(logTag, "release");
    releaseResources();
  }

  @Override
  public void onStateChanged(int state) {
    Logger.i(logTag, "onDeviceStateChanged " + state);
    if (state == 3) {
      release();
      EventBus.getInstance().post("event_hub_remove", deviceHub);
    }
  }
}
