/*
 * Wraps one WMAd interstitial: setAds creates it, loads it and shows it full screen as soon as
 * loading succeeds. The InsertAds callback hears about the load first, then the start of play,
 * then the close. The callback has to be set before setAds, because the load-success handler calls
 * it without a null check.
 */
package com.galdavex.zyjszs.utilsads;

import android.app.Activity;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.models.AdInfo;

/**
 * Loads an interstitial and plays it as soon as it loads.
 */
public class InsertAdsUtils {

    private WMAd ad;
    private InsertAds insertAds;

    public void setInsertAds(InsertAds insertAds) {
        this.insertAds = insertAds;
    }

    public void setAds(Activity activity, String placementId, String userId) {
        ad = new WMAd(activity, WMAd.INTERSTITIAL, placementId, userId);
        ad.setListener(new WMAd.Listener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                insertAds.onInterstitialAdLoadSuccess(placementId);
                // A null container: the interstitial covers the screen rather than sitting inside
                // a view.
                ad.showAd(null);
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                insertAds.onInterstitialAdPlayStart(adInfo);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                insertAds.onInterstitialAdClosed(adInfo);
            }
        });
        ad.loadAd();
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    public interface InsertAds {
        void onInterstitialAdPlayStart(AdInfo adInfo);

        void onInterstitialAdLoadSuccess(String placementId);

        void onInterstitialAdClosed(AdInfo adInfo);
    }
}
