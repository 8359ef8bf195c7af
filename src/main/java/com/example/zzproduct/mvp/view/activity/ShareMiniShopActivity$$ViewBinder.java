/*
 * Wires the views of ShareMiniShopActivity's layout into its package-visible fields and clears
 * them again. bind looks up each id with findRequiredView, then casts the result with castView to
 * the field's declared type. Each call carries a description naming the target field, which
 * ButterKnife uses in the error it raises when a view is missing or has the wrong type. unbind
 * sets the same fifteen fields to null so the activity no longer holds the views. Any field added
 * to the activity needs a matching pair of lines in both methods.
 */
package com.example.zzproduct.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.TopRoundImageView;

public class ShareMiniShopActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.ShareMiniShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id iv_left feeds the field iv_back, so the message names the field and not the
    // id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_share_mini, "field 'll_share_mini'");
    // ll_share_mini is declared and cast as a RelativeLayout despite its prefix; the activity
    // snapshots this view for sharing and saving the poster.
    target.ll_share_mini = (RelativeLayout) finder.castView(view, R.id.ll_share_mini, "field 'll_share_mini'");
    view = finder.findRequiredView(source, R.id.triv_mini_shop, "field 'triv_mini_shop'");
    // TopRoundImageView is the app's own view class, so the cast requires the layout to declare
    // that exact class at triv_mini_shop.
    target.triv_mini_shop = (TopRoundImageView) finder.castView(view, R.id.triv_mini_shop, "field 'triv_mini_shop'");
    view = finder.findRequiredView(source, R.id.rl_share_mini, "field 'rl_share_mini'");
    target.rl_share_mini = (RelativeLayout) finder.castView(view, R.id.rl_share_mini, "field 'rl_share_mini'");
    view = finder.findRequiredView(source, R.id.tv_minishop_name, "field 'tv_minishop_name'");
    target.tv_minishop_name = (TextView) finder.castView(view, R.id.tv_minishop_name, "field 'tv_minishop_name'");
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tv_sale_price'");
    target.tv_sale_price = (TextView) finder.castView(view, R.id.tv_sale_price, "field 'tv_sale_price'");
    view = finder.findRequiredView(source, R.id.tv_orign_price, "field 'tv_orign_price'");
    target.tv_orign_price = (TextView) finder.castView(view, R.id.tv_orign_price, "field 'tv_orign_price'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'");
    target.iv_qr_code = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'");
    view = finder.findRequiredView(source, R.id.ll_share_webchat, "field 'll_share_webchat'");
    target.ll_share_webchat = (LinearLayout) finder.castView(view, R.id.ll_share_webchat, "field 'll_share_webchat'");
    view = finder.findRequiredView(source, R.id.ll_share_pyq, "field 'll_share_pyq'");
    target.ll_share_pyq = (LinearLayout) finder.castView(view, R.id.ll_share_pyq, "field 'll_share_pyq'");
    view = finder.findRequiredView(source, R.id.ll_save_mini, "field 'll_save_mini'");
    target.ll_save_mini = (LinearLayout) finder.castView(view, R.id.ll_save_mini, "field 'll_save_mini'");
    view = finder.findRequiredView(source, R.id.ll_qr_code, "field 'll_qr_code'");
    target.ll_qr_code = (LinearLayout) finder.castView(view, R.id.ll_qr_code, "field 'll_qr_code'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    // ll_loading is shown by the activity while the QR-code image is being saved, and the save
    // call is given this view.
    target.ll_loading = (LinearLayout) finder.castView(view, R.id.ll_loading, "field 'll_loading'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = (TextView) finder.castView(view, R.id.tv_label, "field 'tv_label'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, one for one, covering all fifteen views.
    target.iv_back = null;
    target.tv_title = null;
    target.ll_share_mini = null;
    target.triv_mini_shop = null;
    target.rl_share_mini = null;
    target.tv_minishop_name = null;
    target.tv_sale_price = null;
    target.tv_orign_price = null;
    target.iv_qr_code = null;
    target.ll_share_webchat = null;
    target.ll_share_pyq = null;
    target.ll_save_mini = null;
    target.ll_qr_code = null;
    target.ll_loading = null;
    target.tv_label = null;
  }
}
