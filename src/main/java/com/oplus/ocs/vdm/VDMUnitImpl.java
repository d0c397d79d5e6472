/*
 * Static accessors that take an instance and are typed to return a lock, a holder map and an
 * observer; each body throws NullPointerException.
 */
package com.oplus.ocs.vdm;

import java.util.Map;

public class VDMUnitImpl {
    public static Object getLock(VDMUnitImpl impl) {
        throw null;
    }

    public static Map getHolders(VDMUnitImpl impl) {
        throw null;
    }

    public static VdmObserver getObserver(VDMUnitImpl impl) {
        throw null;
    }
}
