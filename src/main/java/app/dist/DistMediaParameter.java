/*
 * Builds OdmfParams. The setters record the host flag, user id and UUIDs, and configureCast or
 * configureBt then builds params from them, so those setters must run first. configureCast gives
 * an audio-only configuration using the sampleRate and stereo fields. configureBt gives a
 * Bluetooth-only configuration at a fixed 48000 Hz and adds the UUIDs.
 */
package app.dist;

import android.provider.Settings;

import com.oplus.odmf.def.OdmfParams;
import com.oplus.odmf.def.UserInfo;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.UUID;

public class DistMediaParameter {
  /**
   * Checked once when the class loads; configureBt calls setService(null) only when this is true.
   */
  public static boolean hasServiceMethod = GlobalConstants.hasMethod(OdmfParams.class, "setService");
  /**
   * Captured per instance and used to switch on audio dump and delay logging.
   */
  public final boolean verboseLog = Logger.isLogVerbose();
  public OdmfParams params;
  public boolean hostFlag;
  /**
   * sampleRate and stereo are not changed anywhere in this class; createEngine reads them to seed
   * its audio caches.
   */
  public int sampleRate = 16000;
  public boolean stereo = false;
  public UUID serverUuid, charUuid;
  public String customUserId;

  public static DistMediaParameter create() {
    return new DistMediaParameter();
  }

  public DistMediaParameter configureCast() {
    UserInfo userInfo = new UserInfo();
    userInfo.userId = getUserId();
    userInfo.userName = getUserName();
    Logger.d("DistMediaParameter", "local user msg=" + userInfo);
    (params = new OdmfParams())
        .setHostFlag(hostFlag).setIsSystemModule(true)
        .setMicDefaultOn(true)
        .setUseJitterBuffer(true)
        .setRedForOpus(true).setDtxForOpus(false)
        .setVideoCodec(OdmfParams.VideoCodec.H264_BASELINE)
        .setCallStatsEnabled(true)
        .setMediaReconnectTimeout(30000)
        .setAudioInputSampleRate(sampleRate)
        .setAudioOutputSampleRate(sampleRate)
        .setBtAudioBitrate(32000)
        .setEnableAudioDump(verboseLog)
        .setEnableAudioDelayLog(verboseLog)
        .setUseAudioStereoInput(stereo)
        .setUseAudioStereoOutput(stereo)
        .setSelfUserInfo(userInfo)
        .setEnabledFirstAudioPacketNotify(true)
        .setEnableNearFieldAuth(true)
        .setAllowedMediaNetwork(3)
        .setOnlyAudio(true);
    return this;
  }

  public DistMediaParameter configureBt() {
    UserInfo userInfo = new UserInfo();
    userInfo.userId = getUserId();
    userInfo.userName = getUserName();
    Logger.d("DistMediaParameter", "local user msg=" + userInfo);
    params = new OdmfParams()
        .setIsSystemModule(true)
        .setIsOnlyBtChannel(true)
        .setAudioInputSampleRate(48000)
        .setAudioOutputSampleRate(48000)
        .setUseAudioStereoInput(stereo)
        .setUseAudioStereoOutput(stereo)
        .setBtAudioBitrate(8000)
        .setEnableBuiltinAudioCodec(true)
        .setSelfUserInfo(userInfo)
        .setEnabledFirstAudioPacketNotify(true)
        .setEnableAudioDump(verboseLog)
        .setEnableNearFieldAuth(true)
        .setHostFlag(hostFlag);
    if (hasServiceMethod) {
      params.setService(null);
    }
    params.setCharUuid(charUuid);
    params.setServerUuid(serverUuid);
    params.setBtMode(5);
    return this;
  }

  /**
   * A custom id wins. Otherwise the ANDROID_ID's hashCode is written in decimal and characters 1
   * to 8 are kept. Example: hash -123456789 gives "-123456789", which becomes "12345678"; hash 987
   * gives "87".
   */
  public final String getUserId() {
    if (customUserId != null) {
      return customUserId;
    }
    String androidId = Settings.Secure.getString(
        ContextUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    androidId = Integer.toString(androidId.hashCode());
    return androidId.substring(1, Math.min(androidId.length(), 9));
  }

  public final String getUserName() {
    return Settings.Global.getString(ContextUtil.getContext().getContentResolver(), "device_name");
  }

  public OdmfParams getParams() {
    return params;
  }

  public DistMediaParameter setHostFlag(boolean hostFlag) {
    this.hostFlag = hostFlag;
    return this;
  }

  public DistMediaParameter setUuids(UUID serverUuid, UUID charUuid) {
    this.serverUuid = serverUuid;
    this.charUuid = charUuid;
    return this;
  }

  public DistMediaParameter setCustomUserId(String customUserId) {
    this.customUserId = customUserId;
    return this;
  }
}
