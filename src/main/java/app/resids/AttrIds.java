/*
 * Attribute resource ids kept as non-final static ints in ascending order, each value being the
 * hex in its name written in decimal. Because they are non-final, they are not compile-time
 * constants: other classes read them at run time, and they cannot serve as switch case labels.
 */
package app.resids;

public final class AttrIds {
    /**
     * 0x7f040000 is 2130968576, and adding 0x2e (46) gives 2130968622.
     */
    public static int attr_7f04002e = 2130968622;
    public static int attr_7f0400b8 = 2130968760;
    public static int attr_7f040187 = 2130968967;
    public static int attr_7f040191 = 2130968977;
    public static int attr_7f0401a4 = 2130968996;
    public static int attr_7f0401a8 = 2130969000;
    public static int attr_7f0401a9 = 2130969001;
    public static int attr_7f0401b8 = 2130969016;
    public static int attr_7f0401ba = 2130969018;
    public static int attr_7f0401bb = 2130969019;
    public static int attr_7f0401bd = 2130969021;
    public static int attr_7f0401be = 2130969022;
    public static int attr_7f0401bf = 2130969023;
    public static int attr_7f0401c4 = 2130969028;
    public static int attr_7f0401c5 = 2130969029;
    public static int attr_7f0401c6 = 2130969030;
    public static int attr_7f0401c7 = 2130969031;
    public static int attr_7f0401c8 = 2130969032;
    public static int attr_7f0401c9 = 2130969033;
    public static int attr_7f0401ca = 2130969034;
    public static int attr_7f0401cc = 2130969036;
    public static int attr_7f0401d9 = 2130969049;
    public static int attr_7f0401dc = 2130969052;
    public static int attr_7f0401f7 = 2130969079;
    public static int attr_7f040203 = 2130969091;
    public static int attr_7f04020b = 2130969099;
    public static int attr_7f04020d = 2130969101;
    public static int attr_7f04020e = 2130969102;
    public static int attr_7f04021d = 2130969117;
    public static int attr_7f04023e = 2130969150;
    public static int attr_7f040252 = 2130969170;
    public static int attr_7f040261 = 2130969185;
    public static int attr_7f04026e = 2130969198;
    public static int attr_7f040274 = 2130969204;
    public static int attr_7f040275 = 2130969205;
    public static int attr_7f04028b = 2130969227;
    public static int attr_7f04029d = 2130969245;
    public static int attr_7f0402a3 = 2130969251;
    public static int attr_7f0402aa = 2130969258;
    public static int attr_7f0402ab = 2130969259;
    public static int attr_7f0402ac = 2130969260;
    public static int attr_7f0402da = 2130969306;
    public static int attr_7f0402f2 = 2130969330;
    /**
     * These six fields are consecutive, running from 2130969345 to 2130969350.
     */
    public static int attr_7f040301 = 2130969345;
    public static int attr_7f040302 = 2130969346;
    public static int attr_7f040303 = 2130969347;
    public static int attr_7f040304 = 2130969348;
    public static int attr_7f040305 = 2130969349;
    public static int attr_7f040306 = 2130969350;
    /**
     * The value jumps by 682 (0x5b0 - 0x306) from the previous field.
     */
    public static int attr_7f0405b0 = 2130970032;
    public static int attr_7f0405ba = 2130970042;
    public static int attr_7f04067c = 2130970236;
    public static int attr_7f04067d = 2130970237;
    public static int attr_7f040719 = 2130970393;
    /**
     * Largest attr id here: 0x7f040000 + 0x71a (1818) = 2130970394.
     */
    public static int attr_7f04071a = 2130970394;
}
