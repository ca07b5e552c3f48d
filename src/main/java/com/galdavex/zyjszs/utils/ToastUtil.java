package com.galdavex.zyjszs.utils;

import android.widget.Toast;

import com.galdavex.zyjszs.ui.MyApp;

/**
 * Toasts on the application context. Call from the main thread.
 */
public class ToastUtil {

    public static void showMessage(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage2(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
