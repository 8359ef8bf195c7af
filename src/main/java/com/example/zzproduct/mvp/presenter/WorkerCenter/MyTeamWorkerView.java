/*
 * Callbacks for MyTeamWorkerPresenter, one per list request: getWorkerSuccess receives team member
 * data and getSalerWorkerSuccess receives invitation data.
 */
package com.example.zzproduct.mvp.presenter.WorkerCenter;

import com.example.zzproduct.mvp.model.bean.MySalerBean;
import com.example.zzproduct.mvp.model.bean.MyTeamWorkerBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface MyTeamWorkerView extends StatusView {
    void getWorkerSuccess(MyTeamWorkerBean.DataBean bean);
    void getSalerWorkerSuccess(MySalerBean.DataBean bean);
}
