/*
 * Stand-in for the device-security SDK's init callback (the SDK is not served here).
 */
package net.security.device.api;

public interface SecurityInitListener {

    void onInitFinish(int code);
}
