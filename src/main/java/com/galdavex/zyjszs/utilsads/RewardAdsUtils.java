/*
 * Wraps one WMAd rewarded video: setAds creates it, loads it and plays it full screen as soon as
 * loading succeeds. Six SDK events map one to one onto RewardAds callbacks: load success and
 * error, play start and error, the reward and the close. Because the reward and the close arrive
 * separately, a caller can tell a video watched to its reward from one closed early and count only
 * the former. The callback must be set before setAds, since every handler calls it without a null
 * check.
 */
package com.galdavex.zyjszs.utilsads;

import android.app.Activity;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;

/**
 * Loads a rewarded video and plays it as soon as it loads.
 */
public class RewardAdsUtils {

    private WMAd ad;
    private RewardAds rewardAds;

    public void setRewardAds(RewardAds rewardAds) {
        this.rewardAds = rewardAds;
    }

    public void setAds(Activity activity, String placementId, String userId, String showType) {
        ad = new WMAd(activity, WMAd.REWARD, placementId, userId);
        ad.setListener(new WMAd.Listener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                rewardAds.onVideoAdLoadSuccess(placementId);
                // Success is reported before show, so the caller can react to the load before the
                // video starts.
                ad.showAd(null);
            }

            @Override
            public void onAdLoadError(WindMillError error, String placementId) {
                rewardAds.onVideoAdLoadError(error, placementId);
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                rewardAds.onVideoAdPlayStart(adInfo);
            }

            @Override
            public void onAdShowError(WindMillError error, String placementId) {
                rewardAds.onVideoAdPlayError(error, placementId);
            }

            @Override
            public void onAdRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                rewardAds.onVideoRewarded(adInfo, rewardInfo);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                rewardAds.onVideoAdClosed(adInfo);
            }
        });
        ad.loadAd();
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    public interface RewardAds {
        void onVideoAdLoadSuccess(String placementId);

        void onVideoAdPlayStart(AdInfo adInfo);

        void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo);

        void onVideoAdClosed(AdInfo adInfo);

        void onVideoAdLoadError(WindMillError windMillError, String placementId);

        void onVideoAdPlayError(WindMillError windMillError, String placementId);
    }
}
