/*
 * Two success and failure pairs for NotificationPresenter. The first pair answers the update
 * request and the second answers the read request, and each failure carries only the server
 * message.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.GetNotificationModel;
import com.example.zzproduct.mvp.model.bean.NotificationModel;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface NotificationView extends StatusView {
    void getNotificationSuccess(NotificationModel bean);

    void getNotificationFail(String msg);

    void getNotificationData(GetNotificationModel bean);

    void getgetNotificationFail(String msg);
}
