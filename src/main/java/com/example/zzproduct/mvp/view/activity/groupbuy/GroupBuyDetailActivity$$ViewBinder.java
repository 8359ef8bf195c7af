/*
 * Binds the group-buy detail layout's views to the activity's fields and routes clicks on five of
 * them to the activity's single onClick method. bind looks up each id in the source, casts the
 * view to the field's declared type and stores it, so every field is set before the activity reads
 * it. unbind clears the same fields so the views can be released with the layout. The two methods
 * have to stay in step: a field added to bind needs a matching null in unbind.
 */
package com.example.zzproduct.mvp.view.activity.groupbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;
import com.example.zzproduct.views.MaxRecyclerView;

/**
 * Generic over the activity type, so a subclass of GroupBuyDetailActivity is bound with the same
 * lookups.
 */
public class GroupBuyDetailActivity$$ViewBinder<T extends GroupBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the layout has
   * no such id. A renamed or removed id therefore shows up when the screen opens, not later as a
   * null field; castView then checks the view against the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mBodyRly = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_rly_body, "field 'mBodyRly'"), R.id.group_buy_rly_body, "field 'mBodyRly'");
    // The action bar field is a plain View, so it is stored without a castView step.
    target.mActionBar = (View)finder.findRequiredView(source, R.id.group_buy_action_bar, "field 'mActionBar'");
    target.mScrollView = (NestedScrollView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_nsv_view, "field 'mScrollView'"), R.id.group_buy_nsv_view, "field 'mScrollView'");
    target.mTopRly = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_rly_top, "field 'mTopRly'"), R.id.group_buy_rly_top, "field 'mTopRly'");
    // A view that is both a field and a click target is looked up once into a local. It is then
    // cast into the field and given its listener, so both refer to the same instance.
    View backView = (View)finder.findRequiredView(source, R.id.group_buy_iv_back, "field 'mTopBackIv' and method 'onClick'");
    target.mTopBackIv = (ImageView)finder.castView(backView, R.id.group_buy_iv_back, "field 'mTopBackIv'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has run
    // again. A quick double tap on back, more, 3D, share or buy therefore reaches onClick once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    View moreView = (View)finder.findRequiredView(source, R.id.group_buy_iv_more, "field 'mTopMoreIv' and method 'onClick'");
    target.mTopMoreIv = (ImageView)finder.castView(moreView, R.id.group_buy_iv_more, "field 'mTopMoreIv'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mImageVp = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_vp, "field 'mImageVp'"), R.id.group_buy_vp, "field 'mImageVp'");
    View webView = (View)finder.findRequiredView(source, R.id.group_buy_rly_web_view, "field 'mWebViewRly' and method 'onClick'");
    target.mWebViewRly = (RelativeLayout)finder.castView(webView, R.id.group_buy_rly_web_view, "field 'mWebViewRly'");
    webView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mVpSelectLly = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_lly_select_vp, "field 'mVpSelectLly'"), R.id.group_buy_lly_select_vp, "field 'mVpSelectLly'");
    target.mVideoIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_iv_video, "field 'mVideoIv'"), R.id.group_buy_iv_video, "field 'mVideoIv'");
    target.mPictureIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_iv_picture, "field 'mPictureIv'"), R.id.group_buy_iv_picture, "field 'mPictureIv'");
    target.mImageNumTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_image, "field 'mImageNumTv'"), R.id.group_buy_tv_image, "field 'mImageNumTv'");
    target.mMoneyTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_money, "field 'mMoneyTv'"), R.id.group_buy_tv_money, "field 'mMoneyTv'");
    target.mStateTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_state, "field 'mStateTv'"), R.id.group_buy_tv_state, "field 'mStateTv'");
    target.mSellNumTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_sell, "field 'mSellNumTv'"), R.id.group_buy_tv_sell, "field 'mSellNumTv'");
    target.mDayNumTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_day, "field 'mDayNumTv'"), R.id.group_buy_tv_day, "field 'mDayNumTv'");
    target.mDayNameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_day_name, "field 'mDayNameTv'"), R.id.group_buy_tv_day_name, "field 'mDayNameTv'");
    target.mHourTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_hour, "field 'mHourTv'"), R.id.group_buy_tv_hour, "field 'mHourTv'");
    target.mMinuteTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_minute, "field 'mMinuteTv'"), R.id.group_buy_tv_minute, "field 'mMinuteTv'");
    target.mSecondTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_second, "field 'mSecondTv'"), R.id.group_buy_tv_second, "field 'mSecondTv'");
    target.mTitleTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_tv_title, "field 'mTitleTv'"), R.id.group_buy_tv_title, "field 'mTitleTv'");
    target.mLadderRv = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_rv_ladder, "field 'mLadderRv'"), R.id.group_buy_rv_ladder, "field 'mLadderRv'");
    // The details list must be the project's MaxRecyclerView in the layout, otherwise the cast
    // fails at bind time.
    target.mDetailsRv = (MaxRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.group_buy_rv_details, "field 'mDetailsRv'"), R.id.group_buy_rv_details, "field 'mDetailsRv'");
    View shareView = (View)finder.findRequiredView(source, R.id.group_buy_tv_share, "field 'mShareTv' and method 'onClick'");
    target.mShareTv = (TextView)finder.castView(shareView, R.id.group_buy_tv_share, "field 'mShareTv'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    View buyView = (View)finder.findRequiredView(source, R.id.group_buy_tv_buy, "field 'mGroupBuyTv' and method 'onClick'");
    target.mGroupBuyTv = (TextView)finder.castView(buyView, R.id.group_buy_tv_buy, "field 'mGroupBuyTv'");
    buyView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  /**
   * Nulls every field that bind set, in the same order; the click listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mBodyRly = null;
    target.mActionBar = null;
    target.mScrollView = null;
    target.mTopRly = null;
    target.mTopBackIv = null;
    target.mTopMoreIv = null;
    target.mImageVp = null;
    target.mWebViewRly = null;
    target.mVpSelectLly = null;
    target.mVideoIv = null;
    target.mPictureIv = null;
    target.mImageNumTv = null;
    target.mMoneyTv = null;
    target.mStateTv = null;
    target.mSellNumTv = null;
    target.mDayNumTv = null;
    target.mDayNameTv = null;
    target.mHourTv = null;
    target.mMinuteTv = null;
    target.mSecondTv = null;
    target.mTitleTv = null;
    target.mLadderRv = null;
    target.mDetailsRv = null;
    target.mShareTv = null;
    target.mGroupBuyTv = null;
  }
}
