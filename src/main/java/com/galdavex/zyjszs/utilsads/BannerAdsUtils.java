/*
 * Wraps one WMAd banner: setAds creates the ad, registers a listener that puts the banner into the
 * given container once it loads and forwards show and close events, then starts loading.
 * setAdsListener must be called before any show or close event arrives, since those callbacks use
 * the listener without a null check. destroy releases the ad only if one was created.
 */
package com.galdavex.zyjszs.utilsads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.models.AdInfo;

/**
 * Loads a banner and shows it in the given container as soon as it loads.
 */
public class BannerAdsUtils {

    private WMAd ad;
    private AdsListener adsListener;

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setAds(Activity activity, String placementId, String userId, final RelativeLayout adsView) {
        ad = new WMAd(activity, WMAd.BANNER, placementId, userId);
        ad.setListener(new WMAd.Listener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                ad.showAd(adsView);
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                adsListener.onAdShown(adInfo);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                adsListener.onAdClosed(adInfo);
            }
        });
        ad.loadAd();
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    public interface AdsListener {
        void onAdShown(AdInfo adInfo);

        void onAdClosed(AdInfo adInfo);
    }
}
