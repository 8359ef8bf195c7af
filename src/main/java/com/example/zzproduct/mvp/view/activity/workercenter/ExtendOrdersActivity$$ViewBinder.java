/*
 * Copies view references from the inflated extend-orders layout into ExtendOrdersActivity's
 * fields, and later clears them. bind looks up each view by resource id in source, casts it to the
 * field's widget type and assigns it to the target. unbind sets the same sixteen fields to null so
 * the activity stops holding the views. bind must run before any activity code reads these fields,
 * and after unbind every one of them is null.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Generic over T so that a subclass of ExtendOrdersActivity binds with this same code; the
 * assignments write the fields directly, so those fields cannot be private.
 */
public class ExtendOrdersActivity$$ViewBinder<T extends ExtendOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted description, when source has no view with this id,
    // and castView fails when the widget is not of the cast type, so every id below must exist in
    // the layout with a matching widget class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The field name does not follow the id here: iv_back is filled from R.id.iv_left, and
    // iv_right below is filled from R.id.iv_right_1, so renaming a layout id means editing the id
    // in both calls of its pair.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_1, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right_1, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.slidingtablayout, "field 'slidingtablayout'");
    target.slidingtablayout = (SlidingTabLayout) finder.castView(view, R.id.slidingtablayout, "field 'slidingtablayout'");
    view = finder.findRequiredView(source, R.id.vp_seller_order, "field 'vpSellerOrder'");
    target.vpSellerOrder = (ViewPager) finder.castView(view, R.id.vp_seller_order, "field 'vpSellerOrder'");
    // The drawer and every filter widget after it belong to the same layout as the pager, so a
    // layout variant without the filter drawer cannot be bound by this class.
    view = finder.findRequiredView(source, R.id.dl_extend_orders, "field 'dl_extend_orders'");
    target.dl_extend_orders = (DrawerLayout) finder.castView(view, R.id.dl_extend_orders, "field 'dl_extend_orders'");
    view = finder.findRequiredView(source, R.id.ll_worker_choose, "field 'll_worker_choose'");
    target.ll_worker_choose = (LinearLayout) finder.castView(view, R.id.ll_worker_choose, "field 'll_worker_choose'");
    view = finder.findRequiredView(source, R.id.tv_worker_extend, "field 'tv_worker_extend'");
    target.tv_worker_extend = (TextView) finder.castView(view, R.id.tv_worker_extend, "field 'tv_worker_extend'");
    view = finder.findRequiredView(source, R.id.tv_worker_apply, "field 'tv_worker_apply'");
    target.tv_worker_apply = (TextView) finder.castView(view, R.id.tv_worker_apply, "field 'tv_worker_apply'");
    view = finder.findRequiredView(source, R.id.tv_worker_region, "field 'tv_worker_region'");
    target.tv_worker_region = (TextView) finder.castView(view, R.id.tv_worker_region, "field 'tv_worker_region'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.iv_start_time, "field 'iv_start_time'");
    target.iv_start_time = (ImageView) finder.castView(view, R.id.iv_start_time, "field 'iv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.iv_end_time, "field 'iv_end_time'");
    target.iv_end_time = (ImageView) finder.castView(view, R.id.iv_end_time, "field 'iv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_worker_reset, "field 'tv_worker_reset'");
    target.tv_worker_reset = (TextView) finder.castView(view, R.id.tv_worker_reset, "field 'tv_worker_reset'");
    view = finder.findRequiredView(source, R.id.tv_worker_commit, "field 'tv_worker_commit'");
    target.tv_worker_commit = (TextView) finder.castView(view, R.id.tv_worker_commit, "field 'tv_worker_commit'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same sixteen fields that bind filled. After this call, any click handler or
    // callback that still reaches one of them finds null.
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.slidingtablayout = null;
    target.vpSellerOrder = null;
    target.dl_extend_orders = null;
    target.ll_worker_choose = null;
    target.tv_worker_extend = null;
    target.tv_worker_apply = null;
    target.tv_worker_region = null;
    target.tv_start_time = null;
    target.iv_start_time = null;
    target.tv_end_time = null;
    target.iv_end_time = null;
    target.tv_worker_reset = null;
    target.tv_worker_commit = null;
  }
}
