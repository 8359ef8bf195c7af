/*
 * Fills the seven view fields of SelectShopShoppingActivity from the layout ids when bind runs,
 * and clears them again in unbind. Each lookup is required, so a layout without one of these ids
 * fails at bind time. The cancel, shangjia and iv_left views share one click handler,
 * onViewClicked, which tells them apart by view id.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SelectShopShoppingActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.SelectShopShoppingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with an exception if the id is missing from the layout, naming the
    // field in its message.
    view = finder.findRequiredView(source, R.id.findedittext, "field 'findedittext'");
    target.findedittext = finder.castView(view, R.id.findedittext, "field 'findedittext'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // The debouncing listener drops a second click that arrives right after the first, so finish()
    // or the EventBus post is not run twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shangjia, "field 'shangjia' and method 'onViewClicked'");
    target.shangjia = finder.castView(view, R.id.shangjia, "field 'shangjia'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wulayout, "field 'wulayout'");
    target.wulayout = finder.castView(view, R.id.wulayout, "field 'wulayout'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.selectnum, "field 'selectnum'");
    target.selectnum = finder.castView(view, R.id.selectnum, "field 'selectnum'");
  }

  /**
   * Only nulls the fields. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.findedittext = null;
    target.cancel = null;
    target.shangjia = null;
    target.wulayout = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.selectnum = null;
  }
}
