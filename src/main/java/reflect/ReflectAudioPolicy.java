package reflect;

import android.content.Context;
import android.media.AudioRecord;

/**
 * The hidden android.media.audiopolicy.AudioPolicy, reached by reflection.
 */
public class ReflectAudioPolicy {
    public static final String CLASS = "android.media.audiopolicy.AudioPolicy";

    public final Object policy;

    public ReflectAudioPolicy(Object policy) {
        this.policy = policy;
    }

    public Class<?> getPolicyClass() throws Exception {
        return Class.forName(CLASS);
    }

    public Object getPolicy() {
        return policy;
    }

    public AudioRecord createAudioRecordSink(ReflectAudioMix mix) throws Exception {
        return (AudioRecord) getPolicyClass().getMethod("createAudioRecordSink",
                Class.forName(ReflectAudioMix.CLASS)).invoke(policy, mix.mix);
    }

    public static class Builder {
        public final Object builder;

        public Builder(Context context) throws Exception {
            builder = Class.forName(CLASS + "$Builder").getConstructor(Context.class).newInstance(context);
        }

        public Builder addMix(ReflectAudioMix mix) throws Exception {
            builder.getClass().getMethod("addMix", Class.forName(ReflectAudioMix.CLASS)).invoke(builder, mix.mix);
            return this;
        }

        public ReflectAudioPolicy build() throws Exception {
            return new ReflectAudioPolicy(builder.getClass().getMethod("build").invoke(builder));
        }
    }
}
