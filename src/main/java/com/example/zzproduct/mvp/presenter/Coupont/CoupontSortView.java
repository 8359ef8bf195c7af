/*
 * Receives the category tree or a server message from the sort presenter.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface CoupontSortView extends StatusView {
    void msg(String msg);
    void getDataSuccess(CoupontSortBean bean);
}
