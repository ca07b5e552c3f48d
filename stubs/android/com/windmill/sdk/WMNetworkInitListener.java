/*
 * Stand-in for the WindMill ad SDK's network-init callbacks (the SDK is not served here).
 */
package com.windmill.sdk;

public interface WMNetworkInitListener {

    void onNetworkInitBefore(int type, Object initInstance);

    void onNetworkInitSuccess(int type);

    void onNetworkInitFailed(int type, int errorCode, String error);
}
