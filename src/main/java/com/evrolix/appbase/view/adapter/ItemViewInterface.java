/*
 * Declares how header and footer views are added to and removed from a list adapter.
 */
package com.evrolix.appbase.view.adapter;

import android.view.View;

/**
 * 列表头部与尾部视图操作
 */
public interface ItemViewInterface {

    void addHeaderView(View headerView);

    void removeHeaderView(View headerView);

    void addFooterView(View footerView);

    void removeFooterView(View footerView);
}
