/*
 * Binds CoupontActivity's five view fields with findRequiredView and castView. These throw if an
 * id is missing or its view has the wrong type. unbind nulls the same five fields. title comes
 * from R.id.tv_title and iv_back from R.id.iv_left.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CoupontActivity$$ViewBinder<T extends CoupontActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.stl_coupont = finder.castView(finder.findRequiredView(source, R.id.stl_coupont, "field 'stl_coupont'"), R.id.stl_coupont, "field 'stl_coupont'");
        target.vp_coupont = finder.castView(finder.findRequiredView(source, R.id.vp_coupont, "field 'vp_coupont'"), R.id.vp_coupont, "field 'vp_coupont'");
        target.tv_coupont_creat = finder.castView(finder.findRequiredView(source, R.id.tv_coupont_creat, "field 'tv_coupont_creat'"), R.id.tv_coupont_creat, "field 'tv_coupont_creat'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind must be cleared here too.
        target.title = null;
        target.iv_back = null;
        target.stl_coupont = null;
        target.vp_coupont = null;
        target.tv_coupont_creat = null;
    }
}
