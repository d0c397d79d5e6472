// Stand-in for the accessory framework SDK's checked exception com.heytap.accessory.bean.SdkUnsupportedException.
package com.heytap.accessory.bean;

public class SdkUnsupportedException extends Exception {
    public SdkUnsupportedException(String message) {
        super(message);
    }
}
