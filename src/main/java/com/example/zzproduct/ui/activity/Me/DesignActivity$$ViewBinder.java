/*
 * Connects DesignActivity's view fields to the views found in a given source by resource id, and
 * routes the back and share buttons to onViewClicked. bind looks up each required view, casts it
 * to the field's type and stores it on the target. The description string passed to each lookup
 * names the field in the error raised when the view is absent. Both click listeners extend
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the same six fields, so
 * the activity holds no view references afterwards.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class DesignActivity$$ViewBinder<T extends DesignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The View is kept in a local so the click listener can be attached after the cast, and
        // the same happens for share_tv.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
        target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewdesign = finder.castView(finder.findRequiredView(source, R.id.recyclerViewdesign, "field 'recyclerViewdesign'"), R.id.recyclerViewdesign, "field 'recyclerViewdesign'");
        target.srl3d = finder.castView(finder.findRequiredView(source, R.id.srl_3d, "field 'srl3d'"), R.id.srl_3d, "field 'srl3d'");
        target.konglayout = finder.castView(finder.findRequiredView(source, R.id.konglayout, "field 'konglayout'"), R.id.konglayout, "field 'konglayout'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.shareTv = null;
        target.recyclerViewdesign = null;
        target.srl3d = null;
        target.konglayout = null;
    }
}
