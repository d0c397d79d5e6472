package record;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.Nullable;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.wrapper.media.AudioManager;
import com.oplus.wrapper.media.audiopolicy.AudioMix;
import com.oplus.wrapper.media.audiopolicy.AudioMixingRule;
import com.oplus.wrapper.media.audiopolicy.AudioPolicy;

import app.system.monitor.UnlimitedThreadPool;

/**
 * Same loopback capture as the reflection recorder, through the wrapper API.
 */
public class VoipDownLinkSdkRecorder extends AudioRecorder {

    public static final VoipDownLinkSdkRecorder INSTANCE = new VoipDownLinkSdkRecorder();

    public final AudioManager audioManager;
    public AudioPolicy audioPolicy;

    public static VoipDownLinkSdkRecorder getInstance() {
        return INSTANCE;
    }

    public VoipDownLinkSdkRecorder() {
        super(AudioFormat.CHANNEL_IN_MONO, MediaRecorder.AudioSource.MIC);
        this.audioManager = new AudioManager((android.media.AudioManager) ContextUtil.getContext()
                .getSystemService(Context.AUDIO_SERVICE));
    }

    @Override
    public boolean hasPermission() {
        // Always reports granted, with no RECORD_AUDIO check.
        return true;
    }

    @Nullable
    @Override
    public AudioRecord createAudioRecord() {
        return UnlimitedThreadPool.runCallable("VOIP DL prepareRecord",
                this::registerPolicyAndCreateRecord);
    }


    @Override
    public void releaseRecord() {
        UnlimitedThreadPool.runTask("VOIP DL releaseRecord", new Runnable() {
            @Override
            public void run() {
                // Unregisters the policy from the most recent build, or null if none was built.
                audioManager.unregisterAudioPolicy(audioPolicy);
                Logger.d("VoipDownLinkRecordBySdk", "unregisterAudioPolicy ");
            }
        });
    }

    /**
     * Exceptions propagate to the pool call, unlike the reflection path, which catches them.
     */
    private AudioRecord registerPolicyAndCreateRecord() throws Exception {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build();
        AudioMixingRule rule = new AudioMixingRule.Builder()
                .addRule(audioAttributes, AudioMixingRule.RULE_MATCH_ATTRIBUTE_USAGE)
                .build();
        AudioMix audioMix = new AudioMix.Builder(rule)
                .setFormat(getFormat())
                .setRouteFlags(AudioMix.ROUTE_FLAG_LOOP_BACK_RENDER)
                .build();
        this.audioPolicy = new AudioPolicy.Builder(ContextUtil.getContext())
                .addMix(audioMix)
                .build();
        // The registration result is only logged. The sink is created regardless.
        Logger.d("VoipDownLinkRecordBySdk",
                "registerAudioPolicy " + audioManager.registerAudioPolicy(audioPolicy));
        return audioPolicy.createAudioRecordSink(audioMix);
    }
}
