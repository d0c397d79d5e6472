/*
 * Declares a Binder callback interface for task and activity stack events under the descriptor
 * "android.app.ITaskStackListener", plus a Stub that decodes incoming transactions and calls the
 * matching method. Stub.onTransact maps each transaction code from 1 to 26 to one callback. It
 * reads the arguments from the Parcel in the order the sender wrote them, and each parcelable
 * argument is preceded by an int presence marker. Proxy only holds a remote binder and leaves
 * every callback to subclasses, while Default is a do-nothing implementation. Callbacks return
 * nothing through the reply parcel, and in this class only the descriptor query writes a reply.
 */
package com.oplus.compat.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub.onTransact picks a method by its numeric transaction code, so it is the codes, not the
 * order of these declarations, that fix which wire message calls which method.
 */
public interface ITaskStackListenerR extends IInterface {
    void onActivityPinned(String packageName, int userId, int taskId, int stackId) throws RemoteException;

    void onActivityRemovedFromStack(int taskId) throws RemoteException;

    void onActivityRestarted(String packageName, int userId, int taskId) throws RemoteException;

    void onActivityUnpinned() throws RemoteException;

    void onBackPressedOnTaskRoot() throws RemoteException;

    void onFreeformStackVisibilityChanged(boolean visible) throws RemoteException;

    void onTaskBinderChanged(int taskId, IBinder binder) throws RemoteException;

    void onTaskCreated(ActivityManager.RunningTaskInfo runningTaskInfo) throws RemoteException;

    void onTaskDescriptionChanged(ActivityManager.RunningTaskInfo runningTaskInfo) throws RemoteException;

    void onTaskDisplayChanged(int taskId, int displayId) throws RemoteException;

    void onTaskFocusChanged(ActivityManager.RunningTaskInfo runningTaskInfo) throws RemoteException;

    void onTaskFocusChangedForUser(ActivityManager.RunningTaskInfo runningTaskInfo, int userId) throws RemoteException;

    /**
     * The three booleans arrive as ints on the wire, where zero means false and any other value
     * means true.
     */
    void onTaskInfoChanged(ActivityManager.RunningTaskInfo runningTaskInfo, boolean resumed, boolean visible, boolean topFullscreen) throws RemoteException;

    void onTaskLocked(int taskId, boolean locked) throws RemoteException;

    void onTaskMovedToBack(ActivityManager.RunningTaskInfo runningTaskInfo) throws RemoteException;

    void onTaskMovedToFront(ActivityManager.RunningTaskInfo runningTaskInfo, int userId) throws RemoteException;

    void onTaskProfileChanged(int taskId, int userId) throws RemoteException;

    void onTaskRemovalStarted(int taskId) throws RemoteException;

    void onTaskRemoved(int taskId) throws RemoteException;

    void onTaskResized(int taskId, int taskInset) throws RemoteException;

    void onTaskResizedForUser(int taskId, int userId) throws RemoteException;

    /**
     * The snapshot parameter can be null when the sender sent no snapshot.
     */
    void onTaskSnapshotChanged(int taskId, TaskSnapshotNative taskSnapshotNative) throws RemoteException;

    void onTaskStackChanged() throws RemoteException;

    void onTaskStackCleared() throws RemoteException;

    void onTaskUnlocked(int taskId) throws RemoteException;

    void onTopActivityChanged(int displayId, ComponentName componentName) throws RemoteException;

    /**
     * Subclasses supply the callbacks, and this class supplies the Binder side. Because a Stub
     * instance is a Binder, it can be handed to another process as the listener object, and that
     * process's calls come back through onTransact.
     */
    public static abstract class Stub extends Binder implements ITaskStackListenerR {
        /**
         * This string must match the interface token the sender writes at the head of each parcel,
         * or enforceInterface throws SecurityException before any argument is read.
         */
        private static final String DESCRIPTOR = "android.app.ITaskStackListener";

        public Stub() {
            // Recording this object under the descriptor lets queryLocalInterface with the same
            // descriptor return this instance instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The Stub object is itself the binder, so no separate remote is needed.
            return this;
        }

