package com.galdavex.zyjszs.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.galdavex.zyjszs.R;

/**
 * A progress indicator shown while a screen waits.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
    }
}
