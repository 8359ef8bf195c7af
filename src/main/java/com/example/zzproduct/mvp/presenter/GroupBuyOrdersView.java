package com.example.zzproduct.mvp.presenter;

import com.evrolix.appbase.view.widget.statusview.StatusView;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.OrderListBean;

/**
 * Receives the address list and the result of placing a group-buy order.
 */
public interface GroupBuyOrdersView extends StatusView {

    void showAddress(BizuseraddressListBean bean);

    void checkResult(OrderListBean bean);
}
