/*
 * Binds SharePosterActivity's view fields to the views in its layout, and clears them again. bind
 * looks up each id with findRequiredView, which throws an exception naming the field if the layout
 * lacks that id. castView then casts each view to the field's type. unbind sets every field back
 * to null, so the activity no longer references its views.
 */
package com.example.zzproduct.mvp.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class SharePosterActivity$$ViewBinder<T extends SharePosterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        // cancel is the only view given a click handler here. DebouncingOnClickListener drops a
        // click that follows the previous one too closely and otherwise calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // iv_back is bound from R.id.iv_left. Every other field here uses an id that matches its
        // own name.
        target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.ll_share_mini = finder.castView(finder.findRequiredView(source, R.id.ll_share_mini, "field 'll_share_mini'"), R.id.ll_share_mini, "field 'll_share_mini'");
        target.triv_mini_shop = finder.castView(finder.findRequiredView(source, R.id.triv_mini_shop, "field 'triv_mini_shop'"), R.id.triv_mini_shop, "field 'triv_mini_shop'");
        target.rl_share_mini = finder.castView(finder.findRequiredView(source, R.id.rl_share_mini, "field 'rl_share_mini'"), R.id.rl_share_mini, "field 'rl_share_mini'");
        target.iv_qr_code = finder.castView(finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'"), R.id.iv_qr_code, "field 'iv_qr_code'");
        target.ll_share_webchat = finder.castView(finder.findRequiredView(source, R.id.ll_share_webchat, "field 'll_share_webchat'"), R.id.ll_share_webchat, "field 'll_share_webchat'");
        target.ll_share_pyq = finder.castView(finder.findRequiredView(source, R.id.ll_share_pyq, "field 'll_share_pyq'"), R.id.ll_share_pyq, "field 'll_share_pyq'");
        target.ll_save_mini = finder.castView(finder.findRequiredView(source, R.id.ll_save_mini, "field 'll_save_mini'"), R.id.ll_save_mini, "field 'll_save_mini'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind. A field added to bind needs a matching line here.
        target.cancel = null;
        target.iv_back = null;
        target.tv_title = null;
        target.ll_share_mini = null;
        target.triv_mini_shop = null;
        target.rl_share_mini = null;
        target.iv_qr_code = null;
        target.ll_share_webchat = null;
        target.ll_share_pyq = null;
        target.ll_save_mini = null;
    }
}
