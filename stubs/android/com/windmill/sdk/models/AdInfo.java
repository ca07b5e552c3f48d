/*
 * Stand-in for the WindMill ad SDK's description of a shown ad (the SDK is not served here). It is
 * made from the request: placement, user and ad type, with one load id per load. This stand-in
 * has a single network, no bidding and no price: what a real network would fill in stays empty.
 */
package com.windmill.sdk.models;

import com.windmill.sdk.WindMillAd;

import java.util.Map;
import java.util.UUID;

public class AdInfo {

    private final String placementId;
    private final String userId;
    private final int adType;
    private final String loadId = UUID.randomUUID().toString();

    public AdInfo(String placementId, String userId, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkId() {
        return WindMillAd.NETWORK_ID;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getGroupId() {
        return null;
    }

    public int getAbFlag() {
        return 0;
    }

    public int getLoadPriority() {
        return 1;
    }

    public int getPlayPriority() {
        return 1;
    }

    public String geteCPM() {
        return "0";
    }

    public String getCurrency() {
        return null;
    }

    public boolean isHeaderBidding() {
        return false;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getUserId() {
        return userId;
    }

    public int getAdType() {
        return adType;
    }

    public int getNetwork_adType() {
        return adType;
    }

    public String getScene() {
        return null;
    }

    public String getPecpm() {
        return null;
    }

    public Map<String, Object> getOptions() {
        return null;
    }

    public int getBidType() {
        return 0;
    }

    public int getAdSourceIndex() {
        return 0;
    }

    public Object getChannelObject() {
        return null;
    }
}
