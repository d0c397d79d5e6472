/*
 * Reports the linker service as supported when its installed version code is at least 13001000; a
 * missing package yields 0, so false.
 */
package util;

/**
 * Linker连接服务APP相关版本判断
 */
public class LinkerVersionChecker {

    /**
     * 链接服务版本是否满足最低版本要求
     *
     */
    public static boolean isLinkerVersionSupported() {
        long version = CommonUtils.getPackageVersionCode("com.oplus.linker");
        return version >= 13001000L;
    }

}
