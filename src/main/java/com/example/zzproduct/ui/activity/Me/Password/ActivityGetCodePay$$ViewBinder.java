package com.example.zzproduct.ui.activity.Me.Password;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Binds the six views by id; findRequiredView fails if any of them is missing from the layout.
 * unbind clears the same six fields so the activity's views are not held after unbinding.
 */
public class ActivityGetCodePay$$ViewBinder<T extends ActivityGetCodePay> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
  }

  @Override
  public void unbind(T target) {
    target.et_code = null;
    target.iv_back = null;
    target.tv_account = null;
    target.tv_title = null;
    target.tv_get_code = null;
    target.tv_next = null;
  }
}
