/*
 * Binds SelectShopActivity's views by id to its package-visible fields and sends clicks on
 * iv_left, allselect, cancel and shangjia to onViewClicked, which switches on the clicked view's
 * id. findRequiredView fails when an id is missing, so every id listed here must exist in the
 * bound layout. Each click goes through DebouncingOnClickListener, which ignores further clicks
 * until it re-enables itself on the main thread, so a quick double tap on shangjia opens the popup
 * only once.
 */
package com.example.zzproduct.mvp.view.activity.shopUpLoad;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class SelectShopActivity$$ViewBinder<T extends SelectShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each view is cast into its field before the next lookup
    // replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.findedittext, "field 'findedittext'");
    target.findedittext = finder.castView(view, R.id.findedittext, "field 'findedittext'");
    view = finder.findRequiredView(source, R.id.allselect, "field 'allselect' and method 'onViewClicked'");
    target.allselect = finder.castView(view, R.id.allselect, "field 'allselect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shangjia, "field 'shangjia' and method 'onViewClicked'");
    target.shangjia = finder.castView(view, R.id.shangjia, "field 'shangjia'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wulayout, "field 'wulayout'");
    target.wulayout = finder.castView(view, R.id.wulayout, "field 'wulayout'");
    view = finder.findRequiredView(source, R.id.tishitext, "field 'tishitext'");
    target.tishitext = finder.castView(view, R.id.tishitext, "field 'tishitext'");
    view = finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
    target.tishi = finder.castView(view, R.id.tishi, "field 'tishi'");
  }

  /**
   * Clears every bound field so that the activity no longer holds its views; the fields must not
   * be used after this call.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.findedittext = null;
    target.allselect = null;
    target.cancel = null;
    target.shangjia = null;
    target.wulayout = null;
    target.tishitext = null;
    target.tishi = null;
  }
}
