/*
 * Connects the logistics screen's three view fields to their views by id through ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CheckLogisticsActivity$$ViewBinder<T extends CheckLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing; the view with id
    // iv_left is stored in the iv_back field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_logistics, "field 'rv_logistics'");
    target.rv_logistics = (RecyclerView) finder.castView(view, R.id.rv_logistics, "field 'rv_logistics'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all three fields means the target no longer holds references to its views after
    // unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.rv_logistics = null;
  }
}
