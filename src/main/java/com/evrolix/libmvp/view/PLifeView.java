package com.evrolix.libmvp.view;

import android.os.Bundle;

/**
 * 页面初始化流程
 */
public interface PLifeView {

    //初始化变量
    void initVariables(Bundle savedInstanceState);

    //初始化控件
    void initView();

    //初始化监听
    void initListener();

    //加载数据
    void loadData();
}