        /**
         * Returns true for each code it handles, and no callback writes to the reply. Codes
         * outside 1 to 26 fall through to Binder.onTransact, which decides the result for them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                // flag stays false unless case 23 or 24 reads a nonzero int. Case 4 also uses it
                // as the false outcome for its last boolean.
                boolean flag = false;
                // These stay null when the matching presence marker is zero, so the callback then
                // receives null.
                TaskSnapshotNative snapshot = null;
                ComponentName componentName = null;
                ActivityManager.RunningTaskInfo info = null;
                switch (code) {
                    case 1:
                        // Consumes and checks the interface token before any argument is read, so
                        // the reads that follow start at the first argument.
                        data.enforceInterface(DESCRIPTOR);
                        onTaskStackChanged();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the reads follow the wire
                        // order: the package name string, then userId, taskId and stackId.
                        onActivityPinned(data.readString(), data.readInt(), data.readInt(), data.readInt());
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        onActivityUnpinned();
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        // A nonzero marker means a RunningTaskInfo follows. For example, the
                        // parcel [1, info, 1, 0, 1] yields that info with resumed true, visible
                        // false and topFullscreen true. A parcel starting [0, 1, 0, 1] yields a
                        // null info with the same booleans.
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        // The three ints after the optional info become the booleans in order. In
                        // the last one, flag is still false here, so the result is simply whether
                        // that int is nonzero.
                        onTaskInfoChanged(info, data.readInt() != 0, data.readInt() != 0, data.readInt() != 0 ? true : flag);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        onActivityRestarted(data.readString(), data.readInt(), data.readInt());
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskStackCleared();
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        // userId is read only after the optional info, so the sender must write
                        // the marker and the info first.
                        onTaskMovedToFront(info, data.readInt());
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        onTaskFocusChangedForUser(info, data.readInt());
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        // The display id is read before the ComponentName marker. This is the
                        // reverse of the cases where the parcelable comes first.
                        int displayId = data.readInt();
                        if (data.readInt() != 0) {
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }
                        onTopActivityChanged(displayId, componentName);
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        onActivityRemovedFromStack(data.readInt());
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        onTaskCreated(info);
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        onTaskFocusChanged(info);
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskDisplayChanged(data.readInt(), data.readInt());
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        onTaskMovedToBack(info);
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskResizedForUser(data.readInt(), data.readInt());
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        // The task id comes first, then the snapshot marker, then the snapshot if
                        // the marker is nonzero.
                        int snapshotTaskId = data.readInt();
                        if (data.readInt() != 0) {
                            snapshot = TaskSnapshotNative.CREATOR.createFromParcel(data);
                        }
                        onTaskSnapshotChanged(snapshotTaskId, snapshot);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        // readStrongBinder returns null when the sender wrote a null binder, so
                        // onTaskBinderChanged can receive null.
                        onTaskBinderChanged(data.readInt(), data.readStrongBinder());
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            info = ActivityManager.RunningTaskInfo.CREATOR.createFromParcel(data);
                        }
                        onTaskDescriptionChanged(info);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskRemovalStarted(data.readInt());
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskRemoved(data.readInt());
                        return true;
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskResized(data.readInt(), data.readInt());
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        onBackPressedOnTaskRoot();
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        // Any nonzero int means visible, and zero leaves flag false.
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        onFreeformStackVisibilityChanged(flag);
                        return true;
                    case 24:
                        data.enforceInterface(DESCRIPTOR);
                        int lockTaskId = data.readInt();
                        // The lock state follows the task id, and any nonzero int means locked.
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        onTaskLocked(lockTaskId, flag);
                        return true;
                    case 25:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskProfileChanged(data.readInt(), data.readInt());
                        return true;
                    case 26:
                        data.enforceInterface(DESCRIPTOR);
                        onTaskUnlocked(data.readInt());
                        return true;
                    // For example, a code of 27 is not handled here and the base Binder class
                    // handles it instead.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers an interface-descriptor query with the descriptor string. No interface
                // token is checked on this path.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Holds only the remote binder and implements none of the callbacks, so a concrete
         * subclass must implement them all.
         */
        public static abstract class Proxy implements ITaskStackListenerR {
            /**
             * The field is public and not final, so whoever builds the proxy sets it directly.
             * asBinder returns null until it is set.
             */
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

    /**
     * Every callback has an empty body, so an instance accepts any event and does nothing with it.
     */
    public static class Default implements ITaskStackListenerR {
        @Override
        public void onTaskStackChanged() throws RemoteException {
        }

        @Override
        public void onActivityPinned(String packageName, int userId, int taskId, int stackId) throws RemoteException {
        }

        @Override
        public void onActivityUnpinned() throws RemoteException {
        }

        @Override
        public void onTaskInfoChanged(ActivityManager.RunningTaskInfo info, boolean isResizable, boolean isFullscreenOrSplitScreen, boolean isFullscreen) throws RemoteException {
        }

        @Override
        public void onActivityRestarted(String className, int userId, int taskId) throws RemoteException {
        }

        @Override
        public void onTaskStackCleared() throws RemoteException {
        }

        @Override
        public void onTaskMovedToFront(ActivityManager.RunningTaskInfo info, int userId) throws RemoteException {
        }

        @Override
        public void onTaskFocusChangedForUser(ActivityManager.RunningTaskInfo info, int userId) throws RemoteException {
        }

        @Override
        public void onTopActivityChanged(int displayId, ComponentName info) throws RemoteException {
        }

        @Override
        public void onActivityRemovedFromStack(int taskId) throws RemoteException {
        }

        @Override
        public void onTaskCreated(ActivityManager.RunningTaskInfo info) throws RemoteException {
        }

        @Override
        public void onTaskFocusChanged(ActivityManager.RunningTaskInfo info) throws RemoteException {
        }

        @Override
        public void onTaskDisplayChanged(int taskId, int newDisplayId) throws RemoteException {
        }

        @Override
        public void onTaskMovedToBack(ActivityManager.RunningTaskInfo info) throws RemoteException {
        }

        @Override
        public void onTaskResizedForUser(int taskId, int userId) throws RemoteException {
        }

        @Override
        public void onTaskSnapshotChanged(int taskId, TaskSnapshotNative snapshot) throws RemoteException {
        }

        @Override
        public void onTaskBinderChanged(int taskId, IBinder token) throws RemoteException {
        }

        @Override
        public void onTaskDescriptionChanged(ActivityManager.RunningTaskInfo info) throws RemoteException {
        }

        @Override
        public void onTaskRemovalStarted(int taskId) throws RemoteException {
        }

        @Override
        public void onTaskRemoved(int taskId) throws RemoteException {
        }

        @Override
        public void onTaskResized(int taskId, int displayId) throws RemoteException {
        }

        @Override
        public void onBackPressedOnTaskRoot() throws RemoteException {
        }

        @Override
        public void onFreeformStackVisibilityChanged(boolean visible) throws RemoteException {
        }

        @Override
        public void onTaskLocked(int taskId, boolean isLocked) throws RemoteException {
        }

        @Override
        public void onTaskProfileChanged(int userId, int profileId) throws RemoteException {
        }

        @Override
        public void onTaskUnlocked(int userId) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Default has no binder behind it, so it cannot be handed to another process the way a
            // Stub can.
            return null;
        }
    }
}
