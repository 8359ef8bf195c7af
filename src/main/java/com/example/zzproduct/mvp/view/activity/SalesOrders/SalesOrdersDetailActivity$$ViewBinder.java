/*
 * Connects the sales-order detail screen's widget fields to the views in its inflated layout, and
 * clears them again. bind walks a fixed list of resource ids, fetches each view from the given
 * source through the Finder, casts it to the field's declared type and assigns it to the target.
 * unbind sets the same 33 fields back to null in the same order. The quoted strings are the
 * descriptions Butter Knife puts in its error message when a lookup or cast fails.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.MaxRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class SalesOrdersDetailActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does the same two steps. findRequiredView throws when the id is absent from
   * source, and castView throws when the view it finds is not the field's type. A layout edit that
   * drops or retypes one of these views therefore stops the screen at bind time instead of leaving
   * a null field, and no later assignment runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_sales_orders_detail, "field 'srl_sales_orders_detail'");
    target.srl_sales_orders_detail = (SwipeRefreshLayout) finder.castView(view, R.id.srl_sales_orders_detail, "field 'srl_sales_orders_detail'");
    // Field names need not match ids: iv_back comes from R.id.iv_left and, below, iv_more from
    // R.id.iv_right_2. Renaming either id in the layout must be mirrored here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_right_2, "field 'iv_more'");
    target.iv_more = (ImageView) finder.castView(view, R.id.iv_right_2, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rl_status'");
    target.rl_status = (RelativeLayout) finder.castView(view, R.id.rl_status, "field 'rl_status'");
    view = finder.findRequiredView(source, R.id.ll_pay_time, "field 'll_pay_time'");
    target.ll_pay_time = (LinearLayout) finder.castView(view, R.id.ll_pay_time, "field 'll_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_orders_time, "field 'tv_orders_time'");
    target.tv_orders_time = (TextView) finder.castView(view, R.id.tv_orders_time, "field 'tv_orders_time'");
    view = finder.findRequiredView(source, R.id.tv_ems_name, "field 'tv_ems_name'");
    target.tv_ems_name = (TextView) finder.castView(view, R.id.tv_ems_name, "field 'tv_ems_name'");
    view = finder.findRequiredView(source, R.id.tv_ems_phone, "field 'tv_ems_phone'");
    target.tv_ems_phone = (TextView) finder.castView(view, R.id.tv_ems_phone, "field 'tv_ems_phone'");
    view = finder.findRequiredView(source, R.id.tv_ems_address, "field 'tv_ems_address'");
    target.tv_ems_address = (TextView) finder.castView(view, R.id.tv_ems_address, "field 'tv_ems_address'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tv_shop_price'");
    target.tv_shop_price = (TextView) finder.castView(view, R.id.tv_shop_price, "field 'tv_shop_price'");
    view = finder.findRequiredView(source, R.id.tv_coupont_price, "field 'tv_coupont_price'");
    target.tv_coupont_price = (TextView) finder.castView(view, R.id.tv_coupont_price, "field 'tv_coupont_price'");
    view = finder.findRequiredView(source, R.id.tv_orders_price, "field 'tv_orders_price'");
    target.tv_orders_price = (TextView) finder.castView(view, R.id.tv_orders_price, "field 'tv_orders_price'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'll_remark'");
    target.ll_remark = (LinearLayout) finder.castView(view, R.id.ll_remark, "field 'll_remark'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'tv_order_sn'");
    target.tv_order_sn = (TextView) finder.castView(view, R.id.tv_order_sn, "field 'tv_order_sn'");
    view = finder.findRequiredView(source, R.id.tv_orders_status, "field 'tv_orders_status'");
    target.tv_orders_status = (TextView) finder.castView(view, R.id.tv_orders_status, "field 'tv_orders_status'");
    view = finder.findRequiredView(source, R.id.tv_orders_create_time, "field 'tv_orders_create_time'");
    target.tv_orders_create_time = (TextView) finder.castView(view, R.id.tv_orders_create_time, "field 'tv_orders_create_time'");
    // The cast follows the field's declared type, LinearLayout. Changing the layout's view type
    // without changing both the field and this cast makes castView fail.
    view = finder.findRequiredView(source, R.id.rl_orders_under, "field 'rl_orders_under'");
    target.rl_orders_under = (LinearLayout) finder.castView(view, R.id.rl_orders_under, "field 'rl_orders_under'");
    view = finder.findRequiredView(source, R.id.tv_orders_right, "field 'tv_orders_right'");
    target.tv_orders_right = (TextView) finder.castView(view, R.id.tv_orders_right, "field 'tv_orders_right'");
    view = finder.findRequiredView(source, R.id.tv_orders_left, "field 'tv_orders_left'");
    target.tv_orders_left = (TextView) finder.castView(view, R.id.tv_orders_left, "field 'tv_orders_left'");
    // The three countdown views bound here receive hours, minutes and seconds once per second from
    // the activity while an order awaits payment.
    view = finder.findRequiredView(source, R.id.tv_orders_hours, "field 'tv_orders_hours'");
    target.tv_orders_hours = (TextView) finder.castView(view, R.id.tv_orders_hours, "field 'tv_orders_hours'");
    view = finder.findRequiredView(source, R.id.tv_orders_min, "field 'tv_orders_min'");
    target.tv_orders_min = (TextView) finder.castView(view, R.id.tv_orders_min, "field 'tv_orders_min'");
    view = finder.findRequiredView(source, R.id.tv_orders_second, "field 'tv_orders_second'");
    target.tv_orders_second = (TextView) finder.castView(view, R.id.tv_orders_second, "field 'tv_orders_second'");
    // The order list is the project's MaxRecyclerView, so the layout must declare that same class
    // for this cast to succeed.
    view = finder.findRequiredView(source, R.id.rv_order_detail, "field 'rv_order_detail'");
    target.rv_order_detail = (MaxRecyclerView) finder.castView(view, R.id.rv_order_detail, "field 'rv_order_detail'");
    view = finder.findRequiredView(source, R.id.iv_copy, "field 'iv_copy'");
    target.iv_copy = (ImageView) finder.castView(view, R.id.iv_copy, "field 'iv_copy'");
    view = finder.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way'");
    target.rl_pay_way = (RelativeLayout) finder.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
    target.tv_pay_way = (TextView) finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
    view = finder.findRequiredView(source, R.id.rl_pay_time, "field 'rl_pay_time'");
    target.rl_pay_time = (RelativeLayout) finder.castView(view, R.id.rl_pay_time, "field 'rl_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = (TextView) finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_label_tis, "field 'tv_label_tis'");
    target.tv_label_tis = (TextView) finder.castView(view, R.id.tv_label_tis, "field 'tv_label_tis'");
    view = finder.findRequiredView(source, R.id.tv_orders_sub, "field 'tv_orders_sub'");
    target.tv_orders_sub = (TextView) finder.castView(view, R.id.tv_orders_sub, "field 'tv_orders_sub'");
    // tv_orders_sub and tv_orders_est receive the commission, and the refundable amount minus the
    // commission, from the activity's showData.
    view = finder.findRequiredView(source, R.id.tv_orders_est, "field 'tv_orders_est'");
    target.tv_orders_est = (TextView) finder.castView(view, R.id.tv_orders_est, "field 'tv_orders_est'");
  }

  /**
   * Releases every field that bind assigned, so the activity holds no view references after
   * unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.srl_sales_orders_detail = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_more = null;
    target.rl_status = null;
    target.ll_pay_time = null;
    target.tv_orders_time = null;
    target.tv_ems_name = null;
    target.tv_ems_phone = null;
    target.tv_ems_address = null;
    target.tv_shop_price = null;
    target.tv_coupont_price = null;
    target.tv_orders_price = null;
    target.ll_remark = null;
    target.tv_remark = null;
    target.tv_order_sn = null;
    target.tv_orders_status = null;
    target.tv_orders_create_time = null;
    target.rl_orders_under = null;
    target.tv_orders_right = null;
    target.tv_orders_left = null;
    target.tv_orders_hours = null;
    target.tv_orders_min = null;
    target.tv_orders_second = null;
    target.rv_order_detail = null;
    target.iv_copy = null;
    target.rl_pay_way = null;
    target.tv_pay_way = null;
    target.rl_pay_time = null;
    target.tv_pay_time = null;
    target.tv_label_tis = null;
    target.tv_orders_sub = null;
    target.tv_orders_est = null;
  }
}
