/*
 * Fills the six view fields of StoreRenovationActivity from the layout ids and nulls them in
 * unbind. Every lookup is required, so a missing id fails the bind with an exception naming the
 * field. Only setimage gets a click handler here; the back arrow is handled separately through
 * RxView.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class StoreRenovationActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.StoreRenovationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // No click handler is set here. The back tap is subscribed in initDisable.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.setimage, "field 'setimage' and method 'onViewClicked'");
    target.setimage = finder.castView(view, R.id.setimage, "field 'setimage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is not passed on, because onViewClicked takes no arguments.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_purchase_detail_num, "field 'tvPurchaseDetailNum'");
    target.tvPurchaseDetailNum = finder.castView(view, R.id.tv_purchase_detail_num, "field 'tvPurchaseDetailNum'");
    view = finder.findRequiredView(source, R.id.noimageLinearLayout, "field 'noimageLinearLayout'");
    target.noimageLinearLayout = finder.castView(view, R.id.noimageLinearLayout, "field 'noimageLinearLayout'");
  }

  /**
   * Nulls the fields only. The setimage listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivLeft = null;
    target.setimage = null;
    target.banner = null;
    target.tvPurchaseDetailNum = null;
    target.noimageLinearLayout = null;
  }
}
