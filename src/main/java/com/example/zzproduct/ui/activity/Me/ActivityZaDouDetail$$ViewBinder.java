/*
 * Connects five views of the detail layout (a title, a back icon, a swipe-refresh container, an
 * empty-state layout and a list) to the matching ActivityZaDouDetail fields in bind, and clears
 * them in unbind. Every lookup is required, so a missing id or a wrong view type stops binding
 * with an error that names the field. The activity's initView and initData dereference these
 * fields, so bind must run before them.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityZaDouDetail$$ViewBinder<T extends ActivityZaDouDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.<ImageView>castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.srl_wallet_detail, "field 'srl_wallet_detail'");
    target.srl_wallet_detail = finder.<SwipeRefreshLayout>castView(view, R.id.srl_wallet_detail, "field 'srl_wallet_detail'");
    view = finder.findRequiredView(source, R.id.rl_wallet_detail, "field 'rl_wallet_detail'");
    target.rl_wallet_detail = finder.<RelativeLayout>castView(view, R.id.rl_wallet_detail, "field 'rl_wallet_detail'");
    view = finder.findRequiredView(source, R.id.rv_wallet_detail, "field 'rv_wallet_detail'");
    target.rv_wallet_detail = finder.<RecyclerView>castView(view, R.id.rv_wallet_detail, "field 'rv_wallet_detail'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped, so the views can be released together with the activity's
    // layout.
    target.tv_title = null;
    target.iv_left = null;
    target.srl_wallet_detail = null;
    target.rl_wallet_detail = null;
    target.rv_wallet_detail = null;
  }
}
