/*
 * Opens a panorama page in an embedded WebView. initView sets the title from the "title" extra, or
 * a fixed label when that extra is blank, then configures the WebView. It loads the "data" extra
 * as the URL, and if that extra is blank the view stays empty.
 */
package com.example.zzproduct.ui.activity.ShopDetail;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;

import org.jsoup.helper.StringUtil;

/**
 * 3D/VR全景：在网页中打开传入的全景地址（data），标题为传入的title
 */
public class ThreeDActivity extends BaseActivity {

    ImageView iv_left;
    TextView tv_title;
    WebView wv_three_d;

    @Override
    public int getLayoutId() {
        return R.layout.activity_three_d;
    }

    @Override
    public void initView() {
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        wv_three_d = findViewById(R.id.wv_three_d);

        String title = getIntent().getStringExtra("title");
        tv_title.setText(StringUtil.isBlank(title) ? "VR全景" : title);
        iv_left.setOnClickListener(v -> finish());

        WebSettings settings = wv_three_d.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        wv_three_d.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("data");
        if (!StringUtil.isBlank(url)) {
            wv_three_d.loadUrl(url);
        }
    }

    @Override
    public void initDisable() {

    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen closes, before the superclass teardown
        // runs.
        wv_three_d.destroy();
        super.onDestroy();
    }
}
