/*
 * Base activity for the app's screens: onCreate runs a fixed setup order, hands layout and setup
 * to subclass hooks, and shows a loading dialog. It acts as the presenter's view, keeping the
 * fetched system info and token and dismissing the dialog on failure. It also drives the WindMill
 * ad helpers for banner, interstitial, native, splash and rewarded video. Each ad method does
 * nothing unless MyApp.isNoRisk is true and MyApp.systemInfoBean has arrived. Every ad shown is
 * reported to the presenter through UploadAdinfo. Subclasses react through the overridable hooks
 * goMain, openAds and rewardAdsSuccess.
 */
package com.galdavex.zyjszs.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.presenter.MainPresenter;
import com.galdavex.zyjszs.ui.MyApp;
import com.galdavex.zyjszs.ui.dialog.LoadingDialog;
import com.galdavex.zyjszs.utils.SpUtils;
import com.galdavex.zyjszs.utils.StringUtils;
import com.galdavex.zyjszs.utilsads.BannerAdsUtils;
import com.galdavex.zyjszs.utilsads.InsertAdsUtils;
import com.galdavex.zyjszs.utilsads.NativeAdsUtils;
import com.galdavex.zyjszs.utilsads.OpenAdsUtils;
import com.galdavex.zyjszs.utilsads.RewardAdsUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;

public abstract class BaseActivity extends AppCompatActivity implements MainPresenter.MainView {

    /**
     * Created and shown at the end of onCreate. It is dismissed by fail, loadingInitialSystemInfo,
     * onDestroy and the reward callbacks.
     */
    public LoadingDialog loadingDialog;
    private BannerAdsUtils bannerAdsUtils;
    private InsertAdsUtils insertAdsUtils;
    private NativeAdsUtils nativeAdsUtils;
    private OpenAdsUtils openAdsUtils;
    private RewardAdsUtils rewardAdsUtils;

