/*
 * Attaches CancelLationActivity's five widget fields to views found in source and detaches them
 * again. bind resolves each layout id with findRequiredView, casts the result to the field's
 * widget type with castView, and passes the field name for error messages. unbind nulls the same
 * five fields so the activity keeps no view references afterwards.
 */
package com.example.zzproduct.mvp.view.activity.MeSetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CancelLationActivity$$ViewBinder<T extends CancelLationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        // The field iv_back is filled from the id iv_left, and title from tv_title, so field names
        // and ids do not match one to one.
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.cb_warning = (CheckBox) finder.castView((View) finder.findRequiredView(source,
                R.id.cb_warning, "field 'cb_warning'"), R.id.cb_warning, "field 'cb_warning'");
        target.tv_apply_warning = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_apply_warning, "field 'tv_apply_warning'"), R.id.tv_apply_warning, "field 'tv_apply_warning'");
        target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    }

    @Override
    public void unbind(T target) {
        target.title =null;
        target.iv_back = null;
        target.cb_warning = null;
        target.tv_apply_warning = null;
        target.tv_content = null;
    }
}
