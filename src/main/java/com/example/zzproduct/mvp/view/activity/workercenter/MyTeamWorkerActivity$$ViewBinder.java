/*
 * ButterKnife view binder for MyTeamWorkerActivity: bind looks up each of its four views by
 * resource id and writes it into the matching field, and unbind sets those fields back to null.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class MyTeamWorkerActivity$$ViewBinder <T extends com.example.zzproduct.mvp.view.activity.workercenter.MyTeamWorkerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The back arrow comes from R.id.iv_left. findRequiredView throws, naming the field, if
        // that id is missing, and castView checks that the view fits the ImageView field.
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.slidingtablayout = finder.castView((View) finder.findRequiredView(source, R.id.slidingtablayout, "field 'slidingtablayout'"), R.id.slidingtablayout, "field 'slidingtablayout'");
        target.vp_woker_myteam = finder.castView((View) finder.findRequiredView(source, R.id.vp_woker_myteam, "field 'vp_woker_myteam'"), R.id.vp_woker_myteam, "field 'vp_woker_myteam'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.title = null;
        target.slidingtablayout = null;
        target.vp_woker_myteam = null;
    }
}
