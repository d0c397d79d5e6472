/*
 * Maps the call status wire numbers 0, 1, 2 and 15 to constants, with UNRECOGNIZED standing for
 * any other value. forNumber, and internalValueMap which delegates to it, turn numbers back into
 * constants.
 */
package app.proto;

import com.google.protobuf.Internal;

public enum CallStatus implements Internal.EnumLite {
    CALL_ACTIVE(0),
    CALL_INACTIVE(1),
    TRANSFER_POOR(2),
    AUDIO_FLAG_MAX(15),
    UNRECOGNIZED(-1);

    public final int number;
    public static final Internal.EnumLiteMap<CallStatus> internalValueMap = new Internal.EnumLiteMap<CallStatus>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public CallStatus findValueByNumber(int n) {
            return CallStatus.forNumber(n);
        }
    };
    /**
     * Caches the array from values() once instead of building a new copy on each call.
     */
    public static final CallStatus[] VALUES = values();

    CallStatus(int number) {
        this.number = number;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED holds -1 only as a placeholder, so asking for its number throws instead of
        // returning -1.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Any number other than 0, 1, 2 and 15 returns null rather than UNRECOGNIZED. For example,
     * both 3 and -1 give null, so callers must handle null.
     */
    public static CallStatus forNumber(int n) {
        CallStatus callStatus;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n == 15) {
                        callStatus = CallStatus.AUDIO_FLAG_MAX;
                    } else {
                        callStatus = null;
                    }
                } else {
                    callStatus = CallStatus.TRANSFER_POOR;
                }
            } else {
                callStatus = CallStatus.CALL_INACTIVE;
            }
        } else {
            callStatus = CallStatus.CALL_ACTIVE;
        }
        return callStatus;
    }
}
