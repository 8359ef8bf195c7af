/*
 * Attaches SalesOrdersActivity's title, back button, tab strip and view pager fields to their
 * views in source, and nulls all four in unbind. Each lookup is required, and the result is cast
 * to the field's declared type with the field name passed for error messages.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SalesOrdersActivity$$ViewBinder<T extends SalesOrdersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // iv_back comes from id iv_left, and vpSellerOrder further down comes from
        // vp_seller_order, so field names and ids differ.
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");

        target.slidingtablayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.slidingtablayout, "field 'slidingtablayout'"), R.id.slidingtablayout, "field 'slidingtablayout'");
        target.vpSellerOrder = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_seller_order, "field 'vpSellerOrder'"), R.id.vp_seller_order, "field 'vpSellerOrder'");

    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_back = null;
        target.slidingtablayout = null;
        target.vpSellerOrder = null;
    }
}
