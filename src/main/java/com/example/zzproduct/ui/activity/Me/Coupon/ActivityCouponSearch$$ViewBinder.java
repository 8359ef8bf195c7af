/*
 * Binds the views of ActivityCouponSearch through ButterKnife. bind looks up each of ten views by
 * resource id in the given source and stores it in the matching field of the activity, and unbind
 * sets the same ten fields back to null.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * T is limited to ActivityCouponSearch, so the fields assigned below must stay non-private in that
 * class and keep the same names.
 */
public class ActivityCouponSearch$$ViewBinder<T extends ActivityCouponSearch> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView converts the found view to the type of the field it is assigned to.
        target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.et_coupont_search = finder.castView(finder.findRequiredView(source, R.id.et_coupont_search, "field 'et_coupont_search'"), R.id.et_coupont_search, "field 'et_coupont_search'");
        target.srl_search_coupont = finder.castView(finder.findRequiredView(source, R.id.srl_search_coupont, "field 'srl_search_coupont'"), R.id.srl_search_coupont, "field 'srl_search_coupont'");
        target.tv_coupont_value = finder.castView(finder.findRequiredView(source, R.id.tv_coupont_value, "field 'tv_coupont_value'"), R.id.tv_coupont_value, "field 'tv_coupont_value'");
        target.rv_coupont_search = finder.castView(finder.findRequiredView(source, R.id.rv_coupont_search, "field 'rv_coupont_search'"), R.id.rv_coupont_search, "field 'rv_coupont_search'");
        target.rl_search_empty = finder.castView(finder.findRequiredView(source, R.id.rl_search_empty, "field 'rl_search_empty'"), R.id.rl_search_empty, "field 'rl_search_empty'");
        target.tv_delete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'"), R.id.tv_delete, "field 'tv_delete'");
        target.tv_coupont_search = finder.castView(finder.findRequiredView(source, R.id.tv_coupont_search, "field 'tv_coupont_search'"), R.id.tv_coupont_search, "field 'tv_coupont_search'");
        target.tv_goto_shopcard = finder.castView(finder.findRequiredView(source, R.id.tv_goto_shopcard, "field 'tv_goto_shopcard'"), R.id.tv_goto_shopcard, "field 'tv_goto_shopcard'");
        target.ll_shopcart = finder.castView(finder.findRequiredView(source, R.id.ll_shopcart, "field 'll_shopcart'"), R.id.ll_shopcart, "field 'll_shopcart'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field means the activity no longer refers to these views once it is
        // unbound.
        target.iv_back = null;
        target.et_coupont_search = null;
        target.srl_search_coupont = null;
        target.tv_coupont_value = null;
        target.rv_coupont_search = null;
        target.rl_search_empty = null;
        target.tv_delete = null;
        target.tv_coupont_search = null;
        target.tv_goto_shopcard = null;
        target.ll_shopcart = null;
    }
}
