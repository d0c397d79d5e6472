// Stand-in for the accessory framework SDK's pairing settings (com.heytap.accessory.bean.PairSetting).
package com.heytap.accessory.bean;

public class PairSetting {
    private final int mGoIntent;

    private PairSetting(int goIntent) {
        mGoIntent = goIntent;
    }

    public int getGoIntent() {
        return mGoIntent;
    }

    public static class Builder {
        private int mGoIntent;

        public Builder setGoIntent(int goIntent) {
            mGoIntent = goIntent;
            return this;
        }

        public PairSetting build() {
            return new PairSetting(mGoIntent);
        }
    }
}
