// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: the result of a channel request.
package com.oplus.ocs.icdf;

public enum CreateChannelResult {
    SUCCESS,
    SUCCESS_PROTOCOL_DEFAULT,
    FATAL_ERROR,
    TOO_FREQUENTLY,
    CHANNEL_ALREADY_EXIST,
    /** the job agent rejected the connection */
    CONNECTION_REJECTED,
    /** no job agent of that peer runs any more */
    PEER_AGENT_NOT_FOUND
}
