/*
 * Connects MiJiActivity's fields to the views in its layout and attaches its click handling. bind
 * runs when the activity calls ButterKnife.bind, and unbind clears the references. Each
 * findRequiredView fails with the quoted description if the id is absent, so every listed id must
 * exist in activity_mi_ji.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class MiJiActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.MiJiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mijiimage, "field 'mijiimage'");
    target.mijiimage = finder.castView(view, R.id.mijiimage, "field 'mijiimage'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that come in right after one it has just handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onViewClicked'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Clearing the fields drops the activity's hold on its views; from here on those fields read
   * null.
   */
  @Override public void unbind(T target) {
    target.mijiimage = null;
    target.mWebView = null;
    target.back = null;
    target.fanhui = null;
    target.imageView = null;
  }
}
