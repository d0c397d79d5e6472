/*
 * Abstract base for readable-state callbacks delivered through the IReadableCallback binder stub.
 */
package com.oplus.vdc.audio;

import com.oplus.vdc.audio.api.IReadableCallback;

public abstract class VDCAudioRecord$ReadableCallback extends IReadableCallback.Stub {
}
