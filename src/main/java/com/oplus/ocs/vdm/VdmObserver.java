/*
 * Interface with no methods, used as the return type of VDMUnitImpl.getObserver.
 */
package com.oplus.ocs.vdm;

public interface VdmObserver {
}
