/*
 * Connects the order-confirmation screen's back, title, order list, coupon, price, submit,
 * customer, phone, address and remark views to fields of the activity. bind handles the ids one
 * after another: it looks each up in source, converts it to the field's type and stores it on
 * target before the next lookup. A failure therefore leaves the earlier fields set and the later
 * ones empty.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Binds the 15 views by id; findRequiredView fails if any of them is missing from the layout.
 * unbind clears the same 15 fields so the activity's views are not held after unbinding.
 */
public class CommitOrderListActivity$$ViewBinder<T extends CommitOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; only the typed result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // castView takes its type from the field being assigned. Changing a field's widget class needs
    // a matching view in the layout, or binding fails with this field's description.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_order_list, "field 'rv_order_list'");
    target.rv_order_list = finder.castView(view, R.id.rv_order_list, "field 'rv_order_list'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    // The id and the field share the spelling tv_coupont, so renaming one means renaming the other
    // and the layout entry too.
    view = finder.findRequiredView(source, R.id.tv_coupont, "field 'tv_coupont'");
    target.tv_coupont = finder.castView(view, R.id.tv_coupont, "field 'tv_coupont'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tv_real_money'");
    target.tv_real_money = finder.castView(view, R.id.tv_real_money, "field 'tv_real_money'");
    view = finder.findRequiredView(source, R.id.tv_order_list_commit, "field 'tv_order_list_commit'");
    target.tv_order_list_commit = finder.castView(view, R.id.tv_order_list_commit, "field 'tv_order_list_commit'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
    target.tv_customer = finder.castView(view, R.id.tv_customer, "field 'tv_customer'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'");
    target.tv_address_detail = finder.castView(view, R.id.tv_address_detail, "field 'tv_address_detail'");
    view = finder.findRequiredView(source, R.id.tv_change_address, "field 'tv_change_address'");
    target.tv_change_address = finder.castView(view, R.id.tv_change_address, "field 'tv_change_address'");
    // tv_add_address and rl_address_detail are both required lookups, so the layout must contain
    // both views.
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view = finder.findRequiredView(source, R.id.rl_address_detail, "field 'rl_address_detail'");
    target.rl_address_detail = finder.castView(view, R.id.rl_address_detail, "field 'rl_address_detail'");
    view = finder.findRequiredView(source, R.id.et_order_list_remark, "field 'et_order_list_remark'");
    target.et_order_list_remark = finder.castView(view, R.id.et_order_list_remark, "field 'et_order_list_remark'");
  }

  /**
   * Clears the fields in the same order bind set them. Clearing a field that was never bound just
   * leaves it null.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rv_order_list = null;
    target.ll_coupon = null;
    target.tv_coupont = null;
    target.tv_total_money = null;
    target.tv_real_money = null;
    target.tv_order_list_commit = null;
    target.tv_customer = null;
    target.tv_phone = null;
    target.tv_address_detail = null;
    target.tv_change_address = null;
    target.tv_add_address = null;
    target.rl_address_detail = null;
    target.et_order_list_remark = null;
  }
}
