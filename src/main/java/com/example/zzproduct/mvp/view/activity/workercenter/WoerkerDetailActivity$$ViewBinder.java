/*
 * Connects WoerkerDetailActivity's views to its fields through ButterKnife. The views are the
 * header title and back icon, the avatar, name, phone and apply-time fields, three rows of three
 * statistics, and the call button. bind looks up each view in source by resource id and casts it
 * into the matching field. unbind clears every field it set.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class WoerkerDetailActivity$$ViewBinder<T extends WoerkerDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when the layout lacks an id, so all sixteen
   * ids must exist in activity_woerker_detail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_worker_detail_head, "field 'iv_worker_detail_head'");
    target.iv_worker_detail_head = finder.castView(view, R.id.iv_worker_detail_head, "field 'iv_worker_detail_head'");
    view = finder.findRequiredView(source, R.id.tv_worker_detail_name, "field 'tv_worker_detail_name'");
    target.tv_worker_detail_name = finder.castView(view, R.id.tv_worker_detail_name, "field 'tv_worker_detail_name'");
    view = finder.findRequiredView(source, R.id.tv_worker_detail_phone, "field 'tv_worker_detail_phone'");
    target.tv_worker_detail_phone = finder.castView(view, R.id.tv_worker_detail_phone, "field 'tv_worker_detail_phone'");
    view = finder.findRequiredView(source, R.id.tv_worker_applytime, "field 'tv_worker_applytime'");
    target.tv_worker_applytime = finder.castView(view, R.id.tv_worker_applytime, "field 'tv_worker_applytime'");
    // The nine statistic fields come in three rows (plain, week and total), each holding a
    // salesperson count, an order count and an amount.
    view = finder.findRequiredView(source, R.id.tv_saler_num, "field 'tv_saler_num'");
    target.tv_saler_num = finder.castView(view, R.id.tv_saler_num, "field 'tv_saler_num'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tv_pay_num'");
    target.tv_pay_num = finder.castView(view, R.id.tv_pay_num, "field 'tv_pay_num'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    view = finder.findRequiredView(source, R.id.tv_week_saler_num, "field 'tv_week_saler_num'");
    target.tv_week_saler_num = finder.castView(view, R.id.tv_week_saler_num, "field 'tv_week_saler_num'");
    view = finder.findRequiredView(source, R.id.tv_week_pay_num, "field 'tv_week_pay_num'");
    target.tv_week_pay_num = finder.castView(view, R.id.tv_week_pay_num, "field 'tv_week_pay_num'");
    view = finder.findRequiredView(source, R.id.tv_week_total_money, "field 'tv_week_total_money'");
    target.tv_week_total_money = finder.castView(view, R.id.tv_week_total_money, "field 'tv_week_total_money'");
    view = finder.findRequiredView(source, R.id.tv_total_saler_num, "field 'tv_total_saler_num'");
    target.tv_total_saler_num = finder.castView(view, R.id.tv_total_saler_num, "field 'tv_total_saler_num'");
    view = finder.findRequiredView(source, R.id.tv_total_pay_num, "field 'tv_total_pay_num'");
    target.tv_total_pay_num = finder.castView(view, R.id.tv_total_pay_num, "field 'tv_total_pay_num'");
    view = finder.findRequiredView(source, R.id.tv_total_total_money, "field 'tv_total_total_money'");
    target.tv_total_total_money = finder.castView(view, R.id.tv_total_total_money, "field 'tv_total_total_money'");
    // tv_call is only a click target; the activity dials from it.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'");
    target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
  }

  /**
   * Clearing the same sixteen fields set in bind releases the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.iv_back = null;
    target.iv_worker_detail_head = null;
    target.tv_worker_detail_name = null;
    target.tv_worker_detail_phone = null;
    target.tv_worker_applytime = null;
    target.tv_saler_num = null;
    target.tv_pay_num = null;
    target.tv_total_money = null;
    target.tv_week_saler_num = null;
    target.tv_week_pay_num = null;
    target.tv_week_total_money = null;
    target.tv_total_saler_num = null;
    target.tv_total_pay_num = null;
    target.tv_total_total_money = null;
    target.tv_call = null;
  }
}
