/*
 * Home screen that first asks the presenter for a login token with this install's OAID, then puts
 * HomeFragment into the fragment container and requests a banner, a native ad and an interstitial.
 * initView looks up the two ad containers and the agreement link, and initAttr fills those
 * containers, so it relies on initView having run first. onResume hides the loading dialog each
 * time the screen comes to the front.
 */
package com.galdavex.zyjszs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.base.BaseActivity;
import com.galdavex.zyjszs.ui.fragment.HomeFragment;

/**
 * Home screen: logs in, hosts HomeFragment, shows the banner, native and interstitial ads, and
 * opens the privacy agreement.
 */
public class MainActivity extends BaseActivity {

    private RelativeLayout bannerView;
    private RelativeLayout nativeView;
    private TextView agreement;

    @Override
    public void initVar() {
        presenter.getToken(MyApp.OAID, "1");
    }

    @Override
    public void initView() {
        bannerView = findViewById(R.id.bannerView);
        nativeView = findViewById(R.id.nativeView);
        agreement = findViewById(R.id.agreement);
    }

    @Override
    public void initAttr() {
        // replace rather than add, so a recreated activity does not stack a second HomeFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new HomeFragment()).commit();
        showBannerAds(bannerView);
        showNativeAds(nativeView);
        showInsertAds();
    }

    @Override
    public void initAction() {
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title extra becomes the agreement screen's heading, as HomeTest checks.
                startActivity(new Intent(MainActivity.this, AgreementActivity.class).putExtra("title", "隐私协议"));
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }
}
