package com.galdavex.zyjszs.presenter;

/**
 * Error callback shared by the presenter's views: the server's code and message, or 500 for a
 * failed request.
 */
public interface BaseView {

    void fail(int code, String message);
}
