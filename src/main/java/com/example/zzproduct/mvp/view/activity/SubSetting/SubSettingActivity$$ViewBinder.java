/*
 * Connects SubSettingActivity to its layout: it finds nine views by id, assigns them to the
 * activity's package-visible fields, and clears them again on unbind. The activity uses these
 * fields in its setup code, click handlers and network callbacks, so bind has to run before any of
 * those touch them.
 */
package com.example.zzproduct.mvp.view.activity.SubSetting;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SubSettingActivity$$ViewBinder<T extends SubSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view and fails with the quoted field description if the source
        // has no view with that id. It then casts the view to the field's declared type. The
        // description string is used only to build the error message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.iv_sub_edit, "field 'iv_sub_edit'");
        target.iv_sub_edit = finder.castView(view, R.id.iv_sub_edit, "field 'iv_sub_edit'");
        view = finder.findRequiredView(source, R.id.rl_sub_edit_see, "field 'rl_sub_edit_see'");
        target.rl_sub_edit_see = finder.castView(view, R.id.rl_sub_edit_see, "field 'rl_sub_edit_see'");
        view = finder.findRequiredView(source, R.id.rl_sub_edit, "field 'rl_sub_edit'");
        target.rl_sub_edit = finder.castView(view, R.id.rl_sub_edit, "field 'rl_sub_edit'");
        view = finder.findRequiredView(source, R.id.tv_sub_save, "field 'tv_sub_save'");
        target.tv_sub_save = finder.castView(view, R.id.tv_sub_save, "field 'tv_sub_save'");
        view = finder.findRequiredView(source, R.id.tv_sub_persent, "field 'tv_sub_persent'");
        target.tv_sub_persent = finder.castView(view, R.id.tv_sub_persent, "field 'tv_sub_persent'");
        view = finder.findRequiredView(source, R.id.et_sub_persent, "field 'et_sub_persent'");
        target.et_sub_persent = finder.castView(view, R.id.et_sub_persent, "field 'et_sub_persent'");
        view = finder.findRequiredView(source, R.id.fl_sub_delete, "field 'fl_sub_delete'");
        target.fl_sub_delete = finder.castView(view, R.id.fl_sub_delete, "field 'fl_sub_delete'");
    }

    /**
     * After this every field is null, so no code may read these views once unbind has run.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.iv_back = null;
        target.iv_sub_edit = null;
        target.rl_sub_edit_see = null;
        target.rl_sub_edit = null;
        target.tv_sub_save = null;
        target.tv_sub_persent = null;
        target.et_sub_persent = null;
        target.fl_sub_delete = null;
    }
}
