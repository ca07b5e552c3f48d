/*
 * Common reply envelope: a status code, a message and executeTime, which ResultBean and
 * SystemInfoBean extend with a typed data field.
 */
package com.galdavex.zyjszs.bean;

/**
 * Fields every backend reply carries.
 */
public class BaseBean {
    private int code;
    private String message;
    private long executeTime;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getExecuteTime() {
        return executeTime;
    }
}
