/*
 * Binds the single-property fragment's two price inputs, finish button, stock unit label and stock
 * input by resource id, and clears them on unbind. Each view is found as required in the source,
 * cast to its field type and stored on the target. unbind nulls the same five fields; the fragment
 * calls it from onDestroyView after binding in onCreateView.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SelfSinglePropertyFragment$$ViewBinder<T extends SelfSinglePropertyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.property_edt_now_price, "field 'mNowPriceEdt'");
        target.mNowPriceEdt = finder.castView(view, R.id.property_edt_now_price, "field 'mNowPriceEdt'");
        view = finder.findRequiredView(source, R.id.property_edt_original_price, "field 'mOriginalPriceEdt'");
        target.mOriginalPriceEdt = finder.castView(view, R.id.property_edt_original_price, "field 'mOriginalPriceEdt'");
        view = finder.findRequiredView(source, R.id.property_tv_finish, "field 'mFinishTv'");
        target.mFinishTv = finder.castView(view, R.id.property_tv_finish, "field 'mFinishTv'");
        // The stock unit label bound here is filled with the charge unit name in initListener.
        view = finder.findRequiredView(source, R.id.stockunit, "field 'stockunit'");
        target.stockunit = finder.castView(view, R.id.stockunit, "field 'stockunit'");
        view = finder.findRequiredView(source, R.id.property_edt_stock, "field 'propertyEdtStock'");
        target.propertyEdtStock = finder.castView(view, R.id.property_edt_stock, "field 'propertyEdtStock'");
    }

    @Override
    public void unbind(T target) {
        target.mNowPriceEdt = null;
        target.mOriginalPriceEdt = null;
        target.mFinishTv = null;
        target.stockunit = null;
        target.propertyEdtStock = null;
    }
}
