/*
 * Connects StatisticalWorkerActivity's header and list views to its fields through ButterKnife.
 * bind looks up each view in source by resource id and casts it into the matching field. unbind
 * clears the same five fields.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class StatisticalWorkerActivity$$ViewBinder<T extends StatisticalWorkerActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent, so the layout must
   * contain all five ids. The back and right icons use the shared header ids iv_left and
   * iv_right_1.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_right_1, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right_1, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.rl_empty_statistical, "field 'rl_empty_statistical'");
    target.rl_empty_statistical = finder.castView(view, R.id.rl_empty_statistical, "field 'rl_empty_statistical'");
    view = finder.findRequiredView(source, R.id.rv_statistical, "field 'rv_statistical'");
    target.rv_statistical = finder.castView(view, R.id.rv_statistical, "field 'rv_statistical'");
  }

  /**
   * Clearing every field assigned in bind stops the activity from holding its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.rl_empty_statistical = null;
    target.rv_statistical = null;
  }
}
