/*
 * Runs the launch sequence: check connectivity, fetch system info, start the ad SDK with the
 * returned app id, initialise the device security SDK, fetch a device token and send it for a risk
 * verdict. The verdict, stored in MyApp.isNoRisk, chooses between showing an opening ad and going
 * straight on, and goMain then chooses AdsActivity4 or MainActivity. Results arrive on OkHttp and
 * SDK threads; fail and getRisk move their work to the UI thread before navigating.
 */
package com.galdavex.zyjszs.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.ui.base.BaseActivity;
import com.galdavex.zyjszs.utils.SpUtils;
import com.galdavex.zyjszs.utils.ToastUtil;
import com.windmill.sdk.WMNetworkInitListener;
import com.windmill.sdk.WindMillAd;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

public class LaunchActivity extends BaseActivity {
    /**
     * Read by fail on the UI thread to decide whether a failure should still navigate.
     */
    boolean isOpenAdShown;
    /**
     * Guards goMain so only the first call navigates. goMain can be reached from the risk result,
     * from a failed request and from the security SDK's failure paths.
     */
    boolean jump = true;
    @Override
    public void initVar() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initAttr() {
        // Without a usable network the screen stays put after the toast; nothing in this class
        // retries.
        if (!isNetwork()) {
            ToastUtil.showMessage("网络未连接");
            return;
        }

        presenter.loadingInitialSystemInfo();
    }

    @Override
    public void initAction() {

    }

    private boolean isNetwork() {
        // Below API 23 the check is skipped and the device counts as offline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // Accepts only Wi-Fi or cellular transports that also report internet capability,
                // so an Ethernet-only connection counts as offline.
                if (networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        && hasInternetConnection(connectivityManager)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasInternetConnection(ConnectivityManager connectivityManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Queries the active network's capabilities again instead of reusing the ones
            // isNetwork already checked.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_launch;
    }

    @Override
    public void loadingInitialSystemInfo(SystemInfoBean bean) {
        super.loadingInitialSystemInfo(bean);
        // Needs data and ad present in the reply. A null here throws inside the presenter
        // callback, which reports it through fail, and the risk check never starts.
        initAds(bean.getData().getAd().getAppId());
        //开始初始化风险识别
        initAliyunDevice();
    }

    @Override
    public void userTokenSuccess(ResultBean bean) {
    }

    @Override
    public void getRisk(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Boolean.valueOf gives true only for the text true in any letter case: "true"
                // shows the opening ad, while "false", null or any other value reads as risky and
                // goes to goMain.
                MyApp.isNoRisk = Boolean.valueOf(bean.getData());
                Log.e("风险识别请求10",MyApp.isNoRisk+"");
                System.out.println("查找时间-开始请求广告："+System.currentTimeMillis());
                if (MyApp.isNoRisk) {
                    showOpenAds(true);
                } else {
                    goMain();
                }
            }
        });
    }

    @Override
    public void goMain() {
        if (jump) {
            jump = false;
            // A no-risk device that has never finished the ad gate (lookads still 0) goes to
            // AdsActivity4; a risky device, or one that has set lookads, goes to MainActivity.
            if (MyApp.isNoRisk&& SpUtils.getInt(this,"lookads",0)==0){
                startActivity(new Intent(this, AdsActivity4.class));
                finish();
            }else{
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }

    }

    @Override
    public void openAds() {
        super.openAds();
        isOpenAdShown = true;
    }

    //阿里云设备风险识别
    private void initAliyunDevice(){
        Log.e("风险识别请求0:","init");
        // Starts the security SDK with the app key from resources; the listener gets a result code
        // where 10000 is success, and any other code goes on to goMain.
        SecurityDevice.getInstance().initWithOptions(this, getResources().getString(R.string.aliyun_appkey), null, new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                Log.e("风险识别请求：",code+"");
                if (code == 10000) {//成功
                    // The 2 second wait before asking for the token runs on a new thread so that
                    // it does not block the listener's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
                                if (token.code == 10000) {//成功
                                    Log.e("风险识别请求1：",MyApp.OAID);
                                    Log.e("风险识别请求2：","token received");
                                    System.out.println("查找时间-开始请求风险识别："+System.currentTimeMillis());
                                    // MyApp.OAID goes out as the device id alongside the token;
                                    // the verdict returns through getRisk or fail.
                                    presenter.getRisk(MyApp.OAID,token.token);
                                } else {
                                    goMain();
                                }
                            } catch (InterruptedException e) {
                                // goMain runs before the exception is rethrown, so an interrupted
                                // wait still leaves the launch screen.
                                goMain();
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();
                }else {
                    //初始化失败
                    goMain();
                }
            }
        });
    }

    //初始化广告
    private void initAds(String appId) {

        WindMillAd sharedAds = WindMillAd.sharedAds();
        // These options are set before startWithAppId; the network listener is set after it and
        // only logs each ad network's initialisation stage.
        sharedAds.setAdult(true);
        sharedAds.setPersonalizedAdvertisingOn(true);
        sharedAds.setDebugEnable(false);
        //初始化
        sharedAds.startWithAppId(this, appId);

        sharedAds.setNetworkInitListener(new WMNetworkInitListener() {
            @Override
            public void onNetworkInitBefore(int type, Object initInstance) {
                //第三方广告平台初始化之前
                Log.d("Sigmob", "----------onNetworkInitBefore----------" + type + " ---initInstance--- " + initInstance);
            }

            @Override
            public void onNetworkInitSuccess(int type) {
                //第三方广告平台初始化成功
                Log.d("Sigmob", "----------onNetworkInitSuccess----------" + type);

            }

            @Override
            public void onNetworkInitFailed(int type, int errorCode, String error) {
                // 第三方广告平台初始化失败
                Log.d("Sigmob", "----------onNetworkInitFailed----------" + type + ":" + errorCode + ":" + error);
            }
        });
    }

    /**
     * A failed system info or risk request goes on to goMain. Once the opening ad shows, only its
     * report can fail, and the ad's close goes on instead.
     */
    @Override
    public void fail(int code, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isOpenAdShown) {
                    goMain();
                }
            }
        });
    }
}
