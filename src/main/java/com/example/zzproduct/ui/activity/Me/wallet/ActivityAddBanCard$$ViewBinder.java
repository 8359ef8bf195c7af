/*
 * Fills the add-bank-card screen's eight fields from its layout and releases them again. bind
 * looks up each id in source through the finder, requires it to be present, and types it as the
 * field's widget class before assigning it. unbind sets the same eight fields to null so the
 * activity stops holding those views.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityAddBanCard$$ViewBinder<T extends ActivityAddBanCard> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails when an id is absent from source, and the error names the quoted
     * field description. A failure stops binding, so the fields after it stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.rl_add_bankcard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_add_bankcard, "field 'rl_add_bankcard'"), R.id.rl_add_bankcard, "field 'rl_add_bankcard'");
        target.iv_bank = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bank, "field 'iv_bank'"), R.id.iv_bank, "field 'iv_bank'");
        target.et_bankcard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_bankcard, "field 'et_bankcard'"), R.id.et_bankcard, "field 'et_bankcard'");
        target.et_bankcard_username = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_bankcard_username, "field 'et_bankcard_username'"), R.id.et_bankcard_username, "field 'et_bankcard_username'");
        target.tv_commit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'"), R.id.tv_commit, "field 'tv_commit'");
        target.tv_bancard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bancard, "field 'tv_bancard'"), R.id.tv_bancard, "field 'tv_bancard'");
    }

    /**
     * Any use of these fields after unbind gets null.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_left = null;
        target.rl_add_bankcard = null;
        target.iv_bank = null;
        target.et_bankcard = null;
        target.et_bankcard_username = null;
        target.tv_commit = null;
        target.tv_bancard = null;
    }
}
