package com.oplus.onet.dbs;

/**
 * A message sent on the data bus service; no member of it is used yet.
 */
public class DbsMessage {
}
