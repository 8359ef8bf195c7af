/*
 * Binds the shop cart fragment's view fields to views found by resource id, and clears them again.
 * bind looks up each id in the given source through the ButterKnife finder, which fails when a
 * required view is missing, then casts the view to the field's declared type. unbind sets the same
 * fifteen fields back to null. bind must run before the fragment reads any of these fields, and
 * after unbind they are null again.
 */
package com.example.zzproduct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class FragmentShopCart$$ViewBinder<T extends FragmentShopCart> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets a lookup by id followed by a cast, so the layout behind source must contain
   * every id below.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast result goes straight into its field, so
    // nothing else keeps the view.
    View view;
    // The text string only names the field in the error that is raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2'");
    target.tv_right_2 = finder.castView(view, R.id.tv_right_2, "field 'tv_right_2'");
    view = finder.findRequiredView(source, R.id.srl_shopcart, "field 'srl_shopcart'");
    target.srl_shopcart = finder.castView(view, R.id.srl_shopcart, "field 'srl_shopcart'");
    view = finder.findRequiredView(source, R.id.rv_shopcart_mylist, "field 'rv_shopcart_mylist'");
    target.rv_shopcart_mylist = finder.castView(view, R.id.rv_shopcart_mylist, "field 'rv_shopcart_mylist'");
    view = finder.findRequiredView(source, R.id.rv_shopcart_foot, "field 'rv_shopcart_foot'");
    target.rv_shopcart_foot = finder.castView(view, R.id.rv_shopcart_foot, "field 'rv_shopcart_foot'");
    view = finder.findRequiredView(source, R.id.cb_all_check, "field 'cb_all_check'");
    target.cb_all_check = finder.castView(view, R.id.cb_all_check, "field 'cb_all_check'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_commit, "field 'tv_shopcart_commit'");
    target.tv_shopcart_commit = finder.castView(view, R.id.tv_shopcart_commit, "field 'tv_shopcart_commit'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_total, "field 'tv_shopcart_total'");
    target.tv_shopcart_total = finder.castView(view, R.id.tv_shopcart_total, "field 'tv_shopcart_total'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tv_total_num'");
    target.tv_total_num = finder.castView(view, R.id.tv_total_num, "field 'tv_total_num'");
    view = finder.findRequiredView(source, R.id.ll_total_money, "field 'll_total_money'");
    target.ll_total_money = finder.castView(view, R.id.ll_total_money, "field 'll_total_money'");
    view = finder.findRequiredView(source, R.id.rl_shopcart_boom, "field 'rl_shopcart_boom'");
    target.rl_shopcart_boom = finder.castView(view, R.id.rl_shopcart_boom, "field 'rl_shopcart_boom'");
    view = finder.findRequiredView(source, R.id.nsv_shopcart, "field 'nsv_shopcart'");
    target.nsv_shopcart = finder.castView(view, R.id.nsv_shopcart, "field 'nsv_shopcart'");
    view = finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'll_purchase_into_top'");
    target.ll_purchase_into_top = finder.castView(view, R.id.ll_purchase_into_top, "field 'll_purchase_into_top'");
    view = finder.findRequiredView(source, R.id.iv_label, "field 'iv_label'");
    target.iv_label = finder.castView(view, R.id.iv_label, "field 'iv_label'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment no longer references
   * the views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.iv_left = null;
    target.tv_right_2 = null;
    target.srl_shopcart = null;
    target.rv_shopcart_mylist = null;
    target.rv_shopcart_foot = null;
    target.cb_all_check = null;
    target.tv_shopcart_commit = null;
    target.tv_shopcart_total = null;
    target.tv_total_num = null;
    target.ll_total_money = null;
    target.rl_shopcart_boom = null;
    target.nsv_shopcart = null;
    target.ll_purchase_into_top = null;
    target.iv_label = null;
  }
}
