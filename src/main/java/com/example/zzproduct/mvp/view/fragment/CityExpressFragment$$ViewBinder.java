/*
 * Looks up the fragment's three views by resource id and assigns them to its package-visible
 * fields, then clears those fields again on unbind.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class CityExpressFragment$$ViewBinder<T extends com.example.zzproduct.mvp.view.fragment.CityExpressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails using the given description if the id is absent, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.et_express_name, "field 'et_express_name'");
    target.et_express_name = finder.castView(view, R.id.et_express_name, "field 'et_express_name'");
    view = finder.findRequiredView(source, R.id.et_express_phone, "field 'et_express_phone'");
    target.et_express_phone = finder.castView(view, R.id.et_express_phone, "field 'et_express_phone'");
    view = finder.findRequiredView(source, R.id.rv_order_goods, "field 'rv_order_goods'");
    target.rv_order_goods = finder.castView(view, R.id.rv_order_goods, "field 'rv_order_goods'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views once they are unbound.
    target.et_express_name = null;
    target.et_express_phone = null;
    target.rv_order_goods = null;
  }
}
