/*
 * Color resource ids as non-final static ints in ascending order; each value is the hex suffix of
 * the name in decimal.
 */
package app.resids;

public final class ColorIds {
    /**
     * 0x7f060000 is 2131099648, and adding 0x23 (35) gives 2131099683.
     */
    public static int color_7f060023 = 2131099683;
    public static int color_7f06002f = 2131099695;
    public static int color_7f060030 = 2131099696;
    public static int color_7f060077 = 2131099767;
    public static int color_7f060101 = 2131099905;
    public static int color_7f060131 = 2131099953;
    public static int color_7f06016f = 2131100015;
    public static int color_7f060197 = 2131100055;
    public static int color_7f0601e9 = 2131100137;
    public static int color_7f0601fc = 2131100156;
    public static int color_7f0601ff = 2131100159;
    public static int color_7f060238 = 2131100216;
    public static int color_7f06023d = 2131100221;
    public static int color_7f06023f = 2131100223;
    /**
     * 0x246 is 582, so this last entry is 2131099648 + 582 = 2131100230.
     */
    public static int color_7f060246 = 2131100230;
}
