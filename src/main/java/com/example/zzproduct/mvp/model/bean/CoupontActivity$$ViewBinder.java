/*
 * Binds CoupontActivity's five view fields to views found by id in its layout, and clears them
 * again on unbind.
 */
package com.example.zzproduct.mvp.model.bean;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CoupontActivity$$ViewBinder<T extends CoupontActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.stl_coupont, "field 'stl_coupont'");
    target.stl_coupont = finder.castView(view, R.id.stl_coupont, "field 'stl_coupont'");
    view = finder.findRequiredView(source, R.id.vp_coupont, "field 'vp_coupont'");
    target.vp_coupont = finder.castView(view, R.id.vp_coupont, "field 'vp_coupont'");
    view = finder.findRequiredView(source, R.id.tv_coupont_creat, "field 'tv_coupont_creat'");
    target.tv_coupont_creat = finder.castView(view, R.id.tv_coupont_creat, "field 'tv_coupont_creat'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.iv_back = null;
    target.stl_coupont = null;
    target.vp_coupont = null;
    target.tv_coupont_creat = null;
  }
}
