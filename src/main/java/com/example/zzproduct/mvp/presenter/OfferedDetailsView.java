/*
 * Receives the order detail from OfferedDetailsPresenter, or only the server message when loading
 * fails.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.OfferedDetailsBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface OfferedDetailsView extends StatusView {
    void getOfferedDetailSuccess(OfferedDetailsBean.DetailBean detailBean);
    void getOfferedDetailFail(String msg);
}
