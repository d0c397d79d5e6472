/*
 * Holds a fixed table of lock objects for channels 0 to 5, built once when the singleton is
 * created, plus public slots for a holder object and two Method handles that this class never
 * assigns. DapmPolicyManager iterates getChannelIds to pick channels to restart.
 */
package com.oplus.vdc.audio;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HolderMessage {

    private static final String TAG = "VirtualAudioChannelManager";

    static class SingletonHolder {
        private final static HolderMessage instance = new HolderMessage();
    }

    public static HolderMessage getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Only initLocks adds entries, so the key set stays 0 to 5.
     */
    private final Map<Integer, Object> channelLocks = new ConcurrentHashMap<>();

    public Object lockHolder = null;
    public Method registerMethod = null;
    public Method unregisterMethod = null;

    private void initLocks() {
        channelLocks.put(0, new Object());
        channelLocks.put(1, new Object());
        channelLocks.put(2, new Object());
        channelLocks.put(3, new Object());
        channelLocks.put(4, new Object());
        channelLocks.put(5, new Object());

        Logger.d(TAG, "build channel locks size " + channelLocks.size());
    }

    public Set<Integer> getChannelIds() {
        // A live key-set view of the map, not a copy.
        return channelLocks.keySet();
    }

    /**
     * Returns the lock of the given channel, or a new object if the channel has none.
     *
     * @return Lock
     */
    public @NonNull
    Object getLock(int channel) {
        // For an unknown channel, each call returns a new object that is never stored, so holding
        // it excludes no other caller.
        Object lockObject = channelLocks.get(channel);
        if (lockObject == null) {
            lockObject = new Object();
            Logger.w(TAG, "no channel lock found for " + channel);
        }
        return lockObject;
    }

    private HolderMessage() {
        // init static locks
        initLocks();
    }

}
