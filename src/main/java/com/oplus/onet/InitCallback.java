/*
 * Listener with two outcomes for initialisation: onReady, or onFailure carrying an int error code.
 */
package com.oplus.onet;

public interface InitCallback {
    void onFailure(int errorCode);

    void onReady();
}
