/*
 * Connects the views of the VIP screen layout to the fields of an ActivityVip instance and
 * releases them again. bind looks up each required id in source, casts the found view to the
 * field's declared type and stores it on target, one field at a time in a fixed order. unbind
 * clears the same twelve fields. ActivityVip's methods read these fields directly, so bind has to
 * complete before any of them run, and after unbind every one of them is null.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.GradientHColorTextView;

/**
 * Typed on T extends ActivityVip so the binder also accepts subclasses; the fields it writes must
 * stay visible to this class for the direct assignments to compile.
 */
public class ActivityVip$$ViewBinder<T extends ActivityVip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.<ImageView>castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.<TextView>castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_overtime, "field 'tv_vip_overtime'");
    target.tv_vip_overtime = finder.<TextView>castView(view, R.id.tv_vip_overtime, "field 'tv_vip_overtime'");
    view = finder.findRequiredView(source, R.id.tv_text_vip, "field 'tv_text_vip'");
    target.tv_text_vip = finder.<TextView>castView(view, R.id.tv_text_vip, "field 'tv_text_vip'");
    view = finder.findRequiredView(source, R.id.tv_mdt, "field 'tv_mdt'");
    target.tv_mdt = finder.<TextView>castView(view, R.id.tv_mdt, "field 'tv_mdt'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tv_current_price'");
    target.tv_current_price = finder.<TextView>castView(view, R.id.tv_current_price, "field 'tv_current_price'");
    view = finder.findRequiredView(source, R.id.ghctv_gold_shoper, "field 'ghctv_gold_shoper'");
    // The view under this id must be a GradientHColorTextView or a subclass of it, otherwise
    // castView fails for this field.
    target.ghctv_gold_shoper = finder.<GradientHColorTextView>castView(view, R.id.ghctv_gold_shoper, "field 'ghctv_gold_shoper'");
    view = finder.findRequiredView(source, R.id.tv_cost_price, "field 'tv_cost_price'");
    target.tv_cost_price = finder.<TextView>castView(view, R.id.tv_cost_price, "field 'tv_cost_price'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.<TextView>castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip'");
    target.tv_open_vip = finder.<TextView>castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
    view = finder.findRequiredView(source, R.id.rv_vip_list, "field 'rv_vip_list'");
    target.rv_vip_list = finder.<RecyclerView>castView(view, R.id.rv_vip_list, "field 'rv_vip_list'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.<ImageView>castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared and the views themselves are left alone, so the
    // activity no longer holds the view tree through these fields.
    target.iv_avatar = null;
    target.tv_shop_name = null;
    target.tv_vip_overtime = null;
    target.tv_text_vip = null;
    target.tv_mdt = null;
    target.tv_current_price = null;
    target.ghctv_gold_shoper = null;
    target.tv_cost_price = null;
    target.tv_discount = null;
    target.tv_open_vip = null;
    target.rv_vip_list = null;
    target.iv_back = null;
  }
}
