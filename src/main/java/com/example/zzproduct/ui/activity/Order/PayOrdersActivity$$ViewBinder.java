/*
 * Binds the views of the PayOrdersActivity layout into that activity's package-visible fields, and
 * clears them again. bind looks up each view by resource id in the source through the finder,
 * casts it to the field's type and assigns it. unbind sets the same fourteen fields back to null.
 * bind must run before any activity code reads these fields; after unbind, every such read sees
 * null.
 */
package com.example.zzproduct.ui.activity.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class PayOrdersActivity$$ViewBinder<T extends PayOrdersActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses ButterKnife's required variant, which throws rather than yielding null when
     * the id is absent from the layout. The quoted field name passed alongside lets that failure
     * name the field whose view could not be found.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // iv_back is bound to R.id.iv_left, not to an id matching its own name, so renaming the
        // back button's id in the layout means changing this line.
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.tv_pay_order_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_order_price, "field 'tv_pay_order_price'"), R.id.tv_pay_order_price, "field 'tv_pay_order_price'");
        target.tv_commit_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_commit_price, "field 'tv_commit_price'"), R.id.tv_commit_price, "field 'tv_commit_price'");
        target.cb_pay_order_zadou = finder.castView((View) finder.findRequiredView(source, R.id.cb_pay_order_zadou, "field 'cb_pay_order_zadou'"), R.id.cb_pay_order_zadou, "field 'cb_pay_order_zadou'");
        target.tv_label_zadou = finder.castView((View) finder.findRequiredView(source, R.id.tv_label_zadou, "field 'tv_label_zadou'"), R.id.tv_label_zadou, "field 'tv_label_zadou'");
        target.cb_pay_order_wallet = finder.castView((View) finder.findRequiredView(source, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'"), R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");
        target.rl_webchat_pay = finder.castView((View) finder.findRequiredView(source, R.id.rl_webchat_pay, "field 'rl_webchat_pay'"), R.id.rl_webchat_pay, "field 'rl_webchat_pay'");
        target.cb_pay_order_webchat = finder.castView((View) finder.findRequiredView(source, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'"), R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");
        target.rl_alipay_pay = finder.castView((View) finder.findRequiredView(source, R.id.rl_alipay_pay, "field 'rl_alipay_pay'"), R.id.rl_alipay_pay, "field 'rl_alipay_pay'");
        target.cb_pay_order_zfb = finder.castView((View) finder.findRequiredView(source, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'"), R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");
        target.tv_zadou = finder.castView((View) finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'"), R.id.tv_zadou, "field 'tv_zadou'");
        target.tv_balance = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'"), R.id.tv_balance, "field 'tv_balance'");
        target.tv_service_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone'"), R.id.tv_service_phone, "field 'tv_service_phone'");
    }

    /**
     * Clears every field assigned in bind so the activity no longer holds view references after
     * unbinding. Any field added to bind needs a matching null assignment here, or its view stays
     * referenced.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_back = null;
        target.tv_pay_order_price = null;
        target.tv_commit_price = null;
        target.cb_pay_order_zadou = null;
        target.tv_label_zadou = null;
        target.cb_pay_order_wallet = null;
        target.rl_webchat_pay = null;
        target.cb_pay_order_webchat = null;
        target.rl_alipay_pay = null;
        target.cb_pay_order_zfb = null;
        target.tv_zadou = null;
        target.tv_balance = null;
        target.tv_service_phone = null;
    }
}
