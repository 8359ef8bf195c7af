package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.SelfChargeTreeBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsBrandBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.util.List;

/**
 * 自营商品添加 view
 */
public interface SelfGoodsAddView extends StatusView {

    /**
     * 获取商品品牌列表数据
     * @param data 数据
     * @param isShowDialog 是否显示等待框
     */
    void getProductBrandListSuccess(List<SelfGoodsBrandBean> data, boolean isShowDialog);

    /**
     * 获取商品参数列表数据
     * @param data 数据
     * @param requestType 区分是初次点击拉取数据还是智能推荐按钮拉取 1 初次 2智能推荐
     */
    void getGoodsParameterListSuccess(List<SelfPropertyParameterBean> data,int requestType);

    /**
     * 获取规格属性列表数据
     * @param data 数据
     * @param requestType 区分是初次点击拉取数据还是智能推荐按钮拉取 1 初次 2智能推荐
     */
    void getGoodsPropertyListSuccess(List<SelfPropertyParameterBean> data,int requestType);


    /**
     * 获取商品计价单位树List
     * @param data 数据
     * @param isShowDialog 是否显示等待框
     */
    void getChargeTreeListSuccess(List<SelfChargeTreeBean> data, boolean isShowDialog);

    /**
     * 保存商品请求成功操作
     */
    void addSelfGoodsSuccess();

    /**
     * 获取商品详情数据
     * @param data 详细数据
     */
    void getSelfGoodsDetailsSuccess(SelfGoodsAddBean data);
}
