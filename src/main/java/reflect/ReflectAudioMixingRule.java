package reflect;

import android.media.AudioAttributes;

/**
 * The hidden android.media.audiopolicy.AudioMixingRule, reached by reflection.
 */
public class ReflectAudioMixingRule {
    public static final String CLASS = "android.media.audiopolicy.AudioMixingRule";

    public final Object rule;

    public ReflectAudioMixingRule(Object rule) {
        this.rule = rule;
    }

    public static int getRuleMatchAttributeUsage() throws Exception {
        return Class.forName(CLASS).getField("RULE_MATCH_ATTRIBUTE_USAGE").getInt(null);
    }

    public static class Builder {
        public final Object builder;

        public Builder() throws Exception {
            builder = Class.forName(CLASS + "$Builder").getConstructor().newInstance();
        }

        public Builder addRule(AudioAttributes attributes, int rule) throws Exception {
            builder.getClass().getMethod("addRule", AudioAttributes.class, int.class)
                    .invoke(builder, attributes, rule);
            return this;
        }

        public ReflectAudioMixingRule build() throws Exception {
            return new ReflectAudioMixingRule(builder.getClass().getMethod("build").invoke(builder));
        }
    }
}
