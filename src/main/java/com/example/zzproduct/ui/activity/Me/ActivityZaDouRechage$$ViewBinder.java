/*
 * Binds the view fields of ActivityZaDouRechage for ButterKnife and releases them again. bind
 * looks up each required view by its layout id in the source, casts it to the field's widget type
 * and stores it on the target. unbind sets the same fields back to null. Both methods name the
 * same fields, so a view added to the activity needs a matching line in each, or it either stays
 * null or keeps its view after unbinding.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Typed to ActivityZaDouRechage so the activity's fields, which have package access and sit in
 * this same package, can be assigned directly.
 */
public class ActivityZaDouRechage$$ViewBinder<T extends ActivityZaDouRechage> implements ButterKnife.ViewBinder<T> {



    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view;

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");

        // The layout id iv_left fills the field iv_back; the description string names the field,
        // not the id.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");

        view = (View) finder.findRequiredView(source, R.id.tv_zadou, "field 'tv_zadou'");
        target.tv_zadou = (TextView) finder.castView(view, R.id.tv_zadou, "field 'tv_zadou'");

        view = (View) finder.findRequiredView(source, R.id.tv_label_zadou, "field 'tv_label_zadou'");
        target.tv_label_zadou = (TextView) finder.castView(view, R.id.tv_label_zadou, "field 'tv_label_zadou'");

        view = (View) finder.findRequiredView(source, R.id.rv_rechage, "field 'rv_rechage'");
        target.rv_rechage = (RecyclerView) finder.castView(view, R.id.rv_rechage, "field 'rv_rechage'");

        view = (View) finder.findRequiredView(source, R.id.tv_wallet, "field 'tv_wallet'");
        target.tv_wallet = (TextView) finder.castView(view, R.id.tv_wallet, "field 'tv_wallet'");

        // These three check boxes carry the wallet, WeChat and Alipay choice, which the activity
        // keeps mutually exclusive.
        view = (View) finder.findRequiredView(source, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");
        target.cb_pay_order_wallet = (CheckBox) finder.castView(view, R.id.cb_pay_order_wallet, "field 'cb_pay_order_wallet'");

        view = (View) finder.findRequiredView(source, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");
        target.cb_pay_order_webchat = (CheckBox) finder.castView(view, R.id.cb_pay_order_webchat, "field 'cb_pay_order_webchat'");

        view = (View) finder.findRequiredView(source, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");
        target.cb_pay_order_zfb = (CheckBox) finder.castView(view, R.id.cb_pay_order_zfb, "field 'cb_pay_order_zfb'");

        view = (View) finder.findRequiredView(source, R.id.tv_commit_register, "field 'tv_commit_register'");
        target.tv_commit_register = (TextView) finder.castView(view, R.id.tv_commit_register, "field 'tv_commit_register'");

        view = (View) finder.findRequiredView(source, R.id.rl_custom, "field 'rl_custom'");
        target.rl_custom = (RelativeLayout) finder.castView(view, R.id.rl_custom, "field 'rl_custom'");

        view = (View) finder.findRequiredView(source, R.id.tv_charge_detail, "field 'tv_charge_detail'");
        target.tv_charge_detail = (TextView) finder.castView(view, R.id.tv_charge_detail, "field 'tv_charge_detail'");

        view = (View) finder.findRequiredView(source, R.id.et_rechage_amount, "field 'et_rechage_amount'");
        target.et_rechage_amount = (EditText) finder.castView(view, R.id.et_rechage_amount, "field 'et_rechage_amount'");

        view = (View) finder.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone'");
        target.tv_service_phone = (TextView) finder.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'");
        // Both payment rows are always bound; the activity hides them later instead of leaving
        // them unbound.
        view = (View) finder.findRequiredView(source, R.id.rl_alipay_pay, "field 'rl_alipay_pay'");
        target.rl_alipay_pay = (RelativeLayout) finder.castView(view, R.id.rl_alipay_pay, "field 'rl_alipay_pay'");
        view = (View) finder.findRequiredView(source, R.id.rl_webchat_pay, "field 'rl_webchat_pay'");
        target.rl_webchat_pay = (RelativeLayout) finder.castView(view, R.id.rl_webchat_pay, "field 'rl_webchat_pay'");



        view = (View) finder.findRequiredView(source, R.id.tv_zadou_rule, "field 'tv_zadou_rule'");
        target.tv_zadou_rule = (TextView) finder.castView(view, R.id.tv_zadou_rule, "field 'tv_zadou_rule'");

    }

    @Override
    public void unbind(T target) {


        target.tv_title = null;
        target.iv_back = null;
        target.tv_zadou = null;
        target.tv_label_zadou = null;
        target.rv_rechage = null;
        target.tv_wallet = null;
        target.cb_pay_order_wallet = null;
        target.cb_pay_order_webchat = null;
        target.cb_pay_order_zfb = null;
        target.tv_commit_register = null;
        target.rl_custom = null;
        target.tv_charge_detail = null;
        target.et_rechage_amount = null;

        target.tv_service_phone = null;
        target.rl_alipay_pay = null;
        target.rl_webchat_pay = null;




        target.tv_zadou_rule = null;
    }
}
