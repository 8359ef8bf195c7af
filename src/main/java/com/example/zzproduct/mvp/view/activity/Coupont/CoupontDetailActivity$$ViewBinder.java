/*
 * Connects CoupontDetailActivity's view fields to views in its layout. bind looks up each required
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target. unbind sets the same fields back to null. The quoted field names only label error
 * reports for a missing or wrongly typed view. Binding must happen before the activity uses any of
 * these fields, and they must not be used after unbind.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Generic over subclasses of the activity, so a subclass can reuse this binder for the fields it
 * inherits.
 */
public class CoupontDetailActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.Coupont.CoupontDetailActivity> implements ButterKnife.ViewBinder<T> {
    public CoupontDetailActivity$$ViewBinder() {
    }

    /**
     * Each pair of calls finds one view and then casts it. If a view is missing from source,
     * findRequiredView fails before the later fields are bound, so the earlier fields may already
     * be set.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // title is bound to R.id.tv_title and iv_back to R.id.iv_left, so here the field names and
        // ids differ; renaming either id in the layout needs the matching change here.
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = (TextView)finder.castView(view, R.id.tv_title, "field 'title'");
        view = (View)finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = (ImageView)finder.castView(view, R.id.iv_left, "field 'iv_back'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupont_use, "field 'tv_coupont_use'");
        target.tv_coupont_use = (TextView)finder.castView(view, R.id.tv_coupont_use, "field 'tv_coupont_use'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupont_name, "field 'tv_coupont_name'");
        target.tv_coupont_name = (TextView)finder.castView(view, R.id.tv_coupont_name, "field 'tv_coupont_name'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupont_quta, "field 'tv_coupont_quta'");
        target.tv_coupont_quta = (TextView)finder.castView(view, R.id.tv_coupont_quta, "field 'tv_coupont_quta'");
        view = (View)finder.findRequiredView(source, R.id.tv_getting_time, "field 'tv_getting_time'");
        target.tv_getting_time = (TextView)finder.castView(view, R.id.tv_getting_time, "field 'tv_getting_time'");
        view = (View)finder.findRequiredView(source, R.id.tv_use_time, "field 'tv_use_time'");
        target.tv_use_time = (TextView)finder.castView(view, R.id.tv_use_time, "field 'tv_use_time'");
        view = (View)finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
        target.tv_create_time = (TextView)finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupont_type, "field 'tv_coupont_type'");
        target.tv_coupont_type = (TextView)finder.castView(view, R.id.tv_coupont_type, "field 'tv_coupont_type'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupont_content, "field 'tv_coupont_content'");
        target.tv_coupont_content = (TextView)finder.castView(view, R.id.tv_coupont_content, "field 'tv_coupont_content'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupont_remart, "field 'tv_coupont_remart'");
        target.tv_coupont_remart = (TextView)finder.castView(view, R.id.tv_coupont_remart, "field 'tv_coupont_remart'");
        // ll_coupon_produc is the section the activity shows or hides for product coupons, and
        // rv_coupont is the grid it sets up in initView.
        view = (View)finder.findRequiredView(source, R.id.ll_coupon_produc, "field 'll_coupon_produc'");
        target.ll_coupon_produc = (LinearLayout)finder.castView(view, R.id.ll_coupon_produc, "field 'll_coupon_produc'");
        view = (View)finder.findRequiredView(source, R.id.rv_coupont, "field 'rv_coupont'");
        target.rv_coupont = (RecyclerView)finder.castView(view, R.id.rv_coupont, "field 'rv_coupont'");
    }

    /**
     * Clears every field set in bind so the activity no longer holds its views; this list must
     * stay in step with bind whenever a field is added.
     */
    public void unbind(T target) {
        target.title = null;
        target.iv_back = null;
        target.tv_coupont_use = null;
        target.tv_coupont_name = null;
        target.tv_coupont_quta = null;
        target.tv_getting_time = null;
        target.tv_use_time = null;
        target.tv_create_time = null;
        target.tv_coupont_type = null;
        target.tv_coupont_content = null;
        target.tv_coupont_remart = null;
        target.ll_coupon_produc = null;
        target.rv_coupont = null;
    }
}
