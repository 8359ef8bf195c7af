/*
 * Abstract base for portrait-locked screens: onCreate sets the subclass layout, binds views with
 * ButterKnife and binds a presenter through a PresenterProxyImp. It then runs the subclass hooks
 * initView and initDisable, sets up the status bar and calls initData last. While the screen is in
 * the foreground it listens for the "com.zzproduct.loginout" broadcast and keeps its presenter
 * bound; onPause undoes both and onResume redoes them. Rx subscriptions passed to addDisposable
 * are disposed with the screen, and the static start helpers open another screen, optionally with
 * one Serializable extra.
 */
package com.example.zzproduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.zzproduct.Receiver.LoginOutBroadcastReceiver;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.evrolix.libmvp.presenter.PresenterProxy;
import com.evrolix.libmvp.presenter.PresenterProxyImp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public abstract class BaseActivity extends RxAppCompatActivity {
    private PresenterProxy mPresenterProxy;
    private boolean mPresenterUnbound;
    /**
     * The two request codes differ (1001 and 1002), so a returned result can be matched to the
     * request that started it.
     */
    public static final int REQUEST_MAP = 1001;
    public static final int REQUEST_CATEGORY = 1002;
    public static final String RESULT_MAP = "result";
    public static final String RESULT_CATEGORY = "result_category";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_URL = "url";
    public static final String INTENT_LATITUDE = "latitude";
    public static final String INTENT_LONGITUDE = "longitude";
    public static final String INTENT_STORECITY = "storeCity";
    public static final String INTENT_STOREADDRESS = "storeAddress";
    public static final String INTENT_CATEGORY_NAME = "categoryName";
    public static final String INTENT_CATEGORY_ID = "categoryId";

    /**
     * Holds subscriptions until onDestroy or dispose(); once it is disposed, RxJava disposes
     * anything added afterwards at once instead of keeping it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDisable();

    public void initData() {
    }

    public BaseActivity getSupportActivity() {
        return this;
    }

    protected LoginOutBroadcastReceiver locallReceiver;
    public AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // The presenter is bound before initView so subclass setup can already use it; initData
        // runs last, after the views and status bar are ready.
        initPresenter();
        initView();
        initDisable();

        // Dark status-bar icons on the white_f7 colour; the keyboard mode resizes the window when
        // the soft keyboard opens.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white_f7).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.zzproduct.loginout");

        // A new receiver is made and registered on every resume; onPause unregisters this same
        // instance, so the two calls must stay paired or unregisterReceiver throws.
        locallReceiver = new LoginOutBroadcastReceiver();
        AppUtil.registerNotExported(this, locallReceiver, iFilter);
        // Only true after onPause has unbound the presenter, so the first resume after onCreate
        // does not bind it a second time.
        if (mPresenterUnbound) {
            initPresenter();
            mPresenterUnbound = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(locallReceiver);
        if (mPresenterProxy != null) {
            // Unbinding on pause is undone in onResume.
            mPresenterProxy.unbindPresenter();
            mPresenterUnbound = true;
        }
    }

    /**
     * The proxy is created on the first call only; every later call, including each rebind after a
     * pause, goes through the same proxy.
     */
    private void initPresenter() {
        if (mPresenterProxy == null) {
            mPresenterProxy = new PresenterProxyImp<>(this);
        }
        mPresenterProxy.bindPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added through addDisposable, including for subclasses that
        // never call dispose().
        compositeDisposable.dispose();
        if (getWindow().getDecorView() != null) {
            SoftKeyBoardListener.destroy(getWindow().getDecorView());
        }
        // The shared dialog reference is cleared when it is this screen's, so it does not hold on to
        // this screen's window; a dialog the screen below has just shown stays.
        if (AppUtil.isLoadingDialogOf(this)) {
            AppUtil.alertDialog = null;
        }
    }

    public void addDisposable(Disposable... disposables) {
        this.compositeDisposable.addAll(disposables);
    }

    /**
     * Lets a subclass end all collected subscriptions before the screen is destroyed; the
     * composite cannot be reused afterwards.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public static void start(Context context, Class any) {
        context.startActivity(new Intent(context, any));
    }

    /**
     * The object travels as the "data" extra; it must implement Serializable or the cast throws
     * ClassCastException, while null passes the cast and is stored as a null extra.
     */
    public static void start(Context context, Class any, Object o) {
        Intent intent = new Intent(context, any);
        intent.putExtra("data", (Serializable) o);
        context.startActivity(intent);
    }
}
