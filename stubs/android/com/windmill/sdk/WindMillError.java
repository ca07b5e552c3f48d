/*
 * Stand-in for the WindMill ad SDK's error (the SDK is not served here): a code and a message.
 */
package com.windmill.sdk;

public class WindMillError {

    public static final int NO_APP_ID = 1;
    public static final int NO_PLACEMENT_ID = 2;
    public static final int NOT_LOADED = 3;

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindMillError{" + errorCode + ": " + message + "}";
    }
}
