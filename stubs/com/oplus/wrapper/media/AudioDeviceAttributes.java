// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.AudioDeviceAttributes: wraps the hidden
// android.media.AudioDeviceAttributes (android-all). Called members only.
package com.oplus.wrapper.media;

public class AudioDeviceAttributes {

    private final android.media.AudioDeviceAttributes mAttributes;

    public AudioDeviceAttributes(android.media.AudioDeviceAttributes attributes) {
        mAttributes = attributes;
    }

    public int getType() {
        return mAttributes.getType();
    }

    public String getAddress() {
        return mAttributes.getAddress();
    }
}
