// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.audiopolicy.AudioMixingRule: wraps the
// hidden android.media.audiopolicy.AudioMixingRule and its Builder (android-all). Called members only.
package com.oplus.wrapper.media.audiopolicy;

import android.media.AudioAttributes;

public class AudioMixingRule {

    public static final int RULE_MATCH_ATTRIBUTE_USAGE = android.media.audiopolicy.AudioMixingRule.RULE_MATCH_ATTRIBUTE_USAGE;
    public static final int RULE_MATCH_UID = android.media.audiopolicy.AudioMixingRule.RULE_MATCH_UID;

    private final android.media.audiopolicy.AudioMixingRule mRule;

    private AudioMixingRule(android.media.audiopolicy.AudioMixingRule rule) {
        mRule = rule;
    }

    android.media.audiopolicy.AudioMixingRule getRule() {
        return mRule;
    }

    public static class Builder {
        private final android.media.audiopolicy.AudioMixingRule.Builder mBuilder =
                new android.media.audiopolicy.AudioMixingRule.Builder();

        public Builder addRule(AudioAttributes attributes, int rule) {
            mBuilder.addRule(attributes, rule);
            return this;
        }

        public Builder addMixRule(int rule, Object property) {
            mBuilder.addMixRule(rule, property);
            return this;
        }

        public Builder excludeMixRule(int rule, Object property) {
            mBuilder.excludeMixRule(rule, property);
            return this;
        }

        public AudioMixingRule build() {
            return new AudioMixingRule(mBuilder.build());
        }
    }
}
