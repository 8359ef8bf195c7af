/*
 * Connects WorkerRuleActivity's back icon, title and rule list to its fields through ButterKnife,
 * and clears them again on unbind.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class WorkerRuleActivity$$ViewBinder<T extends WorkerRuleActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, naming the quoted field, if the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_worker_rule, "field 'rv_worker_rule'");
    target.rv_worker_rule = finder.castView(view, R.id.rv_worker_rule, "field 'rv_worker_rule'");
  }

  /**
   * Clears every field assigned in bind.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.title = null;
    target.rv_worker_rule = null;
  }
}
