/*
 * Array resource ids; each value equals the hex suffix of its name, e.g. 0x7f030002 = 2130903042.
 */
package app.resids;

public final class ArrayIds {
    public static int array_7f030002 = 2130903042;
    public static int array_7f030003 = 2130903043;
    public static int array_7f030008 = 2130903048;
    public static int array_7f03000a = 2130903050;
    public static int array_7f03000d = 2130903053;
    public static int array_7f03000e = 2130903054;
}
