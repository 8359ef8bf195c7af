/*
 * Binds the guide screen's three views by resource id into the ActivityGuide fields on bind, and
 * clears those fields on unbind, using ButterKnife's generated-binder contract.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityGuide$$ViewBinder<T extends ActivityGuide> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so all three views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.iv_splash_screen, "field 'iv_splash_screen'");
    target.iv_splash_screen = finder.castView(view, R.id.iv_splash_screen, "field 'iv_splash_screen'");
    view = finder.findRequiredView(source, R.id.rl_next2, "field 'rlNext2'");
    target.rlNext2 = finder.castView(view, R.id.rl_next2, "field 'rlNext2'");
  }

  /**
   * Nulling the fields stops the activity from holding views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvNext = null;
    target.iv_splash_screen = null;
    target.rlNext2 = null;
  }
}
