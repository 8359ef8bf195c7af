/*
 * Attaches SelectImageActivity's views by resource id and routes their clicks. bind looks up each
 * required view, casts it into the matching field, and hooks iv_left, tv_right_3 and save to
 * onViewClicked. unbind clears the fields so the activity no longer holds the views.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

@SuppressWarnings("all")
public class SelectImageActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.SelectImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so an
    // id rename must be matched here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap on save doesn't fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_3, "field 'tvRight3' and method 'onViewClicked'");
    target.tvRight3 = (TextView) finder.castView(view, R.id.tv_right_3, "field 'tvRight3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight3 = null;
    target.rv = null;
    target.save = null;
  }
}
