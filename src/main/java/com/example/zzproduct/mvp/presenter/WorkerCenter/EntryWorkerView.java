/*
 * Callback contract through which EntryWorkerPresenter hands a successful page of entry records to
 * the screen.
 */
package com.example.zzproduct.mvp.presenter.WorkerCenter;

import com.example.zzproduct.mvp.model.bean.EntryWorkerBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface EntryWorkerView extends StatusView {
    void getEntrySuccess(EntryWorkerBean.DataBean bean);
}
