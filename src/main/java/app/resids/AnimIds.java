/*
 * Two anim resource ids; each value is the hex suffix of the name in decimal, e.g. 0x7f010027 is
 * 2130772007.
 */
package app.resids;

public final class AnimIds {
    public static int anim_7f010027 = 2130772007;
    public static int anim_7f01003b = 2130772027;
}
