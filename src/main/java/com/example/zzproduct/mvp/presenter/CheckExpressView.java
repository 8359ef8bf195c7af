/*
 * Callbacks through which the express lookup hands a screen either the tracking bean or a failure
 * code and message.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.ExpressBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface CheckExpressView extends StatusView {
    void showData(ExpressBean expressBean);

    void failData(int code, String msg);
}
