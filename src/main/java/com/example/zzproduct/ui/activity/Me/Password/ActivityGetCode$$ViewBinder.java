/*
 * Binds ActivityGetCode's six view fields by id and clears them again. Each bind statement finds a
 * required view in source, casts it through the Finder and then explicitly to the field type.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityGetCode$$ViewBinder<T extends ActivityGetCode> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is independent, so the order does not matter; a missing id throws at the
        // statement that requests it.
        target.et_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        target.tv_account = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'"), R.id.tv_account, "field 'tv_account'");
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_get_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'"), R.id.tv_get_code, "field 'tv_get_code'");
        target.tv_next = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'"), R.id.tv_next, "field 'tv_next'");
    }

    @Override
    public void unbind(T target) {
        // Sets the same six fields to null, so the views are not kept through this activity after
        // unbinding.
        target.et_code = null;
        target.tv_account = null;
        target.iv_back = null;
        target.tv_title = null;
        target.tv_get_code = null;
        target.tv_next = null;
    }
}
