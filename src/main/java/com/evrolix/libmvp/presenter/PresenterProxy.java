package com.evrolix.libmvp.presenter;

/**
 * Presenter绑定代理
 */
public interface PresenterProxy {

    //创建并绑定Presenter
    void bindPresenter();

    //解绑Presenter
    void unbindPresenter();
}
