package reflect;

import android.media.AudioFormat;

/**
 * The hidden android.media.audiopolicy.AudioMix, reached by reflection.
 */
public class ReflectAudioMix {
    public static final String CLASS = "android.media.audiopolicy.AudioMix";

    public final Object mix;

    public ReflectAudioMix(Object mix) {
        this.mix = mix;
    }

    public static int getRouteFlagLoopBackRender() throws Exception {
        return Class.forName(CLASS).getField("ROUTE_FLAG_LOOP_BACK_RENDER").getInt(null);
    }

    public static class Builder {
        public final Object builder;

        public Builder(ReflectAudioMixingRule rule) throws Exception {
            builder = Class.forName(CLASS + "$Builder")
                    .getConstructor(Class.forName(ReflectAudioMixingRule.CLASS)).newInstance(rule.rule);
        }

        public Builder setFormat(AudioFormat format) throws Exception {
            builder.getClass().getMethod("setFormat", AudioFormat.class).invoke(builder, format);
            return this;
        }

        public Builder setRouteFlags(int routeFlags) throws Exception {
            builder.getClass().getMethod("setRouteFlags", int.class).invoke(builder, routeFlags);
            return this;
        }

        public ReflectAudioMix build() throws Exception {
            return new ReflectAudioMix(builder.getClass().getMethod("build").invoke(builder));
        }
    }
}
