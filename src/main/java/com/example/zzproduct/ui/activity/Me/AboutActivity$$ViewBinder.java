/*
 * Connects AboutActivity's view fields to its layout: bind looks up each required view by resource
 * id, casts it to the field's type and stores it on the target, and unbind clears the same nine
 * fields so the activity stops holding the views. bind must run before any code reads those
 * fields.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        // iv_back is filled from the view with id iv_left, not an id matching its name. The quoted
        // string names the field in the error ButterKnife raises when the view is missing or has
        // the wrong type.
        t.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        t.tv_title = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        t.tv_app_name = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_app_name, "field 'tv_app_name'"), R.id.tv_app_name, "field 'tv_app_name'");
        t.tv_version = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_version, "field 'tv_version'"), R.id.tv_version, "field 'tv_version'");
        t.tv_app_detail = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_app_detail, "field 'tv_app_detail'"), R.id.tv_app_detail, "field 'tv_app_detail'");
        t.ll_update = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.ll_update, "field 'll_update'"), R.id.ll_update, "field 'll_update'");
        t.ll_user_agreement = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.ll_user_agreement, "field 'll_user_agreement'"), R.id.ll_user_agreement, "field 'll_user_agreement'");
        t.ll_user_policy = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.ll_user_policy, "field 'll_user_policy'"), R.id.ll_user_policy, "field 'll_user_policy'");
        t.txtCompanyName = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.txtCompanyName, "field 'txtCompanyName'"), R.id.txtCompanyName, "field 'txtCompanyName'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T t) {
        // Undoes bind field by field; a field added to bind needs a matching null here, or its
        // view stays referenced after unbind.
        t.iv_back = null;
        t.tv_title = null;
        t.tv_app_name = null;
        t.tv_version = null;
        t.tv_app_detail = null;
        t.ll_update = null;
        t.ll_user_agreement = null;
        t.ll_user_policy = null;
        t.txtCompanyName = null;
    }
}
