/*
 * Binds NotificationActivity's back arrow, title, three preference switches, permission row and
 * status label from its layout. It routes clicks on the back arrow and on the permission row to
 * onViewClicked. The switches get no listener here, because initView adds their change listeners
 * itself. Every id is required, so a layout missing any of them fails at bind time with the quoted
 * field name.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class NotificationActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.Me.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // Both clickable views share onViewClicked, which tells them apart by view id, so p0 must be
    // the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.track_default, "field 'trackDefault'");
    target.trackDefault = finder.castView(view, R.id.track_default, "field 'trackDefault'");
    view = finder.findRequiredView(source, R.id.activity_default, "field 'activityDefault'");
    target.activityDefault = finder.castView(view, R.id.activity_default, "field 'activityDefault'");
    view = finder.findRequiredView(source, R.id.account_default, "field 'accountDefault'");
    target.accountDefault = finder.castView(view, R.id.account_default, "field 'accountDefault'");
    view = finder.findRequiredView(source, R.id.rl_shop_phone, "field 'rlShopPhone' and method 'onViewClicked'");
    target.rlShopPhone = finder.castView(view, R.id.rl_shop_phone, "field 'rlShopPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhaungtai, "field 'zhaungtai'");
    target.zhaungtai = finder.castView(view, R.id.zhaungtai, "field 'zhaungtai'");
  }

  /**
   * Sets every bound field to null; after this the switches and labels are no longer reachable
   * from the activity's fields.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.trackDefault = null;
    target.activityDefault = null;
    target.accountDefault = null;
    target.rlShopPhone = null;
    target.zhaungtai = null;
  }
}
