/*
 * Callbacks GroupBuyDetailPresenter uses to hand the screen the owner setting, the activity detail
 * or its failure code and message, and each matching product index.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.GroupBuyDetailBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface GroupBuyDetailView extends StatusView {
    void getGroupBuyDetailSuccess(GroupBuyDetailBean.DetailBean bean);
    void getGroupBuyDetailFail(int code, String message);
    void getProductPosition(int position);
    void getOwnSettingSuccess(OwnerSettingBean.DataBean bean);
}
