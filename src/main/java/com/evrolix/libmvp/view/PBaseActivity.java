/*
 * Base activity that runs a fixed setup sequence in onCreate: it locks portrait, inflates the
 * subclass layout, binds a presenter proxy, and then calls the empty overridable hooks in order.
 * The proxy is created once per instance, bound before any hook runs, and unbound in onDestroy.
 */
package com.evrolix.libmvp.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrolix.libmvp.presenter.PresenterProxy;
import com.evrolix.libmvp.presenter.PresenterProxyImp;

/**
 * @describe : 页面初始化基类
 * @fileName : PBaseActivity
 */

public abstract class PBaseActivity extends AppCompatActivity implements PLifeView {
    private PresenterProxy mPresenterProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies to every subclass; a subclass that wants another orientation has to change it
        // after super.onCreate returns.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //固定竖屏显示
        setContentView(getLayoutId());
        // Binding comes before initVariables and the later hooks, so each of them can rely on
        // bindPresenter having already run.
        initPresenter();
        initVariables(savedInstanceState);
        initView();
        initListener();
        loadData();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenterProxy != null)
            mPresenterProxy.unbindPresenter();
    }

    private void initPresenter() {
        if (mPresenterProxy == null)
            mPresenterProxy = new PresenterProxyImp(this);
        mPresenterProxy.bindPresenter();
    }

    /**
     * Must return a valid layout resource, because setContentView uses it before any hook runs.
     */
    protected abstract int getLayoutId();

    protected void initFragment() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initVariables(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }
}
