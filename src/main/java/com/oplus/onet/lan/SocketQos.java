package com.oplus.onet.lan;

/**
 * Quality-of-service handle of a socket; no member of it is used yet.
 */
public class SocketQos {
}
