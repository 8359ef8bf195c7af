/*
 * Binds the coupon list fragment's three views by id when its layout is inflated, and nulls the
 * same fields on unbind so the fragment keeps no view references after teardown.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CoupontListFragment$$ViewBinder<T extends CoupontListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast to the field's declared type; findRequiredView
        // reports a missing id using the quoted field description.
        view = finder.findRequiredView(source, R.id.srl_coupont, "field 'srl_coupont'");
        target.srl_coupont = finder.castView(view, R.id.srl_coupont, "field 'srl_coupont'");
        view = finder.findRequiredView(source, R.id.rv_coupont, "field 'rv_coupont'");
        target.rv_coupont = finder.castView(view, R.id.rv_coupont, "field 'rv_coupont'");
        view = finder.findRequiredView(source, R.id.rl_coupont_empty, "field 'rl_coupont_empty'");
        target.rl_coupont_empty = finder.castView(view, R.id.rl_coupont_empty, "field 'rl_coupont_empty'");
    }

    @Override
    public void unbind(T target) {
        target.srl_coupont = null;
        target.rv_coupont = null;
        target.rl_coupont_empty = null;
    }
}
