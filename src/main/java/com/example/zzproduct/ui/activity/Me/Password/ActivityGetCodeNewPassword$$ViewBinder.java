/*
 * Binds five view fields of ActivityGetCodeNewPassword: et_new_password, et_new_password_again,
 * iv_back, tv_title and tv_commit. Each is found by required id, explicitly cast to its field
 * type, and cleared again in unbind.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityGetCodeNewPassword$$ViewBinder<T extends ActivityGetCodeNewPassword> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Both password inputs must be EditText views in the layout; a view of another type fails
        // at this cast.
        target.et_new_password = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'"), R.id.et_new_password, "field 'et_new_password'");
        target.et_new_password_again = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_new_password_again, "field 'et_new_password_again'"), R.id.et_new_password_again, "field 'et_new_password_again'");
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_commit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'"), R.id.tv_commit, "field 'tv_commit'");
    }

    @Override
    public void unbind(T target) {
        // Clears all five fields; a field added to bind needs a matching null here, or its view
        // stays referenced.
        target.et_new_password = null;
        target.et_new_password_again = null;
        target.iv_back = null;
        target.tv_title = null;
        target.tv_commit = null;
    }
}
