/*
 * Connects the order-confirmation screen's view fields to the views of its inflated layout through
 * ButterKnife. bind fills every field of the target from the source by resource id, and unbind
 * sets the same fields back to null. bind must run before the activity touches any of these
 * fields, and once unbind has run they are null again.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Typed to CommitOrderActivity and its subclasses so it can assign the package-private view fields
 * declared there directly from the same package.
 */
public class CommitOrderActivity$$ViewBinder<T extends CommitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails the
   * whole bind with an exception naming the field from the quoted description. castView then
   * checks the view against the field's declared type and reports a mismatch with the same
   * description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field iv_back is filled from the view with id iv_left; the id and the field name differ,
    // so the layout must keep an iv_left view.
    target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_add_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'"), R.id.tv_add_address, "field 'tv_add_address'");
    target.tv_change_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_address, "field 'tv_change_address'"), R.id.tv_change_address, "field 'tv_change_address'");
    target.rl_address_detail = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_address_detail, "field 'rl_address_detail'"), R.id.rl_address_detail, "field 'rl_address_detail'");
    target.tv_customer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'"), R.id.tv_customer, "field 'tv_customer'");
    target.tv_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    target.tv_address_detail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'"), R.id.tv_address_detail, "field 'tv_address_detail'");
    target.iv_good = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_good, "field 'iv_good'"), R.id.iv_good, "field 'iv_good'");
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_label = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'"), R.id.tv_label, "field 'tv_label'");
    target.tv_atter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_atter, "field 'tv_atter'"), R.id.tv_atter, "field 'tv_atter'");
    target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_unit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
    // rl_reduce and rl_add are cast to FrameLayout, so those ids must refer to FrameLayout views
    // or subclasses despite their prefix.
    target.rl_reduce = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_reduce, "field 'rl_reduce'"), R.id.rl_reduce, "field 'rl_reduce'");
    // Bound as an EditText because the activity both reads the typed quantity from it and writes
    // quantities into it.
    target.et_buyNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_buyNum, "field 'et_buyNum'"), R.id.et_buyNum, "field 'et_buyNum'");
    target.rl_add = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_add, "field 'rl_add'"), R.id.rl_add, "field 'rl_add'");
    target.tv_total_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'"), R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_real_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_real_money, "field 'tv_real_money'"), R.id.tv_real_money, "field 'tv_real_money'");
    target.ll_coupon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'"), R.id.ll_coupon, "field 'll_coupon'");
    target.tv_coupont = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupont, "field 'tv_coupont'"), R.id.tv_coupont, "field 'tv_coupont'");
    target.et_order_product_remart = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_order_product_remart, "field 'et_order_product_remart'"), R.id.et_order_product_remart, "field 'et_order_product_remart'");
    target.et_purchase_remart = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_purchase_remart, "field 'et_purchase_remart'"), R.id.et_purchase_remart, "field 'et_purchase_remart'");
    target.tv_purchase_commit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase_commit, "field 'tv_purchase_commit'"), R.id.tv_purchase_commit, "field 'tv_purchase_commit'");
    // Last binding; the assignments do not depend on one another, but any view field added to the
    // activity needs a matching line here and in unbind.
    target.buttom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.buttom, "field 'buttom'"), R.id.buttom, "field 'buttom'");
  }

  /**
   * Clears every reference that bind set so the activity stops holding its views; after this, a
   * click or text handler that still reads one of these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_add_address = null;
    target.tv_change_address = null;
    target.rl_address_detail = null;
    target.tv_customer = null;
    target.tv_phone = null;
    target.tv_address_detail = null;
    target.iv_good = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_atter = null;
    target.tv_price = null;
    target.tv_unit = null;
    target.rl_reduce = null;
    target.et_buyNum = null;
    target.rl_add = null;
    target.tv_total_money = null;
    target.tv_real_money = null;
    target.ll_coupon = null;
    target.tv_coupont = null;
    target.et_order_product_remart = null;
    target.et_purchase_remart = null;
    target.tv_purchase_commit = null;
    target.buttom = null;
  }
}
