/*
 * Binds ActivityCoupontLose's five view fields by resource id in bind and clears them all in
 * unbind.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityCoupontLose$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.Coupon.ActivityCoupontLose> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field iv_back is bound to the header id iv_left. findRequiredView fails if any listed id
    // is absent from the source.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.srl_coupont_lose, "field 'srl_coupont_lose'");
    target.srl_coupont_lose = finder.castView(view, R.id.srl_coupont_lose, "field 'srl_coupont_lose'");
    view = finder.findRequiredView(source, R.id.rv_coupont_lose, "field 'rv_coupont_lose'");
    target.rv_coupont_lose = finder.castView(view, R.id.rv_coupont_lose, "field 'rv_coupont_lose'");
    view = finder.findRequiredView(source, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
    target.rl_empty_coupont = finder.castView(view, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so no callback may use them past that point.
    target.iv_back = null;
    target.tv_title = null;
    target.srl_coupont_lose = null;
    target.rv_coupont_lose = null;
    target.rl_empty_coupont = null;
  }
}
