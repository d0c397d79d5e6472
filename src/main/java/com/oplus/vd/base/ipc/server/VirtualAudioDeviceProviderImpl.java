/*
 * Empty abstract base over the audio proxy AIDL Stub, leaving its service methods to subclasses.
 */
package com.oplus.vd.base.ipc.server;

import com.oplus.vd.base.ipc.IAudioProxyVDPService;

public abstract class VirtualAudioDeviceProviderImpl extends IAudioProxyVDPService.Stub {
}
