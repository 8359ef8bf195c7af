/*
 * Copies three views from an inflated layout into MyTeamWorkerFragment's package-visible fields
 * and later clears them. In bind, each view is found with findRequiredView, which fails when the
 * id is absent, and is then type-checked by castView. Calling unbind sets the same three fields to
 * null, so the fragment no longer references the old views.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.NestRecycleview;

public class MyTeamWorkerFragment$$ViewBinder<T extends MyTeamWorkerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.srl_orders, "field 'srl_orders'");
        target.srl_orders = (SwipeRefreshLayout) finder.castView(view, R.id.srl_orders, "field 'srl_orders'");
        view = (View) finder.findRequiredView(source, R.id.rv_orders, "field 'rv_orders'");
        target.rv_orders = (NestRecycleview) finder.castView(view, R.id.rv_orders, "field 'rv_orders'");
        view = (View) finder.findRequiredView(source, R.id.rl_orders_empty, "field 'rl_orders_empty'");
        target.rl_orders_empty = (RelativeLayout) finder.castView(view, R.id.rl_orders_empty, "field 'rl_orders_empty'");
    }

    @Override
    public void unbind(T target) {
        target.srl_orders = null;
        target.rv_orders = null;
        target.rl_orders_empty = null;
    }

}
