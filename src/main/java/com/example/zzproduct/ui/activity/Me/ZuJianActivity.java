/*
 * Opens a web page chosen by the caller inside an X5WebView and passes the signed-in user's token
 * to it. initView reads the page id and title from the intent, takes the stored auth value and
 * calls initWebView. initWebView installs a client, configures storage and caching, and loads the
 * base address plus the page id. When a page under that base finishes loading, the client writes
 * the token into the page's localStorage.
 */
package com.example.zzproduct.ui.activity.Me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.Adapter.meAdapter.AdapterLocation;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.LinkageInfo;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.X5WebView;
import com.qiniu.android.utils.StringUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class ZuJianActivity extends BaseActivity {
    ImageView ivLeft;

    RecyclerView baseRvList;
    TextView tvTitle;
    private List<BaseEntity> baseMultiItemEntities;

    SwipeRefreshLayout swipeRefresh;
    private AdapterLocation adapterLocation;
    private View viewLocation;
    private Popup mPopup;
    LinearLayout rootlayout;
    private List<LinkageInfo> linkageInfo = null;
    private List<LinkageInfo> linkageInfos = new ArrayList<>();
    private String lastword = "";
    private String pageid;
    X5WebView X5_webview;
    private int index=0;
    private String token;
    private static final String PAGE_BASE_URL = "https://pages.example/pages/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_zu_jian;
    }


    @Override
    public void initView() {

        pageid=getIntent().getStringExtra("pageid");
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Drops the first seven characters of the stored value. A value shorter than seven
        // characters, as when no user is signed in, gives an empty token.
        String auth = SPUtils.getString("Zafix-Auth");
        token = auth != null && auth.length() >= 7 ? auth.substring(7) : "";
        initWebView();
    }

    private void initWebView() {

        X5_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // Only pages under PAGE_BASE_URL get the token, so a page reached by a link to
                // another address does not receive it.
                if (!isPageUrl(s)) {
                    return;
                }

                // The token is placed inside a single-quoted JavaScript string literal, so a
                // single quote in it would end the literal early.
                String js="window.localStorage.setItem('value','" +token + "');";

                webView.evaluateJavascript("window.localStorage.setItem('userAgent','zazfix_auth_token');", null);
                webView.evaluateJavascript(js, null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // When the address is non-empty and there is no hit-test result, the view loads
                // the address itself and returns true to mark it handled. Every other case falls
                // through to the default handling.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!StringUtils.isNullOrEmpty(s) && hitTestResult == null) {
                    webView.loadUrl(s);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

        });


        WebSettings settings = X5_webview.getSettings();

        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);

        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        // 启用或禁用DOM缓存
        settings.setDomStorageEnabled(true);
        // 对JavaScript开放
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // 设置存储缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存路径
        settings.setAppCachePath(this.getDir("appcache", 0).getPath());

        // 设置数据库的路径
        settings.setDatabasePath(this.getDir("databases", 0).getPath());

        // 设置地理位置的地址
        settings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());

        // 设置支持插件的支持

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);


        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        // The settings above are applied before this load, so the first page already has
        // JavaScript and DOM storage, which the localStorage writes in onPageFinished depend on.
        X5_webview.loadUrl(PAGE_BASE_URL + pageid);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private static boolean isPageUrl(String url) {
        return url != null && url.startsWith(PAGE_BASE_URL);
    }

    /**
     * Takes no argument because only the back arrow calls it, through the binder.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initDisable() {

    }
}
