/*
 * Looks up nine required views in the source by layout ID, casts each into the matching field of a
 * SpreadWorkerActivity, and nulls the same fields on unbind. findRequiredView fails with the
 * quoted description when an ID is missing, so the bound layout must define all nine, including
 * the four action icons and the dot indicator. Two fields take IDs with different names (iv_left
 * and iv_right_1), so renaming a layout ID means changing the matching pair of lines here.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SpreadWorkerActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.workercenter.SpreadWorkerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout ID iv_left goes into the field iv_back, and the quoted string names that field
    // for error messages.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // The ID iv_right_1 is stored in the field iv_right, the help icon that the activity makes
    // visible.
    view = finder.findRequiredView(source, R.id.iv_right_1, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right_1, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.rv_worker_spread, "field 'rv_worker_spread'");
    target.rv_worker_spread = finder.castView(view, R.id.rv_worker_spread, "field 'rv_worker_spread'");
    // castView converts the found view to the field's DoTView2 type.
    view = finder.findRequiredView(source, R.id.dotView, "field 'dotView'");
    target.dotView = finder.castView(view, R.id.dotView, "field 'dotView'");
    view = finder.findRequiredView(source, R.id.iv_worker_webchat, "field 'iv_worker_webchat'");
    target.iv_worker_webchat = finder.castView(view, R.id.iv_worker_webchat, "field 'iv_worker_webchat'");
    view = finder.findRequiredView(source, R.id.iv_worker_pyq, "field 'iv_worker_pyq'");
    target.iv_worker_pyq = finder.castView(view, R.id.iv_worker_pyq, "field 'iv_worker_pyq'");
    view = finder.findRequiredView(source, R.id.iv_worker_save, "field 'iv_worker_save'");
    target.iv_worker_save = finder.castView(view, R.id.iv_worker_save, "field 'iv_worker_save'");
    view = finder.findRequiredView(source, R.id.iv_worker_copy, "field 'iv_worker_copy'");
    target.iv_worker_copy = finder.castView(view, R.id.iv_worker_copy, "field 'iv_worker_copy'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears all nine fields set in bind so the activity no longer references the views.
    target.iv_back = null;
    target.title = null;
    target.iv_right = null;
    target.rv_worker_spread = null;
    target.dotView = null;
    target.iv_worker_webchat = null;
    target.iv_worker_pyq = null;
    target.iv_worker_save = null;
    target.iv_worker_copy = null;
  }
}
