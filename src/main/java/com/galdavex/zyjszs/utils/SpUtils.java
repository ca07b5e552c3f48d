/*
 * Thin wrappers over one private SharedPreferences file named config, opened by name through the
 * given context on every call. Writes use apply, so they land in memory at once and reach disk in
 * the background.
 */
package com.galdavex.zyjszs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. A missing string reads as "", since it goes out as a header value.
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key was never written; adsNum, for example, reads as 0 before any
     * video.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
