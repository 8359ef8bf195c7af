/*
 * Connects the layout's views to the five view fields of ActivityAddress. bind finds each required
 * view by id on the source and casts it into the matching field, with iv_left stored in iv_back.
 * unbind sets the same fields back to null.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityAddress$$ViewBinder<T extends ActivityAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and appears in the error ButterKnife raises when a
    // required view is missing.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.srl_address, "field 'srl_address'");
    target.srl_address = finder.castView(view, R.id.srl_address, "field 'srl_address'");
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rv_address'");
    target.rv_address = finder.castView(view, R.id.rv_address, "field 'rv_address'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.srl_address = null;
    target.rv_address = null;
    target.tv_add_address = null;
  }
}
