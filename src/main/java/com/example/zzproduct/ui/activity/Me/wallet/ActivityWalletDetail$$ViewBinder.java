/*
 * Copies the views of ActivityWalletDetail's layout into its fields, and clears them again. bind
 * searches source through the Finder for each id. findRequiredView fails with the quoted field
 * name if the id is missing, and castView checks the view type.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityWalletDetail$$ViewBinder<T extends ActivityWalletDetail> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is tied to one field by its id and label, so a field renamed or added in the
        // activity needs a matching line here and in unbind.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.srl_wallet_detail = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_wallet_detail, "field 'srl_wallet_detail'"), R.id.srl_wallet_detail, "field 'srl_wallet_detail'");
        target.rl_wallet_detail = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_wallet_detail, "field 'rl_wallet_detail'"), R.id.rl_wallet_detail, "field 'rl_wallet_detail'");
        target.rv_wallet_detail = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_wallet_detail, "field 'rv_wallet_detail'"), R.id.rv_wallet_detail, "field 'rv_wallet_detail'");
    }

    @Override public void unbind(T target) {
        // Resets the same five fields that bind set, so the target no longer holds those views
        // once unbound.
        target.tv_title = null;
        target.iv_left=null;
        target.srl_wallet_detail = null;
        target.rl_wallet_detail = null;
        target.rv_wallet_detail= null;
    }
}
