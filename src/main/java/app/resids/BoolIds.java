/*
 * Five bool resource ids; each value is the hex of its name in decimal, e.g. 0x7f050006 =
 * 2131034118.
 */
package app.resids;

public final class BoolIds {
    public static int bool_7f050006 = 2131034118;
    public static int bool_7f050007 = 2131034119;
    public static int bool_7f050008 = 2131034120;
    public static int bool_7f050009 = 2131034121;
    public static int bool_7f05000d = 2131034125;
}
