package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;
import com.evrolix.appbase.presenter.BaseListView;

/**
 * 自营商品列表
 */
public interface SelfGoodsListView extends BaseListView<SelfGoodsListBean> {

    /**
     * 更新商品信息成功
     */
    void updateSelfGoodsSuccess();

    /**
     * 更新商品信息失败
     * @param msg 错误信息
     */
    void updateSelfGoodsFail(String msg);
}
