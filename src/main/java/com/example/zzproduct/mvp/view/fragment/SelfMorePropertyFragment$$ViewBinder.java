/*
 * Binds the multi-property fragment's group list, add-group button and next-step button by
 * resource id, and releases them again. bind looks up each required view in the source, casts it
 * to the field's type and stores it on the target. unbind sets the same three fields back to null,
 * so the fragment may touch them only after bind has run.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SelfMorePropertyFragment$$ViewBinder<T extends SelfMorePropertyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the target field, so a view missing from the layout is
        // reported against the field that needed it.
        view = finder.findRequiredView(source, R.id.property_rv_parent_list, "field 'mParentListRv'");
        target.mParentListRv = finder.castView(view, R.id.property_rv_parent_list, "field 'mParentListRv'");
        view = finder.findRequiredView(source, R.id.property_tv_add_group, "field 'mAddGroupTv'");
        target.mAddGroupTv = finder.castView(view, R.id.property_tv_add_group, "field 'mAddGroupTv'");
        view = finder.findRequiredView(source, R.id.property_tv_next, "field 'mNextTv'");
        target.mNextTv = finder.castView(view, R.id.property_tv_next, "field 'mNextTv'");
    }

    @Override
    public void unbind(T target) {
        target.mParentListRv = null;
        target.mAddGroupTv = null;
        target.mNextTv = null;
    }
}
