/*
 * Connects the five views of ActivityHomePageSearch through ButterKnife. bind looks up each view
 * by id in source and casts it to the field's type. unbind sets those same fields back to null.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityHomePageSearch$$ViewBinder<T extends ActivityHomePageSearch> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView reports a missing id using the quoted field description, so a layout
        // that lacks any of these ids fails here instead of later on a null view.
        target.iv_message = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_message, "field 'iv_message'"), R.id.iv_message, "field 'iv_message'");
        target.et_homepage_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_homepage_search, "field 'et_homepage_search'"), R.id.et_homepage_search, "field 'et_homepage_search'");
        target.rv_vague = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_vague, "field 'rv_vague'"), R.id.rv_vague, "field 'rv_vague'");
        target.rv_detail = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_detail, "field 'rv_detail'"), R.id.rv_detail, "field 'rv_detail'");
        target.rl_search_empty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search_empty, "field 'rl_search_empty'"), R.id.rl_search_empty, "field 'rl_search_empty'");
    }

    @Override
    public void unbind(T target) {
        // After this point the target must not use these views until bind runs again.
        target.iv_message = null;
        target.et_homepage_search = null;
        target.rv_vague = null;
        target.rv_detail = null;
        target.rl_search_empty = null;
    }
}
