/*
 * Connects FragmentSalesOrder's layout views to its fields. bind finds the swipe-refresh
 * container, order list and empty-state layout by id in source and casts each into its field, and
 * unbind nulls them. The popup text views are not bound here, since the fragment finds them
 * itself.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.NestRecycleview;

public class FragmentSalesOrder$$ViewBinder<T extends FragmentSalesOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_orders, "field 'srl_orders'");
    target.srl_orders = (SwipeRefreshLayout) finder.castView(view, R.id.srl_orders, "field 'srl_orders'");
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'rv_orders'");
    target.rv_orders = (NestRecycleview) finder.castView(view, R.id.rv_orders, "field 'rv_orders'");
    view = finder.findRequiredView(source, R.id.rl_orders_empty, "field 'rl_orders_empty'");
    target.rl_orders_empty = (RelativeLayout) finder.castView(view, R.id.rl_orders_empty, "field 'rl_orders_empty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views after unbinding.
    target.srl_orders = null;
    target.rv_orders = null;
    target.rl_orders_empty = null;
  }
}
