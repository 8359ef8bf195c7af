/*
 * Binds the category screen's five view fields to views found by id, and clears them again. bind
 * looks up and casts each view through the ButterKnife finder, which fails when a required id is
 * missing. unbind nulls the same fields, so bind has to run before FragmentSort uses them.
 */
package com.example.zzproduct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class FragmentSort$$ViewBinder<T extends FragmentSort> implements ButterKnife.ViewBinder<T> {
  /**
   * The source must contain all five ids, including the header image that FragmentSort shows or
   * hides.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sort_search, "field 'et_sort_search'");
    target.et_sort_search = finder.castView(view, R.id.et_sort_search, "field 'et_sort_search'");
    view = finder.findRequiredView(source, R.id.srl_sort, "field 'srl_sort'");
    target.srl_sort = finder.castView(view, R.id.srl_sort, "field 'srl_sort'");
    view = finder.findRequiredView(source, R.id.rv_left_sort, "field 'rv_left_sort'");
    target.rv_left_sort = finder.castView(view, R.id.rv_left_sort, "field 'rv_left_sort'");
    view = finder.findRequiredView(source, R.id.rv_right_sort, "field 'rv_right_sort'");
    target.rv_right_sort = finder.castView(view, R.id.rv_right_sort, "field 'rv_right_sort'");
    view = finder.findRequiredView(source, R.id.iv_right_sort, "field 'iv_right_sort'");
    target.iv_right_sort = finder.castView(view, R.id.iv_right_sort, "field 'iv_right_sort'");
  }

  /**
   * After this the fields are null, so any later use of them in FragmentSort would fail.
   */
  @Override
  public void unbind(T target) {
    target.et_sort_search = null;
    target.srl_sort = null;
    target.rv_left_sort = null;
    target.rv_right_sort = null;
    target.iv_right_sort = null;
  }
}
