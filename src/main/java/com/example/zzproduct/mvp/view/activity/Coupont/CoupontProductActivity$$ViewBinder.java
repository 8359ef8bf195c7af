/*
 * Generated view binder that, given a finder and a source, looks up each required view of the
 * coupon product picker by its layout id and stores it in the matching package-visible field of
 * the activity; unbind later clears those same fields. Calls run in pairs: findRequiredView
 * locates a view, and castView converts it to the field's declared type before it is assigned.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CoupontProductActivity$$ViewBinder<T extends CoupontProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes ButterKnife
   * throw instead of leaving a field null. The quoted description names the field in that error.
   * The local view is reused for every pair because each value is consumed by the castView call
   * right after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.rv_coupont_product, "field 'rv_coupont_product'");
    target.rv_coupont_product = finder.castView(view, R.id.rv_coupont_product, "field 'rv_coupont_product'");
    view = finder.findRequiredView(source, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
    target.rl_empty_coupont = finder.castView(view, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
    view = finder.findRequiredView(source, R.id.srl_coupont, "field 'srl_coupont'");
    target.srl_coupont = finder.castView(view, R.id.srl_coupont, "field 'srl_coupont'");
    view = finder.findRequiredView(source, R.id.et_homepage_search, "field 'et_homepage_search'");
    target.et_homepage_search = finder.castView(view, R.id.et_homepage_search, "field 'et_homepage_search'");
    view = finder.findRequiredView(source, R.id.tv_empty_coupont, "field 'tv_empty_coupont'");
    target.tv_empty_coupont = finder.castView(view, R.id.tv_empty_coupont, "field 'tv_empty_coupont'");
    view = finder.findRequiredView(source, R.id.tv_goto_update_goods, "field 'tv_goto_update_goods'");
    target.tv_goto_update_goods = finder.castView(view, R.id.tv_goto_update_goods, "field 'tv_goto_update_goods'");
    view = finder.findRequiredView(source, R.id.tv_check_num, "field 'tv_check_num'");
    target.tv_check_num = finder.castView(view, R.id.tv_check_num, "field 'tv_check_num'");
    view = finder.findRequiredView(source, R.id.ll_select_product, "field 'll_select_product'");
    target.ll_select_product = finder.castView(view, R.id.ll_select_product, "field 'll_select_product'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
  }

  /**
   * Sets to null the same eleven fields that bind filled, so the activity no longer holds its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.iv_back = null;
    target.rv_coupont_product = null;
    target.rl_empty_coupont = null;
    target.srl_coupont = null;
    target.et_homepage_search = null;
    target.tv_empty_coupont = null;
    target.tv_goto_update_goods = null;
    target.tv_check_num = null;
    target.ll_select_product = null;
    target.tv_finish = null;
  }
}
