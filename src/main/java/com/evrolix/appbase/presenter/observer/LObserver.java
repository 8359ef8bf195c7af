package com.evrolix.appbase.presenter.observer;

import com.evrolix.appbase.view.widget.statusview.StatusView;
import com.evrolix.libutil.LogUtil;
import com.evrolix.libutil.NetworkUtil;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求观察者: the flags given to the constructor choose what the view shows around the request.
 * SHOW_LOADING_SHADE_OUT shows the loading shade on subscribe and takes it out when the request
 * ends; SHOW_END_STATS shows the data state before the result is handed to onResult; SHOW_ERR_MSG
 * shows the error or no-network state when the request fails.
 */
public abstract class LObserver<T> implements Observer<T> {
    //失败时显示错误状态
    public static final String SHOW_ERR_MSG = "show_err_msg";
    //返回结果时显示数据状态
    public static final String SHOW_END_STATS = "show_end_stats";
    //请求时显示加载遮罩，结束后关闭
    public static final String SHOW_LOADING_SHADE_OUT = "show_loading_shade_out";

    private static final String LOADING_MSG = "加载中...";

    private final StatusView mStatusView;
    private final List<String> mFlags;
    private boolean isShadeShown;

    public LObserver(StatusView view, String... flags) {
        this.mStatusView = view;
        this.mFlags = Arrays.asList(flags);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mStatusView != null && mFlags.contains(SHOW_LOADING_SHADE_OUT)) {
            isShadeShown = true;
            mStatusView.showLoadingShade(LOADING_MSG);
        }
    }

    @Override
    public void onNext(T t) {
        hideShade();
        if (mStatusView != null && mFlags.contains(SHOW_END_STATS)) {
            mStatusView.showLoadingSuccess();
        }
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("request error: " + e);
        hideShade();
        if (mStatusView != null && mFlags.contains(SHOW_ERR_MSG)) {
            // 网络可用但请求失败，代表地址或者访问资源出错
            if (NetworkUtil.isConnected()) {
                mStatusView.showErrorFail();
            } else {
                mStatusView.showNetWordFail();
            }
        }
    }

    @Override
    public void onComplete() {
        hideShade();
    }

    private void hideShade() {
        if (isShadeShown) {
            isShadeShown = false;
            if (mStatusView != null) {
                mStatusView.hindLoading();
            }
        }
    }

    protected abstract void onResult(T t);
}
