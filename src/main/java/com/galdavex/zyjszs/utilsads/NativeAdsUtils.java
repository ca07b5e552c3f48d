/*
 * Wraps one WMAd native ad: setAds creates it and shows it inside the given container once it
 * loads, reporting only the exposure through onADExposed. Set the listener before the ad can show,
 * because onAdShow calls it without a null check. Other SDK events, load errors included, are not
 * reported.
 */
package com.galdavex.zyjszs.utilsads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.models.AdInfo;

/**
 * Loads a native (feed) ad and shows it in the given container as soon as it loads.
 */
public class NativeAdsUtils {

    private WMAd ad;
    private AdsListener adsListener;

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setAds(Activity activity, String placementId, String userId, final RelativeLayout nativeAdsView) {
        ad = new WMAd(activity, WMAd.NATIVE, placementId, userId);
        ad.setListener(new WMAd.Listener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                ad.showAd(nativeAdsView);
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                adsListener.onADExposed(adInfo);
            }
        });
        ad.loadAd();
    }

    public interface AdsListener {
        void onADExposed(AdInfo adInfo);
    }
}
