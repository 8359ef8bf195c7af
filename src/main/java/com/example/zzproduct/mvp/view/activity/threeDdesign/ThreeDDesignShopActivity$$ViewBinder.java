/*
 * Binds eight views of a ThreeDDesignShopActivity to its package-private fields and later clears
 * them. bind looks up each view by resource id through the ButterKnife Finder on the given source,
 * casts it to the field's type and assigns it. unbind sets the same eight fields to null. The
 * quoted field name passed with each id is used in the lookup's error message. Because each lookup
 * is a required one, a layout that lacks any of these ids fails when bind runs.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ThreeDDesignShopActivity$$ViewBinder<T extends ThreeDDesignShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    
    // The iv_back field is filled from the iv_left id, not from an id of the same name.
    target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
    
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    
    target.srl_3d_shopcard = finder.castView((View) finder.findRequiredView(source, R.id.srl_3d_shopcard, "field 'srl_3d_shopcard'"), R.id.srl_3d_shopcard, "field 'srl_3d_shopcard'");
    
    target.rl_empty_3d_shopcard = finder.castView((View) finder.findRequiredView(source, R.id.rl_empty_3d_shopcard, "field 'rl_empty_3d_shopcard'"), R.id.rl_empty_3d_shopcard, "field 'rl_empty_3d_shopcard'");
    
    target.rv_3d_shopcard = finder.castView((View) finder.findRequiredView(source, R.id.rv_3d_shopcard, "field 'rv_3d_shopcard'"), R.id.rv_3d_shopcard, "field 'rv_3d_shopcard'");
    
    target.tv_total_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'"), R.id.tv_total_money, "field 'tv_total_money'");
    
    target.cb_3d_allcheck = finder.castView((View) finder.findRequiredView(source, R.id.cb_3d_allcheck, "field 'cb_3d_allcheck'"), R.id.cb_3d_allcheck, "field 'cb_3d_allcheck'");
    
    target.tv_3d_commit = finder.castView((View) finder.findRequiredView(source, R.id.tv_3d_commit, "field 'tv_3d_commit'"), R.id.tv_3d_commit, "field 'tv_3d_commit'");
    
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    
    target.iv_back = null;
    
    target.title = null;
    
    target.srl_3d_shopcard = null;
    
    target.rl_empty_3d_shopcard = null;
    
    target.rv_3d_shopcard = null;
    
    target.tv_total_money = null;
    
    target.cb_3d_allcheck = null;
    
    target.tv_3d_commit = null;
    
  }
}
