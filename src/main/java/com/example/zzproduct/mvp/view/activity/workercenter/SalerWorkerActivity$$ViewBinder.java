/*
 * Looks up five required views in the source by layout ID, casts each into the matching field of a
 * SalerWorkerActivity, and clears the same fields on unbind. findRequiredView fails with the
 * quoted field description if an ID is absent, so the bound layout must contain every ID listed
 * here.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SalerWorkerActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.workercenter.SalerWorkerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout ID iv_left is stored in the field iv_back; the quoted string only labels the
    // field in error messages.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.slidingtablayout, "field 'slidingtablayout'");
    target.slidingtablayout = finder.castView(view, R.id.slidingtablayout, "field 'slidingtablayout'");
    view = finder.findRequiredView(source, R.id.vp_woker_myteam, "field 'vp_woker_myteam'");
    target.vp_woker_myteam = finder.castView(view, R.id.vp_woker_myteam, "field 'vp_woker_myteam'");
    view = finder.findRequiredView(source, R.id.tv_saler_apply, "field 'tv_saler_apply'");
    target.tv_saler_apply = finder.castView(view, R.id.tv_saler_apply, "field 'tv_saler_apply'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields that bind set, so the activity stops holding these views.
    target.iv_back = null;
    target.title = null;
    target.slidingtablayout = null;
    target.vp_woker_myteam = null;
    target.tv_saler_apply = null;
  }
}
