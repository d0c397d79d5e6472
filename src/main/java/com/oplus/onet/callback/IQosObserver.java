package com.oplus.onet.callback;

/**
 * Observes link quality through the extended service; no call of it is made yet.
 */
public interface IQosObserver {
}
