/*
 * Base fragment that inflates the subclass layout in onCreateView, keeps the view and host
 * activity in public fields, binds a presenter proxy, and then calls the empty overridable hooks
 * before returning the view. Unlike the activity base, it sets no orientation and has no fragment
 * hook.
 */
package com.evrolix.libmvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrolix.libmvp.presenter.PresenterProxy;
import com.evrolix.libmvp.presenter.PresenterProxyImp;

/**
 * @describe : 碎片初始化基类
 * @fileName : PBaseFragment
 */

public abstract class PBaseFragment extends Fragment implements PLifeView {
    public Activity mActivity;
    public View mView;
    private PresenterProxy mPresenterProxy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        // Both mView and mActivity are assigned before initPresenter, so every hook may use them.
        mActivity = getActivity();
        initPresenter();
        initVariables(savedInstanceState);
        initView();
        initListener();
        loadData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenterProxy != null)
            mPresenterProxy.unbindPresenter();
    }

    /**
     * onCreateView can run more than once for one fragment instance when its view is recreated.
     * The null check keeps the same proxy, but bindPresenter is called again each time, while
     * unbinding happens only in onDestroy.
     */
    private void initPresenter() {
        if (mPresenterProxy == null)
            mPresenterProxy = new PresenterProxyImp(this);
        mPresenterProxy.bindPresenter();
    }

    protected abstract int getLayoutId();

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
