package com.oplus.vdc.policy.base;

/**
 * Maps a holder type to the call route that sends the call to it: car 64, PC 128, pad 256,
 * watch 512. Any other holder, the phone included, has no route (0).
 */
public class RouteMapper {
    public static int toRoute(int holderType) {
        switch (holderType) {
            case 0:
                return 64;
            case 4:
                return 128;
            case 5:
                return 256;
            case 3:
                return 512;
            default:
                return 0;
        }
    }
}
