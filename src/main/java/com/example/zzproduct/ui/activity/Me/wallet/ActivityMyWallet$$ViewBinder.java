/*
 * Attaches the wallet screen's six views to fields of the activity: the back arrow, the title, two
 * RelativeLayout rows and two more text views. unbind clears them again.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityMyWallet$$ViewBinder<T extends ActivityMyWallet> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required. A missing id or a view of another class stops binding with an
        // error naming the field, and the fields after it stay unset.
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.rl_crash_out = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_crash_out, "field 'rl_crash_out'"), R.id.rl_crash_out, "field 'rl_crash_out'");
        target.rl_wallet_bancard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_wallet_bancard, "field 'rl_wallet_bancard'"), R.id.rl_wallet_bancard, "field 'rl_wallet_bancard'");
        target.tv_wallet_detail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wallet_detail, "field 'tv_wallet_detail'"), R.id.tv_wallet_detail, "field 'tv_wallet_detail'");
        target.tv_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'"), R.id.tv_amount, "field 'tv_amount'");
    }

    /**
     * Nulls the same six fields that bind set, so none of them keeps a view reference after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.iv_left = null;
        target.tv_title = null;
        target.rl_crash_out = null;
        target.rl_wallet_bancard = null;
        target.tv_wallet_detail = null;
        target.tv_amount = null;
    }
}
