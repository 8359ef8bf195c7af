/*
 * Connects the views in PurchaseDetailActivity's layout to the activity's fields, and later clears
 * them again. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on target. unbind sets those same fields to null. The two methods
 * must list the same fields, because a field set in bind but missed in unbind keeps its view
 * reachable after unbinding. bind must run once the layout holding these ids is in place, since
 * every lookup here is required.
 */
package com.example.zzproduct.ui.activity.ShopDetail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.MaxRecyclerView;

/**
 * The type parameter allows T to be PurchaseDetailActivity or a subclass of it, because every
 * assignment goes through T's inherited fields.
 */
public class PurchaseDetailActivity$$ViewBinder<T extends PurchaseDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is where the views are searched for, and target is the object whose fields receive
     * them; with an activity both are usually the same object.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every line follows one pattern. findRequiredView fails with the quoted field description
        // if the id is not in source, and castView fails if the view is not of the field's type. A
        // layout change therefore shows up as an error during bind, not as a null field later on.
        target.tv_left_label = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_left_label, "field 'tv_left_label'"), R.id.tv_left_label, "field 'tv_left_label'");
        target.tv_left_underline = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_left_underline, "field 'tv_left_underline'"), R.id.tv_left_underline, "field 'tv_left_underline'");
        target.tv_right_label = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right_label, "field 'tv_right_label'"), R.id.tv_right_label, "field 'tv_right_label'");
        target.tv_right_underline = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right_underline, "field 'tv_right_underline'"), R.id.tv_right_underline, "field 'tv_right_underline'");
        target.rl_purchase_title = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_purchase_title, "field 'rl_purchase_title'"), R.id.rl_purchase_title, "field 'rl_purchase_title'");
        target.rl_title_purchase = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_title_purchase, "field 'rl_title_purchase'"), R.id.rl_title_purchase, "field 'rl_title_purchase'");
        // The layout must use the androidx NestedScrollView, or a subclass of it, under this id,
        // or the cast fails.
        target.sv_purchase = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.sv_purchase, "field 'sv_purchase'"), R.id.sv_purchase, "field 'sv_purchase'");
        // The field name and the id differ here. The description string names the field, so an
        // error message points to ll_intoTop and not to the id.
        target.ll_intoTop = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'll_intoTop'"), R.id.ll_purchase_into_top, "field 'll_intoTop'");
        target.tv_purchase_detail_num = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_purchase_detail_num, "field 'tv_purchase_detail_num'"), R.id.tv_purchase_detail_num, "field 'tv_purchase_detail_num'");
        // Bound to the id banner; the error text still names vp_banner.
        target.vp_banner = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.banner, "field 'vp_banner'"), R.id.banner, "field 'vp_banner'");
        target.ll_select_vp = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_select_vp, "field 'll_select_vp'"), R.id.ll_select_vp, "field 'll_select_vp'");
        target.iv_video = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_video, "field 'iv_video'"), R.id.iv_video, "field 'iv_video'");
        target.iv_pic = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
        target.rl_x5_webview = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_x5_webview, "field 'rl_x5_webview'"), R.id.rl_x5_webview, "field 'rl_x5_webview'");
        target.iv_left = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.iv_right_share = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_right_share, "field 'iv_right_share'"), R.id.iv_right_share, "field 'iv_right_share'");
        // The id is iv_right_more while the field is iv_right_1; changing either one means
        // updating this line and unbind.
        target.iv_right_1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_right_more, "field 'iv_right_1'"), R.id.iv_right_more, "field 'iv_right_1'");
        target.ll_coupon = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'"), R.id.ll_coupon, "field 'll_coupon'");
        // Expects the androidx RecyclerView under this id.
        target.rv_coupont = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_coupont, "field 'rv_coupont'"), R.id.rv_coupont, "field 'rv_coupont'");
        target.tv_label_purchase_detail = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_label_purchase_detail, "field 'tv_label_purchase_detail'"), R.id.tv_label_purchase_detail, "field 'tv_label_purchase_detail'");
        // Cast to the project's MaxRecyclerView, so the view with this id in the layout must be
        // that class or a subclass of it.
        target.ll_purchase_detail = (MaxRecyclerView) finder.castView(finder.findRequiredView(source, R.id.ll_purchase_detail, "field 'll_purchase_detail'"), R.id.ll_purchase_detail, "field 'll_purchase_detail'");
        target.tv_purchase_detail_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_purchase_detail_name, "field 'tv_purchase_detail_name'"), R.id.tv_purchase_detail_name, "field 'tv_purchase_detail_name'");
        target.tv_purchase_detail_price = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_purchase_detail_price, "field 'tv_purchase_detail_price'"), R.id.tv_purchase_detail_price, "field 'tv_purchase_detail_price'");
        target.ll_purchase_param = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_purchase_param, "field 'll_purchase_param'"), R.id.ll_purchase_param, "field 'll_purchase_param'");
        target.tv_purchase_param = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_purchase_param, "field 'tv_purchase_param'"), R.id.tv_purchase_param, "field 'tv_purchase_param'");
        target.ll_selected_purchase = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_selected_purchase, "field 'll_selected_purchase'"), R.id.ll_selected_purchase, "field 'll_selected_purchase'");
        target.tv_purchase_selected = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_purchase_selected, "field 'tv_purchase_selected'"), R.id.tv_purchase_selected, "field 'tv_purchase_selected'");
        target.rl_service = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_service, "field 'rl_service'"), R.id.rl_service, "field 'rl_service'");
        target.rl_detail_list = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_detail_list, "field 'rl_detail_list'"), R.id.rl_detail_list, "field 'rl_detail_list'");
        target.iv_purchase_collected = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_purchase_collected, "field 'iv_purchase_collected'"), R.id.iv_purchase_collected, "field 'iv_purchase_collected'");
        target.tv_add_shopcard = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_add_shopcard, "field 'tv_add_shopcard'"), R.id.tv_add_shopcard, "field 'tv_add_shopcard'");
        target.tv_buy_now = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now'"), R.id.tv_buy_now, "field 'tv_buy_now'");
        target.rl_goto_shopcart = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_goto_shopcart, "field 'rl_goto_shopcart'"), R.id.rl_goto_shopcart, "field 'rl_goto_shopcart'");
        target.tv_shopcard_num = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_shopcard_num, "field 'tv_shopcard_num'"), R.id.tv_shopcard_num, "field 'tv_shopcard_num'");
        target.ll_vip_detail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_vip_detail, "field 'll_vip_detail'"), R.id.ll_vip_detail, "field 'll_vip_detail'");
        target.tv_vip_price = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'"), R.id.tv_vip_price, "field 'tv_vip_price'");
        target.tv_vip_label = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_vip_label, "field 'tv_vip_label'"), R.id.tv_vip_label, "field 'tv_vip_label'");
        target.tv_goto_vip = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_goto_vip, "field 'tv_goto_vip'"), R.id.tv_goto_vip, "field 'tv_goto_vip'");
        target.iv_vip_label = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_vip_label, "field 'iv_vip_label'"), R.id.iv_vip_label, "field 'iv_vip_label'");
        // Last binding; a new view field needs a line here and a matching null assignment in
        // unbind.
        target.tv_label = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'"), R.id.tv_label, "field 'tv_label'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity holds no views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        // Assigning null here does not touch the views themselves; it only drops the activity's
        // references to them.
        target.tv_left_label = null;
        target.tv_left_underline = null;
        target.tv_right_label = null;
        target.tv_right_underline = null;
        target.rl_purchase_title = null;
        target.rl_title_purchase = null;
        target.sv_purchase = null;
        target.ll_intoTop = null;
        target.tv_purchase_detail_num = null;
        target.vp_banner = null;
        target.ll_select_vp = null;
        target.iv_video = null;
        target.iv_pic = null;
        target.rl_x5_webview = null;
        target.iv_left = null;
        target.iv_right_share = null;
        target.iv_right_1 = null;
        target.ll_coupon = null;
        target.rv_coupont = null;
        target.tv_label_purchase_detail = null;
        target.ll_purchase_detail = null;
        target.tv_purchase_detail_name = null;
        target.tv_purchase_detail_price = null;
        target.ll_purchase_param = null;
        target.tv_purchase_param = null;
        target.ll_selected_purchase = null;
        target.tv_purchase_selected = null;
        target.rl_service = null;
        target.rl_detail_list = null;
        target.iv_purchase_collected = null;
        target.tv_add_shopcard = null;
        target.tv_buy_now = null;
        target.rl_goto_shopcart = null;
        target.tv_shopcard_num = null;
        target.ll_vip_detail = null;
        target.tv_vip_price = null;
        target.tv_vip_label = null;
        target.tv_goto_vip = null;
        target.iv_vip_label = null;
        // Matches the last field bound in bind; keep the two lists the same length.
        target.tv_label = null;
    }
}
