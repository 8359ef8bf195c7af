/*
 * Connects ActivityShopDetail's twelve view fields to views in the layout through ButterKnife, and
 * clears them again. bind looks up each required view by its resource id and casts it to the
 * field's type, passing a field description for the error raised when a view is missing or has the
 * wrong type. unbind sets every field back to null.
 */
package com.example.zzproduct.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * T is bounded by ActivityShopDetail, so bind and unbind can write that activity's package-visible
 * fields directly.
 */
public class ActivityShopDetail$$ViewBinder<T extends com.example.zzproduct.ui.activity.ActivityShopDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain all twelve ids; the description string
   * names the field in the failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.iv_left = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
    target.tv_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_right_2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2'"), R.id.tv_right_2, "field 'tv_right_2'");
    target.dl_shop_detail = (DrawerLayout) finder.castView(finder.findRequiredView(source, R.id.dl_shop_detail, "field 'dl_shop_detail'"), R.id.dl_shop_detail, "field 'dl_shop_detail'");
    target.tv_recet = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_recet, "field 'tv_recet'"), R.id.tv_recet, "field 'tv_recet'");
    target.tv_commit = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'"), R.id.tv_commit, "field 'tv_commit'");
    target.srl_sort_detail = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.srl_sort_detail, "field 'srl_sort_detail'"), R.id.srl_sort_detail, "field 'srl_sort_detail'");
    target.rv_sort_detail = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_sort_detail, "field 'rv_sort_detail'"), R.id.rv_sort_detail, "field 'rv_sort_detail'");
    target.rl_empty_shopdetail = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_empty_shopdetail, "field 'rl_empty_shopdetail'"), R.id.rl_empty_shopdetail, "field 'rl_empty_shopdetail'");
    target.rv_right_shop_detail = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_right_shop_detail, "field 'rv_right_shop_detail'"), R.id.rv_right_shop_detail, "field 'rv_right_shop_detail'");
    target.rl_right_shop_detail_empty = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_right_shop_detail_empty, "field 'rl_right_shop_detail_empty'"), R.id.rl_right_shop_detail_empty, "field 'rl_right_shop_detail_empty'");
    // The resource id ll_purchase_into_top is mapped to the camel-case field llPurchaseIntoTop,
    // unlike the other fields, whose names match their ids.
    target.llPurchaseIntoTop = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'"), R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'");
  }

  /**
   * After this runs the activity holds no view references, and any later use of these fields meets
   * null.
   */
  @Override public void unbind(T target) {
    target.iv_left = null;
    target.tv_title = null;
    target.tv_right_2 = null;
    target.dl_shop_detail = null;
    target.tv_recet = null;
    target.tv_commit = null;
    target.srl_sort_detail = null;
    target.rv_sort_detail = null;
    target.rl_empty_shopdetail = null;
    target.rv_right_shop_detail = null;
    target.rl_right_shop_detail_empty = null;
    target.llPurchaseIntoTop = null;
  }
}
