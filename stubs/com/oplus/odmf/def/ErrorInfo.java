// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// an engine error with its code.
package com.oplus.odmf.def;

public class ErrorInfo {
    private final String errorCode;

    public ErrorInfo(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + errorCode + "}";
    }
}
