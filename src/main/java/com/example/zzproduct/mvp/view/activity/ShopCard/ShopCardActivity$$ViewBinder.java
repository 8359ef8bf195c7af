/*
 * Connects ShopCardActivity to its layout. bind looks up the title text view and the back image by
 * id and stores them in the target's fields, and unbind clears both fields so the activity stops
 * holding the views.
 */
package com.example.zzproduct.mvp.view.activity.ShopCard;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ShopCardActivity$$ViewBinder<T extends ShopCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.iv_back = null;
    }
}
