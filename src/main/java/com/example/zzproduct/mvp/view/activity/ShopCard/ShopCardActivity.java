/*
 * Shows a store card screen with only a title and a back button. initView styles the status bar
 * and fills in the title. initDisable wires the back image to close the activity. getLayoutId
 * names the layout whose views the paired binder assigns to the two fields.
 */
package com.example.zzproduct.mvp.view.activity.ShopCard;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ShopCardActivity extends BaseActivity {
    TextView  title;
    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("店铺名片");
    }

    @Override
    public void initDisable() {
        // The click subscription is handed to addDisposable instead of being kept here. finish()
        // closes this screen without setting any result.
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)   //限制在1秒内只接收第一次点击事件 1S内的重复点击事件会被过滤掉
                .subscribe(o -> {
                    finish();
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_card;
    }
}
