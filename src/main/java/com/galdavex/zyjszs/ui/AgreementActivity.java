/*
 * Shows the privacy policy page in a WebView below a title bar whose back arrow closes the screen.
 */
package com.galdavex.zyjszs.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    private WebView webView;
    private ImageView back;
    private TextView title;
    private String url = "https://privacy.example/privacy-policy.html";
    @Override
    public void initVar() {
        // Sets the activity's window title from the title extra; the on-screen TextView is
        // separate and initAttr always sets it to 隐私协议.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
    }

    @Override
    public void initAttr() {
        title.setText("隐私协议");
    }

    @Override
    public void initAction() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setWebViewH5(url);
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewH5(String url){
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);//滚动条
        WebSettings ws = webView.getSettings();
        // Zooms the page out so its full width fits the view on first display.
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Loading the link in the same view and returning true keeps every followed link inside
        // this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }
}
