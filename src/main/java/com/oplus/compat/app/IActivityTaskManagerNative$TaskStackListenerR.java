/*
 * Receives the task-stack callbacks that ITaskStackListenerR.Stub.onTransact unpacks from incoming
 * Binder transactions, one override per callback. Most overrides have empty bodies, so those
 * events are dropped when they arrive. Because the class extends Stub, constructing it attaches
 * the listener descriptor to the object. The instance is itself the binder that a caller hands
 * over to receive these events.
 */
package com.oplus.compat.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.IBinder;

/**
 * Package-private, so only code in com.oplus.compat.app can create it. Transaction-code dispatch
 * is inherited from Stub, so each code from 1 to 26 reaches exactly one method here.
 */
class IActivityTaskManagerNative$TaskStackListenerR extends ITaskStackListenerR.Stub {

    @Override
    public void onTaskStackChanged() {
    }

    @Override
    public void onActivityPinned(String packageName, int userId, int taskId, int stackId) {
        throw null;
    }

    @Override
    public void onActivityUnpinned() {
        throw null;
    }

    /**
     * The three booleans come from three ints that Stub reads in order after the optional task
     * info, and any nonzero int becomes true.
     */
    @Override
    public void onTaskInfoChanged(ActivityManager.RunningTaskInfo info, boolean resumed, boolean visible, boolean topFullscreen) {
    }

    @Override
    public void onActivityRestarted(String packageName, int userId, int taskId) {
    }

    @Override
    public void onTaskStackCleared() {
    }

    @Override
    public void onTaskMovedToFront(ActivityManager.RunningTaskInfo info, int userId) {
    }

    @Override
    public void onTaskFocusChangedForUser(ActivityManager.RunningTaskInfo info, int userId) {
    }

    @Override
    public void onTopActivityChanged(int displayId, ComponentName name) {
    }

    @Override
    public void onActivityRemovedFromStack(int taskId) {
    }

    @Override
    public void onTaskCreated(ActivityManager.RunningTaskInfo info) {
    }

    @Override
    public void onTaskFocusChanged(ActivityManager.RunningTaskInfo info) {
    }

    @Override
    public void onTaskDisplayChanged(int taskId, int displayId) {
    }

    @Override
    public void onTaskMovedToBack(ActivityManager.RunningTaskInfo info) {
    }

    @Override
    public void onTaskResizedForUser(int taskId, int userId) {
    }

    /**
     * The snapshot is null when the sender wrote a zero presence marker in place of a parceled
     * snapshot.
     */
    @Override
    public void onTaskSnapshotChanged(int taskId, TaskSnapshotNative snapshot) {
        throw null;
    }

    @Override
    public void onTaskBinderChanged(int taskId, IBinder binder) {
    }

    @Override
    public void onTaskDescriptionChanged(ActivityManager.RunningTaskInfo info) {
    }

    @Override
    public void onTaskRemovalStarted(int taskId) {
    }

    @Override
    public void onTaskRemoved(int taskId) {
    }

    @Override
    public void onTaskResized(int taskId, int taskInset) {
    }

    @Override
    public void onBackPressedOnTaskRoot() {
    }

    @Override
    public void onFreeformStackVisibilityChanged(boolean visible) {
    }

    @Override
    public void onTaskLocked(int taskId, boolean visible) {
    }

    @Override
    public void onTaskProfileChanged(int taskId, int userId) {
    }

    @Override
    public void onTaskUnlocked(int taskId) {
    }
}
