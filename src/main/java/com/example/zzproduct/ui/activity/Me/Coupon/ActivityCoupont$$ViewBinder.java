/*
 * Binds the coupon screen's seven view fields by resource id when bind runs and clears them again
 * in unbind.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityCoupont$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.Coupon.ActivityCoupont> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, so every view listed here must
    // exist in the layout. castView converts each view to its field's type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The field tv_lose_coupont is bound to the header id tv_right_2, not to an id with its own
    // name.
    view = finder.findRequiredView(source, R.id.tv_right_2, "field 'tv_lose_coupont'");
    target.tv_lose_coupont = finder.castView(view, R.id.tv_right_2, "field 'tv_lose_coupont'");
    view = finder.findRequiredView(source, R.id.srl_coupont, "field 'srl_coupont'");
    target.srl_coupont = finder.castView(view, R.id.srl_coupont, "field 'srl_coupont'");
    view = finder.findRequiredView(source, R.id.rv_coupont, "field 'rv_coupont'");
    target.rv_coupont = finder.castView(view, R.id.rv_coupont, "field 'rv_coupont'");
    view = finder.findRequiredView(source, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
    target.rl_empty_coupont = finder.castView(view, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
    view = finder.findRequiredView(source, R.id.tv_to_roll_center, "field 'tv_to_roll_center'");
    target.tv_to_roll_center = finder.castView(view, R.id.tv_to_roll_center, "field 'tv_to_roll_center'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, so the activity must not touch these views
    // afterwards.
    target.iv_left = null;
    target.tv_title = null;
    target.tv_lose_coupont = null;
    target.srl_coupont = null;
    target.rv_coupont = null;
    target.rl_empty_coupont = null;
    target.tv_to_roll_center = null;
  }
}
