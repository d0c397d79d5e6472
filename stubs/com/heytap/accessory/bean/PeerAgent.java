// Stand-in for the accessory framework SDK's peer agent (com.heytap.accessory.bean.PeerAgent): an
// agent of this process as seen over one connected accessory.
package com.heytap.accessory.bean;

import com.heytap.accessory.BaseAgent;

public class PeerAgent {
    private final BaseAgent mAgent;
    private final String mAgentId;
    private final String mProfileVersion;
    private final PeerAccessory mAccessory;
    private final String mAppName;
    private final String mAppHash;

    public PeerAgent(BaseAgent agent, String agentId, String profileVersion, PeerAccessory accessory,
                     String appName, String appHash) {
        mAgent = agent;
        mAgentId = agentId;
        mProfileVersion = profileVersion;
        mAccessory = accessory;
        mAppName = appName;
        mAppHash = appHash;
    }

    public BaseAgent getAgent() {
        return mAgent;
    }

    public String getAgentId() {
        return mAgentId;
    }

    public String getProfileVersion() {
        return mProfileVersion;
    }

    public PeerAccessory getAccessory() {
        return mAccessory;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppHash() {
        return mAppHash;
    }

    @Override
    public String toString() {
        return "PeerAgent{" + mAgentId + " over " + mAccessory + "}";
    }
}
