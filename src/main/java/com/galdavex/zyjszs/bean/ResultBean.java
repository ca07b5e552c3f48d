package com.galdavex.zyjszs.bean;

/**
 * A reply whose data is a single string: the login token, the risk answer or the ad report count.
 */
public class ResultBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
