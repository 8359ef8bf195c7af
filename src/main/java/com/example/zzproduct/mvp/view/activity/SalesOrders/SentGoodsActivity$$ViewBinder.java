/*
 * Connects SentGoodsActivity's view fields to its layout. bind looks up each required view by id
 * in source, casts it to the field's type and stores it; unbind sets the same fields back to null.
 * The text argument names the field, so a missing or wrongly typed view reports which field
 * failed.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SentGoodsActivity$$ViewBinder<T extends SentGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The back arrow is the view with id iv_left, stored in the field iv_back.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = (View) finder.findRequiredView(source, R.id.rv_sent_goods, "field 'rv_sent_goods'");
        target.rv_sent_goods = (RecyclerView) finder.castView(view, R.id.rv_sent_goods, "field 'rv_sent_goods'");

        // The header select-all box uses id cb_sent_goods, the same id the row child-click
        // listener in SentGoodsActivity switches on.
        view = (View) finder.findRequiredView(source, R.id.cb_sent_goods, "field 'cb_allcheck'");
        target.cb_allcheck = (CheckBox) finder.castView(view, R.id.cb_sent_goods, "field 'cb_allcheck'");

        view = (View) finder.findRequiredView(source, R.id.tv_sent_goods, "field 'tv_sent_goods'");
        target.tv_sent_goods = (TextView) finder.castView(view, R.id.tv_sent_goods, "field 'tv_sent_goods'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.rv_sent_goods = null;
        target.cb_allcheck = null;
        target.tv_sent_goods = null;
    }
}
