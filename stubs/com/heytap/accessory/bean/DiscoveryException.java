// Stand-in for the accessory framework SDK's checked exception com.heytap.accessory.bean.DiscoveryException.
package com.heytap.accessory.bean;

public class DiscoveryException extends Exception {
    public DiscoveryException(String message) {
        super(message);
    }
}
