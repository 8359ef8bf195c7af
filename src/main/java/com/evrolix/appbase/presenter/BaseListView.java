/*
 * Callback contract for list screens: it extends StatusView with success for one or two lists and
 * a failure message.
 */
package com.evrolix.appbase.presenter;

import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.util.List;

/**
 * 自定义上拉加载/下拉刷新View
 */

public interface BaseListView<T> extends StatusView {

    void listLoadSuccess(List<T> data, String... msg);

    void listLoadSuccess2(List<T> dataOne, List<T> dataTwo, String... msg);

    void listLoadFail(String msg);

}
