// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.AudioRecordingConfiguration: hands on to
// the hidden AudioRecordingConfiguration.getClientUid (android-all). Called members only.
package com.oplus.wrapper.media;

public class AudioRecordingConfiguration {

    private final android.media.AudioRecordingConfiguration mConfig;

    public AudioRecordingConfiguration(android.media.AudioRecordingConfiguration config) {
        mConfig = config;
    }

    public int getClientUid() {
        return mConfig.getClientUid();
    }
}
