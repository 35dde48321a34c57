/*
 * Stand-in for the GDT ad SDK's AdError (see GDTADManager).
 */
package com.qq.e.comm.util;

public class AdError {

    public static final int NO_FILL = 1;
    public static final int NOT_LOADED = 2;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
