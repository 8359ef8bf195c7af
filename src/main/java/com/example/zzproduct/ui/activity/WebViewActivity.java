/*
 * Shows a web page in a WebView; the URL and title come from the launching intent, a progress bar
 * tracks loading, and the back button walks the page history before closing. initView sets up the
 * view and its two clients, then initData loads the URL. Every navigation passes through
 * returnCode. When the activity was opened for a result and a navigation URL carries a non-empty
 * code query parameter, that code goes back to the caller as the "data" extra and the page closes
 * instead of loading the URL.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 网页：外部链接、协议、打印机帮助；以startActivityForResult打开授权页时，回调地址带回的code作为结果data返回
 */
public class WebViewActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title;
    ProgressBar progress_bar;
    WebView web_view;

    /**
     * Starts with startActivity, so getCallingActivity is null and returnCode never hands back a
     * code for pages opened this way.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(INTENT_TITLE);
        // A missing title leaves the header empty, which lets onPageFinished put the page's own
        // title there.
        tv_title.setText(title == null ? "" : title);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lay the page out at its own width and zoom out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself; true means the code was
                // taken and the activity is finishing.
                return returnCode(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress_bar.setVisibility(View.GONE);
                // Fills the header only when no title was passed in, so a caller-supplied title is
                // never replaced.
                if (TextUtils.isEmpty(tv_title.getText()) && !TextUtils.isEmpty(view.getTitle())) {
                    tv_title.setText(view.getTitle());
                }
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar.setProgress(newProgress);
                // Progress 100 hides the bar; onPageFinished hides it as well.
                progress_bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initDisable() {
        // throttleFirst drops further taps within one second of the first. The tap goes through
        // onBackPressed, so it steps back in the page history first.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onBackPressed()));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(INTENT_URL);
        // An empty or missing URL loads nothing and leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            web_view.loadUrl(url);
        }
    }

    /**
     * 授权页跳到回调地址时把code交给打开它的页面
     */
    private boolean returnCode(String url) {
        // getCallingActivity is non-null only when this activity was started with
        // startActivityForResult, so ordinary launches always navigate normally. Example: a
        // redirect to a callback URL ending in ?code=abc returns RESULT_OK with data "abc".
        if (getCallingActivity() == null || url == null) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter("code");
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("data", code));
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages visited inside the WebView before the activity itself closes.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        web_view.destroy();
        super.onDestroy();
    }
}
