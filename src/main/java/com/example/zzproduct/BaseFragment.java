/*
 * Abstract base fragment that wraps every subclass layout in a shared frame with a head slot and a
 * body slot, and lays a loading indicator over the body. The root view is built once in
 * onCreateView and reused whenever the view is requested again. getData runs at most once, from
 * onCreateView or from setUserVisibleHint, whichever first finds the fragment visible. A presenter
 * is bound from onCreate, unbound on pause and rebound on resume.
 */
package com.example.zzproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrolix.libmvp.presenter.PresenterProxy;
import com.evrolix.libmvp.presenter.PresenterProxyImp;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public void initView() {
    }

    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Subclasses return a layout id; the default -1 means no body, and setBodyView then does
     * nothing.
     */
    public int setFragmentView() {
        return -1;
    }

    private LayoutInflater inflater;
    /**
     * Guards getData so it runs once per fragment instance, whichever of onCreateView and
     * setUserVisibleHint gets there first.
     */
    private boolean mIsDataInited;

    private PresenterProxy mPresenterProxy;
    private boolean mPresenterUnbound;

    private void initPresenter() {
        if (mPresenterProxy == null) {
            mPresenterProxy = new PresenterProxyImp<>(this);
        }
        mPresenterProxy.bindPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenterProxy != null) {
            mPresenterProxy.unbindPresenter();
            mPresenterUnbound = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only set after a pause, so the binding made in onCreate is not repeated on the first
        // resume.
        if (mPresenterUnbound) {
            initPresenter();
            mPresenterUnbound = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached root is returned on later calls, so the body, both initView hooks and the
        // first getData run only once per instance.
        if (view == null) {
            // Stored before setBodyView, which inflates the subclass layout with this inflater.
            this.inflater = inflater;
            view = initParentView(inflater, container);
            setBodyView(setFragmentView());
            initView();
            initView(inflater, container, savedInstanceState);
            // A fragment shown at once has the hint true here and loads now; one made visible
            // later loads from setUserVisibleHint instead.
            if (!mIsDataInited && getUserVisibleHint()) {
                getData();
                mIsDataInited = true;
            }
        }
        return view;
    }

    /**
     * 初始化父布局
     */
    private View initParentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        fl_head = (FrameLayout) view.findViewById(R.id.fl_head);
        fl_body = (FrameLayout) view.findViewById(R.id.fl_body);
        return view;
    }

    /**
     * 设置子布局
     */
    public void setBodyView(int layoutResID) {
        // The loading layout is added after the subclass layout, so the FrameLayout draws it on
        // top; progressBar is assigned only here, so show and dismiss depend on a real layout id
        // having been set.
        if (layoutResID != -1) {
            View fragmentView = inflater.inflate(layoutResID, null);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_alert, null);
            fl_body.removeAllViews();
            fl_body.addView(fragmentView);
            fl_body.addView(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    private ProgressBar progressBar;

    /**
     * 设置head
     */
    public void setHeaderView(View view) {
        fl_head.removeAllViews();
        fl_head.addView(view);
    }

    public FrameLayout fl_head, fl_body;

    public void setHeaderView(int resId) {
        setHeaderView(View.inflate(getActivity(), resId, null));
    }

    /**
     * 获取布局视图
     */
    public View getFragmentView() {
        return view;
    }

    /**
     * 隐藏头布局
     */
    public void hideHead() {
        fl_head.setVisibility(View.GONE);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is attached, so a hint that arrives before
        // onCreateView is left to onCreateView's own check.
        if (isVisibleToUser && isVisible() && !mIsDataInited) {
            getData();
            mIsDataInited = true;
        }
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        progressBar.setVisibility(View.GONE);
    }

    public abstract void getData();
}
