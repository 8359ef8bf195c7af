/*
 * Fills the withdrawal activity's view fields from an inflated layout and clears them again, as a
 * ButterKnife ViewBinder. bind looks up each view by its resource id in the given source, casts it
 * to the field's declared type and assigns it on the target. unbind sets the same fields back to
 * null. bind must run before the activity reads any of these fields, and once unbind has run they
 * can no longer be used.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Typed to ActivityWalletCrashOut and its subclasses so it can write the package-private view
 * fields declared there without reflection.
 */
public class ActivityWalletCrashOut$$ViewBinder<T extends ActivityWalletCrashOut>implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source. castView then checks the view against the field's declared type, so a layout
        // mismatch is reported at bind time rather than on first use of the field.
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.rl_bankcard_list_parent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bankcard_list_parent, "field 'rl_bankcard_list_parent'"), R.id.rl_bankcard_list_parent, "field 'rl_bankcard_list_parent'");
        target.rl_bankcard_list = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bankcard_list, "field 'rl_bankcard_list'"), R.id.rl_bankcard_list, "field 'rl_bankcard_list'");
        target.tv_add_bancard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_bancard, "field 'tv_add_bancard'"), R.id.tv_add_bancard, "field 'tv_add_bancard'");
        target.iv_icon_bancard = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_bancard, "field 'iv_icon_bancard'"), R.id.iv_icon_bancard, "field 'iv_icon_bancard'");
        target.tv_bancard_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bancard_name, "field 'tv_bancard_name'"), R.id.tv_bancard_name, "field 'tv_bancard_name'");
        target.tv_bancard_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bancard_num, "field 'tv_bancard_num'"), R.id.tv_bancard_num, "field 'tv_bancard_num'");
        target.et_price = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_price, "field 'et_price'"), R.id.et_price, "field 'et_price'");
        target.tv_exceed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exceed, "field 'tv_exceed'"), R.id.tv_exceed, "field 'tv_exceed'");
        target.tv_free = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_free, "field 'tv_free'"), R.id.tv_free, "field 'tv_free'");
        target.tv_all_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_amount, "field 'tv_all_amount'"), R.id.tv_all_amount, "field 'tv_all_amount'");
        target.tv_check_out = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_check_out, "field 'tv_check_out'"), R.id.tv_check_out, "field 'tv_check_out'");
        target.tv_rule_cash_store = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rule_cash_store, "field 'tv_rule_cash_store'"), R.id.tv_rule_cash_store, "field 'tv_rule_cash_store'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound above lets the views be released after unbinding; any later
        // access to them throws NullPointerException.
        target.iv_left = null;
        target.tv_title = null;
        target.rl_bankcard_list_parent = null;
        target.rl_bankcard_list = null;
        target.tv_add_bancard = null;
        target.iv_icon_bancard = null;
        target.tv_bancard_name = null;
        target.tv_bancard_num = null;
        target.et_price = null;
        target.tv_exceed = null;
        target.tv_free = null;
        target.tv_all_amount = null;
        target.tv_check_out = null;
        target.tv_rule_cash_store = null;
    }
}
