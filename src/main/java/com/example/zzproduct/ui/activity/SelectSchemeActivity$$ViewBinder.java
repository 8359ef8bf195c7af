/*
 * Binds the view fields of SelectSchemeActivity by resource id and sends clicks on cancel,
 * shangjia and iv_left to its onViewClicked. bind looks up each view from the source and casts it
 * to the field's type, then stores it on the target. unbind clears every field it set, so the
 * activity stops holding those views.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class SelectSchemeActivity$$ViewBinder<T extends SelectSchemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because clickable views need the found view again to
    // attach a listener.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // each of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.findedittext, "field 'findedittext'");
    target.findedittext = finder.castView(view, R.id.findedittext, "field 'findedittext'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // The debouncing listener drops repeat clicks that come before the previous click is handled,
    // so a double tap on shangjia does not post the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.shangjia, "field 'shangjia' and method 'onViewClicked'");
    target.shangjia = finder.castView(view, R.id.shangjia, "field 'shangjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.wulayout, "field 'wulayout'");
    target.wulayout = finder.castView(view, R.id.wulayout, "field 'wulayout'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sou2, "field 'sou2'");
    target.sou2 = finder.castView(view, R.id.sou2, "field 'sou2'");
    view = finder.findRequiredView(source, R.id.selectnum, "field 'selectnum'");
    target.selectnum = finder.castView(view, R.id.selectnum, "field 'selectnum'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.findedittext = null;
    target.cancel = null;
    target.shangjia = null;
    target.wulayout = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.sou2 = null;
    target.selectnum = null;
  }
}
