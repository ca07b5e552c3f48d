/*
 * Stand-in for the WindMill ad SDK's entry point (the SDK is not served by the registries this
 * project reaches). It tells the network-init listener how starting with an app id went, later on
 * the main thread, as the real network-bound SDK does. Its placeholder ads are the same for every
 * audience, so the targeting and debug settings change nothing here.
 */
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WindMillAd {

    /** The one ad network this stand-in has. */
    public static final int NETWORK_ID = 1;

    private static final WindMillAd INSTANCE = new WindMillAd();

    private WMNetworkInitListener networkInitListener;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setDebugEnable(boolean debugEnable) {
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
        this.networkInitListener = listener;
    }

    /** Starts with appId; an empty one fails the network's init. */
    public boolean startWithAppId(Context context, String appId) {
        final boolean ok = appId != null && !appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (networkInitListener == null) {
                    return;
                }
                networkInitListener.onNetworkInitBefore(NETWORK_ID, INSTANCE);
                if (ok) {
                    networkInitListener.onNetworkInitSuccess(NETWORK_ID);
                } else {
                    networkInitListener.onNetworkInitFailed(NETWORK_ID, WindMillError.NO_APP_ID, "empty app id");
                }
            }
        });
        return ok;
    }
}
