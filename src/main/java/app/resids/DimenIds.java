/*
 * Dimension resource ids as non-final static ints in ascending order, each value being the hex
 * suffix of its name written in decimal. Every field shares the upper 16 bits 0x7f07, so values
 * differ only in the low 16 bits, which range from 0x56 to 0x61e. Because the fields are
 * non-final, code elsewhere reads the current value at run time rather than a copy inlined at
 * compile time.
 */
package app.resids;

public final class DimenIds {
    /**
     * The base 0x7f070000 is 2131165184, and adding 0x56 (86) gives 2131165270.
     */
    public static int dimen_7f070056 = 2131165270;
    public static int dimen_7f070057 = 2131165271;
    public static int dimen_7f07005f = 2131165279;
    /**
     * This field and the next eight form a consecutive run, 0x6e to 0x76, with values 2131165294
     * to 2131165302.
     */
    public static int dimen_7f07006e = 2131165294;
    public static int dimen_7f07006f = 2131165295;
    public static int dimen_7f070070 = 2131165296;
    public static int dimen_7f070071 = 2131165297;
    public static int dimen_7f070072 = 2131165298;
    public static int dimen_7f070073 = 2131165299;
    public static int dimen_7f070074 = 2131165300;
    public static int dimen_7f070075 = 2131165301;
    public static int dimen_7f070076 = 2131165302;
    public static int dimen_7f070079 = 2131165305;
    public static int dimen_7f07007b = 2131165307;
    public static int dimen_7f07007c = 2131165308;
    public static int dimen_7f07007d = 2131165309;
    public static int dimen_7f070096 = 2131165334;
    public static int dimen_7f070097 = 2131165335;
    public static int dimen_7f070098 = 2131165336;
    public static int dimen_7f070099 = 2131165337;
    public static int dimen_7f07009a = 2131165338;
    public static int dimen_7f07009d = 2131165341;
    public static int dimen_7f07009f = 2131165343;
    public static int dimen_7f0700a0 = 2131165344;
    public static int dimen_7f0700a2 = 2131165346;
    public static int dimen_7f0700a3 = 2131165347;
    public static int dimen_7f0700a4 = 2131165348;
    public static int dimen_7f0700a9 = 2131165353;
    public static int dimen_7f0700ae = 2131165358;
    public static int dimen_7f0700af = 2131165359;
    public static int dimen_7f0700b0 = 2131165360;
    public static int dimen_7f0700b1 = 2131165361;
    public static int dimen_7f0700b2 = 2131165362;
    public static int dimen_7f0700b3 = 2131165363;
    public static int dimen_7f0700b5 = 2131165365;
    public static int dimen_7f0700b6 = 2131165366;
    public static int dimen_7f0700b7 = 2131165367;
    public static int dimen_7f0700c9 = 2131165385;
    public static int dimen_7f0700cc = 2131165388;
    public static int dimen_7f0700cd = 2131165389;
    public static int dimen_7f0700cf = 2131165391;
    public static int dimen_7f0700d1 = 2131165393;
    public static int dimen_7f0700dc = 2131165404;
    public static int dimen_7f0700ed = 2131165421;
    public static int dimen_7f0700ee = 2131165422;
    public static int dimen_7f0700fc = 2131165436;
    public static int dimen_7f0700fd = 2131165437;
    public static int dimen_7f070104 = 2131165444;
    public static int dimen_7f070106 = 2131165446;
    public static int dimen_7f070107 = 2131165447;
    public static int dimen_7f070109 = 2131165449;
    public static int dimen_7f07010d = 2131165453;
    public static int dimen_7f07010e = 2131165454;
    public static int dimen_7f07010f = 2131165455;
    public static int dimen_7f070110 = 2131165456;
    public static int dimen_7f070111 = 2131165457;
    public static int dimen_7f070113 = 2131165459;
    /**
     * Eleven consecutive entries start here, 0x115 to 0x11f, with values 2131165461 to 2131165471.
     */
    public static int dimen_7f070115 = 2131165461;
    public static int dimen_7f070116 = 2131165462;
    public static int dimen_7f070117 = 2131165463;
    public static int dimen_7f070118 = 2131165464;
    public static int dimen_7f070119 = 2131165465;
    public static int dimen_7f07011a = 2131165466;
    public static int dimen_7f07011b = 2131165467;
    public static int dimen_7f07011c = 2131165468;
    public static int dimen_7f07011d = 2131165469;
    public static int dimen_7f07011e = 2131165470;
    public static int dimen_7f07011f = 2131165471;
    public static int dimen_7f070121 = 2131165473;
    public static int dimen_7f070122 = 2131165474;
    public static int dimen_7f070125 = 2131165477;
    public static int dimen_7f070126 = 2131165478;
    public static int dimen_7f070127 = 2131165479;
    public static int dimen_7f07012f = 2131165487;
    public static int dimen_7f070134 = 2131165492;
    public static int dimen_7f070135 = 2131165493;
    public static int dimen_7f070139 = 2131165497;
    public static int dimen_7f07014c = 2131165516;
    public static int dimen_7f07014e = 2131165518;
    public static int dimen_7f07014f = 2131165519;
    public static int dimen_7f070153 = 2131165523;
    public static int dimen_7f070154 = 2131165524;
    public static int dimen_7f070155 = 2131165525;
    public static int dimen_7f070156 = 2131165526;
    public static int dimen_7f070157 = 2131165527;
    public static int dimen_7f070158 = 2131165528;
    public static int dimen_7f070167 = 2131165543;
    public static int dimen_7f070170 = 2131165552;
    public static int dimen_7f070174 = 2131165556;
    public static int dimen_7f070182 = 2131165570;
    public static int dimen_7f070183 = 2131165571;
    /**
     * 0x1a0 is 416, giving 2131165600, which is 29 above the previous field (0x1a0 - 0x183).
     */
    public static int dimen_7f0701a0 = 2131165600;
    public static int dimen_7f0701a1 = 2131165601;
    public static int dimen_7f0701a4 = 2131165604;
    public static int dimen_7f0701b6 = 2131165622;
    public static int dimen_7f0701b7 = 2131165623;
    public static int dimen_7f0701b8 = 2131165624;
    public static int dimen_7f0701c0 = 2131165632;
    public static int dimen_7f0701c1 = 2131165633;
    public static int dimen_7f0701c2 = 2131165634;
    public static int dimen_7f0701c5 = 2131165637;
    public static int dimen_7f0701c8 = 2131165640;
    public static int dimen_7f0701dd = 2131165661;
    public static int dimen_7f0701de = 2131165662;
    public static int dimen_7f0701df = 2131165663;
    public static int dimen_7f0701e0 = 2131165664;
    public static int dimen_7f0701e6 = 2131165670;
    public static int dimen_7f0701e9 = 2131165673;
    public static int dimen_7f0701ea = 2131165674;
    public static int dimen_7f0701ef = 2131165679;
    public static int dimen_7f0701f0 = 2131165680;
    public static int dimen_7f0701f1 = 2131165681;
    public static int dimen_7f0701f2 = 2131165682;
    public static int dimen_7f0701f3 = 2131165683;
    public static int dimen_7f0701f4 = 2131165684;
    public static int dimen_7f0701f6 = 2131165686;
    public static int dimen_7f0701f9 = 2131165689;
    public static int dimen_7f0701fa = 2131165690;
    public static int dimen_7f070205 = 2131165701;
    public static int dimen_7f070206 = 2131165702;
    public static int dimen_7f07020d = 2131165709;
    /**
     * 0x22f (559) gives 2131165743, which is 34 above the previous field.
     */
    public static int dimen_7f07022f = 2131165743;
    public static int dimen_7f07023e = 2131165758;
    public static int dimen_7f07023f = 2131165759;
    public static int dimen_7f070246 = 2131165766;
    public static int dimen_7f070247 = 2131165767;
    public static int dimen_7f07025a = 2131165786;
    public static int dimen_7f07025b = 2131165787;
    public static int dimen_7f07025c = 2131165788;
    public static int dimen_7f070260 = 2131165792;
    public static int dimen_7f070261 = 2131165793;
    public static int dimen_7f070262 = 2131165794;
    public static int dimen_7f070267 = 2131165799;
    public static int dimen_7f070268 = 2131165800;
    public static int dimen_7f070277 = 2131165815;
    public static int dimen_7f070278 = 2131165816;
    /**
     * Four consecutive entries, 0x282 to 0x285, with values 2131165826 to 2131165829.
     */
    public static int dimen_7f070282 = 2131165826;
    public static int dimen_7f070283 = 2131165827;
    public static int dimen_7f070284 = 2131165828;
    public static int dimen_7f070285 = 2131165829;
    public static int dimen_7f070292 = 2131165842;
    public static int dimen_7f070293 = 2131165843;
    public static int dimen_7f07029a = 2131165850;
    public static int dimen_7f07029b = 2131165851;
    public static int dimen_7f07029e = 2131165854;
    public static int dimen_7f07029f = 2131165855;
    public static int dimen_7f0702a0 = 2131165856;
    public static int dimen_7f0702a1 = 2131165857;
    public static int dimen_7f0702a2 = 2131165858;
    public static int dimen_7f0702a3 = 2131165859;
    public static int dimen_7f0702a5 = 2131165861;
    public static int dimen_7f0702a6 = 2131165862;
    public static int dimen_7f0702a9 = 2131165865;
    public static int dimen_7f0702ab = 2131165867;
    public static int dimen_7f0702ac = 2131165868;
    public static int dimen_7f0702ad = 2131165869;
    public static int dimen_7f0702af = 2131165871;
    public static int dimen_7f0702b0 = 2131165872;
    public static int dimen_7f0702b3 = 2131165875;
    public static int dimen_7f0702b4 = 2131165876;
    public static int dimen_7f0702b5 = 2131165877;
    /**
     * Seven consecutive entries, 0x2b7 to 0x2bd, with values 2131165879 to 2131165885.
     */
    public static int dimen_7f0702b7 = 2131165879;
    public static int dimen_7f0702b8 = 2131165880;
    public static int dimen_7f0702b9 = 2131165881;
    public static int dimen_7f0702ba = 2131165882;
    public static int dimen_7f0702bb = 2131165883;
    public static int dimen_7f0702bc = 2131165884;
    public static int dimen_7f0702bd = 2131165885;
    /**
     * 0x2fc is 764, so this is 2131165184 + 764 = 2131165948, a step of 63 from 0x2bd.
     */
    public static int dimen_7f0702fc = 2131165948;
    public static int dimen_7f0702fe = 2131165950;
    public static int dimen_7f0702ff = 2131165951;
    /**
     * The values jump by 650 here, from 0x2ff to 0x589 (2131165951 to 2131166601).
     */
    public static int dimen_7f070589 = 2131166601;
    public static int dimen_7f07058c = 2131166604;
    public static int dimen_7f07058e = 2131166606;
    public static int dimen_7f07058f = 2131166607;
    public static int dimen_7f070592 = 2131166610;
    public static int dimen_7f070596 = 2131166614;
    public static int dimen_7f0705a0 = 2131166624;
    /**
     * 0x5e9 is 1513, giving 2131166697.
     */
    public static int dimen_7f0705e9 = 2131166697;
    public static int dimen_7f070609 = 2131166729;
    public static int dimen_7f07060a = 2131166730;
    public static int dimen_7f070613 = 2131166739;
    public static int dimen_7f070614 = 2131166740;
    public static int dimen_7f070615 = 2131166741;
    public static int dimen_7f070616 = 2131166742;
    public static int dimen_7f070618 = 2131166744;
    public static int dimen_7f070619 = 2131166745;
    public static int dimen_7f07061c = 2131166748;
    public static int dimen_7f07061d = 2131166749;
    /**
     * Largest dimen id here: 0x61e (1566) added to the base gives 2131166750.
     */
    public static int dimen_7f07061e = 2131166750;
}
