/*
 * Contract a screen implements so StatusViewImpl can wrap it: getFillStatsView supplies the
 * content view the status layouts are built around, and reLoadDataTry is the retry hook. The
 * remaining methods are loading, success and failure display requests for the implementer to
 * fulfil.
 */
package com.evrolix.appbase.view.widget.statusview;

import android.view.View;

/**
 * Loading相关接口
 */
public interface StatusView {

    //获取填充的view
    View getFillStatsView();

    //显示错误界面
    void showErrorFail();

    //显示无数据界面
    void showNoDataFail();

    //显示无数据界面显示传入的内容
    void showNoDataFail(String msg);

    //显示无网络界面
    void showNetWordFail();

    //显示自定义的界面
    void showCustomFail();

    //显示自定义文字的界面
    void showCustomFail(String msg);

    //显示loading
    void showLoadingStats(int ResId);

    //显示文字的loading
    void showLoadingStats(String msg);

    //显示黑化的loading
    void showLoadingShade(int ResId, boolean isSetDis);

    //显示黑化的loading
    void showLoadingShade(int ResId);

    //显示黑化的loading
    void showLoadingShade(String msg, boolean isSetDis);

    //显示文字的loading
    void showLoadingShade(String msg);

    /**
     * 隐藏加载布局
     */
    void hindLoading();

    //显示成功界面
    void showLoadingSuccess();

    /**
     * 显示成功界面显示文本内容
     */
    void showLoadingSuccess(int msg);

    /**
     * 显示成功界面显示文本内容
     */
    void showLoadingSuccess(String msg);

    //显示失败的错误提示
    void showLoadingFail(int msg);

    //显示失败的错误提示
    void showLoadingFail(String msg);

    /**
     * Called by StatusViewImpl when the view with id state_v_click is tapped in the error, empty
     * or no-network layout.
     */
    void reLoadDataTry();
}
