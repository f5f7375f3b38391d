/*
 * Stand-in for the session record of the native MSC speech engine (libmsc): the engine writes its
 * error code, synthesis status and parameter values into it. See MSC.
 */
package com.iflytek.msc;

public class MSCSessionInfo {
    public int errorcode;
    /**
     * 1 while audio is coming, 2 once the last audio has been handed out.
     */
    public int sesstatus;
    public byte[] buffer;
    public int buflen;

    public int getQttsErrCode() {
        return errorcode;
    }

    public void setErrorCode(int errorcode) {
        this.errorcode = errorcode;
    }

    public int getQttsSynthStatus() {
        return sesstatus;
    }

    public void setQttsSynthStatus(int sesstatus) {
        this.sesstatus = sesstatus;
    }
}
