/*
 * Wires the plan-list screen's views into the activity's fields and releases them again. bind
 * looks up each view by id in source, casts it to the declared field type and stores it on the
 * target. unbind sets the same fields back to null. The activity fields must be non-private and in
 * this package for the direct assignments to compile. Every field set in bind has a matching reset
 * in unbind, so a new field needs an entry in both.
 */
package com.example.zzproduct.mvp.view.activity.extensionPlan;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * T is bounded by the activity type so the generic target exposes its view fields directly; the
 * same binder also serves any subclass of that activity.
 */
public class ExtensionPlanListActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionPlanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough for the cast that follows it, so each
    // lookup must stay paired with the castView using the same id and description.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout lacking any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.srl_extension_plan, "field 'srl_extension_plan'");
    target.srl_extension_plan = finder.castView(view, R.id.srl_extension_plan, "field 'srl_extension_plan'");
    view = finder.findRequiredView(source, R.id.rv_extension_plan, "field 'rv_extension_plan'");
    target.rv_extension_plan = finder.castView(view, R.id.rv_extension_plan, "field 'rv_extension_plan'");
    view = finder.findRequiredView(source, R.id.rl_empty_extension_plan, "field 'rl_empty_extension_plan'");
    target.rl_empty_extension_plan = finder.castView(view, R.id.rl_empty_extension_plan, "field 'rl_empty_extension_plan'");
    view = finder.findRequiredView(source, R.id.rl_tags_one, "field 'rl_tags_one'");
    target.rl_tags_one = finder.castView(view, R.id.rl_tags_one, "field 'rl_tags_one'");
    view = finder.findRequiredView(source, R.id.tv_tags_one, "field 'tv_tags_one'");
    target.tv_tags_one = finder.castView(view, R.id.tv_tags_one, "field 'tv_tags_one'");
    view = finder.findRequiredView(source, R.id.rl_tags_two, "field 'rl_tags_two'");
    target.rl_tags_two = finder.castView(view, R.id.rl_tags_two, "field 'rl_tags_two'");
    view = finder.findRequiredView(source, R.id.tv_tags_two, "field 'tv_tags_two'");
    target.tv_tags_two = finder.castView(view, R.id.tv_tags_two, "field 'tv_tags_two'");
    view = finder.findRequiredView(source, R.id.rl_tags_three, "field 'rl_tags_three'");
    target.rl_tags_three = finder.castView(view, R.id.rl_tags_three, "field 'rl_tags_three'");
    view = finder.findRequiredView(source, R.id.tv_tags_three, "field 'tv_tags_three'");
    target.tv_tags_three = finder.castView(view, R.id.tv_tags_three, "field 'tv_tags_three'");
    view = finder.findRequiredView(source, R.id.rl_tags_more, "field 'rl_tags_more'");
    target.rl_tags_more = finder.castView(view, R.id.rl_tags_more, "field 'rl_tags_more'");
    view = finder.findRequiredView(source, R.id.tv_tags_more, "field 'tv_tags_more'");
    target.tv_tags_more = finder.castView(view, R.id.tv_tags_more, "field 'tv_tags_more'");
    view = finder.findRequiredView(source, R.id.ll_extension_type, "field 'll_extension_type'");
    target.ll_extension_type = finder.castView(view, R.id.ll_extension_type, "field 'll_extension_type'");
    view = finder.findRequiredView(source, R.id.tv_empty_coupont, "field 'tv_empty_coupont'");
    target.tv_empty_coupont = finder.castView(view, R.id.tv_empty_coupont, "field 'tv_empty_coupont'");
    view = finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'll_purchase_into_top'");
    target.ll_purchase_into_top = finder.castView(view, R.id.ll_purchase_into_top, "field 'll_purchase_into_top'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the views be collected once the target is unbound; any access
    // to these fields before the next bind sees null.
    target.title = null;
    target.iv_back = null;
    target.srl_extension_plan = null;
    target.rv_extension_plan = null;
    target.rl_empty_extension_plan = null;
    target.rl_tags_one = null;
    target.tv_tags_one = null;
    target.rl_tags_two = null;
    target.tv_tags_two = null;
    target.rl_tags_three = null;
    target.tv_tags_three = null;
    target.rl_tags_more = null;
    target.tv_tags_more = null;
    target.ll_extension_type = null;
    target.tv_empty_coupont = null;
    target.ll_purchase_into_top = null;
  }
}
