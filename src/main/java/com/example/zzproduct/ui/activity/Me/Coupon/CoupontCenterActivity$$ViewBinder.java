/*
 * Looks up the five view fields of CoupontCenterActivity by resource id and assigns them, then
 * clears them again. bind gets each view with findRequiredView, which fails when the id is missing
 * from the layout, and casts it with castView; the field name string is used in error messages.
 * The back button field iv_back is bound to R.id.iv_left. unbind sets the same five fields to
 * null.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CoupontCenterActivity$$ViewBinder<T extends CoupontCenterActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The field name iv_back and the view id iv_left differ, so the layout must contain iv_left.
      view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
      view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
      target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
      view = (View) finder.findRequiredView(source, R.id.srl_coupont_center, "field 'srl_coupont_center'");
      target.srl_coupont_center = (SwipeRefreshLayout) finder.castView(view, R.id.srl_coupont_center, "field 'srl_coupont_center'");
      view = (View) finder.findRequiredView(source, R.id.rv_coupont_center, "field 'rv_coupont_center'");
      target.rv_coupont_center = (RecyclerView) finder.castView(view, R.id.rv_coupont_center, "field 'rv_coupont_center'");
      view = (View) finder.findRequiredView(source, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
      target.rl_empty_coupont = (RelativeLayout) finder.castView(view, R.id.rl_empty_coupont, "field 'rl_empty_coupont'");
   }

   @Override
   public void unbind(T target) {
     // Nulling these drops the activity's references to the views after unbinding.
     target.iv_back = null;
     target.tv_title = null;
     target.srl_coupont_center = null;
     target.rv_coupont_center = null;
     target.rl_empty_coupont = null;
   }
}
