package com.oplus.onet.dbs;

/**
 * A data-bus-service topic to subscribe to; no member of it is used yet.
 */
public class ONetTopic {
}
