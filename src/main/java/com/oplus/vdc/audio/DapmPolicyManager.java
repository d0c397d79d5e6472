/*
 * Keeps one policy record per audio channel and re-applies or restarts those policies through
 * AudioHalDeviceController on its own handler thread. Callers create or refresh a record with
 * updateRecord, then call registerPolicy or unregisterPolicy, which only post messages. A removed
 * IP-type device posts a check message for its channel. The handler thread runs all three message
 * kinds one at a time, while policyRecords is a concurrent map that caller threads also read and
 * write. A new registration restarts other channels' lower-priority records whose targets
 * intersect it, and record fields are written and compared under the PolicyRecord class lock.
 */
package com.oplus.vdc.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DapmPolicyManager {

    private static final String TAG = "DAPM";

    /**
     * Keyed by channel id. updateRecord writes it on caller threads and the handler thread removes
     * entries, so the map must be concurrent.
     */
    private final Map<Integer, PolicyRecord> policyRecords = new ConcurrentHashMap<>();

    /**
     * Resolved once when the singleton is built, so ContextUtil must already return a context by
     * the first getInstance call.
     */
    private final AudioManager audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
    /**
     * A PolicyHandler bound to the dedicated thread's looper; every message posted by this class
     * is processed there in posting order.
     */
    private final Handler handler;

    /**
     * Holder idiom: the instance and its thread are created on the first call, and class
     * initialisation makes that creation happen once.
     */
    public static DapmPolicyManager getInstance() {
        return SingletonHolder.instance;
    }

    public PolicyRecord getRecord(int channelId) {
        return policyRecords.get(channelId);
    }

    /**
     * Each removed device whose type is not TYPE_IP is skipped. For the rest, the address is
     * mapped to a channel and a check is queued, so the handler re-registers that channel's stored
     * policy. A channel without a record is logged and ignored there.
     */
    public void onDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // remove done, check if our virtual device is removed, if so, register the policy again
        for (AudioDeviceInfo adi : removedDevices) {
            // check virtual device
            if (adi.getType() != AudioDeviceInfo.TYPE_IP) {
                continue;
            }
            // check channel
            Logger.i(TAG, "Device Remove address is " + adi.getAddress());
            int channelId = AudioHalDeviceController.getDeviceChannel(adi.getAddress());
            // arg1 carries the channel id; arg2 is unused and set to -1.
            handler.obtainMessage(PolicyHandler.MESSAGE_CHECK_POLICY, channelId, -1).sendToTarget();
        }
    }

    /**
     * The record is marked restartable even when policyId is -1, but only a real policy id queues
     * the register message. The handler reads that id as the new policy's priority.
     */
    public void registerPolicy(PolicyRecord record, int channelId, int policyId) {
        record.needRestart = true;
        if (policyId == -1) {
            return;
        }
        handler.obtainMessage(PolicyHandler.MESSAGE_ON_POLICY_REGISTER, channelId, policyId).sendToTarget();
    }

    /**
     * Removal runs later on the handler thread, so getRecord called right after this may still
     * return the record.
     */
    public void unregisterPolicy(int channelId) {
        handler.obtainMessage(PolicyHandler.MESSAGE_ON_POLICY_UNREGISTER, channelId, -1).sendToTarget();
    }

    /**
     * The first call for a channel creates a record owned by the Binder calling pid. Later calls
     * overwrite it only when onlyUpdate is true, and that overwrite also clears active and
     * needRestart. Example: a second call with onlyUpdate false returns the first record, with its
     * original priority and rule unchanged.
     */
    public PolicyRecord updateRecord(int channelId, int policyId, int[] policyArgs, boolean resFilterType, boolean onlyUpdate) {
        PolicyRecord record = policyRecords.get(channelId);
        if (record == null) {
            // Outside a binder transaction, getCallingPid returns this process's own pid.
            record = new PolicyRecord(Binder.getCallingPid(), policyId, policyArgs, resFilterType);
            policyRecords.put(channelId, record);
        } else {
            // if channel is not in used, register should take effect.
            // or, the second register will be ignored
            if (onlyUpdate) {
                record.update(Binder.getCallingPid(), policyId, policyArgs, resFilterType);
            } else {
                Logger.d(TAG, "ignore update record on channel " + channelId);
            }
        }
        Logger.d(TAG, "updateRecord on channel " + channelId + " to " + record);
        return record;
    }

    /**
     * getLooper waits until the thread has prepared its looper and returns null only if the thread
     * is not alive. That case is turned into an exception, so a built instance always has a
     * working handler.
     */
    private DapmPolicyManager() {
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        Looper looper = ht.getLooper();
        if (looper == null) {
            throw new IllegalStateException("failed to start dapm thread");
        }
        handler = new PolicyHandler(looper);
    }

    private static class SingletonHolder {
        private static final DapmPolicyManager instance = new DapmPolicyManager();
    }

    private class PolicyHandler extends Handler {

        public static final int MESSAGE_ON_POLICY_REGISTER = 0;
        public static final int MESSAGE_ON_POLICY_UNREGISTER = 1;
        public static final int MESSAGE_CHECK_POLICY = 2;

        public PolicyHandler(Looper looper) {
            super(looper);
        }

        /**
         * Walks every channel id known to HolderMessage. A channel restarts only if it has a
         * record, its priority is strictly below newPriority, it intersects newRecord and
         * needRestart is set. The restart re-issues the stored rule with priority -1 in the same
         * match mode. Example: channel 2 has priority 1 and rule [1000], and the new priority is 3
         * with rule [1000], so channel 2 restarts; at priority 3 it would be skipped.
         */
        private void tryRestartPolicy(int newPriority, PolicyRecord newRecord) {
            Logger.i(TAG, "tryRestartPolicy with priority " + newPriority);
            Set<Integer> channelIds = HolderMessage.getInstance().getChannelIds();
            for (Integer channelId : channelIds) {
                PolicyRecord existsRecord = policyRecords.get(channelId);
                boolean restart;
                // Read under the same class lock that update uses, so priority, targets and
                // needRestart all come from one completed update.
                synchronized (PolicyRecord.class) {
                    restart = existsRecord != null && existsRecord.priority < newPriority && existsRecord.intersects(newRecord) && existsRecord.needRestart;
                }
                if (restart) {
                    Logger.i(TAG, "restart channel+++ " + channelId + " policy: " + existsRecord);
                    boolean result = false;
                    // The result is only logged; a failed restart leaves the record as it was.
                    if (existsRecord.matchByUid) {
                        result = AudioHalDeviceController.setPolicyMatchByUid(false,
                                audioManager, channelId, existsRecord.rule, -1);
                    } else {
                        result = AudioHalDeviceController.setPolicyMatchByUsages(false,
                                audioManager, channelId, existsRecord.rule, -1);
                    }
                    Logger.i(TAG, "restart channel--- " + channelId + ", ret " + result);
                }
            }
            Logger.i(TAG, "tryRestartPolicy done");
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MESSAGE_ON_POLICY_REGISTER: {
                    Logger.i(TAG, "onPolicyRegister channel:" + msg.arg1 + ", policy:" + msg.arg2);
                    // A missing record means the channel was unregistered before this message ran,
                    // or updateRecord was never called for it.
                    PolicyRecord record = policyRecords.get(msg.arg1);
                    if (record != null) {
                        tryRestartPolicy(msg.arg2 /* new policy priority */, record);
                    } else {
                        Logger.d(TAG, "onPolicyRegister null");
                    }
                    break;
                }

                case MESSAGE_ON_POLICY_UNREGISTER: {
                    Logger.i(TAG, "onPolicyUnRegister channel:" + msg.arg1);
                    // Drops only the local record; no call is made to AudioHalDeviceController
                    // here.
                    policyRecords.remove(msg.arg1);
                    break;
                }

                case MESSAGE_CHECK_POLICY: {
                    Logger.i(TAG, "device check policy channel is " + msg.arg1);
                    // Unlike a restart, this re-applies the stored rule with the record's own
                    // priority, and the controller's result is ignored.
                    PolicyRecord record = policyRecords.get(msg.arg1);
                    if (record != null) {
                        Logger.i(TAG, "device register policy again");
                        if (record.matchByUid) {
                            AudioHalDeviceController.setPolicyMatchByUid(false,
                                    audioManager, msg.arg1, record.rule, record.priority);
                        } else {
                            AudioHalDeviceController.setPolicyMatchByUsages(false,
                                    audioManager, msg.arg1, record.rule, record.priority);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * A mutable, shared policy description whose fields are public. targetUids mirrors rule as a
     * set for fast intersection checks and is rebuilt on every update.
     */
    static public class PolicyRecord {

        public int pid;
        public int priority;
        public int[] rule;
        public boolean matchByUid;
        public boolean needRestart;
        /**
         * Holds the rule values whatever matchByUid is, so for a usage-based record it holds
         * usages.
         */
        private Set<Integer> targetUids;

        private boolean active = false;

        /**
         * targetUids must exist before update runs, because update clears it and then refills it.
         */
        public PolicyRecord(int p, int pri, int[] r, boolean s) {
            targetUids = new HashSet<>();
            update(p, pri, r, s);
        }

        /**
         * Returns true whenever the two match modes differ, whatever the rules hold. In the same
         * mode it is true if any value in rec.rule is one of this record's targets. Example:
         * targets {10,20} and rec.rule [20] give true, [30] gives false, and an empty rec.rule
         * gives false.
         */
        public boolean intersects(PolicyRecord rec) {
            if (rec.matchByUid != matchByUid) {
                Logger.i(TAG, "intersect with different type");
                return true;
            }
            for (int uid : rec.rule) {
                boolean intersect = targetUids.contains(uid);
                if (intersect) {
                    Logger.i(TAG, "intersect with same target " + uid);
                    return true;
                }
            }
            return false;
        }

        public boolean getActive() {
            return active;
        }

        public void setActive(boolean status) {
            active = status;
        }

        /**
         * r must be non-null because it is iterated. The array reference itself is stored as rule.
         * needRestart ends false, so only a later registerPolicy makes this record eligible for
         * restart again.
         */
        public void update(int p, int pri, int[] r, boolean s) {
            synchronized (PolicyRecord.class) {
                pid = p;
                priority = pri;
                rule = r;
                matchByUid = s;
                active = false;
                needRestart = false;
                targetUids.clear();
                for (int uid : r) {
                    targetUids.add(uid);
                }
            }
        }

        @Override
        public @NonNull String toString() {
            // Only priority and rule appear; pid, match mode and flags are left out of log output.
            return "PolicyRecord{" +
                    " priority=" + priority +
                    ", rule=" + Arrays.toString(rule) +
                    "}";
        }
    }
}
