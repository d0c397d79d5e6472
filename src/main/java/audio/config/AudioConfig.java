package audio.config;

/**
 * Playback tuning the speaker and call playback controls read. A prepareSize of 0 or less is
 * unconfigured, so each control keeps its own default.
 */
public class AudioConfig {
    public static int prepareSize = 0;
}
