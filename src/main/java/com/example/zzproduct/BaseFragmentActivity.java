/*
 * Abstract base for portrait-locked FragmentActivity screens without a presenter. onCreate locks
 * the orientation, sets the subclass layout, binds views, and then runs initView, initDisable, the
 * status-bar setup and initData in that order. While in the foreground the screen listens for the
 * "com.zzproduct.loginout" broadcast, and subscriptions passed to addDisposable end in onDestroy.
 */
package com.example.zzproduct;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.Receiver.LoginOutBroadcastReceiver;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public abstract class BaseFragmentActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDisable();

    public void initData() {
    }

    /**
     * Filled through addDisposable and disposed in onDestroy; after that, any added disposables
     * are disposed immediately.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseFragmentActivity getSupportActivity() {
        return this;
    }

    protected LoginOutBroadcastReceiver locallReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());

        // Binding needs the layout from setContentView to find the annotated views.
        ButterKnife.bind(this);

        initView();
        initDisable();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white_f7).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.zzproduct.loginout");

        // A fresh receiver per resume; onPause must unregister exactly this instance, since
        // unregistering one that was never registered throws IllegalArgumentException.
        locallReceiver = new LoginOutBroadcastReceiver();
        AppUtil.registerNotExported(this, locallReceiver, iFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(locallReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (getWindow().getDecorView() != null) {
            SoftKeyBoardListener.destroy(getWindow().getDecorView());
        }
    }

    public void addDisposable(Disposable... disposables) {
        this.compositeDisposable.addAll(disposables);
    }

    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public static void start(Context context, Class any) {
        context.startActivity(new Intent(context, any));
    }

    /**
     * o goes in as the "data" extra and must be Serializable, otherwise the cast throws before the
     * screen starts.
     */
    public static void start(Context context, Class any, Object o) {
        Intent intent = new Intent(context, any);
        intent.putExtra("data", (Serializable) o);
        context.startActivity(intent);
    }
}
