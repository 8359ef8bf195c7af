/*
 * Binds the activity's view fields to layout views by id through ButterKnife: bind finds each
 * required view in source and casts it into the matching field of target, and unbind sets the same
 * fields back to null.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CoupontSortActivity$$ViewBinder<T extends CoupontSortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The layout ids tv_title and iv_left go into fields with other names, title and iv_back.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_homepage_search, "field 'et_homepage_search'");
    target.et_homepage_search = finder.castView(view, R.id.et_homepage_search, "field 'et_homepage_search'");
    view = finder.findRequiredView(source, R.id.rv_coupont_sort, "field 'rv_coupont_sort'");
    target.rv_coupont_sort = finder.castView(view, R.id.rv_coupont_sort, "field 'rv_coupont_sort'");
    view = finder.findRequiredView(source, R.id.tv_check_sort, "field 'tv_check_sort'");
    target.tv_check_sort = finder.castView(view, R.id.tv_check_sort, "field 'tv_check_sort'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.ll_coupon_select_parent, "field 'll_coupon_select_parent'");
    target.ll_coupon_select_parent = finder.castView(view, R.id.ll_coupon_select_parent, "field 'll_coupon_select_parent'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tv_title_one'");
    target.tv_title_one = finder.castView(view, R.id.tv_title_one, "field 'tv_title_one'");
    // The layout id tv_label_one is bound to the field spelled tv_lable_one.
    view = finder.findRequiredView(source, R.id.tv_label_one, "field 'tv_lable_one'");
    target.tv_lable_one = finder.castView(view, R.id.tv_label_one, "field 'tv_lable_one'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tv_title_two'");
    target.tv_title_two = finder.castView(view, R.id.tv_title_two, "field 'tv_title_two'");
  }

  @Override
  public void unbind(T target) {
    // Clears all ten fields bound above, so the activity's view fields are null once unbind has
    // run.
    target.title = null;
    target.iv_back = null;
    target.et_homepage_search = null;
    target.rv_coupont_sort = null;
    target.tv_check_sort = null;
    target.tv_finish = null;
    target.ll_coupon_select_parent = null;
    target.tv_title_one = null;
    target.tv_lable_one = null;
    target.tv_title_two = null;
  }
}
