package com.galdavex.zyjszs.ui;

import android.app.Activity;
import android.app.Application;

import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.utils.SpUtils;
import com.galdavex.zyjszs.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the state the screens share. OAID is this install's id: a random UUID made on the first
 * start and kept under "OAID".
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static List<Activity> activityList = new ArrayList<>();

    /** Set from the risk check; ads show only when true. */
    public static boolean isNoRisk;

    public static SystemInfoBean systemInfoBean;

    public static String OAID;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OAID = SpUtils.getString(this, "OAID");
        if (StringUtils.isEmpty(OAID)) {
            OAID = UUID.randomUUID().toString();
            SpUtils.putString(this, "OAID", OAID);
        }
    }
}
