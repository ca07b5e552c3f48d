/*
 * Gson target for the system-info reply, nested as data.ad: the ad SDK's app id plus one placement
 * id for each of the five ad formats.
 */
package com.galdavex.zyjszs.bean;

/**
 * Reply of loadingInitialSystemInfo: the ad SDK's app id and the placement id of each ad type.
 */
public class SystemInfoBean extends BaseBean {
    /**
     * Gson leaves this null when the reply has no data object, so getData().getAd() is only
     * reachable after a reply that carries one.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AdBean ad;

        public AdBean getAd() {
            return ad;
        }
    }

    public static class AdBean {
        private String appId;
        private String splashAd;
        private String bannerAd;
        private String interstitialAd;
        private String feedAd;
        /**
         * An empty string here makes the rewarded-video load fail, as AdsGateTest checks.
         */
        private String rewardedVideoAd;

        public String getAppId() {
            return appId;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }
    }
}
