/*
 * Stand-in for the device-security SDK's token result (the SDK is not served here): a result code
 * and, on success, the token.
 */
package net.security.device.api;

public class SecurityToken {

    public final int code;
    public final String token;

    public SecurityToken(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
