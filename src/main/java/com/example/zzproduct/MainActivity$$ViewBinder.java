/*
 * Binds nine views from the activity layout into MainActivity's package-visible fields and clears
 * them again on unbind. Each view is looked up by resource id with findRequiredView, then cast to
 * its field type, so a missing id or a view of the wrong class fails at bind time rather than
 * later. The quoted field name passed with each id is only used to describe the field in those
 * failure messages.
 */
package com.example.zzproduct;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.example.zzproduct.views.ChangeColorIconWithText;
import com.evrolix.appbase.view.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in the same order as the fields are declared in MainActivity. All nine
     * views must exist in the inflated layout for the bind to succeed.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mViewPage = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPage'"), R.id.view_pager, "field 'mViewPage'");
        target.one = (ChangeColorIconWithText) finder.castView((View) finder.findRequiredView(source, R.id.id_indicator_one, "field 'one'"), R.id.id_indicator_one, "field 'one'");
        target.two = (ChangeColorIconWithText) finder.castView((View) finder.findRequiredView(source, R.id.id_indicator_two, "field 'two'"), R.id.id_indicator_two, "field 'two'");
        target.three = (ChangeColorIconWithText) finder.castView((View) finder.findRequiredView(source, R.id.id_indicator_three, "field 'three'"), R.id.id_indicator_three, "field 'three'");
        target.four = (ChangeColorIconWithText) finder.castView((View) finder.findRequiredView(source, R.id.id_indicator_four, "field 'four'"), R.id.id_indicator_four, "field 'four'");
        target.tv_shopcard_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopcard_num, "field 'tv_shopcard_num'"), R.id.tv_shopcard_num, "field 'tv_shopcard_num'");
        target.llc_indicator = (LinearLayoutCompat) finder.castView((View) finder.findRequiredView(source, R.id.llc_indicator, "field 'llc_indicator'"), R.id.llc_indicator, "field 'llc_indicator'");
        target.rl_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'"), R.id.rl_loading, "field 'rl_loading'");
        target.rl_shop_cart = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_cart, "field 'rl_shop_cart'"), R.id.rl_shop_cart, "field 'rl_shop_cart'");
    }

    /**
     * Nulls every field set in bind, so the activity no longer holds references to the views once
     * they are released.
     */
    @Override
    public void unbind(T target) {
        target.mViewPage = null;
        target.one = null;
        target.two = null;
        target.three = null;
        target.four = null;
        target.tv_shopcard_num = null;
        target.llc_indicator = null;
        target.rl_loading = null;
        target.rl_shop_cart = null;
    }
}
