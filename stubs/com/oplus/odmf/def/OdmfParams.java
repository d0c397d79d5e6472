// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// the engine configuration; the in-process engine reads the user and the audio format from it.
package com.oplus.odmf.def;

import android.app.Service;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OdmfParams {
    public enum AudioType {
        MEDIA, VOICE
    }

    public enum MediaType {
        AUDIO, VIDEO
    }

    public enum VideoCodec {
        H264_BASELINE
    }

    public final Map<String, Object> values = new HashMap<>();

    private OdmfParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key, Object def) {
        Object v = values.get(key);
        return v == null ? def : v;
    }

    public OdmfParams setHostFlag(boolean v) { return put("hostFlag", v); }
    public OdmfParams setIsSystemModule(boolean v) { return put("isSystemModule", v); }
    public OdmfParams setMicDefaultOn(boolean v) { return put("micDefaultOn", v); }
    public OdmfParams setUseJitterBuffer(boolean v) { return put("useJitterBuffer", v); }
    public OdmfParams setRedForOpus(boolean v) { return put("redForOpus", v); }
    public OdmfParams setDtxForOpus(boolean v) { return put("dtxForOpus", v); }
    public OdmfParams setVideoCodec(VideoCodec v) { return put("videoCodec", v); }
    public OdmfParams setCallStatsEnabled(boolean v) { return put("callStatsEnabled", v); }
    public OdmfParams setMediaReconnectTimeout(int v) { return put("mediaReconnectTimeout", v); }
    public OdmfParams setAudioInputSampleRate(int v) { return put("audioInputSampleRate", v); }
    public OdmfParams setAudioOutputSampleRate(int v) { return put("audioOutputSampleRate", v); }
    public OdmfParams setBtAudioBitrate(int v) { return put("btAudioBitrate", v); }
    public OdmfParams setEnableAudioDump(boolean v) { return put("enableAudioDump", v); }
    public OdmfParams setEnableAudioDelayLog(boolean v) { return put("enableAudioDelayLog", v); }
    public OdmfParams setUseAudioStereoInput(boolean v) { return put("useAudioStereoInput", v); }
    public OdmfParams setUseAudioStereoOutput(boolean v) { return put("useAudioStereoOutput", v); }
    public OdmfParams setSelfUserInfo(UserInfo v) { return put("selfUserInfo", v); }
    public OdmfParams setEnabledFirstAudioPacketNotify(boolean v) { return put("firstAudioPacketNotify", v); }
    public OdmfParams setEnableNearFieldAuth(boolean v) { return put("enableNearFieldAuth", v); }
    public OdmfParams setAllowedMediaNetwork(int v) { return put("allowedMediaNetwork", v); }
    public OdmfParams setOnlyAudio(boolean v) { return put("onlyAudio", v); }
    public OdmfParams setIsOnlyBtChannel(boolean v) { return put("isOnlyBtChannel", v); }
    public OdmfParams setEnableBuiltinAudioCodec(boolean v) { return put("enableBuiltinAudioCodec", v); }
    public OdmfParams setService(Service v) { return put("service", v); }
    public OdmfParams setCharUuid(UUID v) { return put("charUuid", v); }
    public OdmfParams setServerUuid(UUID v) { return put("serverUuid", v); }
    public OdmfParams setBtMode(int v) { return put("btMode", v); }
}
