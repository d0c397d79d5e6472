/*
 * Concrete readable callback that overrides the onReadableChanged handler.
 */
package com.oplus.vdc.audio;

import android.os.RemoteException;

class VDCAudioRecord$1 extends VDCAudioRecord$ReadableCallback {
	
	@Override
	public void onReadableChanged(boolean readable) throws RemoteException {
		throw null;
	}
}
