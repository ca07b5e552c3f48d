/*
 * Stand-in for one ad of the WindMill ad SDK (the SDK is not served by the registries this project
 * reaches), for every ad type. A load succeeds for a non-empty placement id and fails with a
 * WindMillError otherwise. Showing into a container puts a placeholder view there, which stays
 * until it is tapped (closed) or the ad is destroyed; a full-screen ad (no container) plays
 * through and closes at once. Callbacks arrive later on the main thread, never inside the call.
 * A rewarded ad grants its reward only while rewardsOn is set, which nothing here sets.
 */
package com.windmill.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;

public class WMAd {

    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int NATIVE = 3;
    public static final int SPLASH = 4;
    public static final int REWARD = 5;

    /** Whether a rewarded video that plays through earns its reward. */
    public static boolean rewardsOn;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final int adType;
    private final String placementId;
    private final String userId;
    private Listener listener;
    private AdInfo adInfo;
    private View view;

    public WMAd(Context context, int adType, String placementId, String userId) {
        this.context = context;
        this.adType = adType;
        this.placementId = placementId;
        this.userId = userId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onAdLoadError(new WindMillError(WindMillError.NO_PLACEMENT_ID, "empty placement id"), placementId);
                    return;
                }
                adInfo = new AdInfo(placementId, userId, adType);
                listener.onAdLoadSuccess(placementId);
            }
        });
    }

    /** Shows a loaded ad once, into container, or full screen when container is null. */
    public void showAd(final ViewGroup container) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adInfo == null) {
                    listener.onAdShowError(new WindMillError(WindMillError.NOT_LOADED, "ad not loaded"), placementId);
                    return;
                }
                if (container != null) {
                    TextView placeholder = new TextView(context);
                    placeholder.setText("广告");
                    placeholder.setTextColor(Color.WHITE);
                    placeholder.setBackgroundColor(Color.DKGRAY);
                    placeholder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close();
                        }
                    });
                    view = placeholder;
                    container.addView(view);
                }
                listener.onAdShow(adInfo);
                if (adType == REWARD && rewardsOn) {
                    listener.onAdRewarded(adInfo, new WMRewardInfo());
                }
                if (container == null) {
                    close();
                }
            }
        });
    }

    private void close() {
        AdInfo shown = adInfo;
        Listener closed = listener;
        release();
        if (closed != null) {
            closed.onAdClosed(shown);
        }
    }

    private void release() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        adInfo = null;
    }

    public void destroy() {
        release();
        listener = null;
    }

    /** What an ad tells; each type's callers take the calls they need. */
    public interface Listener {
        default void onAdLoadSuccess(String placementId) {
        }

        default void onAdLoadError(WindMillError error, String placementId) {
        }

        default void onAdShow(AdInfo adInfo) {
        }

        default void onAdShowError(WindMillError error, String placementId) {
        }

        default void onAdRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
        }

        default void onAdClosed(AdInfo adInfo) {
        }
    }
}
