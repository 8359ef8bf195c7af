/*
 * Binds ZuJianActivity's back arrow, list, title, refresh layout, root layout and web view from
 * its layout, and sends back-arrow clicks to the no-argument onViewClicked. All ids are required,
 * so the layout must contain each of them, even though initView only reads tvTitle and X5_webview.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class ZuJianActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.ZuJianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is dropped, since the target method takes no argument.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.base_rv_list, "field 'baseRvList'");
    target.baseRvList = finder.castView(view, R.id.base_rv_list, "field 'baseRvList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
    target.rootlayout = finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
    // The layout id webView fills the X5_webview field, so that layout view must be an X5WebView
    // for castView to succeed.
    view = finder.findRequiredView(source, R.id.webView, "field 'X5_webview'");
    target.X5_webview = finder.castView(view, R.id.webView, "field 'X5_webview'");
  }

  /**
   * Clears all bound fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.baseRvList = null;
    target.tvTitle = null;
    target.swipeRefresh = null;
    target.rootlayout = null;
    target.X5_webview = null;
  }
}
