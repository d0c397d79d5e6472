/*
 * Drawable resource ids as non-final static ints in ascending order; each value is the hex in its
 * name written in decimal.
 */
package app.resids;

public final class DrawableIds {
    /**
     * 0x7f080000 is 2131230720, and adding 0x1e6 (486) gives 2131231206.
     */
    public static int drawable_7f0801e6 = 2131231206;
    public static int drawable_7f0801f1 = 2131231217;
    public static int drawable_7f080221 = 2131231265;
    /**
     * 0x22a to 0x22d are four consecutive entries, 2131231274 to 2131231277.
     */
    public static int drawable_7f08022a = 2131231274;
    public static int drawable_7f08022b = 2131231275;
    public static int drawable_7f08022c = 2131231276;
    public static int drawable_7f08022d = 2131231277;
    public static int drawable_7f080238 = 2131231288;
    public static int drawable_7f080239 = 2131231289;
    public static int drawable_7f08023a = 2131231290;
    public static int drawable_7f080257 = 2131231319;
    public static int drawable_7f080258 = 2131231320;
    public static int drawable_7f080264 = 2131231332;
    public static int drawable_7f080275 = 2131231349;
    public static int drawable_7f080276 = 2131231350;
    public static int drawable_7f0802af = 2131231407;
    public static int drawable_7f0802b4 = 2131231412;
    public static int drawable_7f0802b5 = 2131231413;
    public static int drawable_7f0802bb = 2131231419;
    /**
     * Largest drawable id here: 0x31f (799) plus the base gives 2131231519, which is 100 above the
     * previous field.
     */
    public static int drawable_7f08031f = 2131231519;
}
