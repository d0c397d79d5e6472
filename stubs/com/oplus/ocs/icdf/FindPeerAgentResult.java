// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: the result of a peer agent search.
package com.oplus.ocs.icdf;

public enum FindPeerAgentResult {
    SUCCESS,
    /** no job agent with the local agent id runs */
    PEER_AGENT_NOT_FOUND
}
