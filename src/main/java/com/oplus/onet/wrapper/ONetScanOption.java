package com.oplus.onet.wrapper;

/**
 * Options of a scan by the extended service; no member of it is used yet.
 */
public class ONetScanOption {
}
