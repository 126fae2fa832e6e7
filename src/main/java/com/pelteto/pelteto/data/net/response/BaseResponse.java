package com.pelteto.pelteto.data.net.response;

/**
 * result is 1 on success; otherwise msg says why.
 */
public class BaseResponse {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
