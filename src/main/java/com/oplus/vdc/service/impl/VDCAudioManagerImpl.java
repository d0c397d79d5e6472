package com.oplus.vdc.service.impl;

import android.os.Binder;

/**
 * The binder VDCAudioService hands out for com.oplus.vdc.action.vdc_audio_manager. The tree names no
 * call on it, so it answers only the base Binder transactions (ping, interface, dump).
 */
public class VDCAudioManagerImpl extends Binder {
}
