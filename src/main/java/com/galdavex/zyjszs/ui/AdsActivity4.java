/*
 * Gates entry to MainActivity behind three rewarded ads, counted across launches in the adsNum
 * preference. Tapping start shows an ad; each rewarded callback bumps the count, updates the
 * remaining-count text and either opens the next ad or, at three, sets lookads to 1 and moves to
 * MainActivity. A main-thread Handler drives a repeating reminder toast that the reward callback,
 * onResume and onDestroy cancel.
 */
package com.galdavex.zyjszs.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.base.BaseActivity;
import com.galdavex.zyjszs.utils.SpUtils;
import com.galdavex.zyjszs.utils.ToastUtil;

public class AdsActivity4 extends BaseActivity {

    private ImageView start;
    private TextView button;

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        start = findViewById(R.id.start);
        button = findViewById(R.id.button);
    }

    @Override
    public void initAttr() {
        int int_ads = SpUtils.getInt(this, "adsNum",0);
        // finish only schedules the close, so the lines below still run on the closing screen.
        if (int_ads>=3) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        button.setVisibility(View.GONE);
        // With adsNum at 1 this shows 3 - 1 = 2 videos left.
        button.setText("还差" +(3-int_ads)+"个视频即可进入免费使用");
    }

    @Override
    public void initAction() {
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardAds("1");
                // Unless a reward callback or onResume cancels it within 2 s, a reminder toast
                // shows and then repeats every 5 s until the gate is destroyed.
                handler.sendEmptyMessageDelayed(1,2000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
        handler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the gate stops the reminder.
        handler.removeMessages(1);
    }

    private Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                ToastUtil.showMessage2("制作不易，请根据提示完成三个广告即可免费使用");
                handler.sendEmptyMessageDelayed(1,5000);
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_ads4;
    }

    @Override
    public void rewardAdsSuccess(String ecpm, String data, boolean rewarded) {
        super.rewardAdsSuccess(ecpm, data, rewarded);
        // Any reward callback, rewarded or not, cancels the pending reminder first.
        handler.removeMessages(1);
        if (rewarded) {
            //回调奖励广告
            Log.e( "看完广告", "看完广告");
            // After the third reward the count reaches 3, the text shows 0 left and the branch
            // below leaves the gate.
            SpUtils.putInt(this, "adsNum", SpUtils.getInt(this, "adsNum",0)+1);
            int int_ads = SpUtils.getInt(this, "adsNum",0);
            button.setText("还差" +(3-int_ads)+"个视频即可进入免费使用");
            if (int_ads>=3) {
                Log.e( "看完广告", "进入主页");
                // LaunchActivity's goMain reads this flag and skips the gate on later launches.
                SpUtils.putInt(this,"lookads",1);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }else{
                showRewardAds("1");
                handler.sendEmptyMessageDelayed(1,2000);
            }
        }

        // The remaining-count text first appears after the first reward callback, whatever its
        // outcome.
        button.setVisibility(View.VISIBLE);
    }
}
