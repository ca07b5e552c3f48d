/*
 * Splash-ad wrapper split into two steps: setAds creates and loads the ad and reports load success
 * or error, and the caller then calls play to show it. Show and close events are forwarded as
 * well, so on the normal path the listener hears load, then present, then closed. play relies on
 * setAds having run, since it uses the ad directly.
 */
package com.galdavex.zyjszs.utilsads;

import android.app.Activity;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;

/**
 * Loads the splash ad; the caller plays it with play() once it has loaded.
 */
public class OpenAdsUtils {

    private WMAd ad;
    private AdsListener adsListener;

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setAds(Activity activity, String placementId, String userId) {
        ad = new WMAd(activity, WMAd.SPLASH, placementId, userId);
        ad.setListener(new WMAd.Listener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                adsListener.onSplashAdSuccessLoad(placementId);
            }

            @Override
            public void onAdLoadError(WindMillError error, String placementId) {
                adsListener.onSplashAdFailToLoad(error, placementId);
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                adsListener.onSplashAdSuccessPresent(adInfo);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // This listener has no splash-eye ad object, so null is always passed for it.
                adsListener.onSplashClosed(adInfo, null);
            }
        });
        ad.loadAd();
    }

    /**
     * Shows the ad full screen. Call this only after onSplashAdSuccessLoad, which follows the load
     * that setAds started.
     */
    public void play() {
        ad.showAd(null);
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    public interface AdsListener {
        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(WindMillError windMillError, String placementId);

        void onSplashAdSuccessPresent(AdInfo adInfo);

        void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd);
    }
}
