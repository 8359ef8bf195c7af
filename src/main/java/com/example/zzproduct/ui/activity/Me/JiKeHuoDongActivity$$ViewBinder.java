/*
 * Fills JiKeHuoDongActivity's five view fields by looking each id up in the given source, casting
 * the view and storing it on the target. Only iv_left gets a listener: a DebouncingOnClickListener
 * that drops rapid repeat taps and calls onViewClicked. The other views are looked up inline
 * without keeping the View, since no listener is attached to them. Every lookup is required, so
 * bind throws if the layout lacks wulayout, rootlayout or any other listed id. unbind nulls all
 * five fields.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiKeHuoDongActivity$$ViewBinder<T extends JiKeHuoDongActivity> implements ButterKnife.ViewBinder<T> {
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
        target.wulayout = finder.castView(finder.findRequiredView(source, R.id.wulayout, "field 'wulayout'"), R.id.wulayout, "field 'wulayout'");
        target.baseSlyRefresh2 = finder.castView(finder.findRequiredView(source, R.id.base_sly_refresh2, "field 'baseSlyRefresh2'"), R.id.base_sly_refresh2, "field 'baseSlyRefresh2'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rootlayout = finder.castView(finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'"), R.id.rootlayout, "field 'rootlayout'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.wulayout = null;
        target.baseSlyRefresh2 = null;
        target.tvTitle = null;
        target.rootlayout = null;
    }
}
