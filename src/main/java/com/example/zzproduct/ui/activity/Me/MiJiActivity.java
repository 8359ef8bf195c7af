/*
 * Shows one fixed remote image in two ways: Glide downloads it to a file that is decoded into
 * mijiimage, and the WebView loads the same address with zoom turned on. The view fields are
 * filled by ButterKnife.bind through MiJiActivity$$ViewBinder, so onCreate must call
 * setContentView before bind and only then touch the fields. The binder wires both back and fanhui
 * to onViewClicked, which closes the screen.
 */
package com.example.zzproduct.ui.activity.Me;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.example.zzproduct.R;

import java.io.File;

public class MiJiActivity extends Activity {

    ImageView mijiimage;
    WebView mWebView;
    ImageView back;
    TextView fanhui;
    SubsamplingScaleImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_ji);
        ButterKnife.bind(this);
        // bind has already assigned this view; the lookup returns the same view, which then gets a
        // center-crop minimum scale and quick-scale zoom.
        imageView = findViewById(R.id.imageView);
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        imageView.setQuickScaleEnabled(true);
        Glide.with(MiJiActivity.this)
                .load("http://assets.example/app_share/传图秘籍.jpg")
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        //处理下载完的图片
                        mijiimage.setImageBitmap(BitmapFactory.decodeFile(resource.getAbsolutePath()));
                    }
                });
        mWebView.loadUrl("http://assets.example/app_share/传图秘籍.jpg");
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);//支持缩放功能
        settings.setUseWideViewPort(true);
        mWebView.setInitialScale(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Either back control closes the activity; clicks arrive through the binder's debouncing
     * listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
