// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// the local user an engine announces.
package com.oplus.odmf.def;

public class UserInfo {
    public String userId;
    public String userName;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userName=" + userName + "}";
    }
}
