package com.oplus.onet.wrapper;

/**
 * Options of a QR-code request; no member of it is used yet.
 */
public class QrCodeRequestOption {
}
