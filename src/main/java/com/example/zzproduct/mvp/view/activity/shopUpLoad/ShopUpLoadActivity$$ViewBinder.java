/*
 * Connects ShopUpLoadActivity's view fields to its layout. bind looks up each required view id in
 * source, casts the view to the field's type and stores it on the target; unbind nulls the same
 * fourteen fields. The five clickable views get a listener that forwards every click to
 * onViewClicked, which picks the action from the view id.
 */
package com.example.zzproduct.mvp.view.activity.shopUpLoad;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is the activity or a subclass, so the fields assigned here must stay non-private and in this
 * package.
 */
public class ShopUpLoadActivity$$ViewBinder<T extends ShopUpLoadActivity> implements ButterKnife.ViewBinder<T> {
    public ShopUpLoadActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
        // The field is iv_back but the id is iv_left, which is the id onViewClicked checks to
        // finish the activity.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
        // Clicks pass through doClick, and ButterKnife's debouncing drops a repeat tap that
        // arrives while an earlier click is still being handled, so a double tap does not open two
        // screens or popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2' and method 'onViewClicked'");
        target.ivRight2 = (ImageView) finder.castView(view, R.id.iv_right_2, "field 'ivRight2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
        target.rootlayout = (RelativeLayout) finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
        view = (View) finder.findRequiredView(source, R.id.wulayout, "field 'wulayout'");
        target.wulayout = (RelativeLayout) finder.castView(view, R.id.wulayout, "field 'wulayout'");
        view = (View) finder.findRequiredView(source, R.id.sou, "field 'sou'");
        target.sou = (LinearLayout) finder.castView(view, R.id.sou, "field 'sou'");
        view = (View) finder.findRequiredView(source, R.id.selectshoplayout, "field 'selectshoplayout'");
        target.selectshoplayout = (LinearLayout) finder.castView(view, R.id.selectshoplayout, "field 'selectshoplayout'");
        view = (View) finder.findRequiredView(source, R.id.piliangxiajia, "field 'piliangxiajia' and method 'onViewClicked'");
        target.piliangxiajia = (TextView) finder.castView(view, R.id.piliangxiajia, "field 'piliangxiajia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xuanpinshangjia, "field 'xuanpinshangjia' and method 'onViewClicked'");
        target.xuanpinshangjia = (TextView) finder.castView(view, R.id.xuanpinshangjia, "field 'xuanpinshangjia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is set here; the text of findedittext is watched by the debounced stream in
        // initView.
        view = (View) finder.findRequiredView(source, R.id.findedittext, "field 'findedittext'");
        target.findedittext = (EditText) finder.castView(view, R.id.findedittext, "field 'findedittext'");
        view = (View) finder.findRequiredView(source, R.id.selectshopko, "field 'selectshopko' and method 'onViewClicked'");
        target.selectshopko = (TextView) finder.castView(view, R.id.selectshopko, "field 'selectshopko'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list container that the activity hides whenever a page shows the empty layout.
        view = (View) finder.findRequiredView(source, R.id.base_sly_refresh2, "field 'baseSlyRefresh2'");
        target.baseSlyRefresh2 = (SmartRefreshLayout) finder.castView(view, R.id.base_sly_refresh2, "field 'baseSlyRefresh2'");
        view = (View) finder.findRequiredView(source, R.id.tishitext, "field 'tishitext'");
        target.tishitext = (TextView) finder.castView(view, R.id.tishitext, "field 'tishitext'");
        view = (View) finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
        target.tishi = (LinearLayout) finder.castView(view, R.id.tishi, "field 'tishi'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.iv_back = null;
        target.ivRight2 = null;
        target.rootlayout = null;
        target.wulayout = null;
        target.sou = null;
        target.selectshoplayout = null;
        target.piliangxiajia = null;
        target.xuanpinshangjia = null;
        target.findedittext = null;
        target.selectshopko = null;
        target.baseSlyRefresh2 = null;
        target.tishitext = null;
        target.tishi = null;
    }
}
