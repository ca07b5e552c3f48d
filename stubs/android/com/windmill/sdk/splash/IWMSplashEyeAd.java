/*
 * Stand-in for the WindMill ad SDK's splash "eye" ad (the SDK is not served here). This stand-in
 * has none and hands null where one would go.
 */
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
