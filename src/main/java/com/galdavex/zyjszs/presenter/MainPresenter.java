/*
 * Turns screen requests into form posts through HttpUtils and routes each reply to a MainView
 * callback. Every success handler parses the raw JSON into a bean and checks its code: 200 goes to
 * the matching MainView method, any other code goes to fail with the server's code and message,
 * and an exception while parsing or in the callback becomes fail(500). The view methods run on
 * OkHttp's callback thread, so implementations have to move UI work to the main thread themselves.
 */
package com.galdavex.zyjszs.presenter;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.net.HttpUtils;
import com.galdavex.zyjszs.ui.MyApp;

import okhttp3.FormBody;

public class MainPresenter {
    MainView mainView;
    Context context;
    /**
     * Created per presenter; its constructor also rebuilds the shared static OkHttp clients.
     */
    HttpUtils httpUtils;

    public MainPresenter(MainView mainView, Context context) {
        this.mainView = mainView;
        this.context = context;
        httpUtils = new HttpUtils();
    }


    public void loadingInitialSystemInfo() {
        // Identifies the device by manufacturer and model and the app by package name; the channel
        // is fixed at 1 here, while getToken takes it from the caller.
        FormBody body = new FormBody.Builder()
                .add("deviceBrand", Build.MANUFACTURER)
                .add("deviceModel", Build.MODEL)
                .add("channel", "1")
                .add("appPackageName", MyApp.getInstance().getPackageName())
                .build();
        httpUtils.networkRequest("/comic/system/loadingInitialSystemInfo", body, new HttpUtils.ResponseResult() {
            @Override
            public void onFailure() {
                // A transport error, bad status or empty body reaches the view as code 500 with
                // the same generic message used for a parse error below.
                mainView.fail(500, "网络请求失败");
            }

            @Override
            public void networkSuccess(String json) {

                // Any exception while parsing or inside the view callback is caught and reaches
                // the view as a failed request.
                try {
                    Gson gson = new Gson();
                    SystemInfoBean bean = gson.fromJson(json, SystemInfoBean.class);
                    // A reply such as {"code":403,"message":"..."} takes the else branch and
                    // reaches fail(403, message).
                    if (bean.getCode() == 200) {
                        mainView.loadingInitialSystemInfo(bean);

                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
                    }

                } catch (Exception e) {
                    mainView.fail(500, "网络请求失败");
                }
            }
        });
    }

    public void getToken(String deviceId, String channel) {
        FormBody body = new FormBody.Builder()
                .add("deviceId", deviceId)
                .add("deviceBrand", Build.MANUFACTURER)
                .add("channel", channel)
                .add("adBool", "0")
                .add("deviceModel", Build.MODEL)
                .build();
        httpUtils.networkRequest("/comic/user/login", body, new HttpUtils.ResponseResult() {
            // Transport and status failures of the login call are dropped: the view hears nothing,
            // so it cannot count on fail to move on.
            @Override
            public void onFailure() {

            }

            @Override
            public void networkSuccess(String json) {

                try {
                    Gson gson = new Gson();
                    ResultBean bean = gson.fromJson(json, ResultBean.class);
                    if (bean.getCode() == 200) {
                        // Hands over the whole ResultBean; storing any token it carries is left to
                        // the view.
                        mainView.userTokenSuccess(bean);

                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
                    }

                } catch (Exception e) {
                    mainView.fail(500, "网络请求失败");
                }
            }
        });
    }

    /**
     * Reports one ad event; every value goes out as a string form field named exactly like its
     * parameter, in parameter order.
     */
    public void adInfo(String placementId, String networkPlacementId, String networkId, String networkName, String groupId, String abFlag,
                       String loadPriority, String playPriority, String ecpm, String currency, String isHeaderBidding, String loadId,
                       String userId, String adType, String networkAdType, String scene, String pecpm, String options, String bidType, String adSourceIndex,
                       String channelObject, String channelId) {
        FormBody body = new FormBody.Builder()
                .add("placementId", placementId)
                .add("networkPlacementId", networkPlacementId)
                .add("networkId", networkId)
                .add("networkName", networkName)
                .add("groupId", groupId)
                .add("abFlag", abFlag)
                .add("loadPriority", loadPriority)
                .add("playPriority", playPriority)
                .add("ecpm", ecpm)
                .add("currency", currency)
                .add("isHeaderBidding", isHeaderBidding)
                .add("loadId", loadId)
                .add("userId", userId)
                .add("adType", adType)
                .add("networkAdType", networkAdType)
                .add("scene", scene)
                .add("pecpm", pecpm)
                .add("options", options)
                .add("bidType", bidType)
                .add("adSourceIndex",adSourceIndex)
                .add("channelObject", channelObject)
                .add("channelId", channelId)
                .build();
        httpUtils.networkRequest("/comic/AD/adInfoGj", body, new HttpUtils.ResponseResult() {
            // As with login, a failed report is silent; only a reply that parses reaches the view,
            // through adInfo or fail.
            @Override
            public void onFailure() {

            }

            @Override
            public void networkSuccess(String json) {

                try {
                    Gson gson = new Gson();
                    ResultBean bean = gson.fromJson(json, ResultBean.class);
                    System.out.println("请求："+bean.getCode());
                    if (bean.getCode() == 200) {
                        mainView.adInfo(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
                    }
                } catch (Exception e) {
                    mainView.fail(500, "网络请求失败");
                }
            }
        });
    }

    public void getRisk(String deviceId, String deviceToken) {
        FormBody body = new FormBody.Builder()
                .add("deviceId", deviceId)
                .add("deviceToken", deviceToken)
                .build();
        // Calls the overload without a path, so this always posts to the fixed risk identification
        // endpoint with the appName header.
        httpUtils.networkRequest(body, new HttpUtils.ResponseResult() {
            @Override
            public void onFailure() {
                // Unlike login and ad reporting, a failed risk request reaches the view, so a
                // screen waiting on the verdict can still move on.
                mainView.fail(500, "网络请求失败");
            }

            @Override
            public void networkSuccess(String json) {
                try {
                    Gson gson = new Gson();
                    ResultBean bean = gson.fromJson(json, ResultBean.class);
                    if (bean.getCode() == 200) {
                        // The verdict sits in the ResultBean's data field; the presenter passes it
                        // on unread.
                        mainView.getRisk(bean);
                    } else {
                        mainView.fail(bean.getCode(), bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainView.fail(500, "网络请求失败");
                }
            }
        });
    }

    /**
     * fail comes from BaseView; each of the four methods here receives a bean whose code has
     * already been checked to be 200.
     */
    public interface MainView extends BaseView {

        void loadingInitialSystemInfo(SystemInfoBean bean);

        void userTokenSuccess(ResultBean bean);

        void adInfo(ResultBean bean);

        void getRisk(ResultBean bean);
    }
}
