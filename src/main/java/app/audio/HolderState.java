/*
 * Two holder states; allStates returns a new array on each call.
 */
package app.audio;

public enum HolderState {
    HOLDER_STATE_TEARDOWN,
    HOLDER_STATE_READY;

    public static HolderState[] allStates() {
        return new HolderState[] {HOLDER_STATE_TEARDOWN, HOLDER_STATE_READY};
    }
}
