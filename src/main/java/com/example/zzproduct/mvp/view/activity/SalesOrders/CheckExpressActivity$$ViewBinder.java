/*
 * Attaches CheckExpressActivity's back button, title and express list fields to their views in
 * source, casting each to its widget type, and nulls all three in unbind.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CheckExpressActivity$$ViewBinder<T extends CheckExpressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // iv_back is looked up by the id iv_left. The string given with each id names the field in
        // lookup errors.
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.rv_express = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_express, "field 'rv_express'"), R.id.rv_express, "field 'rv_express'");

    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.rv_express = null;
    }
}
