/*
 * Looks up JiKeDetailActivity's four view fields by resource id in the given source, casts them
 * and stores them on the target. A tap on iv_left calls onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeat taps. Every lookup is required, so a layout
 * missing one of these ids fails during bind instead of leaving a null field. unbind nulls the
 * same four fields.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiKeDetailActivity$$ViewBinder<T extends JiKeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.konglayout = finder.castView(finder.findRequiredView(source, R.id.konglayout, "field 'konglayout'"), R.id.konglayout, "field 'konglayout'");
        target.baseSlyRefresh2 = finder.castView(finder.findRequiredView(source, R.id.base_sly_refresh2, "field 'baseSlyRefresh2'"), R.id.base_sly_refresh2, "field 'baseSlyRefresh2'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.konglayout = null;
        target.baseSlyRefresh2 = null;
    }
}
