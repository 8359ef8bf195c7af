/*
 * Binds the category screen's two RecyclerViews and the divider view into the activity's fields
 * through ButterKnife's Finder, which fails with the quoted field description if an id is missing
 * from the layout; unbind clears the same three fields.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SelfGoodsTagActivity$$ViewBinder<T extends SelfGoodsTagActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTopRv = (RecyclerView) finder.castView((View) finder
                        .findRequiredView(source, R.id.goods_tag_rv_top, "field 'mTopRv'"),
                R.id.goods_tag_rv_top, "field 'mTopRv'");
        target.mLine = (View) finder.findRequiredView(source, R.id.goods_tag_line, "field 'mLine'");
        target.mBottomRv = (RecyclerView) finder.castView((View) finder
                        .findRequiredView(source, R.id.goods_tag_rv_bottom, "field 'mBottomRv'"),
                R.id.goods_tag_rv_bottom, "field 'mBottomRv'");
    }

    @Override
    public void unbind(T target) {
        // Drops each reference set in bind, so the activity no longer holds the views.
        target.mTopRv = null;
        target.mLine = null;
        target.mBottomRv = null;
    }
}
