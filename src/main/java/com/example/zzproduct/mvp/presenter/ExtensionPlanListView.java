/*
 * Callbacks the design scheme presenter calls with lists, tags, QR images, details, owner settings
 * and the results of favourite and appointment actions.
 */
package com.example.zzproduct.mvp.presenter;

import android.graphics.Bitmap;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean2;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanTagsBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface ExtensionPlanListView extends StatusView {
    void showData(ExtensionPlanListBean data);

    void showData2(ExtensionPlanListBean2 data2);

    void showTags(ExtensionPlanTagsBean data);

    /**
     * item arrives as the RecordsBean passed to the presenter's getQRCode, typed here only as
     * Object.
     */
    void getQRCode(Bitmap data, Object item);

    void showDetail(ExtensionDetailBean data);

    void showCollection();

    void failData(int code, String msg);
    void showOwnSetting(OwnerSettingBean.DataBean data);

}
