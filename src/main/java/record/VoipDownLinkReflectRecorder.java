package record;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.Nullable;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.lang.reflect.Method;

import app.system.monitor.UnlimitedThreadPool;
import reflect.ReflectAudioMix;
import reflect.ReflectAudioMixingRule;
import reflect.ReflectAudioPolicy;

/**
 * Captures voice-communication playback through a loopback audio policy reached by reflection. MIC
 * only shapes the tag and description; the record comes from the policy sink.
 */
public class VoipDownLinkReflectRecorder extends AudioRecorder {

    public static final VoipDownLinkReflectRecorder INSTANCE = new VoipDownLinkReflectRecorder();

    public final AudioManager audioManager;
    public ReflectAudioPolicy audioPolicy;

    public static VoipDownLinkReflectRecorder getInstance() {
        return INSTANCE;
    }

    public VoipDownLinkReflectRecorder() {
        super(AudioFormat.CHANNEL_IN_MONO, MediaRecorder.AudioSource.MIC);
        this.audioManager = (AudioManager) ContextUtil.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean hasPermission() {
        // Always reports granted, with no RECORD_AUDIO check.
        return true;
    }

    @Nullable
    @Override
    public AudioRecord createAudioRecord() {
        // Policy setup and record creation run through UnlimitedThreadPool; its result is returned
        // as the record.
        return UnlimitedThreadPool.runCallable("VOIP DL prepareRecord", this::startReflectRecord);
    }


    @Override
    public void releaseRecord() {
        // Unregistering also goes through the pool.
        UnlimitedThreadPool.runTask("VOIP DL releaseRecord",
                this::unregisterPolicyByReflect);
    }

    public final AudioRecord startReflectRecord() throws Exception {
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build();

            ReflectAudioMixingRule builder = new ReflectAudioMixingRule.Builder()
                    .addRule(audioAttributes, ReflectAudioMixingRule.getRuleMatchAttributeUsage())
                    .build();

            ReflectAudioMix audioMix = new ReflectAudioMix.Builder(builder)
                    .setFormat(getFormat())
                    .setRouteFlags(ReflectAudioMix.getRouteFlagLoopBackRender())
                    .build();
            audioPolicy = new ReflectAudioPolicy.Builder(ContextUtil.getContext())
                    .addMix(audioMix)
                    .build();
            // The registration result is only logged. The sink is created whatever code it
            // returns.
            Logger.d("VoipDownLinkRecordByReflect",
                    "registerAudioPolicy " + registerPolicyByReflect());
            return audioPolicy.createAudioRecordSink(audioMix);
        } catch (Exception e) {
            // Any failure, reflective ones included, gives null. audioPolicy may already hold the
            // new policy by then.
            Logger.e("VoipDownLinkRecordByReflect",
                    "prepareRecord failed, " + e.getMessage());
            return null;
        }
    }

    public final int registerPolicyByReflect() throws Exception {
        // The parameter type comes from the wrapped policy, so the lookup matches the non-public
        // AudioManager method.
        Class[] aClass = new Class[]{audioPolicy.getPolicyClass()};
        Method method_register = AudioManager.class
                .getDeclaredMethod("registerAudioPolicy", aClass);
        // The boxed result is cast to int; a failed call throws to the caller.
        return (int) method_register.invoke(audioManager, audioPolicy.getPolicy());
    }

    public final void unregisterPolicyByReflect() {
        // Errors are logged, not thrown, including when no policy was ever built.
        try {
            Class[] aClass = new Class[]{audioPolicy.getPolicyClass()};
            Method method_register = AudioManager.class
                    .getDeclaredMethod("unregisterAudioPolicy", aClass);
            method_register.invoke(audioManager, audioPolicy.getPolicy());
            Logger.d("VoipDownLinkRecordByReflect", "unregisterAudioPolicy succeed");
        } catch (Exception ex) {
            Logger.w("VoipDownLinkRecordByReflect",
                    "unregisterAudioPolicy failed, " + ex.getMessage());
        }
    }
}
