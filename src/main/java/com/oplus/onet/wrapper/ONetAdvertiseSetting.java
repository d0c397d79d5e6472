package com.oplus.onet.wrapper;

/**
 * Settings of an advertisement by the extended service; no member of it is used yet.
 */
public class ONetAdvertiseSetting {
}
