/*
 * Callbacks for WorkerCenterPresenter: getHeadEntrySuccess receives the statistics data, and
 * getWorker receives the worker record, including after an application succeeds.
 */
package com.example.zzproduct.mvp.presenter.WorkerCenter;

import com.example.zzproduct.mvp.model.bean.HomeEntryBean;
import com.example.zzproduct.mvp.model.bean.WorkerBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface WorkerCenterView extends StatusView {
    void getHeadEntrySuccess(HomeEntryBean.DataBean bean);
    void getWorker(WorkerBean.DataBean bean);
}
