/*
 * ButterKnife view binder for SalerDetailActivity. bind resolves every view field by resource id,
 * casting each to the field's declared type, and attaches click listeners to the two tab headers
 * so taps reach onViewClicked. unbind clears every field. A missing id or a view of the wrong type
 * makes bind throw with a message naming the field, so the layout and the fields must stay in
 * step.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class SalerDetailActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.workercenter.SalerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch locals reused for both clickable headers: view holds the found view and view2
        // the one the listener goes on.
        View view;
        View view2;
        // title and iv_back come from the shared ids tv_title and iv_left, as in
        // MyTeamWorkerActivity$$ViewBinder.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        // The avatar target; the activity loads into it through CircleBitmapTarget.
        target.iv_worker_detail_head = finder.castView((View) finder.findRequiredView(source, R.id.iv_worker_detail_head, "field 'iv_worker_detail_head'"), R.id.iv_worker_detail_head, "field 'iv_worker_detail_head'");
        target.tv_worker_detail_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_worker_detail_name, "field 'tv_worker_detail_name'"), R.id.tv_worker_detail_name, "field 'tv_worker_detail_name'");
        target.tv_worker_detail_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_worker_detail_phone, "field 'tv_worker_detail_phone'"), R.id.tv_worker_detail_phone, "field 'tv_worker_detail_phone'");
        target.tv_worker_applytime = finder.castView((View) finder.findRequiredView(source, R.id.tv_worker_applytime, "field 'tv_worker_applytime'"), R.id.tv_worker_applytime, "field 'tv_worker_applytime'");
        // The store counters, which the activity fills from the store/data request.
        target.tv_saler_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_saler_num, "field 'tv_saler_num'"), R.id.tv_saler_num, "field 'tv_saler_num'");
        target.tv_total_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'"), R.id.tv_total_money, "field 'tv_total_money'");
        target.tv_week_saler_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_saler_num, "field 'tv_week_saler_num'"), R.id.tv_week_saler_num, "field 'tv_week_saler_num'");
        target.tv_week_total_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_total_money, "field 'tv_week_total_money'"), R.id.tv_week_total_money, "field 'tv_week_total_money'");
        target.tv_total_saler_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_saler_num, "field 'tv_total_saler_num'"), R.id.tv_total_saler_num, "field 'tv_total_saler_num'");
        target.tv_total_total_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_total_money, "field 'tv_total_total_money'"), R.id.tv_total_total_money, "field 'tv_total_total_money'");
        // tv_call gets no listener here; its click is subscribed with RxView in the activity's
        // initListener.
        target.tv_call = finder.castView((View) finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'"), R.id.tv_call, "field 'tv_call'");
        target.jingxiaoshangtext = finder.castView((View) finder.findRequiredView(source, R.id.jingxiaoshangtext, "field 'jingxiaoshangtext'"), R.id.jingxiaoshangtext, "field 'jingxiaoshangtext'");
        // The indicator field is a plain View, so the result of findRequiredView is assigned
        // without castView.
        target.jingxiaoshangview = (View) finder.findRequiredView(source, R.id.jingxiaoshangview, "field 'jingxiaoshangview'");
        // The message names both the field and onViewClicked, since the same view backs both; it
        // appears only if the id is absent.
        view = (View) finder.findRequiredView(source, R.id.jingxiaoshanglayout, "field 'jingxiaoshanglayout' and method 'onViewClicked'");
        target.jingxiaoshanglayout = finder.castView(view, R.id.jingxiaoshanglayout, "field 'jingxiaoshanglayout'");
        view2 = view;
        // DebouncingOnClickListener drops further clicks on any such listener until the main
        // looper runs once more after a handled click. It then forwards the clicked view to
        // onViewClicked, which switches on its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; the click is
                // dispatched to the activity instance bound here.
                target.onViewClicked(p0);
            }
        });
        target.yewuyuantext = finder.castView((View) finder.findRequiredView(source, R.id.yewuyuantext, "field 'yewuyuantext'"), R.id.yewuyuantext, "field 'yewuyuantext'");
        target.yewuyuanview = (View) finder.findRequiredView(source, R.id.yewuyuanview, "field 'yewuyuanview'");
        // Same pattern as the jingxiaoshang header, reusing view and view2 for the yewuyuan
        // header.
        view = (View) finder.findRequiredView(source, R.id.yewuyuanlayout, "field 'yewuyuanlayout' and method 'onViewClicked'");
        target.yewuyuanlayout = finder.castView(view, R.id.yewuyuanlayout, "field 'yewuyuanlayout'");
        view2 = view;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Panel shown when the jingxiaoshang header is chosen; yewuyuantongjilayout is its
        // counterpart.
        target.jingxiaoshangtongjilayout = finder.castView((View) finder.findRequiredView(source, R.id.jingxiaoshangtongjilayout, "field 'jingxiaoshangtongjilayout'"), R.id.jingxiaoshangtongjilayout, "field 'jingxiaoshangtongjilayout'");
        // Row 1 of the salesman statistics grid. The activity puts day figures in row 1, month in
        // row 2 and total in row 3.
        target.salernum1 = finder.castView((View) finder.findRequiredView(source, R.id.salernum1, "field 'salernum1'"), R.id.salernum1, "field 'salernum1'");
        // Field names in camelCase map to snake_case ids here: orderNum1 to order_num1, and
        // likewise for rows 2 and 3.
        target.orderNum1 = finder.castView((View) finder.findRequiredView(source, R.id.order_num1, "field 'orderNum1'"), R.id.order_num1, "field 'orderNum1'");
        target.yuguzhi1 = finder.castView((View) finder.findRequiredView(source, R.id.yuguzhi1, "field 'yuguzhi1'"), R.id.yuguzhi1, "field 'yuguzhi1'");
        target.salernum2 = finder.castView((View) finder.findRequiredView(source, R.id.salernum2, "field 'salernum2'"), R.id.salernum2, "field 'salernum2'");
        target.orderNum2 = finder.castView((View) finder.findRequiredView(source, R.id.order_num2, "field 'orderNum2'"), R.id.order_num2, "field 'orderNum2'");
        target.yuguzhi2 = finder.castView((View) finder.findRequiredView(source, R.id.yuguzhi2, "field 'yuguzhi2'"), R.id.yuguzhi2, "field 'yuguzhi2'");
        target.salernum3 = finder.castView((View) finder.findRequiredView(source, R.id.salernum3, "field 'salernum3'"), R.id.salernum3, "field 'salernum3'");
        target.orderNum3 = finder.castView((View) finder.findRequiredView(source, R.id.order_num3, "field 'orderNum3'"), R.id.order_num3, "field 'orderNum3'");
        target.yuguzhi3 = finder.castView((View) finder.findRequiredView(source, R.id.yuguzhi3, "field 'yuguzhi3'"), R.id.yuguzhi3, "field 'yuguzhi3'");
        // tvWorkerApplytime2 maps to tv_worker_applytime2 and receives the same apply time as
        // tv_worker_applytime in the activity.
        target.tvWorkerApplytime2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_worker_applytime2, "field 'tvWorkerApplytime2'"), R.id.tv_worker_applytime2, "field 'tvWorkerApplytime2'");
        target.yewuyuantongjilayout = finder.castView((View) finder.findRequiredView(source, R.id.yewuyuantongjilayout, "field 'yewuyuantongjilayout'"), R.id.yewuyuantongjilayout, "field 'yewuyuantongjilayout'");
        // twolayout is the container the activity hides when the IsSalesman extra is "0".
        target.twolayout = finder.castView((View) finder.findRequiredView(source, R.id.twolayout, "field 'twolayout'"), R.id.twolayout, "field 'twolayout'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.iv_back = null;
        target.iv_worker_detail_head = null;
        target.tv_worker_detail_name = null;
        target.tv_worker_detail_phone = null;
        target.tv_worker_applytime = null;
        target.tv_saler_num = null;
        target.tv_total_money = null;
        target.tv_week_saler_num = null;
        target.tv_week_total_money = null;
        target.tv_total_saler_num = null;
        target.tv_total_total_money = null;
        target.tv_call = null;
        target.jingxiaoshangtext = null;
        // onViewClicked reads these fields, so it relies on being called between bind and unbind.
        target.jingxiaoshangview = null;
        target.jingxiaoshanglayout = null;
        target.yewuyuantext = null;
        target.yewuyuanview = null;
        target.yewuyuanlayout = null;
        target.jingxiaoshangtongjilayout = null;
        target.salernum1 = null;
        target.orderNum1 = null;
        target.yuguzhi1 = null;
        target.salernum2 = null;
        target.orderNum2 = null;
        target.yuguzhi2 = null;
        target.salernum3 = null;
        target.orderNum3 = null;
        target.yuguzhi3 = null;
        target.tvWorkerApplytime2 = null;
        target.yewuyuantongjilayout = null;
        target.twolayout = null;
    }
}
