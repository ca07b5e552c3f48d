/*
 * Sends form-encoded POST requests with OkHttp and hands each raw JSON reply to the caller's
 * ResponseResult. One overload appends a path to the API base URL; the other always posts to the
 * fixed risk identification endpoint and adds an appName header. Both attach the stored TOKEN as
 * the satoken header, and both parse the reply into BaseBean only to confirm it reads as JSON and
 * to log its execute time, passing the unparsed string on. The static clients are rebuilt whenever
 * an HttpUtils is constructed, so calls made before the first construction use OkHttp's default
 * timeouts.
 */
package com.galdavex.zyjszs.net;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.BaseBean;
import com.galdavex.zyjszs.ui.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;
import com.galdavex.zyjszs.utils.StringUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends form POSTs through OkHttp and hands the raw JSON body to a ResponseResult. An error status
 * or an empty or unparsable body goes to onFailure. Callbacks run on OkHttp's background thread,
 * not the main thread.
 */
public class HttpUtils {

    /**
     * Static, so every instance shares it; reassigned by the constructor with 10 second timeouts.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Reassigned by the constructor with 30 second timeouts.
     */
    public static OkHttpClient okHttpClientFile = new OkHttpClient();

    /**
     * One static builder is changed by every construction; each build call captures the timeouts
     * set at that moment.
     */
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    public HttpUtils() {

        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(10, TimeUnit.SECONDS);

        // Built before the timeouts are raised below, so this client keeps 10 seconds; moving this
        // line after the 30 second settings would give both clients 30 seconds.
        okHttpClient = httpClientBuilder.build();

        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);

        okHttpClientFile = httpClientBuilder.build();

    }


    public void networkRequest(String url,RequestBody body, ResponseResult responseResult){
        // url is a path such as /comic/user/login, joined to the base with no separator, so it has
        // to begin with a slash.
        Log.e("请求链接：","https://api.example"+url);
        // The satoken header is read from preferences on every call, so a token stored after login
        // applies to the next request without rebuilding anything.
        okHttpClient.newCall(new Request.Builder().url("https://api.example"+url)
                        .addHeader("Content-type", "application/x-www-form-urlencoded")
                        .addHeader("satoken",SpUtils.getString(MyApp.getInstance(),"TOKEN"))
                        .post(body).build())
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("ContentValues",url+"请求失败:"+e.getMessage());
                         responseResult.onFailure();
                    }

                    @SuppressLint("ShowToast")
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // Reads the whole body into a string; an empty one drops to the else
                            // branch below and is reported as a failure.
                            String json = response.body().string();
                            if (!StringUtils.isEmpty(json)) {
                                Log.e("ContentValues",url+"请求成功:"+json);
                                Gson gson = new Gson();
                                BaseBean bean;
                                try {
                                    // Parsing here only validates the JSON and supplies the logged
                                    // execute time; callers get the original string and parse it
                                    // into their own bean types.
                                    bean = gson.fromJson(json, BaseBean.class);
                                } catch (JsonParseException e) {
                                    // A body Gson cannot read ends the call here, so
                                    // networkSuccess never sees it.
                                    responseResult.onFailure();
                                    return;
                                }
                                Log.e("ContentValues",url+"请求时长:"+bean.getExecuteTime());
                                responseResult.networkSuccess(json);
                            } else {
                                Log.e("ContentValues",url+"请求数据为空:"+json);
                                responseResult.onFailure();
                            }
                        } else {
                            // A non-2xx status skips the body and closes the response, releasing
                            // its connection, before reporting failure.
                            response.close();
                            responseResult.onFailure();
                        }
                    }
                });
    }

    public void networkRequest(RequestBody body, ResponseResult responseResult){
        try{
            Log.e("Url请求","https://admin.example/houtai/riskUserIdentification");
            // The app name may hold non-ASCII text, which OkHttp rejects in header values, so it
            // is URL-encoded as UTF-8 first.
            String app = URLEncoder.encode(MyApp.getInstance()
                    .getResources().getString(R.string.app_name), "UTF-8");
            okHttpClient.newCall(new Request.Builder().url("https://admin.example/houtai/riskUserIdentification")
                            .addHeader("Content-type", "application/x-www-form-urlencoded")
                            .addHeader("satoken",SpUtils.getString(MyApp.getInstance(),"TOKEN"))
                            .addHeader("appName",app)
                            .post(body).build())
                    .enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("ContentValues","https://admin.example/houtai/riskUserIdentification请求失败:"+e.getMessage());
                            responseResult.onFailure();
                        }

                        @SuppressLint("ShowToast")
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            System.out.println(response.isSuccessful());
                            if (response.isSuccessful()) {
                                String json = response.body().string();
                                Log.e("ContentValues","https://admin.example/houtai/riskUserIdentification请求成功:"+json);
                                if (!StringUtils.isEmpty(json)) {
                                    Gson gson = new Gson();
                                    BaseBean bean;
                                    try {
                                        bean = gson.fromJson(json, BaseBean.class);
                                    } catch (JsonParseException e) {
                                        responseResult.onFailure();
                                        return;
                                    }
                                    Log.e("ContentValues","https://admin.example/houtai/riskUserIdentification请求时长:"+bean.getExecuteTime());
                                    responseResult.networkSuccess(json);
                                } else {
                                    Log.e("ContentValues","https://admin.example/houtai/riskUserIdentification请求数据为空");
                                    responseResult.onFailure();
                                }
                            } else {
                                response.close();
                                responseResult.onFailure();
                            }
                        }
                    });
        }catch (Exception e){
            // An exception while encoding or building the request is only printed; in that case
            // the ResponseResult receives no callback at all.
            e.printStackTrace();
        }
    }
    //结果回调
    public interface ResponseResult {
        /**
         * Takes no argument, so an implementation cannot tell a network error from a bad status or
         * an unreadable body.
         */
        void onFailure();

        /**
         * Receives the raw body text, not the parsed BaseBean.
         */
        void networkSuccess(String json);

    }
}
