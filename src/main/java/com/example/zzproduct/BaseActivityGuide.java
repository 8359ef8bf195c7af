/*
 * Abstract base for screens that need the same setup as BaseActivity but neither lock the
 * orientation nor listen for a logout broadcast. onCreate sets the subclass layout, binds views,
 * binds a presenter, runs initView and initDisable, sets up the status bar and finally calls
 * initData. The presenter is unbound in onPause and bound again in onResume, and subscriptions
 * passed to addDisposable are disposed in onDestroy.
 */
package com.example.zzproduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.evrolix.libmvp.presenter.PresenterProxy;
import com.evrolix.libmvp.presenter.PresenterProxyImp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public abstract class BaseActivityGuide extends RxAppCompatActivity {
    private PresenterProxy mPresenterProxy;
    private boolean mPresenterUnbound;

    /**
     * Holds subscriptions until onDestroy or dispose(); anything added after that is disposed at
     * once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDisable();

    public void initData() {
    }

    public BaseActivityGuide getSupportActivity() {
        return this;
    }

    public AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before ButterKnife.bind so the bound views exist; initPresenter
        // comes before initView so the hooks see a bound presenter.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView();
        initDisable();

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white_f7).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only by onPause, so the first resume after onCreate, where the presenter is already
        // bound, skips the rebind.
        if (mPresenterUnbound) {
            initPresenter();
            mPresenterUnbound = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenterProxy != null) {
            // The presenter is unbound on pause and bound again on resume.
            mPresenterProxy.unbindPresenter();
            mPresenterUnbound = true;
        }
    }

    /**
     * Creates the proxy on the first call only; later calls rebind the same proxy.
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
        compositeDisposable.dispose();
        if (getWindow().getDecorView() != null) {
            SoftKeyBoardListener.destroy(getWindow().getDecorView());
        }
        // The shared dialog reference is cleared when it is this screen's, so it does not hold on to
        // this screen's window; a dialog the next screen has just shown stays.
        if (AppUtil.isLoadingDialogOf(this)) {
            AppUtil.alertDialog = null;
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
     * Stores o as the "data" extra; a non-Serializable object fails the cast with
     * ClassCastException before the screen starts.
     */
    public static void start(Context context, Class any, Object o) {
        Intent intent = new Intent(context, any);
        intent.putExtra("data", (Serializable) o);
        context.startActivity(intent);
    }
}