    public MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature has no effect once content
        // is set.
        setWindow();
        setContentView(setLayout());
        // Registered in the shared activity list and removed again in onDestroy.
        MyApp.activityList.add(this);
        // Built before the init hooks so subclasses can use presenter inside them.
        presenter = new MainPresenter(this, this);
        initVar();
        initView();
        initAttr();
        initAction();
        // Created after the init hooks, so any DialogShow or DialogDismiss call made during them
        // finds null and does nothing.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Resets the resources configuration to defaults on every call, so a system font scale never
     * enlarges text. The second getResources call returns the updated object.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //禁止掉系统字体变化
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return super.getResources();
    }

    public abstract int setLayout();

    public abstract void initVar();

    public abstract void initView();

    public abstract void initAttr();

    public abstract void initAction();

    //TODO 广告---------------------banner------------start
    public void showBannerAds(RelativeLayout adsView) {
        // Every ad method except showRewardAds returns at once when isNoRisk is false.
        if (MyApp.isNoRisk == false) {
            return;
        }
        // Without system info nothing loads. The ad configuration chain getData().getAd() is
        // assumed non-null.
        if (MyApp.systemInfoBean != null) {
            bannerAdsUtils = new BannerAdsUtils();
            bannerAdsUtils.setAdsListener(new BannerAdsUtils.AdsListener() {
                @Override
                public void onAdShown(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                // Clears the container and releases the banner helper once the user closes it.
                @Override
                public void onAdClosed(AdInfo adInfo) {
                    adsView.removeAllViews();
                    if (bannerAdsUtils != null) {
                        bannerAdsUtils.destroy();
                    }
                }
            });
            bannerAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getBannerAd(), "0", adsView);
        }
    }

    //TODO 广告---------------------banner-------------end
    //TODO 广告---------------------插屏-----------start
    public void showInsertAds() {
        if (MyApp.isNoRisk == false) {
            return;
        }
        if (MyApp.systemInfoBean != null) {
            insertAdsUtils = new InsertAdsUtils();
            insertAdsUtils.setInsertAds(new InsertAdsUtils.InsertAds() {
                @Override
                public void onInterstitialAdPlayStart(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {

                }

                @Override
                public void onInterstitialAdClosed(AdInfo adInfo) {
                    if (insertAdsUtils != null) {
                        insertAdsUtils.destroy();
                    }
                }
            });
            insertAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getInterstitialAd(), "0");

        }
    }

    //TODO 广告---------------------插屏-----------end
    //TODO 广告---------------------原生-------------start
    public void showNativeAds(RelativeLayout nativeAdsView) {
        if (MyApp.isNoRisk == false) {
            return;
        }
        if (MyApp.systemInfoBean != null) {
            nativeAdsUtils = new NativeAdsUtils();
            nativeAdsUtils.setAdsListener(new NativeAdsUtils.AdsListener() {
                @Override
                public void onADExposed(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }
            });
            nativeAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getFeedAd(), "0", nativeAdsView);
        }
    }
    //TODO 广告---------------------原生-------------end
    //TODO 广告---------------------开屏-------------start

    public void showOpenAds(boolean isGoMain) {
        if (MyApp.isNoRisk == false) {
            return;
        }
        // A splash is requested only when a splash placement ID is configured. Otherwise goMain
        // runs straight away. If isNoRisk is false, neither happens and goMain is not called.
        if (MyApp.systemInfoBean != null && !StringUtils.isEmpty(MyApp.systemInfoBean.getData().getAd().getSplashAd())) {
            openAdsUtils = new OpenAdsUtils();
            openAdsUtils.setAdsListener(new OpenAdsUtils.AdsListener() {
                @Override
                public void onSplashAdSuccessLoad(String placementId) {
                    // The openAds hook runs before play, giving subclasses a chance to prepare the
                    // screen.
                    openAds();
                    openAdsUtils.play();
                }

                @Override
                public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                    // A failed load still leads to navigation when isGoMain is set, and leaves
                    // full-screen mode.
                    if (isGoMain) {
                        goMain();
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onSplashAdSuccessPresent(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                    Log.e("11111111111111", "3");
                    // Closing the splash navigates only when isGoMain is set. It always leaves
                    // full-screen mode and releases the helper.
                    if (isGoMain) {
                        goMain();
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (openAdsUtils != null) {
                        openAdsUtils.destroy();
                    }
                }
            });
            openAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getSplashAd(), "0");
        } else {
            goMain();
        }

    }

    /**
     * Empty hook called just before a loaded splash plays.
     */
    public void openAds() {
    }

    //TODO 广告---------------------开屏-------------end
    //TODO 广告---------------------激励视频-----------start
    public void showRewardAds(final String showType) {
        // With isNoRisk false, no ad is shown and the reward is granted at once: ecpm "0", data
        // showType, play true.
        if (MyApp.isNoRisk == false) {
            rewardAdsSuccess("0", showType, true);
            return;
        }
        // One-element array so the anonymous callbacks can set the flag from inside the inner
        // class.
        final boolean[] rewardAds = {false};
        DialogShow();
        if (MyApp.systemInfoBean != null) {
            rewardAdsUtils = new RewardAdsUtils();
            rewardAdsUtils.setRewardAds(new RewardAdsUtils.RewardAds() {
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    DialogDismiss();

                }

                @Override
                public void onVideoAdPlayStart(AdInfo adInfo) {
                    UploadAdinfo(adInfo);
                }

                @Override
                public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                    rewardAds[0] = true;
                    DialogDismiss();
                    // Only flags the reward: closing the ad then calls rewardAdsSuccess once, with
                    // play true after a reward and false without one.
                }

                @Override
                public void onVideoAdClosed(AdInfo adInfo) {
                    DialogDismiss();
                    // Reports the eCPM and whether onVideoRewarded fired. For example, closing
                    // early gives play false.
                    rewardAdsSuccess(adInfo.geteCPM(), showType, rewardAds[0]);
                }

                // On load or play errors the helper is released and the dialog dismissed, but
                // rewardAdsSuccess is not called.
                @Override
                public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                    rewardAdsUtils.destroy();
                    DialogDismiss();
                }

                @Override
                public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                    rewardAdsUtils.destroy();
                    DialogDismiss();

                }
            });
            rewardAdsUtils.setAds(this, MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(), "0", showType);
        }
    }

    /**
     * Overridable result hook: data carries the showType passed to showRewardAds, and play tells
     * whether a reward was earned.
     */
    public void rewardAdsSuccess(String ecpm, String data, boolean play) {
    }

    //TODO 广告---------------------激励视频-----------end
    public void goMain() {

    }

    @Override
    public void getRisk(ResultBean resultBean) {

    }

    @Override
    public void adInfo(ResultBean resultBean) {

    }

    @Override
    public void userTokenSuccess(ResultBean resultBean) {
        // Saves the token from the response under the "TOKEN" key.
        SpUtils.putString(this, "TOKEN", resultBean.getData());
    }

    @Override
    public void fail(int code, String msg) {
        // Presenter callbacks may arrive off the main thread, so the dialog is touched only on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
            }
        });
    }

    @Override
    public void loadingInitialSystemInfo(SystemInfoBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                // Assigned on the UI thread. Ad methods called before this runs find
                // systemInfoBean null and show nothing.
                MyApp.systemInfoBean = bean;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to the
        // finishing activity.
        DialogDismiss();
        super.onDestroy();
        MyApp.activityList.remove(this);
    }

    /**
     * Flattens an AdInfo into strings for the presenter. Null text fields become "", and numeric
     * fields are concatenated with "". The header-bidding flag becomes "1" or "0", and options and
     * the channel object use toString. For example, isHeaderBidding true with a null scene sends
     * "1" and "".
     */
    private void UploadAdinfo(AdInfo adInfo) {
        String placementId;

        if (adInfo.getPlacementId() != null) {
            placementId = adInfo.getPlacementId();
        } else {
            placementId = "";
        }

        String networkPlacementId;
        if (adInfo.getNetworkPlacementId() != null) {
            networkPlacementId = adInfo.getNetworkPlacementId();
        } else {
            networkPlacementId = "";
        }

        String networkFirmId = adInfo.getNetworkId() + "";

        String networkFirmName;
        if (adInfo.getNetworkName() != null) {
            networkFirmName = adInfo.getNetworkName();
        } else {
            networkFirmName = "";
        }

        String groupId;
        if (adInfo.getGroupId() != null) {
            groupId = adInfo.getGroupId();
        } else {
            groupId = "";
        }

        String abFlag = adInfo.getAbFlag() + "";

        String loadPriority = adInfo.getLoadPriority() + "";

        String playPriority = adInfo.getPlayPriority() + "";

        String ecpm;
        if (adInfo.geteCPM() != null) {
            ecpm = adInfo.geteCPM();
        } else {
            ecpm = "";
        }

        String currency;
        if (adInfo.getCurrency() != null) {
            currency = adInfo.getCurrency();
        } else {
            currency = "";
        }

        String isHeaderBidding;
        if (adInfo.isHeaderBidding()) {
            isHeaderBidding = "1";
        } else {
            isHeaderBidding = "0";
        }

        String loadId;
        if (adInfo.getLoadId() != null) {
            loadId = adInfo.getLoadId();
        } else {
            loadId = "";
        }

        String userId;
        if (adInfo.getUserId() != null) {
            userId = adInfo.getUserId();
        } else {
            userId = "";
        }

        String adType = adInfo.getAdType() + "";

        String networkAdType = adInfo.getNetwork_adType() + "";

        String scene;
        if (adInfo.getScene() != null) {
            scene = adInfo.getScene();
        } else {
            scene = "";
        }

        String pecpm;
        if (adInfo.getPecpm() != null) {
            pecpm = adInfo.getPecpm();
        } else {
            pecpm = "";
        }

        String options;
        if (adInfo.getOptions() != null) {
            options = adInfo.getOptions().toString();
        } else {
            options = "";
        }

        String bidType = adInfo.getBidType() + "";

        String adSourceIndex = adInfo.getAdSourceIndex() + "";

        String channelObject;
        if (adInfo.getChannelObject() != null) {
            channelObject = adInfo.getChannelObject().toString();
        } else {
            channelObject = "";
        }


        // Arguments are positional, so this order must match the parameter order of
        // MainPresenter.adInfo exactly.
        presenter.adInfo(placementId, networkPlacementId, networkFirmId, networkFirmName, groupId, abFlag, loadPriority, playPriority,
                ecpm, currency, isHeaderBidding, loadId, userId, adType, networkAdType, scene, pecpm, options, bidType, adSourceIndex, channelObject, "1237");
    }

    /**
     * Overridable; the default hides the title bar. It is called from onCreate before the layout
     * is set.
     */
    public void setWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Does nothing when the dialog has not been created yet or is already hidden.
     */
    public void DialogDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Does nothing before onCreate has created the dialog.
     */
    public void DialogShow() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

}
