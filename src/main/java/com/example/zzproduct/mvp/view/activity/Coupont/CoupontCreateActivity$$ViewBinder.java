/*
 * Connects the activity's view fields to its layout. bind looks up each view through the
 * ButterKnife finder, casts it, and stores it in the matching package-private field; unbind sets
 * every field back to null. Two fields use ids with other names: title comes from R.id.tv_title
 * and iv_back from R.id.iv_left. Every lookup uses findRequiredView, so a layout missing any of
 * these ids fails during bind instead of leaving a null field behind.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * The type parameter allows any CoupontCreateActivity subclass to be bound with the same
 * id-to-field mapping.
 */
public class CoupontCreateActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.Coupont.CoupontCreateActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each lookup before the cast into the typed field.
		View view;
		// The quoted field description is the text the finder uses when reporting a missing or
		// wrongly typed view.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
		target.title = finder.castView(view, R.id.tv_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
		target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
		view = finder.findRequiredView(source, R.id.et_coupont_name, "field 'et_coupont_name'");
		target.et_coupont_name = finder.castView(view, R.id.et_coupont_name, "field 'et_coupont_name'");
		view = finder.findRequiredView(source, R.id.et_getting_time, "field 'et_getting_time'");
		target.et_getting_time = finder.castView(view, R.id.et_getting_time, "field 'et_getting_time'");
		view = finder.findRequiredView(source, R.id.et_use_time, "field 'et_use_time'");
		target.et_use_time = finder.castView(view, R.id.et_use_time, "field 'et_use_time'");
		view = finder.findRequiredView(source, R.id.et_setting_num, "field 'et_setting_num'");
		target.et_setting_num = finder.castView(view, R.id.et_setting_num, "field 'et_setting_num'");
		view = finder.findRequiredView(source, R.id.et_money_value, "field 'et_money_value'");
		target.et_money_value = finder.castView(view, R.id.et_money_value, "field 'et_money_value'");
		view = finder.findRequiredView(source, R.id.et_discount_value, "field 'et_discount_value'");
		target.et_discount_value = finder.castView(view, R.id.et_discount_value, "field 'et_discount_value'");
		view = finder.findRequiredView(source, R.id.et_coupont_explain, "field 'et_coupont_explain'");
		target.et_coupont_explain = finder.castView(view, R.id.et_coupont_explain, "field 'et_coupont_explain'");
		view = finder.findRequiredView(source, R.id.tv_coupont_full_reduction, "field 'tv_coupont_full_reduction'");
		target.tv_coupont_full_reduction = finder.castView(view, R.id.tv_coupont_full_reduction, "field 'tv_coupont_full_reduction'");
		view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
		target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
		view = finder.findRequiredView(source, R.id.tv_label_discount1, "field 'tv_label_discount1'");
		target.tv_label_discount1 = finder.castView(view, R.id.tv_label_discount1, "field 'tv_label_discount1'");
		view = finder.findRequiredView(source, R.id.tv_label_discount, "field 'tv_label_discount'");
		target.tv_label_discount = finder.castView(view, R.id.tv_label_discount, "field 'tv_label_discount'");
		view = finder.findRequiredView(source, R.id.tv_finish_create, "field 'tv_finish_create'");
		target.tv_finish_create = finder.castView(view, R.id.tv_finish_create, "field 'tv_finish_create'");
		view = finder.findRequiredView(source, R.id.ll_coupon_choose, "field 'll_coupon_choose'");
		target.ll_coupon_choose = finder.castView(view, R.id.ll_coupon_choose, "field 'll_coupon_choose'");
		view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
		target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
	}

	@Override
	public void unbind(T target) {
		// Once the activity is unbound, every view field is null, so code that runs after unbind
		// and touches one will throw.
		target.title = null;
		target.iv_back = null;
		target.et_coupont_name = null;
		target.et_getting_time = null;
		target.et_use_time = null;
		target.et_setting_num = null;
		target.et_money_value = null;
		target.et_discount_value = null;
		target.et_coupont_explain = null;
		target.tv_coupont_full_reduction = null;
		target.tv_discount = null;
		target.tv_label_discount1 = null;
		target.tv_label_discount = null;
		target.tv_finish_create = null;
		target.ll_coupon_choose = null;
		target.tv_choose = null;
	}
}
