/*
 * Binds the express fragment's two lists and its company text field by id, failing through the
 * finder if any id is absent from the layout, and clears all three fields on unbind.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ExpressCompanyFragment$$ViewBinder<T extends ExpressCompanyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast to the field's declared type; the quoted
        // description names the field in the error for a missing view.
        view = finder.findRequiredView(source, R.id.rv_orders_list, "field 'rv_orders_list'");
        target.rv_orders_list = finder.castView(view, R.id.rv_orders_list, "field 'rv_orders_list'");
        view = finder.findRequiredView(source, R.id.rv_order_goods, "field 'rv_order_goods'");
        target.rv_order_goods = finder.castView(view, R.id.rv_order_goods, "field 'rv_order_goods'");
        view = finder.findRequiredView(source, R.id.et_express_company, "field 'et_express_company'");
        target.et_express_company = finder.castView(view, R.id.et_express_company, "field 'et_express_company'");
    }

    @Override
    public void unbind(T target) {
        target.rv_orders_list = null;
        target.rv_order_goods = null;
        target.et_express_company = null;
    }
}
