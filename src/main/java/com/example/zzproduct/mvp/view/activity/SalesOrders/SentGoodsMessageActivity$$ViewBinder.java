/*
 * Wires SentGoodsMessageActivity's seven view fields to its layout. bind finds each view by id in
 * source, casts it to the field's declared type and assigns it, so the fields are usable only
 * after bind and before unbind. unbind clears every field so the activity keeps no references to
 * its views. Each lookup carries the field name, so an absent view or a wrong type produces an
 * error naming that field.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SentGoodsMessageActivity$$ViewBinder<T extends SentGoodsMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        // As in SentGoodsActivity, the back button uses the iv_left id.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = (View) finder.findRequiredView(source, R.id.tv_express_company, "field 'tv_express_company'");
        target.tv_express_company = (TextView) finder.castView(view, R.id.tv_express_company, "field 'tv_express_company'");

        view = (View) finder.findRequiredView(source, R.id.tv_city_express, "field 'tv_city_express'");
        target.tv_city_express = (TextView) finder.castView(view, R.id.tv_city_express, "field 'tv_city_express'");

        view = (View) finder.findRequiredView(source, R.id.tv_add_orders_list, "field 'tv_add_orders_list'");
        target.tv_add_orders_list = (TextView) finder.castView(view, R.id.tv_add_orders_list, "field 'tv_add_orders_list'");

        // This is the pager that SentGoodsMessageActivity.initView gives its two-page adapter.
        view = (View) finder.findRequiredView(source, R.id.vp_sent_goods_message, "field 'vp_sent_goods_message'");
        target.vp_sent_goods_message = (ViewPager) finder.castView(view, R.id.vp_sent_goods_message, "field 'vp_sent_goods_message'");

        view = (View) finder.findRequiredView(source, R.id.tv_sent_goods, "field 'tv_sent_goods'");
        target.tv_sent_goods = (TextView) finder.castView(view, R.id.tv_sent_goods, "field 'tv_sent_goods'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, any listener still touching these fields would hit null.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_express_company = null;
        target.tv_city_express = null;
        target.tv_add_orders_list = null;
        target.vp_sent_goods_message = null;
        target.tv_sent_goods = null;
    }
}
