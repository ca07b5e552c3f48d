/*
 * Stand-in for the device-security SDK (not served by the registries this project reaches). Init
 * answers SUCCESS for a non-empty app key and INVALID_APP_KEY otherwise, later on the main thread;
 * the device token is made from the device's id and model and the app key.
 */
package net.security.device.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class SecurityDevice {

    public static final int SUCCESS = 10000;
    public static final int INVALID_APP_KEY = 10001;
    public static final int NOT_INITIALIZED = 10002;

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private volatile String device;
    private volatile String appKey;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void initWithOptions(Context context, String appKey, Map<String, String> options, final SecurityInitListener listener) {
        final int code;
        if (appKey == null || appKey.isEmpty()) {
            code = INVALID_APP_KEY;
        } else {
            code = SUCCESS;
            this.device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "/" + Build.MODEL;
            this.appKey = appKey;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(code);
            }
        });
    }

    public SecurityToken getDeviceToken() {
        if (appKey == null) {
            return new SecurityToken(NOT_INITIALIZED, null);
        }
        byte[] seed = (device + "|" + appKey).getBytes(StandardCharsets.UTF_8);
        return new SecurityToken(SUCCESS, UUID.nameUUIDFromBytes(seed).toString());
    }
}
